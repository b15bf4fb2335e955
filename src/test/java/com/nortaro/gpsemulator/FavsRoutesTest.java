/*
 * Tests MainActivity's favourite button, which names a favourite place, names a drawn route or
 * offers to discard one, depending on state. It also covers manual and circle route drawing.
 * start() builds the activity, gives it a mocked GoogleMap and captures the map-click listener it
 * registers, so taps go straight to the activity. Polyline and Circle mocks keep their points and
 * radius, so the activity reads back what it set. Persistence is checked in default
 * SharedPreferences and by calling start() again, which rebuilds the activity from them.
 */
package com.nortaro.gpsemulator;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.nortaro.gpsemulator.utils.RegUbic;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Favourites and routes: the favourite button's dialogs, route drawing, saving and discarding. */
@RunWith(RobolectricTestRunner.class)
public class FavsRoutesTest {
    /**
     * Three nearby points. A is also the camera target in start(), so place names default to A's
     * coordinates and saved routes take that camera's zoom and bearing.
     */
    private static final LatLng A = new LatLng(40.40, -3.70), B = new LatLng(40.41, -3.69), C = new LatLng(40.42, -3.71);
    /**
     * The default preferences the activity uses; tests seed favourites and routes here before
     * start() and read saved ones back.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Mocked delegate behind CameraUpdateFactory; verifying it shows which bounds the activity
     * framed a saved route with.
     */
    private final ICameraUpdateFactoryDelegate camaras = mock(ICameraUpdateFactoryDelegate.class);
    /**
     * Every polyline the map mock has handed out, in creation order, so a new route's line can be
     * told apart from a discarded one.
     */
    private final List<Polyline> lineas = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GoogleMap map;
    /**
     * The listener the activity registered in onMapReady; calling it stands in for a user tapping
     * the map.
     */
    private GoogleMap.OnMapClickListener taps;

    @Before
    public void setUp() throws Exception {
        // AsyncTasks run at once on the calling thread, so background work finishes inside the
        // click that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The time-zone query fails at once instead of going out to the network.
        prefs.edit().putString("timezone_url", "http://127.0.0.1:1/").commit();
        // What the maps host does before CameraUpdateFactory can be used.
        when(camaras.newLatLngBounds(any(), eq(80))).thenReturn(mock(IObjectWrapper.class));
        CameraUpdateFactory.zza(camaras);
    }

    @After
    public void tearDown() {
        // Every test calls start(), so controller is set by the time this runs.
        controller.close();
    }

    private void start() {
        // Closing the old controller destroys that activity first, so the new one must rebuild its
        // state from preferences, as after a restart.
        if (controller != null) controller.close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A fresh map mock per activity, so verify only sees this activity's calls.
        map = mock(GoogleMap.class);
        // Target A, zoom 12, tilt 0, bearing 30; the route test expects zoom 12 and bearing 30 in
        // the saved route.
        when(map.getCameraPosition()).thenReturn(new CameraPosition(A, 12f, 0f, 30f));
        when(map.addMarker(any())).thenReturn(mock(Marker.class));
        // Each addPolyline and addCircle call gets a new mock that keeps state; the circle keeps
        // the centre from its options.
        when(map.addPolyline(any())).thenAnswer(i -> linea());
        when(map.addCircle(any())).thenAnswer(i -> circulo(((CircleOptions) i.getArgument(0)).getCenter()));
        // No real map exists, so onMapReady is called by hand and the click listener it sets is
        // captured.
        activity.onMapReady(map);
        ArgumentCaptor<GoogleMap.OnMapClickListener> captor = ArgumentCaptor.forClass(GoogleMap.OnMapClickListener.class);
        verify(map).setOnMapClickListener(captor.capture());
        taps = captor.getValue();
    }

