/*
 * Checks MainActivity's start and stop buttons against a local time-zone HTTP server and a mocked
 * GoogleMap. Start reads the camera target, adds a marker and names the place through Geocoder. It
 * stores the last location and history in preferences, starts MockLocationService with
 * ACTION_REFRESH_NOTIF and fetches a zone name; a Timer then shows that zone's time in
 * textHoraFake. AsyncTasks run inline, so only the Timer thread has to be waited for. Stop is
 * checked for marker removal, clock cancellation, service stop, button state and its toast.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.stubbing.Answer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import timezone.TimeZoneServer;

/** Start button (CiudadPaisQuery, TimeZoneDBquery and its clock) and stop button (StopEmulation). */
@RunWith(RobolectricTestRunner.class)
public class SetLocationTest {
    static final LatLng CAIRO = new LatLng(30.04, 31.24); // lng 31.24: Etc/GMT-2
    /**
     * Created per test instance; requestCount() tells how many zone lookups the activity made, and
     * tearDown closes it.
     */
    final TimeZoneServer server;
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    final GoogleMap map = mock(GoogleMap.class);
    final Marker marker = mock(Marker.class);
    ActivityController<MainActivity> controller;
    MainActivity activity;

    public SetLocationTest() throws IOException {
        server = new TimeZoneServer();
    }

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Written before the activity is built, so any read of timezone_url sees this server.
        prefs.edit().putString("timezone_url", server.baseUrl()).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Every marker the activity adds is this one mock, so stop can be verified to remove it.
        when(map.addMarker(any())).thenReturn(marker);
        activity.onMapReady(map);
    }

    @After
    public void tearDown() {
        // Takes the activity through its full shutdown before the server is closed.
        controller.pause().stop().destroy();
        server.close();
    }

    @Test
    public void startNamesStoresNotifiesAndShowsLocalTime() throws Exception {
        // The expected label is computed before and after the wait, so it still matches if a
        // minute boundary passes in between.
        String antes = hora("Etc/GMT-2");
        fijar(CAIRO, direccion("Cairo", "Cairo Governorate", "Egypt"));
        verify(map).addMarker(argThat(o -> o.getPosition().equals(CAIRO)));
        assertEquals(1, activity.modoApp);
        assertTrue(activity.stopButton.isEnabled() && activity.favButton.isEnabled());

        assertEquals("Cairo, Egypt", activity.ultimaUbic.ciudadpais);
        JSONObject ultima = new JSONObject(prefs.getString("ultimaubic", ""));
        assertEquals("Cairo, Egypt", ultima.getString("ciudadpais"));
        assertEquals(31.24, ultima.getDouble("lng"), 0);
        // Bearing 45 comes from the camera position set in fijar.
        assertEquals(45f, (float) ultima.getDouble("bearing"), 0);
        assertEquals("Cairo, Egypt", new JSONArray(prefs.getString("historial", "")).getJSONObject(0).getString("ciudadpais"));

        // The started service intent is replayed on a real service instance to check its
        // notification text.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ACTION_REFRESH_NOTIF", intent.getAction());
        Robolectric.buildService(MockLocationService.class, intent).create().startCommand(0, 1);
        Notification notif = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getNotification(MockLocationService.NOTIFICATION_ID);
        assertEquals("Cairo, Egypt", notif.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        esperarHora();
        // Exactly one zone request was made, and its answer is stored under timezone.
        assertEquals(1, server.requestCount());
        assertEquals("Etc/GMT-2", prefs.getString("timezone", ""));
        String label = activity.textHoraFake.getText().toString();
        assertTrue(label, label.equals(antes) || label.equals(hora("Etc/GMT-2")));
    }

    @Test
    public void sameAreaAgainReusesStoredZoneAndHistoryGrowsNewestFirst() throws Exception {
        fijar(CAIRO, direccion("Cairo", "Cairo Governorate", "Egypt"));
        fijar(new LatLng(30.5, 46.0), direccion("Cairo", "Cairo Governorate", "Egypt")); // 46°E would be Etc/GMT-3
        // Same locality, admin area and country reuse the stored zone, so no second request is
        // made even though the longitude changed.
        assertEquals(1, server.requestCount());
        assertEquals("Etc/GMT-2", activity.zoneName);
        assertNotNull(activity.timer);
        JSONArray historial = new JSONArray(prefs.getString("historial", ""));
        assertEquals(2, historial.length());
        // History is newest first: the 46.0 longitude is at index 0.
        assertEquals(46.0, historial.getJSONObject(0).getDouble("lng"), 0);

        fijar(CAIRO, direccion("Giza", "Giza Governorate", "Egypt")); // another area asks again
        assertEquals(2, server.requestCount());
    }

    @Test
    public void placeNameFallsBackToAdminAreaCountryOrCoordinates() throws Exception {
        fijar(CAIRO, null); // Robolectric's Geocoder knows no address
        assertEquals("30.04, 31.24", activity.ultimaUbic.ciudadpais);
        // A geocoder that throws also falls back to the coordinates.
        fijar(CAIRO, i -> { throw new IOException("offline"); });
        assertEquals("30.04, 31.24", activity.ultimaUbic.ciudadpais);
        // Without a locality, the admin area and country are joined; with only a country, the
        // country stands alone.
        fijar(CAIRO, direccion(null, "Cairo Governorate", "Egypt"));
        assertEquals("Cairo Governorate, Egypt", activity.ultimaUbic.ciudadpais);
        fijar(CAIRO, direccion(null, null, "Egypt"));
        assertEquals("Egypt", activity.ultimaUbic.ciudadpais);
    }

    @Test
    public void responseWithoutClosingTagOrNoServerShowsNoLabel() throws Exception {
        // Ephemeral loopback port whose reply lacks the closing zoneName tag.
        HttpServer roto = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        roto.createContext("/", ex -> {
            byte[] body = "<result><zoneName>Etc/GMT-2</result>\n".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        roto.start();
        prefs.edit().putString("timezone_url", "http://127.0.0.1:" + roto.getAddress().getPort() + "/").commit();
        fijar(CAIRO, direccion("Cairo", "Cairo Governorate", "Egypt"));
        roto.stop(0);
        fijar(CAIRO, direccion("Cairo", "Cairo Governorate", "Egypt")); // nothing stored: asks again, refused
        // Gives the refused request time to fail off the main thread, then runs what it posted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the malformed reply nor the refused connection stores a zone or starts the
        // clock, so the label stays hidden.
        assertNull(activity.timer);
        assertEquals("", prefs.getString("timezone", ""));
        assertEquals(View.GONE, activity.textHoraFake.getVisibility());
    }

    @Test
    public void stopRemovesMarkerCancelsClockAndResetsButtons() throws Exception {
        fijar(CAIRO, direccion("Cairo", "Cairo Governorate", "Egypt"));
        esperarHora();
        ServiceController<MockLocationService> servicio = Robolectric.buildService(MockLocationService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Kept so the test can check after stop that it was cancelled: TimerTask.cancel() returns
        // false when the task is already cancelled.
        TimerTask reloj = activity.timerTask;
        activity.stopButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent parada = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(MockLocationService.class.getName(), parada.getComponent().getClassName());
        servicio.destroy(); // the host destroys the stopped service: its notification goes
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        verify(marker).remove();
        assertNull(activity.currentMark);
        assertFalse("already cancelled", reloj.cancel());
        assertNull(activity.timer);
        assertEquals(0, activity.modoApp);
        assertTrue(activity.startButton.isEnabled());
        assertFalse(activity.stopButton.isEnabled() || activity.favButton.isEnabled());
        View toast = activity.findViewById(R.id.customtoast);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertEquals(activity.getString(R.string.location_cheater_stopped), ((TextView) toast).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the toast hides itself
        assertEquals(View.GONE, toast.getVisibility());
        activity.runOnUiThread(new StopEmulation(activity, true)); // no marker now: no toast
        assertEquals(View.GONE, toast.getVisibility());
    }

    /** Presses start with the map centred on centro; geocoder answers getFromLocation (null: Robolectric's own). */
    private void fijar(LatLng centro, Answer<?> geocoder) {
        // Zoom 12, tilt 0, bearing 45 around centro.
        when(map.getCameraPosition()).thenReturn(new CameraPosition(centro, 12f, 0f, 45f));
        // try-with-resources accepts a null resource. With no answer, the real Geocoder runs;
        // otherwise every Geocoder built during the click is a mock answering getFromLocation.
        try (MockedConstruction<Geocoder> g = geocoder == null ? null : mockConstruction(Geocoder.class,
                (m, c) -> when(m.getFromLocation(anyDouble(), anyDouble(), anyInt())).thenAnswer(geocoder))) {
            activity.startButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Answer<List<Address>> direccion(String ciudad, String estado, String pais) {
        // Locale.US address holding the given parts; a null part stays null.
        Address a = new Address(Locale.US);
        a.setLocality(ciudad);
        a.setAdminArea(estado);
        a.setCountryName(pais);
        return i -> List.of(a);
    }

    /** The clock's TimerTask posts from its Timer thread: wait for it, then run what it posted. */
    private void esperarHora() throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s. It gives up without failing, so the assertions
        // that follow report the problem.
        for (int i = 0; i < 100 && activity.textHoraFake.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Expected label: the time_in_location text plus the SHORT time in the given zone, with one
     * space on each side.
     */
    private String hora(String zona) {
        DateFormat formato = DateFormat.getTimeInstance(DateFormat.SHORT);
        formato.setTimeZone(TimeZone.getTimeZone(zona));
        return " " + activity.getString(R.string.time_in_location) + formato.format(new Date()) + " ";
    }
}
