/*
 * Parses the "creative_params" object of an ad response into immutable holders for the landing
 * page URL, viewability, mediation, tracker URLs and bidder parameters. fromJSON is the entry
 * point: it checks each optional key, hands the same creative_params object to the nested
 * Viewability, Mediation and BidderParams parsers, and wraps each result in an Optional that is
 * empty when the key is absent. Every parser turns a JSONException into a ResponseParserException
 * and rethrows it through sneakyThrow, so callers see no checked exception in the signatures. The
 * toString methods build multi-line debug text.
 */
package com.socdm.d.adgeneration.adresponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.obnotia.sscore.type.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreativeParams {
    public final Optional lpUrl;
    public final Optional viewability;
    public final Optional mediation;
    public final Optional bidderParams;
    /**
     * Kept private so outside code reads trackers only through getTrackers, which hands back a
     * copy of the list.
     */
    private final Optional trackers;

    @Override
    public String toString() {
        // Each field goes into the text in declaration order, and ResponseFormatter.appendOptional
        // adds the label of the next field after it.
        StringBuilder builder = new StringBuilder("{\n  lpUrl: ").append(this.lpUrl.maybe()).append(",\n  viewability: ");
        builder = ResponseFormatter.appendOptional(this.viewability, builder, ",\n  mediation: ");
        builder = ResponseFormatter.appendOptional(this.mediation, builder, ",\n  trackers: ");
        return ResponseFormatter.appendOptional(this.trackers, builder, ",\n  bidderParams: ").append(this.bidderParams.maybe()).append("\n}").toString();
    }

    public CreativeParams(Optional lpUrl, Optional viewability, Optional mediation, Optional trackers, Optional bidderParams) {
        this.lpUrl = lpUrl;
        this.viewability = viewability;
        this.mediation = mediation;
        this.trackers = trackers;
        this.bidderParams = bidderParams;
    }
    
    /**
     * A missing "creative_params" key throws keyNotFound. A value of the wrong JSON type throws
     * invalidJSON.
     */
    public static CreativeParams fromJSON(JSONObject jsonObject) {
        try {
            try {
                if (jsonObject.has("creative_params")) {
                    JSONObject jsonCreativeParams = jsonObject.getJSONObject("creative_params");
                    // When "lp_url" is absent, optString falls back to null, and that null goes to
                    // Optional.of rather than to Optional.empty().
                    Optional lpUrl = Optional.of(jsonCreativeParams.optString("lp_url", null));
                    // The nested parsers receive the creative_params object itself, not the child
                    // value, because each one looks up its own key. Since has() is checked here
                    // first, their keyNotFound branches are not reached from this path.
                    Optional viewability = jsonCreativeParams.has("viewability") ? Optional.of(Viewability.fromJSON(jsonCreativeParams)) : Optional.empty();
                    Optional mediation = jsonCreativeParams.has("mediation") ? Optional.of(Mediation.fromJSON(jsonCreativeParams)) : Optional.empty();
                    Optional trackers;
                    if (jsonCreativeParams.has("trackers")) {
                        JSONArray jsonArray = jsonCreativeParams.getJSONArray("trackers");
                        List<String> trackerList = new ArrayList();

                        // Elements are copied one by one, in array order. If getString rejects any
                        // element, a JSONException is raised and the whole parse fails as
                        // invalidJSON.
                        for(int i = 0; i < jsonArray.length(); ++i) {
                            trackerList.add(jsonArray.getString(i));
                        }

                        trackers = Optional.of(trackerList);
                    } else {
                        trackers = Optional.empty();
                    }

                    Optional bidderParams = jsonCreativeParams.has("bidder_params") ? Optional.of(BidderParams.fromJSON(jsonCreativeParams)) : Optional.empty();
                    return new CreativeParams(lpUrl, viewability, mediation, trackers, bidderParams);
                } else {
                    throw ResponseParserException.keyNotFound("creative_params");
                }
            } catch (JSONException jsonException) {
                throw ResponseParserException.invalidJSON(jsonException);
            }
        } catch (Throwable thrown) {
            // The type parameter of sneakyThrow is inferred as RuntimeException here, so checked
            // exceptions pass through without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a new ArrayList each time, so callers can change the result without touching the
     * stored list. When unwrap finds no trackers, it throws NotPresentException, and the method
     * returns an empty Optional instead.
     */
    public Optional getTrackers() {
        try {
            return Optional.of(new ArrayList((Collection)this.trackers.unwrap()));
        } catch (Optional.NotPresentException e) {
            return Optional.empty();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Viewability {

        /**
         * With every input empty, the constructor gives duration 1.0, ratio 0.5, chargeWhenLoading
         * true and no measurementInterval.
         */
        public static final Viewability DEFAULT = new Viewability(Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());

        @Deprecated
        public final double duration;
        @Deprecated
        public final double ratio;
        @Deprecated
        public final boolean chargeWhenLoading;
        public final Optional measurementInterval;

        /**
         * The Optionals must hold a Double for ratio and duration and a Boolean for
         * chargeWhenLoading, because orElse results are cast and unboxed.
         */
        public Viewability(Optional chargeWhenLoading, Optional ratio, Optional duration, Optional measurementInterval) {
            this.duration = (Double) duration.orElse(1.0);
            this.ratio = (Double) ratio.orElse(0.5);
            this.measurementInterval = measurementInterval;
            // A non-positive duration or ratio forces chargeWhenLoading to true, whatever the JSON
            // says. For example, ratio 0.0 with charge_when_loading false still stores true. With
            // both values positive, the supplied flag is kept, or true when it is absent.
            this.chargeWhenLoading = !(this.duration <= 0.0) && !(this.ratio <= 0.0) ? (Boolean) chargeWhenLoading.orElse(true) : true;
        }

        /**
         * Reads the "viewability" child of the given object. Each of the four keys is optional,
         * and the constructor fills in defaults for missing ones.
         */
        static Viewability fromJSON(JSONObject jsonObject) {
            try {
                try {
                    if (jsonObject.has("viewability")) {
                        JSONObject jsonViewability = jsonObject.getJSONObject("viewability");
                        Optional chargeWhenLoading = jsonViewability.has("charge_when_loading") ? Optional.of(jsonViewability.getBoolean("charge_when_loading")) : Optional.empty();
                        Optional ratio = jsonViewability.has("ratio") ? Optional.of(jsonViewability.getDouble("ratio")) : Optional.empty();
                        Optional duration = jsonViewability.has("duration") ? Optional.of(jsonViewability.getDouble("duration")) : Optional.empty();
                        Optional measurementInterval = jsonViewability.has("measurement_interval") ? Optional.of(jsonViewability.getDouble("measurement_interval")) : Optional.empty();
                        return new Viewability(chargeWhenLoading, ratio, duration, measurementInterval);
                    } else {
                        throw ResponseParserException.keyNotFound("viewability");
                    }
                } catch (JSONException jsonException) {
                    throw ResponseParserException.invalidJSON(jsonException);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public long getDurationInMilliseconds() {
            // The cast truncates toward zero. Duration 1.5 gives 1500 ms, and 0.0015 gives 1.5,
            // which truncates to 1 ms.
            return (long)(this.duration * 1000.0);
        }

        public boolean isValidInLegacy() {
            // The defaults (ratio 0.5, duration 1.0) pass this check. Any zero or negative value
            // fails it.
            return this.ratio > 0.0 && this.duration > 0.0;
        }

        @Override
        public String toString() {
            return "{\n  chargeWhenLoading" + ": " + this.chargeWhenLoading + ",\n" + "  ratio" + ": " + this.ratio + ",\n" + "  duration" + ": " + this.duration + ",\n" + "  measurementInterval" + ": " + this.measurementInterval.maybe() + "\n" + "}";
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class Mediation {
        
        public final Optional type;
        public final Optional className;
        public final Optional adId;
        public final Optional param;
        public final Optional movie;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("{\n  type: ");
            builder = ResponseFormatter.appendOptional(this.type, builder, ",\n  className: ").append(this.className.maybe())
                    .append(",\n  adId: ").append(this.adId.maybe()).append(",\n  param: ");
            return ResponseFormatter.appendOptional(this.param, builder, ",\n  movie: ").append(this.movie.maybe()).append("\n}").toString();
        }
        
        public Mediation(Optional type, Optional className, Optional adId, Optional param, Optional movie) {
            this.type = type;
            this.className = className;
            this.adId = adId;
            this.param = param;
            this.movie = movie;
        }
        
        static Mediation fromJSON(JSONObject jsonObject) {
            try {
                try {
                    if (jsonObject.has("mediation")) {
                        JSONObject jsonMediation = jsonObject.getJSONObject("mediation");
                        // "type" and "movie" are read with getInt, so a value that is not an int
                        // makes the whole mediation parse fail as invalidJSON.
                        Optional type = jsonMediation.has("type") ? Optional.of(jsonMediation.getInt("type")) : Optional.empty();
                        // "class" and "adid" use the same null fallback as lp_url.
                        Optional className = Optional.of(jsonMediation.optString("class", null));
                        Optional adId = Optional.of(jsonMediation.optString("adid", null));
                        Optional movie = jsonMediation.has("movie") ? Optional.of(jsonMediation.getInt("movie")) : Optional.empty();
                        Optional param;
                        JSONObject jsonParam;
                        Iterator keys;
                        String key;
                        if (jsonMediation.has("param")) {
                            jsonParam = jsonMediation.getJSONObject("param");
                            Map<String, Object> map = new HashMap();
                            // Copies every key of "param" into a HashMap, which keeps no key
                            // order. Values are stored as JSONObject.get returns them, so nested
                            // objects or arrays stay as JSON types.
                            keys = jsonParam.keys();
                            while(keys.hasNext()) {
                                key = (String) keys.next();
                                map.put(key, jsonParam.get(key));
                            }
                            param = Optional.of(map);
                        } else {
                            param = Optional.empty();
                        }
                        return new Mediation(type, className, adId, param, movie);
                    } else {
                        throw ResponseParserException.keyNotFound("mediation");
                    }
                } catch (JSONException jsonException) {
                    throw ResponseParserException.invalidJSON(jsonException);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class BidderParams {

        public final String successfulBidder;

        public BidderParams(String successfulBidder) {
            this.successfulBidder = successfulBidder;
        }
        
        /**
         * Both "bidder_params" and its "successful_bidder" key are required. The error for the
         * inner key names the dotted path so the missing level is clear.
         */
        static BidderParams fromJSON(JSONObject jsonObject) {
            try {
                try {
                    if (jsonObject.has("bidder_params")) {
                        JSONObject jsonBidderParams = jsonObject.getJSONObject("bidder_params");
                        if (jsonBidderParams.has("successful_bidder")) {
                            // getString throws JSONException, reported as invalidJSON, when the
                            // value cannot be read as a string.
                            String successfulBidder = jsonBidderParams.getString("successful_bidder");
                            return new BidderParams(successfulBidder);
                        } else {
                            throw ResponseParserException.keyNotFound("bidder_params.successful_bidder");
                        }
                    } else {
                        throw ResponseParserException.keyNotFound("bidder_params");
                    }
                } catch (JSONException jsonException) {
                    throw ResponseParserException.invalidJSON(jsonException);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public String toString() {
            // Prints the bidder on one line, unlike the multi-line output of the other holders.
            return "{ " + "successfulBidder" + ": " + this.successfulBidder + " }";
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Each nested class has its own copy of this helper, which rethrows without a throws
            // clause in the same way as CreativeParams.sneakyThrow.
            throw (T) thrown;
        }
    }
}
