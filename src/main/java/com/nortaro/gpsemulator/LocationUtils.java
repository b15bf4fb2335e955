package com.nortaro.gpsemulator;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

class LocationUtils {
    private static final double EARTH_RADIUS = 6371000;
    private static final int CIRCLE_POINTS = 36;

    /**
     * Points every 10 degrees on the circle of the given radius in metres, starting north and going
     * clockwise; the first point is repeated at the end so the route closes.
     */
    static List<LatLng> generateCirclePoints(LatLng center, double radius) {
        List<LatLng> puntos = new ArrayList<>();
        double distancia = radius / EARTH_RADIUS;
        double lat1 = Math.toRadians(center.latitude);
        double lng1 = Math.toRadians(center.longitude);
        for (int i = 0; i <= CIRCLE_POINTS; i++) {
            double rumbo = 2 * Math.PI * i / CIRCLE_POINTS;
            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distancia)
                    + Math.cos(lat1) * Math.sin(distancia) * Math.cos(rumbo));
            double lng2 = lng1 + Math.atan2(Math.sin(rumbo) * Math.sin(distancia) * Math.cos(lat1),
                    Math.cos(distancia) - Math.sin(lat1) * Math.sin(lat2));
            puntos.add(new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2)));
        }
        return puntos;
    }

    /** The route as one JSON string for preferences; MainActivity.loadRutasFromPref reads it back. */
    @SneakyThrows
    static String rutaToString(List<LatLng> puntos, String nombre, int tipo, float zoom, float bearing) {
        JSONArray array = new JSONArray();
        for (LatLng punto : puntos) {
            array.put(new JSONArray().put(punto.latitude).put(punto.longitude));
        }
        return new JSONObject().put("nombre", nombre).put("tipo", tipo).put("zoom", zoom)
                .put("bearing", bearing).put("puntos", array).toString();
    }
}