    private Polyline linea() {
        Polyline linea = mock(Polyline.class);
        List<LatLng> puntos = new ArrayList<>();
        // Returns a copy, so a caller cannot change the stored points through the list it
        // receives.
        when(linea.getPoints()).thenAnswer(i -> new ArrayList<>(puntos));
        // setPoints replaces the whole list rather than appending, as on a real Polyline.
        doAnswer(i -> {
            puntos.clear();
            return puntos.addAll(i.getArgument(0));
        }).when(linea).setPoints(any());
        lineas.add(linea);
        return linea;
    }

    private static Circle circulo(LatLng centro) {
        Circle circulo = mock(Circle.class);
        // One-element array so the lambdas can change the radius; it reads 0 until setRadius is
        // called.
        double[] radio = {0};
        when(circulo.getCenter()).thenReturn(centro);
        doAnswer(i -> radio[0] = i.getArgument(0)).when(circulo).setRadius(anyDouble());
        when(circulo.getRadius()).thenAnswer(i -> radio[0]);
        return circulo;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Drains main-looper work the click posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the favourite button and returns the dialog it opens. */
    private AlertDialog favClick() {
        click(R.id.favorite_button);
        // Assumes the last dialog shown is the one this click opened, and that it is an androidx
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean teclado() {
        return shadowOf(activity.imm).isSoftInputVisible();
    }

    private int icono() {
        // Resource id the button's drawable was inflated from, such as botonfav or
        // botonfavchecked.
        return shadowOf(activity.favButton.getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the new-route layout, picks a route mode by its view id, then taps each point in
     * order.
     */
    private void dibujar(int modo, LatLng... puntos) {
        click(R.id.newroutelyt);
        click(modo);
        for (LatLng punto : puntos) taps.onMapClick(punto);
    }

    @Test
    public void favouriteNamedWithPlusIsStoredFirstWithSpaceAndSurvivesRestart() throws Exception {
        // One older favourite is stored first, so the test can see the new one placed in front of
        // it.
        prefs.edit().putString("favoritos", new JSONArray().put(new RegUbic("Old", 1, 2, 3, 0, false).toJSON()).toString()).commit();
        start();
        // Starting emulation puts the favourite button into place-naming mode.
        click(R.id.start_continuous_button);
        AlertDialog dialog = favClick();
        EditText nombre = dialog.findViewById(R.id.edit_name);
        // The proposed name is A's coordinates, 40.40 and -3.70 printed as 40.4, -3.7, and the
        // whole text is selected.
        assertEquals("40.4, -3.7", nombre.getText().toString());
        assertEquals(0, nombre.getSelectionStart());
        assertEquals(nombre.length(), nombre.getSelectionEnd());
        assertEquals(R.drawable.botonfavchecked, icono());
        // The keyboard appears only after 250 ms: it is still hidden at 249 ms and shows 1 ms
        // later.
        shadowOf(Looper.getMainLooper()).idleFor(249, MILLISECONDS);
        assertFalse(teclado());
        shadowOf(Looper.getMainLooper()).idleFor(1, MILLISECONDS);
        assertTrue(teclado());

        // The plus sign must be stored as a space.
        nombre.setText("New+York");
        press(dialog, BUTTON_POSITIVE);
        assertFalse(teclado());
        click(R.id.favorite_button); // already a favourite: no second name dialog
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(R.drawable.botonfavchecked, icono());
        // After a restart there are 2 favourites, the new one at index 0 with A's latitude, 40.4.
        start();
        assertEquals(2, activity.favorites.size());
        assertEquals("New York", activity.favorites.get(0).ciudadpais);
        assertEquals(40.4, activity.favorites.get(0).lat, 0);
        assertEquals("Old", activity.favorites.get(1).ciudadpais);
    }

    @Test
    public void favouriteDismissAndCancelRestoreTheIconAndHideTheKeyboard() {
        start();
        click(R.id.start_continuous_button);
        // The same checks run twice: first closing with the negative button, then with cancel().
        for (boolean boton : new boolean[] {true, false}) {
            AlertDialog dialog = favClick();
            shadowOf(Looper.getMainLooper()).idleFor(250, MILLISECONDS);
            assertTrue(teclado());
            if (boton) press(dialog, BUTTON_NEGATIVE);
            else dialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(teclado());
            // On either close, the icon goes back to unchecked and haptic feedback is off.
            assertEquals(R.drawable.botonfav, icono());
            assertFalse(activity.favButton.isHapticFeedbackEnabled());
        }
        // Nothing was saved: the list is empty and the stored JSON, or the [] default, is an empty
        // array.
        assertTrue(activity.favorites.isEmpty());
        assertEquals("[]", prefs.getString("favoritos", "[]"));
    }

    @Test
    public void manualRouteOfThreeTapsIsSavedFramedAndReadBack() throws Exception {
        start();
        // Three taps in manual mode; the create-route layout then shows and the favourite button
        // asks for a route name.
        dibujar(R.id.manual_route, A, B, C);
        assertTrue(activity.findViewById(R.id.createRouteLyt).isShown());
        AlertDialog dialog = favClick();
        EditText nombre = dialog.findViewById(R.id.edit_name);
        shadowOf(Looper.getMainLooper()).idleFor(250, MILLISECONDS);
        assertTrue(teclado());
        nombre.setText("Ruta+uno");
        press(dialog, BUTTON_POSITIVE);

        assertFalse(teclado());
        // Once the route is saved, modoApp is 2, the layout hides and the favourite button shows
        // the delete drawable.
        assertEquals(2, activity.modoApp);
        assertEquals(View.GONE, activity.findViewById(R.id.createRouteLyt).getVisibility());
        assertEquals(R.drawable.botondelete, icono());
        assertEquals(activity.getString(R.string.ruta_paso_final), ((TextView) activity.findViewById(R.id.customtoast)).getText().toString());
        // The saved route is framed with padding 80 around bounds holding all three points,
        // animated over 1000 ms with no callback.
        ArgumentCaptor<LatLngBounds> marco = ArgumentCaptor.forClass(LatLngBounds.class);
        verify(camaras).newLatLngBounds(marco.capture(), eq(80));
        for (LatLng punto : List.of(A, B, C)) assertTrue(marco.getValue().contains(punto));
        verify(map).animateCamera(any(), eq(1000), isNull());
        // With no routes stored before, the new route gets index 0.
        assertEquals(0, activity.currentRuta);
        assertEquals("Ruta uno", activity.currentRoute.getString("nombre"));

        start();
        assertEquals(1, activity.rutas.size());
        JSONObject ruta = activity.rutas.get(0);
        assertEquals("Ruta uno", ruta.getString("nombre"));
        assertEquals(12, ruta.getDouble("zoom"), 0);
        assertEquals(30, ruta.getDouble("bearing"), 0);
        // Points are stored as [lat,lng] pairs in tap order.
        assertEquals("[[40.4,-3.7],[40.41,-3.69],[40.42,-3.71]]", ruta.getJSONArray("puntos").toString());
    }

    @Test
    public void circleRouteGivesPointsOnTheCircleAfterTheRoutesSaved() throws Exception {
        // One route is already stored as ruta0 with numrutas 1, so the new route must go to index
        // 1.
        prefs.edit().putString("ruta0", LocationUtils.rutaToString(List.of(B), "Vieja", 1, 10, 0)).putInt("numrutas", 1).commit();
        start();
        dibujar(R.id.circle_route, A);
        // The first tap set the centre and mode 103; the next tap sets the radius.
        assertEquals(103, activity.modoRuta);
        taps.onMapClick(B);
        float[] radio = new float[1];
        Location.distanceBetween(A.latitude, A.longitude, B.latitude, B.longitude, radio);
        // The radius is the A to B distance computed the same way, about 1.35 km for 0.01 degrees
        // north and 0.01 degrees east at latitude 40.4.
        verify(activity.miCirculo).setRadius(radio[0]);
        AlertDialog dialog = favClick();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Circulo");
        press(dialog, BUTTON_POSITIVE);

        assertEquals(1, activity.currentRuta);
        assertEquals(2, activity.rutas.size());
        assertEquals(activity.getString(R.string.ruta_paso_ruta_guardada), ((TextView) activity.findViewById(R.id.customtoast)).getText().toString());
        JSONArray puntos = new JSONObject(prefs.getString("ruta1", "")).getJSONArray("puntos");
        // There are 37 points: 36 steps of 10 degrees, with the first point repeated at the end to
        // close the ring.
        assertEquals(37, puntos.length());
        assertEquals(puntos.get(0).toString(), puntos.get(36).toString());
        for (int i = 0; i < puntos.length(); i++) {
            float[] d = new float[1];
            Location.distanceBetween(A.latitude, A.longitude, puntos.getJSONArray(i).getDouble(0), puntos.getJSONArray(i).getDouble(1), d);
            // Every point must lie within 1% of the radius from the centre.
            assertEquals(radio[0], d[0], radio[0] * 0.01);
        }
        // North first, then clockwise: a quarter of the way round is due east.
        assertTrue(puntos.getJSONArray(0).getDouble(0) > A.latitude);
        assertEquals(A.longitude, puntos.getJSONArray(0).getDouble(1), 1e-9);
        // Nine steps of 10 degrees make the quarter turn, so index 9 is the due-east point.
        assertTrue(puntos.getJSONArray(9).getDouble(1) > A.longitude);
        assertEquals(A.latitude, puntos.getJSONArray(9).getDouble(0), 1e-4);
    }

    @Test
    public void cancelOrDismissOfTheRouteNameTurnsCircleMode103Into102() {
        start();
        // Tapping centre A and then B puts the route in mode 103 before the name dialog is opened.
        dibujar(R.id.circle_route, A, B);
        favClick().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the name dialog moves mode 103 back to 102.
        assertEquals(102, activity.modoRuta);
        // After more taps in mode 102, the negative button also leaves the mode at 102.
        taps.onMapClick(B);
        taps.onMapClick(C);
        press(favClick(), BUTTON_NEGATIVE);
        assertEquals(102, activity.modoRuta);
        // Neither path writes any ruta key.
        assertTrue(prefs.getAll().keySet().stream().noneMatch(k -> k.startsWith("ruta")));
    }

    @Test
    public void discardCancelLeavesTheRouteAndOkClearsOverlaysButtonsAndMode() {
        start();
        // With a single tap, the favourite button offers to discard the route rather than name it.
        dibujar(R.id.manual_route, A);
        Polyline primera = lineas.get(0);
        AlertDialog dialog = favClick();
        assertEquals(activity.getString(R.string.discard_title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button keeps the line and the layout.
        press(dialog, BUTTON_NEGATIVE);
        verify(primera, never()).remove();
        assertTrue(activity.findViewById(R.id.createRouteLyt).isShown());

        // Confirming the stop button's dialog discards the route: the first line is removed and
        // mode, layout, icon and buttons are reset.
        click(R.id.stop_test_button);
        press((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        verify(primera).remove();
        assertEquals(0, activity.modoApp);
        assertEquals(View.GONE, activity.findViewById(R.id.createRouteLyt).getVisibility());
        assertEquals(R.drawable.botonfav, icono());
        assertFalse(activity.favButton.isEnabled() || activity.stopButton.isEnabled() || activity.undoButton.isEnabled());
        assertEquals(View.INVISIBLE, activity.undoButton.getVisibility());

        // A new route starts on a line of its own, not on the discarded one.
        dibujar(R.id.manual_route, B, C);
        assertEquals(2, lineas.size());
        assertEquals(List.of(B, C), lineas.get(1).getPoints());
        // With two points, the favourite button names the route, giving mode 2. Pressed again, it
        // discards that route's own line and returns to mode 0.
        AlertDialog nombre = favClick();
        press(nombre, BUTTON_POSITIVE);
        assertEquals(2, activity.modoApp);
        press(favClick(), BUTTON_POSITIVE);
        verify(lineas.get(1)).remove();
        assertEquals(0, activity.modoApp);
    }
}
