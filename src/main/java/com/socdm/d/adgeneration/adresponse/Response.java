/*
 * Parses the top-level ad response JSON into a Response holding location id, display type, device
 * ids, optional location parameters, rotation interval, SDK type and the ad result. fromJSON
 * unwraps the Optional that holds the parsed JSON and fills defaults for missing simple fields. It
 * hands rotation and result parsing to RotationInterval.fromJSON and ResponseResult.fromJSON on
 * the same object. Missing ids degrade to empty strings, while malformed location parameters raise
 * ResponseParserException.
 */
package com.socdm.d.adgeneration.adresponse;

import java.util.ArrayList;
import java.util.List;

import jp.obnotia.sscore.type.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public final class Response {
    public final String locationId;
    public final int displayType;
    public final IDs ids;
    public final Optional<LocationParams> locationParams;
    /**
     * Private, and getResults hands out a copy; fromJSON always puts exactly one result in it.
     */
    private final ArrayList<ResponseResult> results;
    public final RotationInterval rotation;
    public final int sdkType;

    /**
     * Copies results into a new list, so the caller's list can change without affecting this
     * Response.
     */
    public Response(String locationId, int displayType, IDs ids, Optional<LocationParams> locationParams, List<ResponseResult> results, RotationInterval rotation, int sdkType) {
        this.locationId = locationId;
        this.displayType = displayType;
        this.ids = ids;
        this.locationParams = locationParams;
        this.results = new ArrayList<>(results);
        this.rotation = rotation;
        this.sdkType = sdkType;
    }

    /**
     * Expects the Optional to hold the JSONObject of the whole response. An absent value becomes
     * invalidJSON, and a value of any other type fails the cast.
     */
    public static Response fromJSON(Optional<Object> object) throws ResponseParserException {
        JSONObject json;

        try {
            json = (JSONObject)object.unwrap();
        } catch (Optional.NotPresentException e) {
            throw ResponseParserException.invalidJSON(e);
        }

        // A missing "locationid" gives "", and a missing "displaytype" or "sdktype" gives 0.
        String locationId = json.optString("locationid", "");
        int displayType = json.optInt("displaytype", 0);

        IDs ids;
        try {
            // Reading ids never fails the parse. A missing object gives four empty strings, and
            // each missing member gives "". A non-object "ids" throws JSONException, which is
            // caught below with the same all-empty result.
            if(json.has("ids")){
                JSONObject idsObject = json.getJSONObject("ids");
                String anid = idsObject.optString("anid","");
                String diid = idsObject.optString("diid","");
                String idfa = idsObject.optString("idfa","");
                String soc = idsObject.optString("soc","");
                ids = new IDs(anid,diid,idfa,soc);
            }else{
                ids = new IDs("","","","");
            }
        }catch (JSONException e){
            ids = new IDs("","","","");
        }

        Optional<LocationParams> locationParams = Optional.empty();
        // An explicit JSON null is treated like an absent key, so locationParams stays empty. A
        // present object must contain "option", or keyNotFound("location_params.option") is
        // thrown.
        if(json.has("location_params") && !json.isNull("location_params")){
            try {
                if (!json.has("location_params")) {
                    throw ResponseParserException.keyNotFound("location_params");
                }
                JSONObject jsonLp = json.getJSONObject("location_params");

                if (!jsonLp.has("option")) {
                    throw ResponseParserException.keyNotFound("location_params.option");
                }
                JSONObject jsonOption = jsonLp.getJSONObject("option");


                Optional<LocationParams.Option.NativeAdOption> nativeAdOption = Optional.empty();
                // Each option block is optional. A block that is present yields an option object
                // even when its flag is missing, and the flag then defaults to false in the
                // constructor.
                if (jsonOption.has("native_ad")) {
                    JSONObject jsonNative = jsonOption.getJSONObject("native_ad");
                    // getBoolean throws for a value it can't read as a boolean, and that surfaces
                    // as invalidJSON.
                    Optional<Boolean> includedTemplate = jsonNative.has("included_template") ?
                            Optional.of(jsonNative.getBoolean("included_template")) : Optional.empty();
                    nativeAdOption = Optional.of(new LocationParams.Option.NativeAdOption(includedTemplate));
                }

                Optional<LocationParams.Option.OpenMeasurementOption> openMeasurementOption = Optional.empty();
                if(jsonOption.has("open_measurement")){
                    JSONObject jsonOpenMeasurement = jsonOption.getJSONObject("open_measurement");
                    // The key "enable_webView_display" is matched with this exact capitalisation.
                    Optional<Boolean> enableWebViewDisplay = jsonOpenMeasurement.has("enable_webView_display") ?
                            Optional.of(jsonOpenMeasurement.getBoolean("enable_webView_display")) : Optional.empty();
                    openMeasurementOption = Optional.of(new LocationParams.Option.OpenMeasurementOption(enableWebViewDisplay));
                }

                LocationParams.Option option = new LocationParams.Option(nativeAdOption,openMeasurementOption);
                locationParams = Optional.of(new LocationParams(option));

            }catch (JSONException e){
                throw ResponseParserException.invalidJSON(e);
            }
        }

        RotationInterval rotation = RotationInterval.fromJSON(json);
        int sdkType = json.optInt("sdktype", 0);
        // Rotation and result are both read from the same top-level object, not from a sub-object.
        ResponseResult responseResult = ResponseResult.fromJSON(json);

        ArrayList<ResponseResult> result = new ArrayList<>();
        result.add(responseResult);
        return new Response(locationId, displayType, ids, locationParams, result, rotation, sdkType);
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{\n  locationId: ").append(locationId).append(",\n  displayType: ")
                .append(displayType).append(",\n  ids: ").append(ids).append(",\n  locationParams: ");
        return ResponseFormatter.appendOptional(locationParams, builder, ",\n  results: ").append(results).append(",\n  rotation: ")
                .append(rotation).append(",\n  sdkType: ").append(sdkType).append("\n}").toString();
    }

    public List<ResponseResult> getResults() {
        return new ArrayList<>(results);
    }


    public static final class IDs {
        public final String anid;
        public final String diid;
        public final String idfa;
        public final String soc;

        public IDs(String anid, String diid, String idfa, String soc) {
            this.anid = anid;
            this.diid = diid;
            this.idfa = idfa;
            this.soc = soc;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "  anid: " + anid + ",\n" +
                    "  diid: " + diid + ",\n" +
                    "  idfa: " + idfa + ",\n" +
                    "  soc: " + soc + "\n" +
                    "}";
        }
    }

    public static final class LocationParams{

        public final Option option;

        public LocationParams(Option option) {
            this.option = option;
        }

        @Override
        public String toString() {
            return "{ option: " +  option + " }";
        }

        public static final class Option{
            public final Optional<NativeAdOption> nativeAd;
            public final Optional<OpenMeasurementOption> openMeasurement;

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("{\n  nativeAd: ");
                return ResponseFormatter.appendOptional(nativeAd, builder, ",\n  openMeasurement: ").append(openMeasurement.maybe())
                        .append("\n}").toString();
            }

            public Option(Optional<NativeAdOption> nativeAd, Optional<OpenMeasurementOption> openMeasurement){
                this.nativeAd = nativeAd;
                this.openMeasurement = openMeasurement;
            }
            public static final class NativeAdOption{
                public final boolean includedTemplate;

                /**
                 * An absent flag becomes false; e.g. "native_ad":{} gives includedTemplate false.
                 */
                public NativeAdOption(Optional<Boolean> includedTemplate) {
                    this.includedTemplate =  includedTemplate.orElse(false);
                }

                @Override
                public String toString() {
                    return "{ includedTemplate: " + includedTemplate + " }";
                }
            }

            public static final class OpenMeasurementOption{
                public final boolean enableWebViewDisplay;

                public OpenMeasurementOption(Optional<Boolean> enableWebViewDisplay) {
                    this.enableWebViewDisplay = enableWebViewDisplay.orElse(false);
                }

                @Override
                public String toString() {
                    return "{ enableWebViewDisplay: " + enableWebViewDisplay + " }";
                }
            }
        }
    }
}
