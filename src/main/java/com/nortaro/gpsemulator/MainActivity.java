/*
 * Runs the map screen: onCreate wires preferences, views, click handlers, the map, permission
 * prompts, billing, consent, in-app updates and, unless "noads" is set, the ads. The start button
 * drops a marker at the camera centre and hands the point to CiudadPaisQuery, while the favourite
 * button opens a name dialog whose listeners add ultimaUbic to favorites and persist it. Route
 * drawing is a small state machine on modoRuta, fed by map clicks into polyline1 or miCirculo and
 * ended by a save or discard dialog. Favourites, history, last location, routes and the PRO flag
 * live in SharedPreferences under fixed keys, and the static accessors let this package's listener
 * classes reach the shared fields.
 */
package com.nortaro.gpsemulator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.nortaro.gpsemulator.databinding.ContentMainBinding;
import com.nortaro.gpsemulator.databinding.DrawerBinding;
import com.nortaro.gpsemulator.utils.RegUbic;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.unity3d.ads.UnityAds;
import com.vungle.ads.VungleAds;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The map screen. Sets a location at the map centre, keeps favourites, history and routes in
 * SharedPreferences, and creates the handlers of the first commit's other classes.
 */
public class MainActivity extends AppCompatActivity implements OnMapReadyCallback, PurchasesUpdatedListener {
    /**
     * Passed with the settings intent both when it is started directly and to each interstitial
     * listener that starts it after its ad ends.
     */
    static final int REQUEST_SETTINGS = 1;
    /**
     * Request code of the flexible in-app update flow started in onAppUpdateInfoSuccess.
     */
    static final int REQUEST_UPDATE = 2;

    Context context;
    SharedPreferences preferences;
    /**
     * Created once and reused by every write in this class; each of those writes ends with commit,
     * which saves synchronously.
     */
    SharedPreferences.Editor editor;
    /**
     * Bound to the main looper, so runnables posted from the Timer thread, as ClockTimerTask does,
     * run on the UI thread and may touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    InputMethodManager imm;
    TextView textHoraFake;
    /**
     * Time zone ID that ClockUpdate reads on every tick to format the clock.
     */
    String zoneName;
    String timeArea = "";
    /**
     * GetTime stores the coordinates here just before it creates TimeZoneDBquery, which receives
     * only the activity and the flag.
     */
    double GetTimeLat;
    double GetTimeLng;
    /**
     * Both are set back to null by stoptimertask, so it can be called any number of times.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * The stop button passes this same intent to stopService.
     */
    Intent mRequestIntent;

    /**
     * FavNameSaveListener renames this object and adds it to favorites as is, and onFavClick
     * checks favorites for it before offering to save.
     */
    RegUbic ultimaUbic;
    /**
     * Newest first, and written to the "favoritos" preference in this order by favsToPrefs.
     */
    List<RegUbic> favorites = new ArrayList<>();
    /**
     * Parsed routes in stored index order, "ruta0" first.
     */
    List<JSONObject> rutas = new ArrayList<>();
    JSONObject currentRoute;
    int currentRuta;
    /**
     * Line of the manual route (mode 101); null until the first map click in that mode and again
     * after a discard.
     */
    Polyline polyline1;
    Polyline polylinePending;
    /**
     * Placed by the first click in mode 102 and resized by each later click in mode 103.
     */
    Circle miCirculo;
    /**
     * At most one marker exists, because setLocation removes the old one before adding the next.
     */
    Marker currentMark;

    ImageButton favButton;
    ImageButton startButton;
    ImageButton stopButton;
    Button undoButton;
    /**
     * 1 after the start button sets a location; 0 after a discard and at start; 2 blocks
     * setLocation and makes the favourite button ask to discard. newRoute starts only from 0.
     */
    int modoApp;
    /**
     * 0 after newRoute until a type is picked, 101 manual line, 102 waiting for the circle centre,
     * 103 centre placed and radius being set.
     */
    int modoRuta;
    GoogleMap map;

    BillingClient billingClient;
    ProductDetails currentProductDetails;
    View purchaseFromDrawerLyt;
    ConsentForm consentForm;
    ConsentInformation consentInformation;
    AppUpdateManager appUpdateManager;

