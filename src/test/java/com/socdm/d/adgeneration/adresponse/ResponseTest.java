/*
 * Checks how Response.fromJSON turns a JSON ad response into nested typed objects, and which
 * inputs it changes, drops or rejects. Each test parses a JSON literal through the parse helper
 * and reads fields back by unwrapping optionals with forced() and casting the nested objects. The
 * FULL literal fills every section once, so one test can check values end to end as well as the
 * toString layout. The other tests feed short literals that each reach one clamp, default, filter
 * or failure. Failures are read through ResponseParserException, whose key holds the dotted path
 * of the missing field.
 */
package com.socdm.d.adgeneration.adresponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import jp.obnotia.sscore.type.Optional;

import org.json.JSONObject;
import org.junit.Test;

public class ResponseTest {
    /**
     * Several values lie outside their ranges on purpose: impcondition area 1.5 and impexpirems -5
     * come back as 1.0 and 0. Asset ids 1, 2, 502 and 7 carry a title, an image, data and a video.
     */
    private static final String FULL = """
            {"locationid": "48547", "displaytype": 2, "sdktype": 3, "rotation": 30000,
             "ids": {"anid": "an", "diid": "di", "idfa": "id", "soc": "so"},
             "location_params": {"option": {"native_ad": {"included_template": true}, "open_measurement": {}}},
             "results": [{"crid": "cr1", "adnwid": "nw1", "dspid": "dsp1", "seat": "seat1"}, {"crid": "cr2"}],
             "creative_params": {"lp_url": "https://lp",
               "viewability": {"charge_when_loading": false, "ratio": 0.6, "duration": 2.5, "measurement_interval": 0.2},
               "mediation": {"type": 2, "class": "Cls", "adid": "a1", "param": {"k": "v"}, "movie": 1},
               "bidder_params": {"successful_bidder": "bidderA"}, "trackers": ["t1", "t2"]},
             "trackers": {"impcondition": {"area": 1.5, "ms": 1000}, "impexpirems": -5,
               "areatime": [{"area": 0.5, "ms": 2000, "urls": ["at1"]}],
               "imp": ["i1"], "viewable_imp": ["v1"], "viewable_measured": ["m1"]},
             "native": {"ver": 2, "imptrackers": ["n1"], "assets": [
               {"id": 1, "title": {"text": "Title"}}, {"id": 2, "img": {"h": 50, "w": 100, "url": "https://img"}},
               {"id": 502, "data": {"value": "https://opt", "label": "L"}}, {"id": 7, "video": {"vasttag": "<VAST/>"}}],
               "link": {"url": "https://click", "clicktrackers": ["c1"], "postClicktrackers": ["p1"]}}}
            """;

    /**
     * The text is wrapped with Optional.of, so this always takes the non-empty branch of fromJSON;
     * the empty branch is called directly in malformedResponsesFail. The org.json parser accepts
     * unquoted keys and values, which the short literals below rely on.
     */
    private static Response parse(String json) throws Exception {
        return Response.fromJSON(Optional.of(new JSONObject(json)));
    }

    /**
     * Only the first result is read, which is all that these one-result literals produce.
     */
    private static ResponseResult result(String json) throws Exception {
        return parse(json).getResults().get(0);
    }

    /**
     * Fails the test unless parsing throws ResponseParserException, then returns the exception's
     * key through maybe() so callers can compare it with a dotted path.
     */
    private static String missingKey(String json) {
        return assertThrows(ResponseParserException.class, () -> parse(json)).key.maybe();
    }

