/*
 * Runs a ride-booking screen on a map: the user commits points by tapping select while the camera
 * centre sits on them, the backend prices the trip, and a final POST files the request before the
 * screen hands over to Entezar. The integer locstep drives the flow: step 1 stores mabda, step 2
 * stores maghsad and asks for a price, and step 3 with magh2 at 1 stores maghsad2 and moves to
 * step 4, while the back controls walk it down again. Fused location fixes draw the user marker
 * and reverse-geocode the camera centre into textadress, whose watcher forward-geocodes any other
 * text written there. Every HTTP call goes through one Volley queue whose replies run on the main
 * thread and fill shared fields (adress1 to adress3, txteltaxiprice, sumprice, oneprice,
 * tavaghfprice) that Sendrequest reads later, so the pricing and address replies must arrive
 * before the request is sent.
 */
package com.example.eltaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.text.DateFormat;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.carto.core.ScreenBounds;
import com.carto.core.ScreenPos;
import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.common.model.LatLngBounds;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;
import org.neshan.mapsdk.model.Polyline;

/**
 * Rows of the search and saved-place lists call back into onItemClick, because this activity is
 * the listener handed to each Adaptersearch it builds.
 */
public class MapTaxi extends AppCompatActivity implements Adaptersearch.OnItemClickListener {
    /**
     * Starts at 1 in onCreate; the first location fix centres the camera on the user and sets it
     * to 2, so later fixes leave the camera where the user put it.
     */
    Integer firstopenmap ;
    private MapView map;
    ImageButton sellocation;
    String newphone = "";
    String newfullname ="";
    /**
     * Reverse-geocoded labels for mabda, maghsad and maghsad2, each written by a neshanReverseAPI
     * reply for its step; Sendrequest posts adress1 and adress2 in every request and adress3 only
     * with a second destination.
     */
    private String adress1,adress2,adress3;
    EditText txtnewphone, txtnewfullname, eltaxiprice, gustprice;
    ImageView imageback ;
    TextView modeltxttitle,searchtitle,textadress;
    Button butselloc,senddrivet,btnsetdigary,btnsettakhfif;
    ImageButton setmylocation,homebtn,backbtn, exitsearch,searchbtn, exitdigary, exittakhfif, opencontact, exitoption,montakhabbtn,exitmontakhab,btnplusmontakhab;
    private AnimationStyle animSt;
    ConstraintLayout searchbox,boxmontakhab,boxaddress,boxsettingtravel,boxprice,digary,takhfifbox,optionbox;
    RecyclerView searchrec,recmontakhab;
    EditText searchadress, txtboxtakhfif;
    TextView seltakhfif,seldigari,seloption;
    String[] montakhablat,montakhablong,montakhabname;
    /**
     * Set once per onCreate to ten random digits; Sendrequest posts it and passes the same value
     * to Entezar, so both ends of the hand-off refer to one code.
     */
    String uniccod;
    /**
     * Whole-number offer parsed by PriceTextWatcher from gustprice; null until the field has
     * parsed once, and it keeps its last value when later text fails to parse.
     */
    Integer receivedAmount;

