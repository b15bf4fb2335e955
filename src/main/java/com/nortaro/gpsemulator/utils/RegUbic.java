/*
 * Holds one saved location and converts it to and from a JSON object with six keys named after the
 * fields. toJSON and fromJSON must use the same keys, or reading back an entry written by the
 * other side throws JSONException.
 */
package com.nortaro.gpsemulator.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One saved location: its place name and the camera it was set with. Kept in SharedPreferences as
 * a JSON object.
 */
public class RegUbic {
    /**
     * This is the only non-final field, so the place name can change after construction while the
     * coordinates and camera stay fixed.
     */
    public String ciudadpais;
    public final double lat;
    public final double lng;
    public final float zoom;
    public final float bearing;
    public final boolean pinned;

    public RegUbic(String ciudadpais, double lat, double lng, float zoom, float bearing, boolean pinned) {
        this.ciudadpais = ciudadpais;
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
        this.bearing = bearing;
        this.pinned = pinned;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("ciudadpais", ciudadpais).put("lat", lat).put("lng", lng)
                .put("zoom", zoom).put("bearing", bearing).put("pinned", pinned);
    }

    public static RegUbic fromJSON(JSONObject json) throws JSONException {
        // zoom and bearing are read back as doubles and narrowed to float, and a missing key
        // throws rather than taking a default.
        return new RegUbic(json.getString("ciudadpais"), json.getDouble("lat"), json.getDouble("lng"),
                (float) json.getDouble("zoom"), (float) json.getDouble("bearing"), json.getBoolean("pinned"));
    }
}
