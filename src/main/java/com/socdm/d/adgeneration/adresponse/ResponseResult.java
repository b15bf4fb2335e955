/*
 * Turns one ad-response JSON object into an immutable bundle of Optional fields. fromJSON reads
 * plain string keys directly and hands the whole top-level object to CreativeParams, Trackers and
 * Native for their nested sections. It takes the creative, ad network, DSP and seat ids from the
 * first entry of "results" only. Every value is then passed by position to the constructor, and a
 * JSONException raised along the way surfaces as ResponseParserException.invalidJSON.
 */
package com.socdm.d.adgeneration.adresponse;

import jp.obnotia.sscore.type.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseResult {
    public final Optional ad;
    /**
     * Deprecated; comes from "adm" inside the "ad_params" object and is empty when "ad_params" is
     * absent.
     */
    @Deprecated
    public final Optional admPayload;
    public final Optional beaconUrl;
    /**
     * This id and the three below come only from the first object in "results" and are empty when
     * no such entry exists.
     */
    public final Optional creativeId;
    public final Optional adNetworkId;
    public final Optional dspId;
    public final Optional seat;
    public final Optional creativeParams;
    public final Optional landingUrl;
    public final Optional scheduleId;
    public final Optional trackers;
    public final Optional nativeAd;
    public final Optional vastXML;

    /**
     * Top-level string keys are read through optString with a null fallback, so a missing key does
     * not fail the parse; a present key of the wrong type, such as an "ad_params" that is not an
     * object, raises a JSONException that is rethrown as invalidJSON.
     */
    public static ResponseResult fromJSON(JSONObject json) throws ResponseParserException {
        try {
            Optional ad = Optional.of(json.optString("ad", null));
            Optional admPayload = json.has("ad_params") ? Optional.of(json.getJSONObject("ad_params").optString("adm", null)) : Optional.empty();

            Optional beaconUrl = Optional.of(json.optString("beaconurl", null));
            // The whole top-level object is passed, not the "creative_params" value, so the nested
            // parser looks the key up itself, as Trackers.fromJSON does for "trackers".
            Optional creativeParams = json.has("creative_params") ? Optional.of(CreativeParams.fromJSON(json)) : Optional.empty();
            Optional landingUrl = Optional.of(json.optString("landing_url", null));
            Optional scheduleId = Optional.of(json.optString("scheduleid", null));
            Optional trackers = json.has("trackers") ? Optional.of(Trackers.fromJSON(json)) : Optional.empty();
            // Either key name selects native parsing; Native.fromJSON receives the same top-level
            // object whichever key is present.
            Optional nativeAd = json.has("native") || json.has("native_ad") ? Optional.of(Native.fromJSON(json)) : Optional.empty();
            Optional vastXML = Optional.of(json.optString("vastxml", null));

            // Only the first entry of "results" is used.
            JSONArray results;
            JSONObject firstResult;
            Optional result;
            // Each guard must hold in turn: the key exists, its value is an array, the array is
            // non-empty and its first element is an object. For example "results": [] or
            // "results": ["x"] leave result empty, and with two objects only the first is read.
            if (json.has("results") && (results = json.optJSONArray("results")) != null && results.length() != 0
                    && (firstResult = results.optJSONObject(0)) != null) {
                result = Optional.of(firstResult);
            } else {
                result = Optional.empty();
            }

            // map runs each reader only when result holds the first entry; a key missing from that
            // entry yields the optString null fallback.
            Optional creativeId = result.map(object -> readCreativeId((JSONObject) object));
            Optional adNetworkId = result.map(object -> readAdNetworkId((JSONObject) object));
            Optional dspId = result.map(object -> readDspId((JSONObject) object));
            Optional seat = result.map(object -> readSeat((JSONObject) object));

            return new ResponseResult(
                    ad,
                    admPayload,
                    beaconUrl,
                    creativeParams,
                    landingUrl,
                    scheduleId,
                    trackers,
                    nativeAd,
                    vastXML,
                    creativeId,
                    adNetworkId,
                    dspId,
                    seat
            );

        } catch (JSONException e) {
            throw ResponseParserException.invalidJSON(e);
        }
    }

    /**
     * Each reader pulls one string key from a results entry with a null fallback, so an absent key
     * does not throw.
     */
    private static String readCreativeId(JSONObject object) {
        return object.optString("crid", null);
    }

    private static String readAdNetworkId(JSONObject object) {
        return object.optString("adnwid", null);
    }

    private static String readDspId(JSONObject object) {
        return object.optString("dspid", null);
    }

    private static String readSeat(JSONObject object) {
        return object.optString("seat", null);
    }

    /**
     * Parameter order differs from field declaration order, and all thirteen parameters share one
     * type, so swapped arguments still compile; fromJSON passes them in this order.
     */
    public ResponseResult(Optional ad,
                          Optional admPayload,
                          Optional beaconUrl,
                          Optional creativeParams,
                          Optional landingUrl,
                          Optional scheduleId,
                          Optional trackers,
                          Optional nativeAd,
                          Optional vastXML,
                          Optional creativeId,
                          Optional adNetworkId,
                          Optional dspId,
                          Optional seat) {
        this.ad = ad;
        this.admPayload = admPayload;
        this.beaconUrl = beaconUrl;
        this.creativeParams = creativeParams;
        this.landingUrl = landingUrl;
        this.scheduleId = scheduleId;
        this.trackers = trackers;
        this.nativeAd = nativeAd;
        this.vastXML = vastXML;
        this.creativeId = creativeId;
        this.adNetworkId = adNetworkId;
        this.dspId = dspId;
        this.seat = seat;
    }

    /**
     * Values are concatenated without quotes, so the output is JSON-like text rather than
     * parseable JSON.
     */
    @Override
    public String toString() {
        return "{\n" +
                "  ad: " + ad.maybe() + ",\n" +
                "  admPayload: " + admPayload.maybe() + ",\n" +
                "  beaconUrl: " + beaconUrl.maybe() + ",\n" +
                "  creativeParams: " + creativeParams.maybe() + ",\n" +
                "  landingUrl: " + landingUrl.maybe() + ",\n" +
                "  scheduleId: " + scheduleId.maybe() + ",\n" +
                "  trackers: " + trackers.maybe() + ",\n" +
                "  nativeAd: " + nativeAd.maybe() + ",\n" +
                "  vastXML: " + vastXML.maybe() + ",\n" +
                "  creativeId: " + creativeId.maybe() + ",\n" +
                "  adNetworkId: " + adNetworkId.maybe() + ",\n" +
                "  dspId: " + dspId.maybe() + ",\n" +
                "  seat: " + seat.maybe() + "\n" +
                "}";
    }
}