    private LocationCallback locationCallback;
    private SettingsClient settingsClient;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    /**
     * Becomes true only after the fine-location permission is granted; startLocationUpdates opens
     * the settings resolution dialog only while it is true, and a cancelled dialog sets it back to
     * false.
     */
    private Boolean mRequestingLocationUpdates;
    private String lastUpdateTime;
    private Location userLocation;
    FloatingActionButton locac;
    private Marker marker;
    /**
     * Selection step: 1 while picking mabda, 2 while picking maghsad, 3 after the first leg is
     * priced, 4 after maghsad2 is committed. Reverse-geocode replies use the value current when
     * their request was made to choose which address slot they fill.
     */
    Integer locstep=1;
    /**
     * Null until committed by a select tap or set by a forward geocode; chechPrice, chechPrice2
     * and Sendrequest read them when their requests are built, so the points they use must already
     * be set.
     */
    LatLng mabda,maghsad,maghsad2;
    /**
     * "go" asks the next location fix to recentre the camera; the callback then sets it to "set",
     * so each press of the my-location button moves the camera once.
     */
    String gotomylocation="";
    final int REQUEST_CODE = 123;
    private Adaptersearch adapter;
    Switch switchtavaghf, switchmaghsad2,switchgocome;
    /**
     * Forward-geocoding base; neshanGeocodingAPI appends the percent-encoded address and sends
     * API_KEY in the Api-Key header.
     */
    private static final String GEOCODING_URL = "https://api.neshan.org/v4/geocoding?address=";
    private static final String API_KEY = "YOUR_NESHAN_API_KEY";
    JSONArray jsonArray, jsonArraymontakhab;
    /**
     * txteltaxiprice keeps the server's price text as shown, for example "45,000"; sumprice holds
     * the same value without commas ("45000") until an accepted offer replaces it; oneprice keeps
     * the last single-destination price so turning the round-trip switch off can restore it.
     */
    String txteltaxiprice,sumprice,oneprice;
    public static final String sendrec_URL ="https://taxi-backend.example/app/safar.php";
    public static final String Price_URL ="https://taxi-backend.example/app/setprice.php";
    public static final String tavaghof_URL ="https://taxi-backend.example/app/tavaghfprice.php";
    public static final String montakhab_URL ="https://taxi-backend.example/app/viewmontakhab.php";
    String timeloc;
    private static final int REQUEST_CODE_PICK_CONTACT = 1;
    private static final int REQUEST_CODE_READ_CONTACTS = 2;
    /**
     * Per-minute stop price as text from Tavaghof_price, shown in the alert when the stop switch
     * is turned on; it stays "0" until that reply arrives. tavaghofset below is the "1" or "0"
     * flag posted as tavaghof.
     */
    String tavaghfprice ="0";
    String tavaghofset = "0";
    String modeltaxi;
    /**
     * magh2 is 1 while a second destination is in use and gocom is 1 while the round-trip price
     * applies; both hold only 0 or 1, and gocom is posted as gocome.
     */
    Integer magh2 = 0,gocom =0;
    /**
     * Both the normal and the fastest update interval are 1000 ms, so fixes, and the reverse
     * geocode each one triggers, can arrive about once a second.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    private Polyline onMapPolyline;
    private boolean overview = false;
    private ArrayList<LatLng> decodedStepByStepPath;
    private ArrayList<LatLng> routeOverviewPolylinePoints;
    /**
     * One list shared by address search and saved places: each reply clears it and refills it
     * before a new adapter is built over it, so whichever reply came last decides its contents.
     */
    private ArrayList<Modelsearch> items = new ArrayList<>();
    private RequestQueue requestQueue;   // one for the screen, stopped when it is destroyed
    /**
     * Kept as a single instance so the reverse-geocode reply can remove and re-add this exact
     * watcher around its own write to textadress.
     */
    private final AddressTextWatcher addressTextWatcher = new AddressTextWatcher();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_taxi);
        // Created before any click can issue a request; every request method below adds to this
        // queue, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        // Hawk must be ready here because Sendrequest and Viewmontakhab read the "user" value from
        // it.
        Hawk.init(this).build();
        seldigari=findViewById(R.id.btndigari);
        firstopenmap =1;
        sellocation=findViewById(R.id.sellocation);
        butselloc=findViewById(R.id.butselloc);
        textadress=findViewById(R.id.textadress);
        modeltxttitle=findViewById(R.id.modeltxttitle);
        setmylocation=findViewById(R.id.setmylocation);
        btnsetdigary=findViewById(R.id.btnsetdigary);
        txtnewfullname=findViewById(R.id.textnewname);
        txtnewphone=findViewById(R.id.textnewphone);
        opencontact=findViewById(R.id.opencontact);
        switchtavaghf=findViewById(R.id.switch4);
        switchmaghsad2=findViewById(R.id.switch6);
        switchgocome=findViewById(R.id.switch5);
        imageback=findViewById(R.id.imageback);
        boxsettingtravel=findViewById(R.id.boxsettingtravel);
        boxprice=findViewById(R.id.boxprice);
        boxaddress=findViewById(R.id.boxaddress);

        homebtn=findViewById(R.id.homebtn);
        backbtn=findViewById(R.id.backbtn);

        exitsearch=findViewById(R.id.exitsearch);
        searchbox=findViewById(R.id.searchbox);
        searchbtn=findViewById(R.id.searchbtn);
        searchrec=findViewById(R.id.searchrec);
        recmontakhab=findViewById(R.id.recmontakhab);
        searchadress=findViewById(R.id.searchadress);
        searchtitle=findViewById(R.id.searchtitle);
        eltaxiprice=findViewById(R.id.eltaxiprice);
        gustprice=findViewById(R.id.gustprice);
        senddrivet=findViewById(R.id.senddriver);

        // The starting intent must carry extras with a "model" string, since getExtras returns
        // null when there are none; the value is posted unchanged as model.
        modeltaxi =  getIntent().getExtras().getString("model");

        exitdigary=findViewById(R.id.exitdigary);
        uniccod = generateUniqueCode(10);
        seltakhfif=findViewById(R.id.seltakhfif);
        takhfifbox=findViewById(R.id.takhfifbox);
        exittakhfif=findViewById(R.id.exittakhfif);
        btnsettakhfif=findViewById(R.id.btnsettakhfif);
        txtboxtakhfif =findViewById(R.id.textsettakhfif);
        optionbox=findViewById(R.id.optionbox);
        digary=findViewById(R.id.digari);
        seloption=findViewById(R.id.seloption);
        exitoption=findViewById(R.id.exitoption);
        montakhabbtn=findViewById(R.id.montakhabbtn);
        exitmontakhab=findViewById(R.id.exitmontakhan);
        boxmontakhab=findViewById(R.id.boxmontakhab);
        btnplusmontakhab=findViewById(R.id.btnmontakhabbluse);
        // Shows the saved-places panel at once; the list inside fills only when the Viewmontakhab
        // reply arrives.
        montakhabbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boxmontakhab.setVisibility(View.VISIBLE);
                try {
                    Viewmontakhab();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        exitmontakhab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boxmontakhab.setVisibility(View.GONE);
            }
        });

        btnplusmontakhab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MapTaxi.this ,Selectedlocations.class));
            }
        });

        textadress.addTextChangedListener(addressTextWatcher);

        // Each tap commits the camera centre for the current step. neshanReverseAPI is called
        // before locstep changes, so its reply fills the slot of the step being committed: a tap
        // in step 1 fills adress1, in step 2 adress2, in step 3 with magh2 at 1 adress3. Step 3
        // with magh2 at 0 and step 4 match no branch, so taps there do nothing.
        sellocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locstep == 1){
                    map.addMarker(createMarker1(map.getCameraTargetPosition()));
                    neshanReverseAPI(map.getCameraTargetPosition());
                    mabda = map.getCameraTargetPosition();
                    butselloc.setText("انتخاب مقصد");
                    searchtitle.setText("جستجوی مقصد");
                    modeltxttitle.setText("مقصد");
                    map.setZoom(17, 0.8f);
                    locstep = 2;
                } else if (locstep ==2) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad = map.getCameraTargetPosition();
                    map.addMarker(createMarker2(map.getCameraTargetPosition()));
                    // Frames both committed points; the screen bounds reach 15 px past the view's
                    // width and height.
                    map.moveToCameraBounds(new LatLngBounds(mabda, maghsad), new ScreenBounds(
                            new ScreenPos(0, 0),
                            new ScreenPos(map.getWidth() + 15, map.getHeight() + 15)
                    ), true, 1);
                    sellocation.setVisibility(View.GONE);
                    locstep = 3;
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    // Called only after maghsad is set, because the request's parameters read
                    // mabda and maghsad when it is sent.
                    try {
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);

                }
                else if (locstep ==3 && magh2 ==1) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad2 = map.getCameraTargetPosition();
                    map.addMarker(createMarker3(map.getCameraTargetPosition()));
                    map.moveToCameraBounds(new LatLngBounds(maghsad, maghsad2), new ScreenBounds(
                            new ScreenPos(0, 0),
                            new ScreenPos(map.getWidth() + 15, map.getHeight() + 15)
                    ), true, 1);
                    sellocation.setVisibility(View.GONE);
                    locstep = 4;
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    try {
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);

                }
            }
        });
        // Same step machine as sellocation, with different zoom levels and framing margins (20 px
        // and 80 px), plus a branch for locstep 0 that commits mabda and relabels without
        // advancing the step, so each tap there adds a marker and commits mabda again.
        butselloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locstep == 1){
                    map.addMarker(createMarker1(map.getCameraTargetPosition()));
                    neshanReverseAPI(map.getCameraTargetPosition());
                    mabda = map.getCameraTargetPosition();
                    butselloc.setText("انتخاب مقصد");
                    searchtitle.setText("جستجوی مقصد");
                    modeltxttitle.setText("مقصد");
                    map.setZoom(14, 0.8f);
                    locstep=2;
                }
                else if (locstep==2) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad = map.getCameraTargetPosition();
                    map.addMarker(createMarker2(map.getCameraTargetPosition()));
                    map.moveToCameraBounds(new LatLngBounds(mabda, maghsad)
                            , new ScreenBounds(
                                    new ScreenPos(0, 0),
                                    new ScreenPos(map.getWidth() + 20, map.getHeight() + 80)
                                    ), true, 1);
                    map.setZoom(13, 0.8f);
                    sellocation.setVisibility(View.GONE);
                    locstep = 3;
                    try {
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);
                }
                else if (locstep==3 && magh2 == 1) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad2 = map.getCameraTargetPosition();
                    map.addMarker(createMarker3(map.getCameraTargetPosition()));
                    map.moveToCameraBounds(new LatLngBounds(maghsad, maghsad2), new ScreenBounds(
                            new ScreenPos(0, 0),
                            new ScreenPos(map.getWidth() + 15, map.getHeight() + 15)

                    ), true, 1);
                    sellocation.setVisibility(View.GONE);
                    locstep = 4;
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    try {
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);


                }
                else if (locstep == 0) {
                    map.addMarker(createMarker1(map.getCameraTargetPosition()));
                    neshanReverseAPI(map.getCameraTargetPosition());
                    mabda = map.getCameraTargetPosition();
                    butselloc.setText("انتخاب مبدا");
                    searchtitle.setText("جستجوی مبدا");
                    modeltxttitle.setText("مبدا");
                    map.setZoom(18, 0.8f);
                }

            }
        });
        setmylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The running callback is removed before initLocation makes a new one, which is
                // then registered.
                stopLocationUpdates();
                initLocation();
                startLocationUpdates();
                // Set after updates are requested; the callback runs later on the main looper, so
                // the next fix still sees "go" and recentres the camera.
                gotomylocation = "go";
            }
        });

        gustprice.addTextChangedListener(new PriceTextWatcher());

        // An empty offer field sends the server price as it stands; otherwise the offer must be at
        // least the server price. Example: a server price of "120,000" gives sumprice "120000"; an
        // offer of 150000 passes and replaces sumprice, while 100000 is refused with a toast.
        // Integer.parseInt needs sumprice to be plain digits, which is what chechPrice leaves when
        // the reply is a comma-grouped number.
        senddrivet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gustprice.getText().toString().equals("")){
                    try {
                        Sendrequest();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                else{
                    // sumprice holds the server price with commas removed. An offer below it is
                    // refused, and so is one sent before the price response has arrived or that
                    // the watcher never parsed.
                    if (sumprice == null || receivedAmount == null || Integer.parseInt(sumprice) > receivedAmount){
                        Toast.makeText(MapTaxi.this, "قیمت پیشنهادی شما نمیتواند از قیمت ال تاکسی کمتر باشد", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // From here sumprice carries the offer, so Sendrequest posts it as
                        // userprice and passes it to Entezar as gust, while txteltaxiprice still
                        // holds the server price.
                        sumprice = receivedAmount.toString();
                        try {
                            Sendrequest();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }


            }
        });

        seltakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takhfifbox.setVisibility(View.VISIBLE);
            }
        });

        seltakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takhfifbox.setVisibility(View.VISIBLE);
            }
        });
        // Turning the switch on posts tavaghof as "1" and shows the per-minute stop price known at
        // that moment, which reads "0" if the stop-price reply has not arrived yet.
        switchtavaghf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    tavaghofset = "1";

                    showAlert("فعال سازی توقف", "هزینه توقف در سفر هر دقیقه" + tavaghfprice +
                            " تومان محاسبه میگردد");
                } else {
                    Toast.makeText(MapTaxi.this, "توقف در سفر غیر فعال شد", Toast.LENGTH_SHORT).show();
                    tavaghofset = "0";

                }

            }
        });


        // Turning it on reopens the point picker with locstep still 3, so the next select tap
        // takes the magh2 branch and commits maghsad2. Turning it off clears only the flag; the
        // panels and labels stay as they are.
        switchmaghsad2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    magh2 = 1;
                    optionbox.setVisibility(View.GONE);
                    sellocation.setVisibility(View.VISIBLE);
                    butselloc.setText("انتخاب مقصد دوم");
                    searchtitle.setText("جستجوی مقصد دوم");
                    boxsettingtravel.setVisibility(View.GONE);
                    boxprice.setVisibility(View.GONE);
                    boxaddress.setVisibility(View.VISIBLE);
                    modeltxttitle.setText("مقصد دوم");
                    map.setZoom(17, 0.8f);
                }else {
                    magh2 = 0;
                }
            }
        });

        // On asks chechPrice2 for the price including the return leg from maghsad to mabda; its
        // reply replaces the shown price and sumprice. Off restores oneprice, the price saved by
        // the last chechPrice reply made without a second destination, both as text and as
        // comma-free sumprice.
        switchgocome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    gocom = 1;
                    try {
                        chechPrice2();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                } else {
                    eltaxiprice.setText("قیمت اِل تاکسی:                        "+(oneprice));
                    txteltaxiprice = oneprice;
                    sumprice = oneprice.replace(",","");
                    gocom = 0;

                }
                optionbox.setVisibility(View.GONE);
            }
        });
        seldigari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                digary.setVisibility(View.VISIBLE);
            }
        });

        // Both values are copied into newfullname and newphone before the check, and Sendrequest
        // posts those fields as newname and newphone. When either is empty the toast asks for both
        // and the two inputs are cleared.
        btnsetdigary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newfullname = txtnewfullname.getText().toString();
                newphone = txtnewphone.getText().toString();
                if (newfullname.equals("") || newphone.equals("")){
                    Toast.makeText(MapTaxi.this, "لطفا هر دو فیلد را کامل کنید", Toast.LENGTH_SHORT).show();
                    txtnewfullname.setText("");
                    txtnewphone.setText("");
                } else {
                    Toast.makeText(MapTaxi.this, "تغییرات اعمال شد", Toast.LENGTH_SHORT).show();
                    digary.setVisibility(View.GONE);
                }

            }
        });

        // Without READ_CONTACTS the system prompt is shown and onRequestPermissionsResult opens
        // the picker once it is granted; with it the picker opens directly, and the chosen number
        // lands in txtnewphone through onActivityResult.
        opencontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(MapTaxi.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MapTaxi.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
                } else {
                    pickContact();
                }
            }
        });

        seloption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionbox.setVisibility(View.VISIBLE);
            }
        });
        exitoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionbox.setVisibility(View.GONE);
            }
        });
        textadress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchbox.setVisibility(View.VISIBLE);

            }
        });
        exitsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchbox.setVisibility(View.GONE);

            }
        });

        exittakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takhfifbox.setVisibility(View.GONE);

            }
        });

        searchadress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // `i` is the edit start offset, so search fires only once changes occur at
                // position 3 or later. userLocation is null until the first location fix; until
                // then the search is near the map centre.
                if (i >= 3) {
                    LatLng near = userLocation != null ? new LatLng(userLocation.getLatitude(), userLocation.getLongitude()) : map.getCameraTargetPosition();
                    SearchNeshanAPI(charSequence.toString(), near.getLatitude(), near.getLongitude());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        exitdigary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                digary.setVisibility(View.GONE);
            }
        });

        btnsettakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Goes to Main and closes this screen, dropping the selection in progress.
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MapTaxi.this ,Main.class));
                finish();
                finish();
            }
        });
        // Walks the selection back one step. From step 1 the screen closes to Main. From step 2
        // clearMarkers also removes the user marker, which addUserMarker draws again on the next
        // fix. From step 3 the mabda marker is redrawn and the picker reopens; neshanReverseAPI
        // runs while locstep is still 3, so its reply writes adress3 only when magh2 is 1.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locstep == 1) {
                    startActivity(new Intent(MapTaxi.this, Main.class));
                    finish();
                    finish();
                }
                else if (locstep == 2){
                    locstep = 1;
                    butselloc.setText("انتخاب مبدا");
                    searchtitle.setText("جستجوی مبدا");
                    modeltxttitle.setText("مبدا");
                    map.setZoom(18, 0.8f);
                    map.clearMarkers();

                }
                else if (locstep == 3 ) {
                    map.clearMarkers();
                    map.addMarker(createMarker1(mabda));
                    neshanReverseAPI(map.getCameraTargetPosition());
                    map.setZoom(14, 0.8f);
                    sellocation.setVisibility(View.VISIBLE);
                    locstep = 2;
                    boxsettingtravel.setVisibility(View.GONE);
                    boxprice.setVisibility(View.GONE);
                    boxaddress.setVisibility(View.VISIBLE);

                }
            }
        });



        // Back first closes the search panel when it is open; otherwise it undoes one step as
        // backbtn does, also moving the camera to the point being reopened and handling step 4.
        // The saved-places panel is hidden in every case.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (searchbox.getVisibility() == View.GONE) {
                    if (locstep == 1) {
                        startActivity(new Intent(MapTaxi.this, Main.class));
                        finish();
                        finish();
                    } else if (locstep == 2) {
                        locstep = 1;
                        butselloc.setText("انتخاب مبدا");
                        searchtitle.setText("جستجوی مبدا");
                        modeltxttitle.setText("مبدا");
                        map.setZoom(18, 0.8f);
                        map.clearMarkers();
                        // mabda survives the undo, so the camera returns to it, and a select tap
                        // with the camera left there commits the same spot again.
                        map.moveCamera(mabda, 0);
                    }
                    else if (locstep == 3 ) {
                        map.clearMarkers();
                        map.addMarker(createMarker1(mabda));
                        neshanReverseAPI(map.getCameraTargetPosition());
                        // neshanReverseAPI read the camera centre before this move, so it geocodes
                        // the previous view, and with locstep still 3.
                        map.moveCamera(maghsad, 0);
                        map.setZoom(14, 0.8f);
                        sellocation.setVisibility(View.VISIBLE);
                        locstep = 2;
                        boxsettingtravel.setVisibility(View.GONE);
                        boxprice.setVisibility(View.GONE);
                        boxaddress.setVisibility(View.VISIBLE);

                    }
                    else if (locstep == 4) {
                        // Returning from step 4 redraws the mabda and maghsad markers; the reverse
                        // geocode is asked with locstep 4, which matches no branch in its reply,
                        // so neither label nor address slot changes.
                        map.clearMarkers();
                        map.addMarker(createMarker1(mabda));
                        map.addMarker(createMarker2(maghsad));
                        neshanReverseAPI(map.getCameraTargetPosition());
                        map.moveCamera(maghsad, 0);
                        map.setZoom(14, 0.8f);
                        sellocation.setVisibility(View.VISIBLE);
                        // magh2 stays 1, so the reopened picker commits a new maghsad2 on the next
                        // select tap.
                        locstep = 3;
                        boxsettingtravel.setVisibility(View.GONE);
                        boxprice.setVisibility(View.GONE);
                        boxaddress.setVisibility(View.VISIBLE);
                    }
                }else {
                    searchbox.setVisibility(View.GONE);
                }

                boxmontakhab.setVisibility(View.GONE);


            }
        });

    }
    /**
     * Multiplies by the display density and truncates toward zero: 16 dp at density 2.0 gives 32
     * px, and 5 dp at 1.5 gives 7.5, returned as 7.
     */
    private int convertDpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
    /**
     * Runs again each time the screen comes back to the foreground: the map is reset to the fixed
     * start position and zoom, a new location callback is built, and the permission check runs
     * again. firstopenmap is 2 by then, so later fixes do not recentre the camera. This runs
     * before onResume, so startLocationUpdates finds the clients and settings request ready.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initLayoutReferences();
        initLocation();
        startReceivingLocationUpdates();
        map.setMapStyle(1);
    }
    /**
     * Location updates run only while the screen is resumed; onPause removes the callback that
     * initLocation created last.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
    /**
     * The map view must be found before initMap moves its camera; both listeners have empty
     * bodies, so taps on the map and on its markers do nothing.
     */
    private void initLayoutReferences() {
        initViews();
        initMap();
        initViews();
        map.setOnMapClickListener(latLng -> {
        });
        map.setOnMarkerClickListener(clickedMarker -> {
        });
    }
    private void initViews() {
        map = findViewById(R.id.map);
    }
    /**
     * The camera starts at a fixed point at zoom 14 with traffic shown, until the first fix or a
     * search moves it.
     */
    private void initMap() {
        map.moveCamera(new LatLng(29.59259374305107, 52.54337943887637), 0);
        map.setZoom(14f, 0);
        map.setTrafficEnabled(true);
    }
    /**
     * Each call builds new clients, a new callback and a new settings request; the callback stored
     * here is the one later started and stopped. Each fix stores userLocation and its time,
     * recentres the camera when asked, redraws the user marker and reverse-geocodes the camera
     * centre.
     */
    private void initLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                userLocation = locationResult.getLastLocation();
                lastUpdateTime = DateFormat.getTimeInstance().format(new Date());

                // center on the user on first open, or when "my location" was requested
                if ((firstopenmap == 1 || gotomylocation.equals("go") ) && userLocation != null) {
                    LatLng userLatLng = new LatLng(
                            userLocation.getLatitude(),
                            userLocation.getLongitude()
                    );
                    map.moveCamera(userLatLng, 0);
                    map.setZoom(18, 0.25f);
                    firstopenmap = 2;
                    gotomylocation = "set";
                }

                onLocationChange();
                // This runs on every fix, about once a second, so textadress and the slot of the
                // current step keep following the camera centre; the slot ends up holding the last
                // reply requested before the step changed.
                neshanReverseAPI(map.getCameraTargetPosition());
            }
        };
        mRequestingLocationUpdates = false;
        // Asks for high-accuracy fixes at the one-second intervals; startLocationUpdates checks
        // the device settings against the request built from this one before registering.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }
    /**
     * Checks device location settings before asking for fixes. On success the callback from the
     * last initLocation is registered on the calling thread's looper, the main one for lifecycle
     * and click calls. On failure a resolvable problem opens the system dialog only while
     * mRequestingLocationUpdates is true, and its answer returns through onActivityResult under
     * REQUEST_CODE. Both paths end with onLocationChange, which draws the last known fix if there
     * is one.
     */
    private void startLocationUpdates() {
        settingsClient
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(
                        this,
                        new OnSuccessListener<LocationSettingsResponse>() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                                Log.i("FadeMove", "All location settings are satisfied.");
                                fusedLocationClient.requestLocationUpdates(
                                        locationRequest,
                                        locationCallback,
                                        Looper.myLooper()
                                );
                                onLocationChange();
                            }
                        }
                )
                .addOnFailureListener(
                        this,
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // The failure is taken to be an ApiException, the type through
                                // which the settings task reports its status code.
                                int statusCode = ((ApiException) e).getStatusCode();
                                switch (statusCode) {
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        Log.i(
                                                "FadeMove",
                                                "Location settings are not satisfied. Attempting to upgrade " +
                                                        "location settings "
                                        );
                                        if (MapTaxi.this.mRequestingLocationUpdates) {
                                            try {
                                                ResolvableApiException rae = (ResolvableApiException) e;
                                                rae.startResolutionForResult(MapTaxi.this, REQUEST_CODE);
                                            } catch (IntentSender.SendIntentException sie) {
                                                Log.i("FadeMove", "PendingIntent unable to execute request.");
                                            }
                                        }
                                        break;
                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                                "fixed here. Fix in Settings.";
                                        Log.e("FadeMove", errorMessage);
                                }
                                onLocationChange();
                            }
                        }
                );
    }
    /**
     * Removes whatever callback locationCallback points to at the moment of the call, so it must
     * run before initLocation replaces the field, as the my-location button does; the completion
     * listener does nothing.
     */
    public void stopLocationUpdates() {
        fusedLocationClient
                .removeLocationUpdates(locationCallback)
                .addOnCompleteListener(
                        this,
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) { }
                        }
                );
    }
    /**
     * Asks for fine location through Dexter. A grant enables the settings dialog and starts
     * updates; a permanent denial sends the user to this app's system settings; a rationale
     * request continues the prompt without showing any explanation.
     */
    public void startReceivingLocationUpdates() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        startLocationUpdates();
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial that can still be asked again does nothing here; the next
                        // onStart runs the check again.
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            PermissionRequest permission,
                            PermissionToken token
                    ) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }
    /**
     * Handles two request codes. REQUEST_CODE is the location settings dialog: a cancel sets
     * mRequestingLocationUpdates to false, so later settings failures do not reopen it.
     * REQUEST_CODE_PICK_CONTACT is the contact picker: the picked contact's id is read, then the
     * phone table is queried by that id and the first number found goes into txtnewphone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    Log.e("FadeMove", "User agreed to make required location settings changes.");
                    break;
                case RESULT_CANCELED:
                    Log.e("FadeMove", "User chose not to make required location settings changes.");
                    mRequestingLocationUpdates = false;
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == RESULT_OK) {
            // With RESULT_OK the picker result carries the contact URI in data, which both queries
            // below depend on.
            Uri contactUri = data.getData();

            // Query contact by Contact ID
            String[] projection = {ContactsContract.Contacts._ID};
            Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                String contactId = cursor.getString(idIndex);
                // The first cursor is closed here before the variable is reused; the close further
                // down then closes the phone cursor, or the first cursor when it had no row.
                cursor.close();

                // Query phone numbers by Contact ID
                cursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId},
                        null
                );

                if (cursor != null && cursor.moveToFirst()) {
                    int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String contactNumber = cursor.getString(phoneNumberIndex);

                    txtnewphone.setText(contactNumber);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * Opens the system details page for this package, where the user can grant a permanently
     * denied permission; the new-task flag is set on the intent.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts(
                "package",
                getPackageName(),
                null
        );
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Does nothing before the first fix, since userLocation stays null until the callback stores
     * one.
     */
    private void onLocationChange() {
        if (userLocation != null) {
            addUserMarker(new LatLng(
                    userLocation.getLatitude(),
                    userLocation.getLongitude()));
        }
    }
    /**
     * Keeps at most one marker through the marker field, removing the previous one first. Forward
     * geocoding also calls this with a searched point, so that point and the user's fix share the
     * marker, and the next fix moves it back.
     */
    private void addUserMarker(LatLng loc) {
        if (marker != null) {
            map.removeMarker(marker);
        }

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(30f);
        Bitmap smallMarker = BitmapFactory.decodeResource(getResources(), R.drawable.mylocation);
        com.carto.graphics.Bitmap markerBitmap = BitmapUtils.createBitmapFromAndroidBitmap(smallMarker);
        markStCr.setBitmap(markerBitmap);
        MarkerStyle markSt = markStCr.buildStyle();
        marker = new Marker(loc, markSt);
        map.addMarker(marker);
    }
    /**
     * Centres on the last fix at zoom 18 and does nothing before the first fix has arrived.
     */
    public void focusOnUserLocation(View view) {
        if (userLocation != null) {
            LatLng userLatLng = new LatLng(
                    userLocation.getLatitude(),
                    userLocation.getLongitude()
            );
            map.moveCamera(userLatLng, 0);
            map.setZoom(18f, 0.25f);
        }
    }
    /**
     * Builds a size-40 marker with the startlocation drawable that fades in and out with a spring
     * size change, 0.5 each way; each call rebuilds the shared animSt field and decodes the bitmap
     * again. Used for mabda.
     */
    private Marker createMarker1(LatLng loc) {
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        animSt = animStBl.buildStyle();

        // Creating marker style
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        Bitmap smallMarker = BitmapFactory.decodeResource(getResources(), R.drawable.startlocation);
        com.carto.graphics.Bitmap markerBitmap = BitmapUtils.createBitmapFromAndroidBitmap(smallMarker);
        markStCr.setBitmap(markerBitmap);
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        // Creating marker
        return new Marker(loc, markSt);
    }
    /**
     * Same as createMarker1 except for the endlocation drawable; used for maghsad.
     */
    private Marker createMarker2(LatLng loc) {
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        animSt = animStBl.buildStyle();

        // Creating marker style
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        Bitmap smallMarker = BitmapFactory.decodeResource(getResources(), R.drawable.endlocation);
        com.carto.graphics.Bitmap markerBitmap = BitmapUtils.createBitmapFromAndroidBitmap(smallMarker);
        markStCr.setBitmap(markerBitmap);
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        // Creating marker
        return new Marker(loc, markSt);
    }
    /**
     * Same as createMarker1 except for the finishlocation drawable; used for maghsad2.
     */
    private Marker createMarker3(LatLng loc) {
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        animSt = animStBl.buildStyle();

        // Creating marker style
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        Bitmap smallMarker = BitmapFactory.decodeResource(getResources(), R.drawable.finishlocation);
        com.carto.graphics.Bitmap markerBitmap = BitmapUtils.createBitmapFromAndroidBitmap(smallMarker);
        markStCr.setBitmap(markerBitmap);
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        // Creating marker
        return new Marker(loc, markSt);
    }
    /**
     * Sends a GET with the point as decimal strings and writes the reply into textadress and into
     * adress1, adress2 or adress3. The one-element arrays let the anonymous listener assign its
     * results, since it can only capture effectively final locals.
     */
    private void neshanReverseAPI(LatLng center) {
        String lat = String.valueOf(center.getLatitude());
        String lng = String.valueOf(center.getLongitude());
        String url = "https://api.neshan.org/v5/reverse?lat=" + lat + "&lng=" + lng;

        String[] adress = {""};
        String[] fullname = {""};
        // The answer goes to the address slot of the step this request was made for.
        Integer askedstep = locstep;

        // Set up the request with headers including Api-Key
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The label shows this reverse-geocode's own text, which is not geocoded back.
                textadress.removeTextChangedListener(addressTextWatcher);
                try {
                    // Parse JSON response
                    JSONObject jsonObject = new JSONObject(response);
                    // Volley's StringRequest decodes a body as ISO-8859-1 when the response names
                    // no charset; turning the text back into those bytes and decoding them as
                    // UTF-8 recovers the original characters. A letter sent as two UTF-8 bytes
                    // first appears as two Latin-1 characters and becomes one letter again here.
                    adress[0] = new String(jsonObject.getString("formatted_address").getBytes("ISO-8859-1"), "UTF-8");
                    fullname[0] = new String(jsonObject.getString("municipality_zone").getBytes("ISO-8859-1"), "UTF-8");

                    // The result is written to the address slot of the step when it was
                    // requested, even when the step has changed since.
                    if (askedstep ==1) {
                        // The shown text and the stored slot are the same string: the formatted
                        // address, a fixed separator and the municipality_zone value.
                        textadress.setText(adress[0]+" ,منطقه: "+fullname[0]);
                        adress1 = adress[0]+" ,منطقه: "+fullname[0];

                    }
                    else if (askedstep ==2) {
                        textadress.setText(adress[0]+" ,منطقه: "+fullname[0]);
                        adress2 = adress[0]+" ,منطقه: "+fullname[0];

                    }
                    else if (askedstep ==3 && magh2 ==1) {
                        textadress.setText(adress[0]+" ,منطقه: "+fullname[0]);
                        adress3 = adress[0]+" ,منطقه: "+fullname[0];

                    }

                } catch (Exception ex) {
                    // A missing key or an encoding failure shows the not-found text only for steps
                    // 1 and 2; the stored slot keeps its previous value.
                    if (askedstep ==1) {
                        textadress.setText("آدرس پیدا نشد");
                    }
                    else if (askedstep ==2) {
                        textadress.setText("آدرس پیدا نشد");
                    }
                }
                // Re-attached after both the success and the failure path, so the watcher misses
                // only this reply's own write.
                textadress.addTextChangedListener(addressTextWatcher);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Handle error
                error.printStackTrace();
            }
        };

        // Make the request
        StringRequest request = new StringRequest(Request.Method.GET, url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", "YOUR_NESHAN_REVERSE_API_KEY");
                return headers;
            }
        };

        // Add the request to the RequestQueue
        requestQueue.add(request);
    }
    /**
     * Posts the leg to be priced and takes the reply body as the price text. Without a second
     * destination the leg is mabda to maghsad; with magh2 at 1 it is maghsad to maghsad2, and the
     * previous price goes along as price1. Each reply also refreshes the stop price through
     * Tavaghof_price.
     */
    public void chechPrice() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Price_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Tavaghof_price();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        eltaxiprice.setText("قیمت اِل تاکسی:                        "+(response.toString()));

                        txteltaxiprice = response.toString();
                        // Example: a body of "45,000" is shown as it is, stored in txteltaxiprice,
                        // and becomes "45000" in sumprice.
                        sumprice = response.toString().replace(",","");
                        // Only single-destination replies update oneprice, so the round-trip
                        // switch can fall back to the one-leg price later.
                        if (!magh2.equals(1)) {
                            oneprice = response.toString();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error shows Volley's error text and leaves every price field as it
                        // was.
                        Toast.makeText(MapTaxi.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // getParams runs when Volley builds the body, so it reads the point and price
                // fields as they are then, not as they were when the request was queued.
                Map<String, String> MyData = new HashMap<String, String>();
                if (magh2.equals(1)) {
                    MyData.put("price1", txteltaxiprice);
                    // Points go as "latitude,longitude" text: a point at 29.6 and 52.5 becomes
                    // "29.6,52.5".
                    MyData.put("mabda", maghsad.getLatitude() + "," + maghsad.getLongitude());
                    MyData.put("maghsad", maghsad2.getLatitude() + "," + maghsad2.getLongitude());
                } else {
                    MyData.put("mabda", mabda.getLatitude() + "," + mabda.getLongitude());
                    MyData.put("maghsad", maghsad.getLatitude() + "," + maghsad.getLongitude());
                }

                return MyData;
            }
        };

        requestQueue.add(stringRequest);
    }
    /**
     * Prices the return leg from maghsad back to mabda, sending the current txteltaxiprice as
     * price1. The reply replaces the shown price, txteltaxiprice and sumprice but leaves oneprice
     * alone, so turning the round-trip switch off restores the one-way price.
     */
    public void chechPrice2() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Price_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Tavaghof_price();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        eltaxiprice.setText("قیمت اِل تاکسی:                        "+(response.toString()));

                        txteltaxiprice = response.toString();
                        sumprice = response.toString().replace(",","");

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MapTaxi.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("price1", txteltaxiprice);
                MyData.put("mabda", maghsad.getLatitude() + "," + maghsad.getLongitude());
                MyData.put("maghsad", mabda.getLatitude() + "," + mabda.getLongitude());

                return MyData;
            }
        };

        requestQueue.add(stringRequest);
    }
    /**
     * Posts with no parameters and stores the trimmed body as the per-minute stop price; on error
     * it keeps the value it had.
     */
    public void Tavaghof_price() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, tavaghof_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        tavaghfprice = response.toString().trim();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();


                return MyData;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Posts the trip: the committed points, the stored addresses, the Hawk "user" value, both
     * prices, the model extra, the code, the other-person fields, and the stop and round-trip
     * flags; the finish fields go only when magh2 is 1. Any successful reply, whatever its body,
     * opens Entezar and closes this screen.
     */
    public void Sendrequest() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, sendrec_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Intent in = new Intent(MapTaxi.this , Entezar.class);
                        // Entezar gets the same code that was posted, an empty idsafar, the server
                        // price text and sumprice, which holds the accepted offer or else the
                        // comma-free server price.
                        in.putExtra("uniccod" ,uniccod);
                        in.putExtra("idsafar" ,"");
                        in.putExtra("eltaxi" ,txteltaxiprice);
                        in.putExtra("gust" ,sumprice);
                        startActivity(in);
                        finish();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MapTaxi.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                // Points go here as separate latitude and longitude strings, unlike the single
                // "lat,lng" text used for pricing.
                MyData.put("startlat", mabda.getLatitude()+"");
                MyData.put("startlang", mabda.getLongitude()+"");
                MyData.put("endlat", maghsad.getLatitude()+"");
                MyData.put("endlang", maghsad.getLongitude()+"");
                MyData.put("startaddress", adress1);
                MyData.put("endaddress", adress2);
                MyData.put("iduser", Hawk.get("user"));
                MyData.put("userprice", sumprice);
                MyData.put("eltaxiprice", txteltaxiprice);
                MyData.put("model", modeltaxi);
                MyData.put("uniccod", uniccod);
                MyData.put("newphone", newphone);
                MyData.put("newname", newfullname);
                MyData.put("tavaghof", tavaghofset);
                MyData.put("gocome", gocom+"");
                if (magh2 == 1) {
                    MyData.put("finishlat", maghsad2.getLatitude()+"");
                    MyData.put("finishlang", maghsad2.getLongitude()+"");
                    MyData.put("finishaddress", adress3);
                }



                return MyData;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Appends length independent decimal digits, each from 0 to 9, so leading zeros are kept and
     * ten digits give 10^10 possible codes; nothing here compares the result with earlier codes.
     */
    private String generateUniqueCode(int length) {
        SecureRandom secureRandom = new SecureRandom(); //threadsafe
        StringBuilder stringBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int randomIndex = secureRandom.nextInt(10);
            stringBuilder.append(randomIndex);
        }
        return stringBuilder.toString();
    }


    /**
     * The picked contact comes back to onActivityResult under REQUEST_CODE_PICK_CONTACT.
     */
    private void pickContact() {
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickContact, REQUEST_CODE_PICK_CONTACT);
    }

    /**
     * Only the contacts request is handled; a denial or an empty result array leaves the screen as
     * it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickContact();
        }
    }




    /**
     * Shows a dialog whose single button only dismisses it.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("تأیید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        dialog.dismiss();
                    }
                });
        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        // Show the AlertDialog
        dialog.show();
    }

    /**
     * True while a forward-geocode request is pending; both the reply path and the error path set
     * it back to false.
     */
    private boolean isUserInteractingWithAddress = false;

    /**
     * Asks the geocoding service for matches to the address and uses only the first. The camera
     * moves there at zoom 17, the shared user marker is placed on it, and the point becomes mabda,
     * maghsad or maghsad2 according to locstep.
     */
    private void neshanGeocodingAPI(String address) {
        isUserInteractingWithAddress = true; // Set the flag before making the request

        // Uri.encode escapes spaces and reserved characters, so the whole address stays within one
        // query value.
        String encodedAddress = Uri.encode(address);
        String url = GEOCODING_URL + encodedAddress;

        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray locationsArray = jsonObject.getJSONArray("locations");
                // An empty locations array skips every change, including the step's point and the
                // camera.
                if (locationsArray.length() > 0) {
                    JSONObject locationObject = locationsArray.getJSONObject(0);
                    double latitude = locationObject.getDouble("latitude");
                    double longitude = locationObject.getDouble("longitude");

                    // Update the map with the geocoded location
                    LatLng geocodedLocation = new LatLng(latitude, longitude);
                    map.moveCamera(geocodedLocation, 0);
                    map.setZoom(17, 0.8f);
                    addUserMarker(geocodedLocation);

                    // Update the location of the current step
                    if (locstep == 1) {
                        mabda = geocodedLocation;
                    } else if (locstep == 2) {
                        maghsad = geocodedLocation;
                    } else if (locstep == 3 && magh2 == 1) {
                        maghsad2 = geocodedLocation;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Reset the flag once the response is handled
                isUserInteractingWithAddress = false;
            }
        }, error -> {
            // Handle error
            error.printStackTrace();
            // Reset the flag in case of an error
            isUserInteractingWithAddress = false;
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", API_KEY);
                return headers;
            }
        };

        requestQueue.add(request);
    }


    /**
     * Asks the search service for the term near the given point and rebuilds the results list.
     * Each item's location gives y as latitude and x as longitude, and each row gets title,
     * address and those two values. A reply with count 0 leaves the previous results in place.
     */
    public void SearchNeshanAPI(String searchTerm, double latitude, double longitude) {
        String encodedQuery = Uri.encode(searchTerm);
        String url = "https://api.neshan.org/v1/search?term=" + encodedQuery + "&lat=" + latitude + "&lng=" + longitude;


        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int count = jsonObject.getInt("count");
                            JSONArray items = jsonObject.getJSONArray("items");
                            if (count > 0) {
                                String[] title = new String[items.length()];
                                String[] address = new String[items.length()];
                                String[] neighbourhood = new String[items.length()];
                                String[] region = new String[items.length()];
                                String[] type = new String[items.length()];
                                String[] category = new String[items.length()];
                                String[] lat = new String[items.length()];
                                String[] lng = new String[items.length()];
                                // Clearing here also empties what the saved-places panel shows,
                                // since both panels build their adapters over this same list.
                                MapTaxi.this.items.clear();
                                for (int i = 0; i < items.length(); i++) {

                                    JSONObject item = items.getJSONObject(i);
                                    // Same charset round trip as in neshanReverseAPI.
                                    // neighbourhood is optional and falls back to a fixed text,
                                    // while region, type and category are required: a missing one
                                    // throws JSONException, which stops parsing of the whole
                                    // reply.
                                    title[i] = new String(item.getString("title").getBytes("ISO-8859-1"), "UTF-8");
                                    address[i] = new String(item.getString("address").getBytes("ISO-8859-1"), "UTF-8");
                                    neighbourhood[i] = new String(item.optString("neighbourhood", "ناموجود").getBytes("ISO-8859-1"), "UTF-8");
                                    region[i] = new String(item.getString("region").getBytes("ISO-8859-1"), "UTF-8");
                                    type[i] = new String(item.getString("type").getBytes("ISO-8859-1"), "UTF-8");
                                    category[i] = new String(item.getString("category").getBytes("ISO-8859-1"), "UTF-8");

                                    JSONObject location = item.getJSONObject("location");
                                    lat[i] = location.getString("y");
                                    lng[i] = location.getString("x");

                                    // Create Item object and add it to the list
                                    MapTaxi.this.items.add(new Modelsearch(title[i], address[i], lat[i], lng[i]));
                                }

                                // Initialize and set adapter

                                adapter = new Adaptersearch(MapTaxi.this.items, MapTaxi.this, MapTaxi.this);
                                // A one-column vertical staggered grid lays the rows out as a
                                // plain list.
                                searchrec.setLayoutManager(new StaggeredGridLayoutManager(
                                        1, // Number of columns (adjust as needed)
                                        RecyclerView.VERTICAL // Vertical scrolling
                                ));
                                searchrec.setAdapter(adapter);

                            }
                        } catch (JSONException e ) {
                            e.printStackTrace();
                            // Handle error
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Handle error
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", "YOUR_NESHAN_SEARCH_API_KEY");
                return headers;
            }
        };

        requestQueue.add(request);
    }
    /**
     * Closes both panels and moves the camera to the row's point; nothing is committed here, so
     * the point is taken only when the user then taps select with the camera still there. The
     * toast shows just the longitude.
     */
    @Override
    public void onItemClick(String title, double latitude, double longitude) {
        searchbox.setVisibility(View.GONE);
        boxmontakhab.setVisibility(View.GONE);
        // Handle item click (e.g., move camera to selected location)
        LatLng latLng = new LatLng(latitude, longitude);
        map.moveCamera(latLng, 0);
        map.setZoom(17, 0.8f);
        Toast.makeText(this, longitude + "", Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts the Hawk "user" value and lists the saved places from the reply. A body under 5
     * characters counts as none: "[]" has length 2 and "null" length 4, and both bring the toast
     * instead of a list. Otherwise each object must give lat, lang and name, and rows use "-" as
     * their address.
     */
    public void Viewmontakhab() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, montakhab_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.length() < 5) {
                            Toast.makeText(MapTaxi.this, "مکان منتخبی برای شما ثبت نشده است", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            try {
                                jsonArraymontakhab = new JSONArray(response);
                                montakhablat = new String[jsonArraymontakhab.length()];
                                montakhablong = new String[jsonArraymontakhab.length()];
                                montakhabname =  new String[jsonArraymontakhab.length()];
                                items.clear();

                                for (int i = 0; i < jsonArraymontakhab.length(); i++) {
                                    JSONObject jsonObject = jsonArraymontakhab.getJSONObject(i);
                                    // The saved place's longitude arrives under the key "lang",
                                    // not "lng".
                                    montakhablat[i] = jsonObject.getString("lat");
                                    montakhablong[i] = jsonObject.getString("lang");
                                    montakhabname[i] = jsonObject.getString("name");
                                    // Create Item object and add it to the list
                                    items.add(new Modelsearch(montakhabname[i], "-", montakhablat[i], montakhablong[i]));

                                }

                                // Initialize and set adapter
                                adapter = new Adaptersearch(items, MapTaxi.this, MapTaxi.this);
                                recmontakhab.setLayoutManager(new StaggeredGridLayoutManager(
                                        1, // Number of columns (adjust as needed)
                                        RecyclerView.VERTICAL // Vertical scrolling
                                ));
                                recmontakhab.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MapTaxi.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();

                MyData.put("iduser", Hawk.get("user"));


                return MyData;
            }
        };

        requestQueue.add(stringRequest);
    }

    private class AddressTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // No action needed
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // No action needed
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Get the geocoded location and update the map
            String address = editable.toString();
            // The reverse-geocode's own writes are not watched (its reply detaches this watcher);
            // any other non-empty value triggers a forward geocode.
            if (!address.isEmpty()) {
                neshanGeocodingAPI(address);
            }
        }
    }



    /**
     * Reformats gustprice as the user types and keeps receivedAmount in step with it. Commas and
     * dots are stripped, the digits parsed, rounded into receivedAmount and written back grouped
     * by thousands with the locale's separator, cursor at the end. With a comma separator, typing
     * 15000 shows "15,000" and sets receivedAmount to 15000; "12.5" loses its dot and becomes 125.
     * Empty text fails to parse, so receivedAmount keeps its last value, while senddrivet checks
     * for empty text first.
     */
    private class PriceTextWatcher implements TextWatcher {
        private final NumberFormat priceFormat = new DecimalFormat("#,###");

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // No action needed
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString().replaceAll("[,.]", ""); // Remove any existing commas or decimal points
            try {
                double parsed = priceFormat.parse(input).doubleValue();
                // Math.round gives a long and the cast to int wraps above Integer.MAX_VALUE:
                // 3,000,000,000 becomes -1,294,967,296, which senddrivet then refuses as below the
                // server price.
                receivedAmount = (int) Math.round(parsed); // Round to nearest integer
                String formatted = priceFormat.format(parsed);

                // setText would fire this watcher again, so it is removed for the write and
                // re-added right after.
                gustprice.removeTextChangedListener(this); // Remove listener to prevent infinite loop
                gustprice.setText(formatted);
                gustprice.setSelection(formatted.length()); // Move cursor to end
                gustprice.addTextChangedListener(this); // Re-add listener
            } catch (Exception e) {
                e.printStackTrace(); // Handle parsing or formatting errors
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // No action needed
        }
    }

}
