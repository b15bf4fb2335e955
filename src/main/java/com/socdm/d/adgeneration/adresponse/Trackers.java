/*
 * Parses the "trackers" section of an ad response into impression and viewability settings.
 * Trackers.fromJSON takes the enclosing object and builds a strict ImpCondition, a non-negative
 * ImpExpire, a list of AreaTime entries, the Imp URL list and the deprecated viewable URL
 * wrappers, then hands them to the constructor. Numeric inputs are clamped rather than rejected:
 * areas into 0..1 and durations to at least 0. Lists are copied on construction and again in each
 * getter, so callers cannot add to or remove from the stored lists. A JSONException anywhere
 * becomes ResponseParserException.invalidJSON.
 */
package com.socdm.d.adgeneration.adresponse;

import java.util.ArrayList;
import java.util.List;

import jp.obnotia.sscore.type.Optional;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Trackers {
    public final Optional impCondition;
    public final Optional impExpire;
    /**
     * Held privately and exposed only as a copy through getAreaTime.
     */
    private final ArrayList areaTimes;
    /**
     * Never null after fromJSON; holds an empty URL list when "imp" is absent.
     */
    public final Trackers.Imp imp;
    @Deprecated
    public final Optional viewableImp;
    @Deprecated
    public final Optional viewableMeasured;

    /**
     * Expects the object that contains "trackers", not the trackers object itself, and fails with
     * keyNotFound when that key is missing.
     */
    public static Trackers fromJSON(JSONObject json) throws ResponseParserException {
        try {
            if (!json.has("trackers")) {
                throw ResponseParserException.keyNotFound("trackers");
            }

            JSONObject trackers = json.getJSONObject("trackers");
            // The trackers object is passed because ImpCondition.fromJSON looks up "impcondition"
            // itself; a present but incomplete condition fails the whole parse.
            Optional impCondition = trackers.has("impcondition") ? Optional.of(Trackers.ImpCondition.fromJSON(trackers)) : Optional.empty();
            // getLong throws when the value cannot be read as a number, which fails the parse; a
            // readable value is then clamped by ImpExpire.
            Optional impExpire = trackers.has("impexpirems") ? Optional.of(new Trackers.ImpExpire(trackers.getLong("impexpirems"))) : Optional.empty();
            List areaTime = new ArrayList();
            if (trackers.has("areatime")) {
                JSONArray areaTimes = trackers.getJSONArray("areatime");
                for(int i = 0; i < areaTimes.length(); ++i) {
                    // An entry that is not an object makes getJSONObject throw, so one bad entry
                    // rejects all trackers.
                    JSONObject at = areaTimes.getJSONObject(i);
                    // area and ms are read independently here; AreaTime then drops both unless
                    // both are present.
                    Optional area = at.has("area") ? Optional.of(at.getDouble("area")) : Optional.empty();
                    Optional ms = at.has("ms") ? Optional.of(at.getLong("ms")) : Optional.empty();
                    List urls = new ArrayList();
                    if (at.has("urls")) {
                        JSONArray areaTimeUrls = at.getJSONArray("urls");
                        for(int j = 0; j < areaTimeUrls.length(); ++j) {
                            urls.add(areaTimeUrls.getString(j));
                        }
                    }
                    areaTime.add(new Trackers.AreaTime(area, ms, urls));
                }
            }

            // Built even without an "imp" key, so imp below always exists, possibly with no URLs.
            List impUrlArray = new ArrayList();
            if (trackers.has("imp")) {
                JSONArray imp = trackers.getJSONArray("imp");

                for (int i = 0; i < imp.length(); i++) {
                    impUrlArray.add(imp.getString(i));
                }
            }
            Trackers.Imp imp = new Trackers.Imp(Optional.of(impUrlArray));

            Optional viewableImp;
            // Unlike imp, a missing key gives an empty Optional, while an empty array gives a
            // wrapper with no URLs.
            if (trackers.has("viewable_imp")) {
                JSONArray viewableImpArray = trackers.getJSONArray("viewable_imp");
                List viewableImpUrlArray = new ArrayList();

                for (int j = 0; j < viewableImpArray.length(); j++) {
                    viewableImpUrlArray.add(viewableImpArray.getString(j));
                }
                viewableImp = Optional.of(new Trackers.ViewableImp(viewableImpUrlArray));
            } else {
                viewableImp = Optional.empty();
            }

            Optional viewableMeasured;

            if (trackers.has("viewable_measured")) {
                JSONArray viewableMeasuredArray = trackers.getJSONArray("viewable_measured");
                List viewableMeasuredUrlArray = new ArrayList();

                for (int j = 0; j < viewableMeasuredArray.length(); j++) {
                    viewableMeasuredUrlArray.add(viewableMeasuredArray.getString(j));
                }

                viewableMeasured = Optional.of(new Trackers.ViewableMeasured(viewableMeasuredUrlArray));
            } else {
                viewableMeasured = Optional.empty();
            }

            return new Trackers(impCondition, impExpire, areaTime, imp, viewableImp, viewableMeasured);

        } catch (JSONException e) {
            throw ResponseParserException.invalidJSON(e);
        }
    }

    /**
     * Only areaTimes is copied here; the Imp and Optional values are stored as given.
     */
    public Trackers(Optional impCondition, Optional impExpire, List areaTimes, Trackers.Imp imp, Optional viewableImp, Optional viewableMeasured) {
        this.impCondition = impCondition;
        this.impExpire = impExpire;
        this.areaTimes = new ArrayList(areaTimes);
        this.imp = imp;
        this.viewableImp = viewableImp;
        this.viewableMeasured = viewableMeasured;
    }

    @Override
    public String toString() {
        return "{\n" + "  impCondition: " + this.impCondition.maybe() + ",\n" + "  impExpire: " + this.impExpire.maybe() + ",\n" + "  areaTime: " + this.areaTimes + ",\n" + "  imp: " + this.imp + ",\n" + "  viewableImp: " + this.viewableImp.maybe() + ",\n" + "  viewableMeasured: " + this.viewableMeasured.maybe() + "\n" + "}";
    }

    /**
     * Returns a fresh copy, so changes made by the caller do not reach this object.
     */
    public List getAreaTime() {
        return new ArrayList(this.areaTimes);
    }

    public static final class Imp {
        private final ArrayList urls;

        public Imp(Optional urls) {
            // An empty Optional yields an empty list; otherwise the given list is copied, so later
            // changes to the caller's list are not seen.
            this.urls = new ArrayList((List) urls.orElse(new ArrayList()));
        }

        public List getUrls() {
            return new ArrayList(this.urls);
        }

        @Override
        public String toString() {
            return this.urls.toString();
        }
    }

    @Deprecated
    public static final class ViewableImp {
        private final ArrayList urls;

        public ViewableImp(List urls) {
            this.urls = new ArrayList(urls);
        }

        public List getUrls() {
            return new ArrayList(this.urls);
        }

        @Override
        public String toString() {
            return this.urls.toString();
        }
    }

    @Deprecated
    public static final class ViewableMeasured {
        private final ArrayList urls;

        public ViewableMeasured(List urls) {
            this.urls = new ArrayList(urls);
        }

        public List getUrls() {
            return new ArrayList(this.urls);
        }

        @Override
        public String toString() {
            return this.urls.toString();
        }
    }

    public static final class ImpExpire {
        public final long inMilliseconds;

        public ImpExpire(long inMilliseconds) {
            // Negative values are raised to 0, so -500 becomes 0 while 3000 is kept.
            this.inMilliseconds = Math.max(inMilliseconds, 0L);
        }

        @Override
        public String toString() {
            return String.valueOf(this.inMilliseconds);
        }
    }

    public static final class ImpCondition {
        public final double area;
        public final long ms;

        public ImpCondition(double area, long ms) {
            // Area is clamped into 0..1 and ms to at least 0: area 1.5 becomes 1.0, area -0.2
            // becomes 0.0, and ms -10 becomes 0.
            this.area = Math.min(Math.max(area, 0.0D), 1.0D);
            this.ms = Math.max(ms, 0L);
        }

        @SneakyThrows
        static Trackers.ImpCondition fromJSON(JSONObject json) {
            try {
                // Unlike AreaTime, a condition missing "area" or "ms" is an error rather than a
                // fallback, and keyNotFound names the missing path.
                if (!json.has("impcondition")) {
                    throw ResponseParserException.keyNotFound("impcondition");
                } else {
                    JSONObject impCondition = json.getJSONObject("impcondition");
                    if (!impCondition.has("area")) {
                        throw ResponseParserException.keyNotFound("impcondition.area");
                    } else if (!impCondition.has("ms")) {
                        throw ResponseParserException.keyNotFound("impcondition.ms");
                    } else {
                        double area = impCondition.getDouble("area");
                        long ms = impCondition.getLong("ms");
                        return new Trackers.ImpCondition(area, ms);
                    }
                }
            } catch (JSONException e) {
                throw ResponseParserException.invalidJSON(e);
            }
        }

        @Override
        public String toString() {
            return "{ area: " + this.area + ", ms: " + this.ms + " }";
        }
    }

    public static final class AreaTime {
        public final Optional area;
        public final Optional ms;
        private final ArrayList urls;

        // Area and ms are kept only when both are given; otherwise this entry fires on load.
        public AreaTime(Optional area, Optional ms, List urls) {
            // Example: area 1.2 with ms -10 gives area 1.0 and ms 0, while area 0.5 with no ms
            // leaves both empty.
            this.area = !area.isPresent() || !ms.isPresent() ? Optional.empty() : area.map(value -> clampArea((Double) value));
            this.ms = !ms.isPresent() || !area.isPresent() ? Optional.empty() : ms.map(value -> clampMs((Long) value));
            this.urls = new ArrayList(urls);
        }

        /**
         * Same 0..1 clamp as ImpCondition; clampMs likewise mirrors its rule of raising negative
         * ms to 0.
         */
        private static Double clampArea(Double area) {
            return Math.min(Math.max(area, 0.0D), 1.0D);
        }

        private static Long clampMs(Long ms) {
            return Math.max(ms, 0L);
        }

        public List getUrls() {
            return new ArrayList(this.urls);
        }

        /**
         * The constructor empties area and ms together, so either one being empty means the entry
         * has no view condition and counts as a load trigger.
         */
        public boolean isLoadTrigger() {
            return this.area.isEmpty() || this.ms.isEmpty();
        }

        @Override
        public String toString() {
            return "{ area: " + this.area.maybe() + ", ms: " + this.ms.maybe() + ", urls: " + this.urls + " }";
        }
    }
}