    InterstitialAd mInterstitialAd;
    ADGInterstitial adgInterstitial;
    com.my.target.ads.InterstitialAd openVK;
    com.my.target.ads.InterstitialAd intersVK;
    com.yandex.mobile.ads.interstitial.InterstitialAd interstitialYandex;
    PAGInterstitialAd interstitialPangle;
    /**
     * App reads this through getVungleAppOpen when the process returns to the foreground.
     */
    com.vungle.ads.InterstitialAd vungleAppOpen;

    private DrawerLayout drawerLayout;
    private View createRouteLyt;
    private TextView customtoast;
    /**
     * One shared instance, so miToast can remove the pending hide before it schedules a new one.
     */
    private final Runnable hideToast = () -> customtoast.setVisibility(View.GONE);

    /**
     * These static accessors give the dialog listener classes access to the activity's buttons,
     * map and modes.
     */
    static ImageButton getFavButton(MainActivity activity) {
        return activity.favButton;
    }

    static ImageButton getStartButton(MainActivity activity) {
        return activity.startButton;
    }

    static ImageButton getStopButton(MainActivity activity) {
        return activity.stopButton;
    }

    static Button getUndoButton(MainActivity activity) {
        return activity.undoButton;
    }

    static GoogleMap getMap(MainActivity activity) {
        return activity.map;
    }

    static int getModoRuta(MainActivity activity) {
        return activity.modoRuta;
    }

    static void setModoRuta(MainActivity activity, int modoRuta) {
        activity.modoRuta = modoRuta;
    }

    static void setModoApp(MainActivity activity, int modoApp) {
        activity.modoApp = modoApp;
    }

    static com.vungle.ads.InterstitialAd getVungleAppOpen(MainActivity activity) {
        return activity.vungleAppOpen;
    }

    static void setVungleAppOpen(MainActivity activity, com.vungle.ads.InterstitialAd vungleAppOpen) {
        activity.vungleAppOpen = vungleAppOpen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        ((App) getApplication()).mainActivity = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mRequestIntent = new Intent(this, MockLocationService.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Inflates content_main into containerMovil and attaches it, so the binding's views are
        // the ones on screen.
        ContentMainBinding content = ContentMainBinding.inflate(getLayoutInflater(), findViewById(R.id.containerMovil), true);
        DrawerBinding drawer = DrawerBinding.inflate(getLayoutInflater(), drawerLayout, true);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        textHoraFake = content.textHoraFake;
        customtoast = content.customtoast;
        favButton = content.favoriteButton;
        startButton = content.startContinuousButton;
        stopButton = content.stopTestButton;
        undoButton = content.bttnUndo;
        // Favourite and stop start disabled; setLocation or newRoute enables them.
        favButton.setEnabled(false);
        stopButton.setEnabled(false);
        createRouteLyt = findViewById(R.id.createRouteLyt);
        purchaseFromDrawerLyt = findViewById(R.id.purchase_pro);

        startButton.setOnClickListener(v -> setLocation());
        stopButton.setOnClickListener(v -> {
            // While a route is being drawn, the stop button offers to discard it instead of
            // stopping emulation.
            if (createRouteLyt.getVisibility() == View.VISIBLE) confirmDiscard();
            else {
                // This click already runs on the UI thread, so runOnUiThread runs StopEmulation at
                // once, before the service is stopped.
                runOnUiThread(new StopEmulation(this, true));
                stopService(mRequestIntent);
            }
        });
        favButton.setOnClickListener(v -> onFavClick());
        undoButton.setOnClickListener(v -> undoPoint());
        // Picking a route type only sets modoRuta; drawing starts with the next map click, which
        // onMapClick reads.
        findViewById(R.id.manual_route).setOnClickListener(v -> modoRuta = 101);
        findViewById(R.id.circle_route).setOnClickListener(v -> modoRuta = 102);
        drawer.newroutelyt.setOnClickListener(v -> newRoute());
        purchaseFromDrawerLyt.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.pronvitetitle).setMessage(R.string.proinvitemsg)
                .setPositiveButton("Ok", new PurchaseDialogListener(this))
                .setNegativeButton(R.string.proinvitelater, null).show());

        // Rebuilds favorites and rutas from preferences before any click handler can use them.
        loadFavsFromPref();
        loadRutasFromPref();

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the fragment synchronously before getMapAsync; map stays null until
        // onMapReady, which is why the handlers check it.
        getSupportFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commitNow();
        mapFragment.getMapAsync(this);

        pedirPermisos();