    @Test
    public void fullResponseYieldsItsValues() throws Exception {
        Response response = parse(FULL);
        assertEquals("48547", response.locationId);
        assertEquals(2, response.displayType);
        assertEquals(3, response.sdkType);
        // 30000 lies inside the clamped range tested below, so it passes through unchanged.
        assertEquals(30000, response.rotation.inMilliseconds);
        assertEquals(List.of("an", "di", "id", "so"),
                List.of(response.ids.anid, response.ids.diid, response.ids.idfa, response.ids.soc));
        Response.LocationParams.Option option = response.locationParams.forced().option;
        assertTrue(option.nativeAd.forced().includedTemplate);
        // open_measurement is given as an empty object, so enableWebViewDisplay takes its false
        // default.
        assertFalse(option.openMeasurement.forced().enableWebViewDisplay);

        // FULL lists two results, but the parsed response holds one; the second, with only crid
        // cr2, does not appear.
        assertEquals(1, response.getResults().size());
        ResponseResult result = response.getResults().get(0);
        assertEquals(List.of("cr1", "nw1", "dsp1", "seat1"), List.of(result.creativeId.forced(),
                result.adNetworkId.forced(), result.dspId.forced(), result.seat.forced()));

        CreativeParams creative = (CreativeParams) result.creativeParams.forced();
        assertEquals("https://lp", creative.lpUrl.forced());
        CreativeParams.Viewability viewability = (CreativeParams.Viewability) creative.viewability.forced();
        assertFalse(viewability.chargeWhenLoading);
        // A duration of 2.5 seconds comes back as 2500 ms, and the positive ratio 0.6 is kept as
        // given.
        assertEquals(2500, viewability.getDurationInMilliseconds());
        assertEquals(0.6, viewability.ratio, 0);
        assertEquals(0.2, viewability.measurementInterval.forced());
        CreativeParams.Mediation mediation = (CreativeParams.Mediation) creative.mediation.forced();
        // Each mediation field is its own optional: param stays a string map, and type and movie
        // stay integers.
        assertEquals(List.of(2, "Cls", "a1", Map.of("k", "v"), 1), List.of(mediation.type.forced(),
                mediation.className.forced(), mediation.adId.forced(), mediation.param.forced(), mediation.movie.forced()));
        assertEquals("bidderA", ((CreativeParams.BidderParams) creative.bidderParams.forced()).successfulBidder);
        assertEquals(List.of("t1", "t2"), creative.getTrackers().forced());

        Trackers trackers = (Trackers) result.trackers.forced();
        Trackers.ImpCondition condition = (Trackers.ImpCondition) trackers.impCondition.forced();
        // Area 1.5 is capped at 1.0, while ms 1000 is kept.
        assertEquals(1.0, condition.area, 0);
        assertEquals(1000, condition.ms);
        // The negative impexpirems -5 is raised to 0.
        assertEquals(0, ((Trackers.ImpExpire) trackers.impExpire.forced()).inMilliseconds);
        Trackers.AreaTime areaTime = (Trackers.AreaTime) trackers.getAreaTime().get(0);
        // An areatime entry that has both area and ms keeps them, with ms widened to a long
        // (2000L), along with its urls.
        assertEquals(List.of(0.5, 2000L, List.of("at1")), List.of(areaTime.area.forced(), areaTime.ms.forced(), areaTime.getUrls()));
        // imp is read without forced(), so unlike the other tracker lists it is not held in an
        // optional.
        assertEquals(List.of("i1"), trackers.imp.getUrls());
        assertEquals(List.of("v1"), ((Trackers.ViewableImp) trackers.viewableImp.forced()).getUrls());
        assertEquals(List.of("m1"), ((Trackers.ViewableMeasured) trackers.viewableMeasured.forced()).getUrls());

        Native nativeAd = (Native) result.nativeAd.forced();
        assertEquals(2, nativeAd.ver);
        assertEquals(List.of("n1"), nativeAd.getImpTrackers());
        List<Native.Asset> assets = nativeAd.getAssets();
        assertEquals("Title", assets.get(0).title.forced().text);
        Native.Asset.Image image = assets.get(1).image.forced();
        // Id 2 maps to MAIN_IMAGE, and h 50 and w 100 become height and width.
        assertEquals(List.of(Native.Asset.AssetID.MAIN_IMAGE, 50, 100, "https://img"),
                List.of(assets.get(1).id, image.height, image.width, image.url));
        assertEquals(Native.Asset.AssetID.OPT_OUT_URL, assets.get(2).id);
        assertEquals(List.of("https://opt", "L"), List.of(assets.get(2).data.forced().value, assets.get(2).data.forced().label.forced()));
        assertEquals("<VAST/>", assets.get(3).video.forced().vasttag);
        Native.Link link = nativeAd.link.forced();
        assertEquals("https://click", link.url);
        assertEquals(List.of("c1"), link.clickTrackers.forced());
        assertEquals(List.of("p1"), link.postClickTrackers.forced());

        // toString indents each nesting level by two spaces and prints absent optionals such as
        // link.ext as null. The checks match exact substrings, so any change to the layout breaks
        // them.
        String text = response.toString();
        assertTrue(text, text.contains("locationParams: { option: {\n  nativeAd: { includedTemplate: true },\n"
                + "  openMeasurement: { enableWebViewDisplay: false }\n} },\n  results: [{"));
        assertTrue(text, text.contains("bidderParams: { successfulBidder: bidderA }"));
        assertTrue(text, text.contains("link: {\n  url: https://click,\n  ext: null,\n  clickTrackers: [c1],"));
    }

