/*
 * Turns the native-ad part of an ad response JSON into immutable value objects. fromJSON picks the
 * "native_ad" or "native" object and reads its version, assets, impression trackers, JS tracker,
 * event trackers, link and extension, then builds a Native. Each asset and the link are read by
 * nested parse methods that return an empty Optional instead of throwing, so a malformed asset or
 * link is dropped. A broken top-level structure raises ResponseParserException instead. Lists are
 * copied on the way in and on the way out, and the toString methods render a nested,
 * brace-delimited text form.
 */
package com.socdm.d.adgeneration.adresponse;

import java.util.ArrayList;
import java.util.List;

import jp.obnotia.sscore.type.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Native {
    /**
     * Private and exposed only through getAssets, which returns a copy; holds only assets that
     * Asset.parse accepted.
     */
    private final ArrayList<Asset> assets;
    private final ArrayList<String> impTrackers;
    /**
     * Wraps the raw "jstracker" string, read by optString with a null default when the key is
     * absent.
     */
    public final Optional<String> jsTracker;
    /**
     * Elements of "eventtrackers" are kept as the raw values JSONArray.get returned, with no
     * further parsing.
     */
    private final ArrayList<Object> eventTrackers;
    public final Optional<Link> link;
    /**
     * Taken from "ver", or 1 when the key is absent.
     */
    public final int ver;
    /**
     * The raw "ext" value, kept unparsed; empty when the key is missing.
     */
    public final Optional<Object> ext;

    @Override
    public String toString() {
        // Builds the text field by field: appendOptional receives the builder and the label of the
        // next field, and the chain continues on the StringBuilder it returns.
        StringBuilder builder = new StringBuilder("{\n  assets: ").append(assets).append(",\n  impTrackers: ").append(impTrackers)
                .append(",\n  jsTracker: ").append(jsTracker.maybe()).append(",\n  eventTrackers: ").append(eventTrackers)
                .append(",\n  link: ");
        return ResponseFormatter.appendOptional(link, builder, ",\n  ver: ").append(ver).append(",\n  ext: ").append(ext.maybe())
                .append("\n}").toString();
    }

    /**
     * Copies the three lists into new ArrayLists, so later changes to the caller's lists don't
     * reach this object; the Optionals are stored as given.
     */
    public Native(List<Asset> assets, List<String> impTrackers, Optional<String> jsTracker, List<Object> eventTrackers, Optional<Link> link, int ver, Optional<Object> ext) {
        this.assets = new ArrayList<>(assets);
        this.impTrackers = new ArrayList<>(impTrackers);
        this.jsTracker = jsTracker;
        this.eventTrackers = new ArrayList<>(eventTrackers);
        this.link = link;
        this.ver = ver;
        this.ext = ext;
    }

    /**
     * Expects the response object that contains the native section, not the section itself. A
     * problem inside a single asset or inside the link only drops that item, while a wrong type in
     * the surrounding structure fails the whole parse.
     */
    public static Native fromJSON(JSONObject json) throws ResponseParserException {
        JSONObject jsonNative;

        // Defaults to "native", but "native_ad" wins when both keys are present; e.g.
        // {"native_ad":{...},"native":{...}} reads native_ad.
        String nativeKey = "native";
        try {
            if(json.has("native_ad")){
                nativeKey = "native_ad";
            }else if(!json.has(nativeKey)){
                    // Thrown directly rather than through the JSONException catch below, so the
                    // caller sees the key name "native_ad/native".
                    throw ResponseParserException.keyNotFound("native_ad/native");
            }
            // Throws JSONException, rethrown as invalidJSON, if the chosen key holds something
            // other than an object.
            jsonNative = json.getJSONObject(nativeKey);

            // A missing "ver", or one optInt can't read as a number, falls back to 1.
            int ver = jsonNative.optInt("ver", 1);

            ArrayList<Asset> assets = new ArrayList<>();
            // A missing "assets" leaves the list empty rather than failing.
            if (jsonNative.has("assets")) {
                JSONArray assetsArray = jsonNative.getJSONArray("assets");
                int i = 0;
                while (i < assetsArray.length()) {
                    // getJSONObject throws for a non-object element and fails the whole parse,
                    // while an object that Asset.parse rejects is just skipped; for
                    // [{"id":1,"title":{"text":"Hi"}},{"id":99}] only the title asset is kept.
                    Asset.parse(assetsArray.getJSONObject(i)).ifPresent(assetValue -> {
                        assets.add(assetValue);
                    });
                    i++;
                }
            }


            ArrayList<String> impTrackers = new ArrayList<>();
            if (jsonNative.has("imptrackers")) {
                JSONArray jsonTrackers = jsonNative.getJSONArray("imptrackers");
                int i = 0;
                while (i < jsonTrackers.length()) {
                    // An element getString can't read as a string raises JSONException and fails
                    // the whole parse, unlike a rejected asset.
                    impTrackers.add(jsonTrackers.getString(i));
                    i++;
                }
            }

            // optString yields null when "jstracker" is absent, and that null is what gets
            // wrapped.
            Optional<String> jsTracker = Optional.of(jsonNative.optString("jstracker", null));


            ArrayList<Object> eventTrackers = new ArrayList<>();
            if (jsonNative.has("eventtrackers")) {
                JSONArray jsonTrackers = jsonNative.getJSONArray("eventtrackers");
                int i = 0;
                while (i < jsonTrackers.length()) {
                    // get keeps each element in its JSON form, so the list can mix objects with
                    // other value types.
                    eventTrackers.add(jsonTrackers.get(i));
                    i++;
                }
            }

            // Stays empty when "link" is absent. Link.parse also returns empty for a link without
            // "url" or with malformed fields, so a bad link doesn't fail the parse.
            Optional<Link> link = Optional.empty();
            if (jsonNative.has("link")) {
                link = Link.parse(jsonNative.getJSONObject("link"));
            }

            Optional<Object> ext = jsonNative.has("ext") ? Optional.of(jsonNative.get("ext")) : Optional.empty();

            return new Native(assets, impTrackers, jsTracker, eventTrackers, link, ver, ext);
        } catch (JSONException e) {
            throw ResponseParserException.invalidJSON(e);
        }
    }

    /**
     * Returns a fresh copy on each call, so callers can modify it without affecting this Native.
     */
    public List<Asset> getAssets() {
        return new ArrayList<>(assets);
    }

    /**
     * Returns a copy, as getAssets does.
     */
    public List<Object> getEventTrackers() {
        return new ArrayList<>(eventTrackers);
    }

    /**
     * Returns a copy, as getAssets does.
     */
    public List<String> getImpTrackers() {
        return new ArrayList<>(impTrackers);
    }

    /**
     * One native asset. When built by parse, id decides which single payload Optional is filled,
     * and the other three are empty.
     */
    public static final class Asset {
        public final AssetID id;
        public final Optional<Title> title;
        public final Optional<Image> image;
        public final Optional<NativeData> data;
        public final Optional<Video> video;

        /**
         * Returns empty rather than throwing for a missing or unknown "id", for a missing or
         * invalid payload for that id, or for any JSONException, which lets fromJSON drop bad
         * assets one by one. E.g. {"id":2,"img":{"h":50,"w":100,"url":"u"}} gives a MAIN_IMAGE
         * asset with only image set.
         */
        static Optional<Asset> parse(JSONObject json) {
            AssetID id;
            Optional<Title> title;
            Optional<Image> image;
            Optional<NativeData> data;
            Optional<Video> video;

            try {
                if (!json.has("id")) {
                    return Optional.empty();
                }
                // getInt throws for a non-numeric id, which is caught below; an integer outside
                // the AssetID values, such as 8, gives an empty result.
                Optional<AssetID> optId = AssetID.fromValue(json.getInt("id"));
                if (optId.isEmpty()) {
                    return Optional.empty();
                } else {
                    // optId is present in this branch, so id holds a constant when the switch
                    // runs.
                    id = optId.orElse(null);
                }

                switch (id) {
                    case TITLE:
                        // The assignment inside the condition runs only when "title" exists, and
                        // title is used on the next line only after both checks passed.
                        if (!json.has("title") || (title = Title.parse(json.getJSONObject("title"))).isEmpty()) {
                            return Optional.empty();
                        }
                        return Optional.of(new Asset(id, title, Optional.empty(), Optional.empty(), Optional.empty()));
                    case MAIN_IMAGE:
                    // Both image ids share the "img" payload; only the id tells a main image from
                    // an icon.
                    case ICON_IMAGE:
                        if (!json.has("img") || (image = Image.parse(json.getJSONObject("img"))).isEmpty()) {
                            return Optional.empty();
                        }
                        return Optional.of(new Asset(id, Optional.empty(), image, Optional.empty(), Optional.empty()));
                    case SPONSORED:
                    case DESC:
                    case CTA_TEXT:
                    case ACCOMPANYING_TEXT:
                    case OPT_OUT_URL:
                    case ICON_URL:
                        // All six data-type ids read the same "data" object, so only the id
                        // separates, for example, a CTA text from an opt-out URL.
                        if (!json.has("data") || (data = NativeData.parse(json.getJSONObject("data"))).isEmpty()) {
                            return Optional.empty();
                        }
                        return Optional.of(new Asset(id, Optional.empty(), Optional.empty(), data, Optional.empty()));
                    case VIDEO:
                        if (!json.has("video")) {
                            return Optional.empty();
                        }
                        JSONObject jsonVideo = json.getJSONObject("video");
                        // The inner catch keeps a bad "vasttag" from reaching the outer catch;
                        // either way the asset is rejected below.
                        try {
                            if (!jsonVideo.has("vasttag")) {
                                video = Optional.empty();
                            } else {
                                // Only the vasttag string is kept; other keys of the video object
                                // are ignored.
                                video = Optional.of(new Video(jsonVideo.getString("vasttag")));
                            }
                        } catch (JSONException e) {
                            video = Optional.empty();
                        }
                        if (video.isEmpty()) {
                            return Optional.empty();
                        }
                        return Optional.of(new Asset(id, Optional.empty(), Optional.empty(), Optional.empty(), video));
                    // Covers any AssetID without a case of its own; each of the ten current
                    // constants has one.
                    default:
                        return Optional.empty();
                }
            } catch (JSONException e) {
                return Optional.empty();
            }
        }

        @Override
        public String toString() {
            // Each appendOptional call gets the label of the following field and returns the
            // builder for the next step, so the four calls must stay in field order.
            StringBuilder builder = new StringBuilder("{\n  id: ").append(id).append(",\n  title: ");
            StringBuilder titleBuilder = ResponseFormatter.appendOptional(title, builder, ",\n  image: ");
            StringBuilder imageBuilder = ResponseFormatter.appendOptional(image, titleBuilder, ",\n  data: ");
            return ResponseFormatter.appendOptional(data, imageBuilder, ",\n  video: ").append(video.maybe()).append("\n}").toString();
        }

        public Asset(AssetID assetID, Optional<Title> title, Optional<Image> image, Optional<NativeData> data, Optional<Video> video) {
            this.id = assetID;
            this.title = title;
            this.image = image;
            this.data = data;
            this.video = video;
        }

        /**
         * Numeric asset ids from the "id" field: 1 to 7, plus 501 to 503. fromValue scans values()
         * in order and returns empty for any other number, e.g. 500.
         */
        public enum AssetID {
            TITLE(1),
            MAIN_IMAGE(2),
            ICON_IMAGE(3),
            SPONSORED(4),
            DESC(5),
            CTA_TEXT(6),
            VIDEO(7),
            ACCOMPANYING_TEXT(501),
            OPT_OUT_URL(502),
            ICON_URL(503);

            public final int value;

            AssetID(int value) {
                this.value = value;
            }

            public static Optional<AssetID> fromValue(int value) {
                for (AssetID assetId : AssetID.values()) {
                    if (assetId.value == value) {
                        return Optional.of(assetId);
                    }
                }
                return Optional.empty();
            }
        }

        public static final class Title {
            public final String text;
            public final Optional<Object> ext;

            public Title(String text, Optional<Object> ext) {
                this.text = text;
                this.ext = ext;
            }

            /**
             * Requires "text" and returns empty when it is missing or can't be read as a string;
             * "ext" is kept raw.
             */
            static Optional<Title> parse(JSONObject json) {
                String text;
                Optional<Object> ext;

                try {
                    if (!json.has("text")) {
                        return Optional.empty();
                    }
                    text = json.getString("text");
                    ext = json.has("ext") ? Optional.of(json.get("ext")) : Optional.empty();
                    return Optional.of(new Title(text, ext));
                } catch (JSONException e) {
                    return Optional.empty();
                }
            }

            @Override
            public String toString() {
                return "{\n" +
                        "  text: " + text + ",\n" +
                        "  ext: " + ext.maybe() + "\n" +
                        "}";
            }
        }

        public static final class Image {
            public final int height;
            public final int width;
            public final String url;
            public final Optional<Object> ext;

            public Image(int height, int width, String url, Optional<Object> ext) {
                this.height = height;
                this.width = width;
                this.url = url;
                this.ext = ext;
            }

            /**
             * Each of "h", "w" and "url" must exist, or the result is empty. A non-integer h or w
             * makes getInt throw, which also yields empty. The constructor takes height before
             * width.
             */
            static Optional<Image> parse(JSONObject json) {
                int height;
                int width;
                String url;
                Optional<Object> ext;

                try {
                    if (!json.has("h") || !json.has("w") || !json.has("url")) {
                        return Optional.empty();
                    }
                    height = json.getInt("h");
                    width = json.getInt("w");
                    url = json.getString("url");
                    ext = json.has("ext") ? Optional.of(json.get("ext")) : Optional.empty();
                    return Optional.of(new Image(height, width, url, ext));
                } catch (JSONException e) {
                    return Optional.empty();
                }
            }

            @Override
            public String toString() {
                return "{\n" +
                        "  height: " + height + ",\n" +
                        "  width: " + width + ",\n" +
                        "  url: " + url + ",\n" +
                        "  ext: " + ext.maybe() + "\n" +
                        "}";
            }
        }

        public static final class NativeData {
            public final String value;
            public final Optional<String> label;
            public final Optional<Object> ext;

            public NativeData(String value, Optional<String> label, Optional<Object> ext) {
                this.value = value;
                this.label = label;
                this.ext = ext;
            }

            /**
             * Only "value" is required. "label" is wrapped from optString with a null default, the
             * same pattern as jstracker.
             */
            static Optional<NativeData> parse(JSONObject json) {
                String value;
                Optional<String> label;
                Optional<Object> ext;

                try {
                    if (!json.has("value")) {
                        return Optional.empty();
                    }
                    value = json.getString("value");
                    label = Optional.of(json.optString("label", null));
                    ext = json.has("ext") ? Optional.of(json.get("ext")) : Optional.empty();
                    return Optional.of(new NativeData(value, label, ext));
                } catch (JSONException e) {
                    return Optional.empty();
                }
            }

            @Override
            public String toString() {
                return "{\n" +
                        "  value: " + value + ",\n" +
                        "  label: " + label.maybe() + ",\n" +
                        "  ext: " + ext.maybe() + "\n" +
                        "}";
            }
        }

        public static final class Video {
            public final String vasttag;

            public Video(String vasttag) {
                this.vasttag = vasttag;
            }

            @Override
            public String toString() {
                return "{\n" +
                        "  vasttag: " + vasttag + "\n" +
                        "}";
            }
        }
    }

    /**
     * The click target of the ad, with optional tracker lists; when built by parse, clickTrackers
     * and postClickTrackers never hold an empty list.
     */
    public static final class Link {
        public final String url;
        public final Optional<Object> ext;
        public final Optional<List<String>> clickTrackers;
        public final Optional<List<String>> postClickTrackers;
        /**
         * Still read from "fallback" and shown by toString.
         */
        @Deprecated()
        public final Optional<String> fallback;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("{\n  url: ").append(url).append(",\n  ext: ");
            StringBuilder extBuilder = ResponseFormatter.appendOptional(ext, builder, ",\n  clickTrackers: ");
            StringBuilder clickTrackersBuilder = ResponseFormatter.appendOptional(clickTrackers, extBuilder, ",\n  postClickTrackers: ");
            return ResponseFormatter.appendOptional(postClickTrackers, clickTrackersBuilder, ",\n  fallback: ").append(fallback.maybe())
                    .append("\n}").toString();
        }

        public Link(String url, Optional<Object> ext, Optional<List<String>> clickTrackers, Optional<List<String>> postClickTrackers, Optional<String> fallback) {
            this.url = url;
            this.ext = ext;
            this.clickTrackers = clickTrackers;
            this.postClickTrackers = postClickTrackers;
            this.fallback = fallback;
        }

        /**
         * Returns empty instead of throwing when "url" is missing or any field has the wrong type,
         * so fromJSON carries on without a link.
         */
        static Optional<Link> parse(JSONObject json) {
            String url;
            Optional<Object> ext;
            Optional<List<String>> clickTrackers;
            Optional<List<String>> postClickTrackers;
            Optional<String> fallback;

            try {
                if (!json.has("url")) {
                    return Optional.empty();
                }
                url = json.getString("url");
                ext = json.has("ext") ? Optional.of(json.get("ext")) : Optional.empty();

                ArrayList<String> clickTrackersList = new ArrayList<>();
                if (json.has("clicktrackers")) {
                    JSONArray jsonArray = json.getJSONArray("clicktrackers");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        clickTrackersList.add(jsonArray.getString(i));
                    }
                }
                // An absent key and an empty array both end up as Optional.empty(); e.g.
                // "clicktrackers":[] gives no clickTrackers.
                clickTrackers = clickTrackersList.isEmpty() ? Optional.empty() : Optional.of(clickTrackersList);

                ArrayList<String> postClickTrackersList = new ArrayList<>();
                // The key is matched case-sensitively, so "postClicktrackers" with this exact
                // capitalisation is the only spelling read.
                if (json.has("postClicktrackers")) {
                    JSONArray jsonArray = json.getJSONArray("postClicktrackers");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        postClickTrackersList.add(jsonArray.getString(i));
                    }
                }
                postClickTrackers = postClickTrackersList.isEmpty() ? Optional.empty() : Optional.of(postClickTrackersList);

                fallback = Optional.of(json.optString("fallback", null));
                return Optional.of(new Link(url, ext, clickTrackers, postClickTrackers, fallback));
            } catch (JSONException e) {
                return Optional.empty();
            }
        }
    }

}