        // The activity is the purchase listener, so results of every billing flow arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        billingClient.startConnection(new BillingSetupListener(this));

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // On success the consent form is loaded; on failure the error is only logged.
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                this::loadForm, formError -> Log.e("fakegps", "consent info update failed: " + formError));

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The listener catches a download that finishes later, while the info query below handles
        // an update already downloaded or available at start.
        appUpdateManager.registerListener(new MainActivityInstallStateListener(this));
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityAppUpdateSuccessListener(this));

        // Ads are loaded only while the PRO flag "noads" is unset.
        if (!preferences.getBoolean("noads", false)) cargarAnuncios();
    }

    @Override
    protected void onDestroy() {
        // Cancels the clock timer so it stops posting updates for a destroyed activity.
        stoptimertask();
        App app = (App) getApplication();
        // Clears the reference only if a newer MainActivity has not already replaced it.
        if (app.mainActivity == this) app.mainActivity = null;
        super.onDestroy();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        // Map clicks are hooked only here, so route drawing does nothing until the map is ready.
        map.setOnMapClickListener(this::onMapClick);
    }

    private void pedirPermisos() {
        // Each missing permission or exemption shows its own dialog, so up to three can open one
        // over another.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setTitle(R.string.location_permission_titlte)
                    .setMessage(R.string.location_permission_needed)
                    .setPositiveButton("Ok", new LocationPermissionListener(this))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).show();
        }
        // The notification permission exists only from API 33, so older versions skip this prompt.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setTitle(R.string.allow_notifications)
                    .setPositiveButton("Ok", new NotificationPermissionListener(this))
                    .setNegativeButton(R.string.cancel, new NotificationPermissionNoOpListener(this)).show();
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            new AlertDialog.Builder(this).setTitle(R.string.batterytitle).setMessage(R.string.batterysummary)
                    .setPositiveButton("Ok", new BatteryOptimizationListener(this))
                    .setNegativeButton(R.string.cancel, new BatteryOptimizationNoOpListener(this)).show();
        }
    }

    /** The start button: a marker at the map centre, then CiudadPaisQuery names and stores the place. */
    private void setLocation() {
        // Ignored before the map is ready, in mode 2, or while a route is being drawn.
        if (map == null || modoApp == 2 || createRouteLyt.getVisibility() == View.VISIBLE) return;
        // The camera target is used, so the location is the centre of the visible map, not a
        // tapped point.
        CameraPosition camara = map.getCameraPosition();
        if (currentMark != null) currentMark.remove();
        currentMark = map.addMarker(new MarkerOptions().position(camara.target));
        // Mode 1 lets onFavClick offer to save this place as a favourite.
        modoApp = 1;
        stopButton.setEnabled(true);
        favButton.setEnabled(true);
        favButton.setHapticFeedbackEnabled(true);
        new CiudadPaisQuery(this, camara.target.latitude, camara.target.longitude, camara.zoom, camara.bearing).execute();
    }

    void GetTime(double lat, double lng, boolean repetido) {
        GetTimeLat = lat;
        GetTimeLng = lng;
        // Any running clock timer is cancelled before the new query; repetido is passed on
        // unchanged.
        stoptimertask();
        new TimeZoneDBquery(this, repetido).execute();
    }

    void stoptimertask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * JSONArray has no insert at the front, so a new array is built with the new entry first and
     * the old ones copied after it, keeping history newest first. If the stored text is no JSON
     * array or toJSON fails, the error is logged and nothing is written.
     */
    void addToHis(RegUbic ubic) {
        try {
            JSONArray historial = new JSONArray(preferences.getString("historial", "[]"));
            JSONArray nuevo = new JSONArray().put(ubic.toJSON());
            for (int i = 0; i < historial.length(); i++) nuevo.put(historial.get(i));
            editor.putString("historial", nuevo.toString()).commit();
        } catch (JSONException e) {
            Log.e("fakegps", "historial", e);
        }
    }

    void updateLastLoc(RegUbic ubic) {
        try {
            // Overwrites the single last-location entry; if toJSON fails, the old value stays.
            editor.putString("ultimaubic", ubic.toJSON().toString()).commit();
        } catch (JSONException e) {
            Log.e("fakegps", "ultimaubic", e);
        }
    }

    /**
     * Rewrites the whole list each time, in list order, so index 0, the newest favourite, is also
     * first in storage.
     */
    void favsToPrefs() {
        try {
            JSONArray array = new JSONArray();
            for (RegUbic favorito : favorites) array.put(favorito.toJSON());
            editor.putString("favoritos", array.toString()).commit();
        } catch (JSONException e) {
            Log.e("fakegps", "favoritos", e);
        }
    }

    private void loadFavsFromPref() {
        try {
            JSONArray array = new JSONArray(preferences.getString("favoritos", "[]"));
            // The list is cleared only after the stored text parses as an array; if an entry then
            // fails, the ones before it stay loaded and the rest are dropped.
            favorites.clear();
            for (int i = 0; i < array.length(); i++) favorites.add(RegUbic.fromJSON(array.getJSONObject(i)));
        } catch (JSONException e) {
            Log.e("fakegps", "favoritos", e);
        }
    }

    /** Stores the route after the one at ultimoIndice and returns its index. */
    int rutaToPrefs(String ruta, int ultimoIndice) {
        // With ultimoIndice 2 the route goes to "ruta3" and "numrutas" becomes 4; with -1 it goes
        // to "ruta0" with a count of 1. The count is always the new index plus one.
        int indice = ultimoIndice + 1;
        editor.putString("ruta" + indice, ruta).putInt("numrutas", indice + 1).commit();
        return indice;
    }

    void loadRutasFromPref() {
        rutas.clear();
        try {
            // Reads "ruta0" up to "numrutas" minus one. A missing key gives an empty string, which
            // JSONObject rejects, so loading stops at the first bad entry and keeps those before
            // it.
            for (int i = 0; i < preferences.getInt("numrutas", 0); i++) {
                rutas.add(new JSONObject(preferences.getString("ruta" + i, "")));
            }
        } catch (JSONException e) {
            Log.e("fakegps", "rutas", e);
        }
    }

    void miToast(int resId, int duracion) {
        miToast(getString(resId), duracion);
    }

    /** Shows the text in the map screen's own toast; duracion 0 is two seconds, each unit two more. */
    void miToast(String texto, int duracion) {
        customtoast.setText(texto);
        customtoast.setVisibility(View.VISIBLE);
        // Removing the pending hide first gives a new message its full time instead of vanishing
        // on the old message's timer.
        handler.removeCallbacks(hideToast);
        handler.postDelayed(hideToast, 2000L * (duracion + 1));
    }

    private void onFavClick() {
        // In mode 2, or while drawing an unfinished route, the button offers to discard; on a
        // finished route it asks for a route name; after a location is set it asks for a favourite
        // name unless favorites already contains that place.
        boolean dibujando = createRouteLyt.getVisibility() == View.VISIBLE;
        if (modoApp == 2 || (dibujando && !rutaCompleta())) {
            confirmDiscard();
        } else if (dibujando) {
            pedirNombre(R.layout.addroute_layout, R.string.enter_route_name, "");
        } else if (modoApp == 1 && ultimaUbic != null && !favorites.contains(ultimaUbic)) {
            // The checked icon stays while the dialog is open; the cancel and dismiss listeners
            // restore the plain icon, the save listener does not.
            favButton.setImageResource(R.drawable.botonfavchecked);
            pedirNombre(R.layout.addfav_layout, R.string.enter_fav_name, ultimaUbic.ciudadpais);
        }
    }

    /** The name dialog of a favourite (addfav_layout) or of a route (addroute_layout). */
    private void pedirNombre(int layout, int titulo, String nombre) {
        View vista = getLayoutInflater().inflate(layout, null);
        // Both layouts must hold a field with the id edit_name.
        EditText txtNombre = vista.findViewById(R.id.edit_name);
        txtNombre.setText(nombre);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(titulo).setView(vista);
        if (layout == R.layout.addfav_layout) {
            builder.setPositiveButton(R.string.save, new FavNameSaveListener(this, txtNombre))
                    .setNegativeButton(R.string.cancel, new FavNameDismissListener(this, txtNombre))
                    .setOnCancelListener(new FavNameCancelListener(this, txtNombre)).show();
            // The dialog is shown first; the field's post then selects the text after layout, and
            // FavNameKeyboardDelay waits a further 250 ms before forcing the keyboard.
            txtNombre.post(new FavNameSelectText(this, txtNombre));
            handler.post(new FavNameKeyboardDelay(this));
        } else {
            builder.setPositiveButton(R.string.save, new RouteNameSaveListener(this, txtNombre))
                    .setNegativeButton(R.string.cancel, new RouteNameDismissListener(this, txtNombre))
                    .setOnCancelListener(new RouteNameCancelListener(this, txtNombre)).show();
            txtNombre.post(new RouteNameSelectText(this, txtNombre));
            handler.post(new RouteNameKeyboardDelay(this));
        }
    }

    private void confirmDiscard() {
        new AlertDialog.Builder(this).setTitle(R.string.discard_title).setMessage(R.string.discard_question)
                .setPositiveButton(R.string.discard, new DiscardRouteListener(this))
                .setNegativeButton(R.string.cancel, new DiscardRouteCancelListener(this)).show();
    }

    private void newRoute() {
        // The drawer closes even when the method then returns because the map is not ready or
        // modoApp is not 0.
        drawerLayout.closeDrawers();
        if (map == null || modoApp != 0) return;
        // Mode 0 matches no branch in onMapClick, so clicks are ignored until a route type is
        // picked.
        modoRuta = 0;
        createRouteLyt.setVisibility(View.VISIBLE);
        favButton.setImageResource(R.drawable.botonsave);
        favButton.setEnabled(true);
        stopButton.setEnabled(true);
        undoButton.setVisibility(View.VISIBLE);
        // A duracion of 1 keeps the toast for 4 seconds.
        miToast(R.string.ruta_crear_inicio, 1);
    }

    /** A manual route needs two points; a circle needs its radius (mode 103). */
    private boolean rutaCompleta() {
        // A line with a single point does not count as a route.
        if (modoRuta == 101) return polyline1 != null && polyline1.getPoints().size() > 1;
        // Mode 102, type chosen but no centre yet, returns false, as does any other mode.
        return modoRuta == 103 && miCirculo != null;
    }

    private void onMapClick(LatLng punto) {
        // Clicks only count while the route layout is shown.
        if (createRouteLyt.getVisibility() != View.VISIBLE) return;
        if (modoRuta == 101) {
            if (polyline1 == null) {
                polyline1 = map.addPolyline(new PolylineOptions().color(ContextCompat.getColor(this, R.color.colorRuta)));
            }
            // The point is added to the fetched list and the list is set back, so the line is
            // redrawn with it.
            List<LatLng> puntos = polyline1.getPoints();
            puntos.add(punto);
            polyline1.setPoints(puntos);
            undoButton.setEnabled(true);
        } else if (modoRuta == 102) {
            if (miCirculo != null) miCirculo.remove();
            // The circle starts at radius 0 on the clicked centre; the switch to 103 makes the
            // next click set its radius.
            miCirculo = map.addCircle(new CircleOptions().center(punto).radius(0)
                    .strokeColor(ContextCompat.getColor(this, R.color.circle)));
            modoRuta = 103;
        } else if (modoRuta == 103) {
            // Each later click replaces the radius with the distance in metres from centre to
            // click, so the last click wins: a click 500 m away gives a 500 m circle.
            float[] distancia = new float[1];
            LatLng centro = miCirculo.getCenter();
            Location.distanceBetween(centro.latitude, centro.longitude, punto.latitude, punto.longitude, distancia);
            miCirculo.setRadius(distancia[0]);
        }
    }

    private void undoPoint() {
        // Undo only applies to manual routes.
        if (modoRuta != 101 || polyline1 == null) return;
        List<LatLng> puntos = polyline1.getPoints();
        if (!puntos.isEmpty()) puntos.remove(puntos.size() - 1);
        polyline1.setPoints(puntos);
        // Disabled once the last point is removed.
        undoButton.setEnabled(!puntos.isEmpty());
    }

    private void cargarAnuncios() {
        // Starts loading an interstitial from each ad network; each loaded ad lands in its field
        // through a callback, and abrirSettings shows the first one available. deshabilitarPRO
        // calls this again when PRO is switched off.
        VungleAds.init(this, "YOUR_APP_ID", new VungleInitListener(this));
        adgInterstitial = new ADGInterstitial(this);
        adgInterstitial.setAdListener(new AdgLoadListener(this));
        adgInterstitial.preload();
        com.my.target.ads.InterstitialAd vkAppOpen = new com.my.target.ads.InterstitialAd(0, this);
        vkAppOpen.setListener(new VkAppOpenListener(this));
        vkAppOpen.load();
        cargarTransitionAdmob();
        cargarTransitionYandex();
        PAGInterstitialAd.loadAd("YOUR_PLACEMENT_ID", new PAGInterstitialRequest(), ad -> interstitialPangle = ad);
        intersVK = new com.my.target.ads.InterstitialAd(0, this);
        intersVK.setListener(new VkInterstitialListener(this));
        intersVK.load();
        UnityAds.initialize(getApplicationContext(), "YOUR_GAME_ID", false);
    }

    void cargarTransitionAdmob() {
        // Only a successful load is handled; on failure mInterstitialAd keeps its earlier value.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                });
    }

    void cargarTransitionYandex() {
        InterstitialAdLoader loader = new InterstitialAdLoader(this);
        // The loaded ad is kept for abrirSettings; a failed load leaves the field as it was.
        loader.setAdLoadListener(ad -> interstitialYandex = ad);
        loader.loadAd(new AdRequestConfiguration.Builder("YOUR_AD_UNIT_ID").build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            abrirSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the settings through the first loaded interstitial; its listener starts them when it ends. */
    private void abrirSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // Order is AdMob, Pangle, Yandex, AdGeneration only when isReady, then Unity once
        // initialised; with "noads" set or no ad at hand, settings open directly.
        if (preferences.getBoolean("noads", false)) {
            startActivityForResult(intent, REQUEST_SETTINGS);
        } else if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new InterstitialAdMobListener(this, intent, REQUEST_SETTINGS));
            mInterstitialAd.show(this);
        } else if (interstitialPangle != null) {
            interstitialPangle.setAdInteractionListener(new PangleInterstitialListener(this, intent, REQUEST_SETTINGS));
            interstitialPangle.show(this);
        } else if (interstitialYandex != null) {
            interstitialYandex.setAdEventListener(new YandexInterstitialListener(this, intent, REQUEST_SETTINGS));
            interstitialYandex.show(this);
        } else if (adgInterstitial != null && adgInterstitial.isReady()) {
            // This replaces the log-only AdgLoadListener set in cargarAnuncios, so the settings
            // start when this ad ends.
            adgInterstitial.setAdListener(new AdgInterstitialListener(this, intent, REQUEST_SETTINGS));
            adgInterstitial.show();
        } else if (UnityAds.isInitialized()) {
            UnityAds.show(this, "Interstitial_Android", new UnityAdsShowListener(this, intent, REQUEST_SETTINGS));
        } else {
            startActivityForResult(intent, REQUEST_SETTINGS);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed results and a null list are ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) handlePurchase(purchase);
        }
    }

    /** Launches the billing flow for the first offer of the PRO subscription. */
    void hacerCompra() {
        // Nothing happens until product details are loaded and carry subscription offers; only the
        // first offer's token is used.
        if (currentProductDetails == null || currentProductDetails.getSubscriptionOfferDetails() == null) return;
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(currentProductDetails)
                .setOfferToken(currentProductDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build();
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params)).build());
    }

    void handlePurchase(Purchase purchase) {
        // Pending and other non-purchased states are skipped.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        // Acknowledgement runs asynchronously and its result is only logged; PRO is granted below
        // without waiting for it.
        if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(),
                    result -> Log.e("fakegps", "acknowledgment response: " + result.getResponseCode()));
        }
        editor.putBoolean("noads", true).commit();
        // Hides the PRO invite in the drawer once the flag is set.
        purchaseFromDrawerLyt.setVisibility(View.GONE);
    }

    void deshabilitarPRO() {
        // Ads are reloaded only if PRO was on before, so repeated calls do not load them twice.
        boolean eraPro = preferences.getBoolean("noads", false);
        editor.putBoolean("noads", false).commit();
        if (eraPro) cargarAnuncios();
    }

    void loadForm() {
        UserMessagingPlatform.loadConsentForm(this, new ConsentFormLoadSuccessListener(this),
                new ConsentFormLoadFailureListener(this));
    }

    void onAppUpdateInfoSuccess(AppUpdateInfo info) {
        // A downloaded update is offered for install first; otherwise a flexible update starts
        // only when one is available and that type is allowed.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, this,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), REQUEST_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                Log.e("fakegps", "update flow", e);
            }
        }
    }

    void onInstallStateUpdate(InstallState state) {
        // Handles a download that finishes after start, with the same prompt as an update already
        // downloaded.
        if (state.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate();
    }

    private void popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts or it is replaced.
        Snackbar.make(findViewById(R.id.snackContainer), R.string.newappready, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.install, new MainActivityUpdateSnackBarListener(this)).show();
    }

    void onUpdateSnackBarClick(View view) {
        // Installs the downloaded flexible update, which restarts the app.
        appUpdateManager.completeUpdate();
    }
}
