/*
 * Shows an osmdroid map of OpenStreetMap tiles, held inside a fixed bounding box and centred on a
 * fixed point at zoom 15, with an overlay that marks and follows the device's GPS position.
 * onCreate loads the osmdroid configuration, inflates the layout and then wires the map in
 * initViews. onResume and onPause turn GPS updates on and off, so the overlay created in initViews
 * must exist before either of them runs.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class Testmap extends AppCompatActivity {

    private MapView map;
    private EditText etSearch;
    private Button btnSearch;
    private TextView tvTitle;

    private FloatingActionButton btnMyLocation;
    private MyLocationNewOverlay myLocationOverlay;

    // Price Box Views
    private LinearLayout priceBox;
    private TextView tvRouteInfo, tvPrice;
    private CheckBox chkSecondDest, chkRoundTrip, chkStop;

    private Button btnSelect;
    private EditText etOffer;
    private Button btnSend;

    private Polyline currentRoute;

    private GeoPoint ptMabda, ptMaghsad, ptMaghsad2;
    private int locStep = 0;

    private RequestQueue queue;

    /**
     * Request templates for the Nominatim geocoder and the OSRM router: the search form takes the
     * query appended at its end, the reverse form fills two %f slots with latitude then longitude,
     * and the route form fills one %s slot with the coordinate list.
     */
    private static final String NOMINATIM_SEARCH = "https://nominatim.openstreetmap.org/search?format=jsonv2&q=";
    private static final String NOMINATIM_REVERSE = "https://nominatim.openstreetmap.org/reverse?format=jsonv2&lat=%f&lon=%f";
    private static final String OSRM_ROUTE = "https://router.project-osrm.org/route/v1/driving/%s?overview=full&geometries=geojson";

    // pricing constants
    private final int unitPricePerKm = 5000;
    private final int stopPricePerMin = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The configuration is loaded before setContentView inflates the MapView, so the map is
        // built with the stored osmdroid settings.
        Configuration.getInstance().load(getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(this));
        setContentView(R.layout.testmap);
        // Runs after setContentView because every findViewById inside it needs the inflated
        // layout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with disableMyLocation in onPause; the overlay is created in onCreate, which runs
        // before the first onResume.
        myLocationOverlay.enableMyLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No GPS updates while the map is not shown
        myLocationOverlay.disableMyLocation();
    }

    private void initViews() {
        map = findViewById(R.id.map);

        // Basic Map Setup
        Configuration.getInstance().setUserAgentValue("Eltaxi/1.0");
        // The user agent is set before any tile is fetched, because OpenStreetMap tile servers
        // expect requests to identify the app.
        map.setTileSource(TileSourceFactory.MAPNIK);

        // Location Overlay Setup
        myLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(getApplicationContext()), map);
        myLocationOverlay.enableFollowLocation();   // location itself is turned on in onResume
        map.getOverlays().add(myLocationOverlay);

        // Map Settings
        map.setMultiTouchControls(true);
        map.setTilesScaledToDpi(true);
        map.setMinZoomLevel(3.0);
        map.setMaxZoomLevel(19.0);
        map.setUseDataConnection(true);

        // Scrollable area limits
        BoundingBox bounds = new BoundingBox(39.782, 63.317, 25.060, 44.032);
        // BoundingBox takes north, east, south, west, so panning stays between latitudes 25.060
        // and 39.782 and longitudes 44.032 and 63.317; the default centre below, near 29.609 and
        // 52.543, lies inside these limits, and zoom 15 lies inside the 3 to 19 range.
        map.setScrollableAreaLimitDouble(bounds);
        map.getController().setZoom(15.0);

        // Default Center (GPS coordinates)
        GeoPoint startPoint = new GeoPoint(29.609458738887867, 52.54313036506619);
        // This is only the starting view: once a GPS fix arrives, the follow mode enabled above
        // moves the map to the device position.
        map.getController().setCenter(startPoint);

        btnMyLocation = findViewById(R.id.btnMyLocation);
    }
}