    @Test
    public void rotationClampsTo15000Through125000AndZeroStaysZero() throws Exception {
        // 5000 rises to 15000 and 200000 falls to 125000, but 0 stays 0 instead of being raised to
        // the floor.
        assertEquals(15000, parse("{rotation: 5000}").rotation.inMilliseconds);
        assertEquals(125000, parse("{rotation: 200000}").rotation.inMilliseconds);
        assertEquals(0, parse("{rotation: 0}").rotation.inMilliseconds);
    }

    @Test
    public void nativeAdWinsAndAssetsWithUnknownIdOrBadPartAreDropped() throws Exception {
        // When both native and native_ad are present, native_ad is parsed and native is ignored;
        // its ver falls back to 1 rather than taking the 5 from native. Id 8 is unknown, the title
        // has no text, the image lacks h, and the video lacks vasttag, so only the id 4 data asset
        // survives.
        Native nativeAd = (Native) result("""
                {"native": {"ver": 5}, "native_ad": {"assets": [{"id": 8, "data": {"value": "x"}},
                 {"id": 1, "title": {}}, {"id": 3, "img": {"w": 1, "url": "u"}}, {"id": 7, "video": {}},
                 {"id": 4, "data": {"value": "Sponsor"}}]}}""").nativeAd.forced();
        assertEquals(1, nativeAd.ver);
        List<Native.Asset> assets = nativeAd.getAssets();
        assertEquals(1, assets.size());
        assertEquals("Sponsor", assets.get(0).data.forced().value);
    }

    /**
     * Wraps the given viewability object in a one-result response and unwraps it again, so each
     * check sees only how that object is parsed.
     */
    private static CreativeParams.Viewability viewability(String json) throws Exception {
        CreativeParams creative = (CreativeParams) result("{creative_params: {viewability: " + json + "}}").creativeParams.forced();
        return (CreativeParams.Viewability) creative.viewability.forced();
    }

    @Test
    public void viewabilityDefaultsAndNonPositiveValuesForceChargeWhenLoading() throws Exception {
        // With no fields, duration defaults to 1.0 second, ratio to 0.5, chargeWhenLoading to
        // true, and measurementInterval to empty.
        CreativeParams.Viewability defaults = viewability("{}");
        assertEquals(1.0, defaults.duration, 0);
        assertEquals(0.5, defaults.ratio, 0);
        assertTrue(defaults.chargeWhenLoading);
        assertTrue(defaults.measurementInterval.isEmpty());
        // A duration of 0 or a ratio of -1 turns chargeWhenLoading back to true even though false
        // was given.
        assertTrue(viewability("{charge_when_loading: false, duration: 0}").chargeWhenLoading);
        assertTrue(viewability("{charge_when_loading: false, ratio: -1}").chargeWhenLoading);
    }

    @Test
    public void areaTimeKeepsAreaAndMsOnlyAsAPair() throws Exception {
        // The first entry has area without ms and the second has ms without area; each loses its
        // lone value and then counts as a load trigger.
        Trackers trackers = (Trackers) result("{trackers: {areatime: [{area: 0.5, urls: [u]}, {ms: 10}]}}").trackers.forced();
        for (Object entry : trackers.getAreaTime()) {
            Trackers.AreaTime areaTime = (Trackers.AreaTime) entry;
            assertTrue(areaTime.area.isEmpty() && areaTime.ms.isEmpty() && areaTime.isLoadTrigger());
        }
    }

    @Test
    public void malformedResponsesFail() throws Exception {
        // An empty Optional gives a message starting with Invalid JSON: and no key.
        ResponseParserException empty = assertThrows(ResponseParserException.class, () -> Response.fromJSON(Optional.empty()));
        assertTrue(empty.getMessage(), empty.getMessage().startsWith("Invalid JSON: "));
        assertTrue(empty.key.isEmpty());
        // Missing required fields are named by their path inside their section, such as
        // impcondition.ms with no trackers prefix.
        assertEquals("location_params.option", missingKey("{location_params: {}}"));
        assertEquals("impcondition.ms", missingKey("{trackers: {impcondition: {area: 0.5}}}"));
        assertEquals("bidder_params.successful_bidder", missingKey("{creative_params: {bidder_params: {}}}"));
    }
}
