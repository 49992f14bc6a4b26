/*
 * Tracks one ride for the signed-in user on a Neshan map. It loads the ride record and shows the
 * driver, plate, price and pickup and drop-off markers, then polls every 30 seconds for the
 * driver's position, the ride step and a stop-time counter. Startup is a chain of Volley
 * responses: onCreate sends Poshtibani, whose success sends view_travel, whose success fills the
 * ok_* arrays, calls view_driver and starts the Timer, and the first driver location triggers
 * sel_time. The callbacks share index 0 of the ok_* arrays, pardakhti (the amount to charge),
 * checktekhfif (whether the discount box may open) and isRunning/seconds for the stop counter.
 * Payment runs Kif_Mojodi, which checks the wallet balance against pardakhti, then Kif_pardakht.
 */
package com.example.eltaxi;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.common.model.LatLngBounds;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;
import org.neshan.mapsdk.model.Polyline;

/**
 * Expects the launching intent to carry idsafar and iddriver extras. All network work goes through
 * the single requestQueue built in onCreate and stopped in onDestroy.
 */
public class StartSafar extends AppCompatActivity {
    private MapView map;
    /**
     * pardakhti starts as the ride price from view_travel and can be lowered by Takhfif_price; it
     * is the value Kif_Mojodi compares with the balance and Kif_pardakht sends as kasrprice.
     */
    String idsafarin,modeltaxi,pardakhti,discountCode,sumprice;
    private String iddriver;
    /**
     * driverloc is set by each view_driver response; mabda and maghsad are set by view_travel and
     * stay fixed until view_travel runs again.
     */
    LatLng driverloc,mabda,maghsad;
    TextView tr_carname,tr_fulnamedriver,tr_plak1,tr_plak2,tr_plak3,tr_plak4,textprice,seltakhfif,time_masafat,txttakhfif1;
    Button btntavaghof,btnpardakht,btnsettakhfif;
    ImageButton canselsafar,btnpm,exittakhfif;
    ConstraintLayout boxaddress,boxprice,boxsettingtravel,takhfifbox;
    EditText eltaxiprice,gustprice,textadress;
    ImageButton btntel,poshtibanibtn,homebtn;
    JSONArray jsonArray;
    Dialog dialog;
    Button butselloc;
    private AnimationStyle animSt;
    ImageView tr_picurldriver;
    private Runnable runnable;
    private Handler handler;
    private int seconds;
    private boolean isRunning;
    private MediaPlayer mediaPlayer;
    /**
     * Each ok_* array is sized to the length of view_travel's JSON array, but only index 0 is ever
     * filled and read. driver_lat and driver_lang are filled the same way by view_driver.
     */
    String[] driver_lat,driver_lang,ok_level,ok_phone,ok_fullname,ok_price,ok_date,ok_step,ok_namecar,ok_startlat,ok_startlang,ok_endaddress,ok_startaddress,ok_endlat,
            ok_endlang,ok_carcolor,ok_idsafar,ok_pelak,ok_picurl,ok_iddriver,ok_tavaghof,ok_statusprice;
    /**
     * Goes from 1 to 2 when sel_step first sees step "1", so the arrival horn plays once. Step "2"
     * sets it to 3.
     */
    Integer locstep=1;
    FloatingActionButton locac;
    Timer timer;
    /**
     * Stays 0 until the first driver location arrives, so view_driver calls sel_time only once.
     */
    Integer numseldriver=0;
    String gotomylocation="";
    /** current location of user*/
    private Location userLocation;
    /** default interval in which you want to receive location updates */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    /** interval under which you won't like to receive updates */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS;
    /** to streamline location updates and use device power efficiently */
    private FusedLocationProviderClient fusedLocationClient;
    /** check if request for location is by default or not */
    private Boolean mRequestingLocationUpdates;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private SettingsClient settingsClient;
    /** user's marker in map */
    private Marker marker;
    /** current displayed polyline of route on the map */
    private Polyline onMapPolyline;
    private ArrayList<LatLng> routeOverviewPolylinePoints;
    private ArrayList<LatLng> decodedStepByStepPath;
    /**
     * Request code checked in onActivityResult for the location-settings result.
     */
    final int REQUEST_CODE = 123;
    private boolean overview=false;
    Integer firstopenmap,receivedAmount;
    /**
     * Every endpoint below is called with POST and form parameters built in each request's
     * getParams.
     */
    public static final String view_safar="https://rideservice.example/app/viewsafaruser.php";
    String price_URL="https://rideservice.example/app/price.php";
    String pricecheng_URL="https://rideservice.example/app/chengprice.php";
    public static final String time_driver="https://rideservice.example/app/time.php";
    public static final String sel_step="https://rideservice.example/app/selstep.php";
    public static final String sel_tavaghof="https://rideservice.example/app/seltavaghof.php";
    public static final String view_driver="https://rideservice.example/app/seldriverloc.php";
    public static final String cancel_URL="https://rideservice.example/app/cancelsafar2.php";
    public static final String sel_phone="https://rideservice.example/app/poshtibani.php";
    public static final String URL_checktakhfif="https://rideservice.example/app/check_discount.php";
    /**
     * "0" lets the seltakhfif button open the discount box. sel_step sets it to "0" at step "2",
     * and a successful Takhfif_price sets it back to "1", so one code can be applied per screen.
     */
    String checktekhfif="1";
    /**
     * Becomes 1 after the horn plays for step "2", so repeated step-"2" polls stay silent.
     */
    Integer resid=0;

    ConstraintLayout constback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_safar);
        // Pads the root view by the system-bar insets so content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Hawk must be ready before any getParams runs, because they read the "user" key from it.
        Hawk.init(this).build();
        // Reads idsafar and iddriver from the launching intent. iddriver is later replaced by the
        // melicod field returned by view_travel.
        Bundle extras = getIntent().getExtras();
        idsafarin = extras.getString("idsafar");
        iddriver = extras.getString("iddriver");

        tr_fulnamedriver=findViewById(R.id.tr_drivername);
        tr_carname=findViewById(R.id.tr_car);
        tr_plak4=findViewById(R.id.carplak4);
        tr_plak3=findViewById(R.id.carplak3);
        tr_plak2=findViewById(R.id.varplak2);
        tr_plak1=findViewById(R.id.carplak1);
        btntavaghof=findViewById(R.id.btntavaghof);
        textprice=findViewById(R.id.textprice);
        tr_picurldriver=findViewById(R.id.tr_driverpic);

        btntel=findViewById(R.id.btntel);
        time_masafat=findViewById(R.id.time_masafat);
        poshtibanibtn=findViewById(R.id.poshtibanibtn);
        homebtn=findViewById(R.id.homebtn);
        btnpardakht=findViewById(R.id.btnpardakht);
        canselsafar=findViewById(R.id.canselsafar);
        boxsettingtravel=findViewById(R.id.boxsettingtravel);
        btnpm=findViewById(R.id.btnpm);
        seltakhfif=findViewById(R.id.seltakhfif);
        takhfifbox=findViewById(R.id.takhfifbox);
        exittakhfif=findViewById(R.id.exittakhfif);
        btnsettakhfif=findViewById(R.id.btnsettakhfif);
        txtboxtakhfif=findViewById(R.id.textsettakhfif);
        txttakhfif1=findViewById(R.id.txttakhfif1);

        // Created before Poshtibani is called below, because every request method adds to this
        // queue.
        requestQueue = Volley.newRequestQueue(this);   // one for the screen, stopped when it is destroyed
        // The loading dialog is dismissed in view_travel's listener on both success and error.
        dialog=new Dialog(StartSafar.this);
        dialog.startLoadingdialog();

        try {
            // First link of the startup chain: view_travel is sent only from this request's
            // success listener.
            Poshtibani();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


        // Used by sel_step to play a sound when the driver arrives and when the ride starts.
        mediaPlayer = MediaPlayer.create(this, R.raw.car_horn);

        seltakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the discount box only while checktekhfif is "0", which is after step "2"
                // and before any code is applied. Otherwise it shows a toast.
                if(checktekhfif.equals("0")){
                    takhfifbox.setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(StartSafar.this,"تخفیف باید در زمان سفر اعمال شود",Toast.LENGTH_SHORT).show();
                }

            }
        });

        exittakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takhfifbox.setVisibility(View.GONE);
            }
        });

        btnsettakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only code shows a toast and sends nothing; any other
                // value is sent by Takhfif_price.
                discountCode =txtboxtakhfif.getText().toString().trim();
                if (discountCode.isEmpty()) {
                    Toast.makeText(StartSafar.this, "لطفا کد تخفیف را وارد کنید", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    try {
                        Takhfif_price();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves for Main and finishes this activity, so onDestroy cancels the poll timer.
                Intent intent =new Intent(StartSafar.this,Main.class);
                startActivity(intent);
                finish();

            }
        });
        canselsafar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the positive button sends Cancel_Safar, and
                // the negative one just closes the dialog.
                AlertDialog.Builder builder =new AlertDialog.Builder(StartSafar.this);
                builder.setMessage("آیا از لغو این سفر اطمینان دارید؟")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    Cancel_Safar();
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        })
                        .setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog=builder.create();
                alertDialog.setTitle("پیغام");
                alertDialog.show();
            }
        });
    }

    EditText txtboxtakhfif;
    RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the 30-second poll so no more view_driver, sel_step or sel_tavaghof calls are
        // queued after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Stops the stop-counter runnable from reposting itself every second.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // Releases the horn player created in onCreate.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Stops the shared queue created in onCreate.
        requestQueue.stop();
    }

    // Convert dp to pixels
    private int convertDpToPx(int dp) {
        // Scales by screen density and truncates. For example, 16 dp at density 2.0 gives 32 px,
        // and 10 dp at density 1.5 gives 15 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Map references are taken on every start, before the style call below needs map.
        initLayoutReferences();

        // Only asks for fine-location permission; on grant it sets mRequestingLocationUpdates to
        // true.
        startReceivingLocationUpdates();
        map.setMapStyle(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
    /**
     * initializes all UI references and click listeners in the layout
     */
    private void initLayoutReferences() {
        // initViews has to run before initMap, because initMap uses the map field that initViews
        // assigns.
        initViews();
        initMap();
        initViews();

        //add click listener for the clicks on the map
        map.setOnMapClickListener((latLng) -> {

        });

        map.setOnMarkerClickListener((marker) -> {

        });
    }

    /**
     * initialize all activity views
     */
    private void initViews() {
        map = findViewById(R.id.map);
    }

    /**
     * initialize map and optionally specify starting position and zoom
     */
    private void initMap() {
        // Jumps with zero duration, so there is no animation, to a fixed starting point at zoom
        // 14. view_travel later reframes the camera on the ride's two points.
        map.moveCamera(new LatLng(29.592593743051073,  52.54337943887637), 0);
        map.setZoom(14, 0);
        map.setTrafficEnabled(true);
    }

    /**
     * Requests location permission from the user
     */
    public void startReceivingLocationUpdates() {

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Only the flag is set here; the rest of this file does not read it.
                        mRequestingLocationUpdates = true;
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Opens this app's system settings only when the denial is permanent; an
                        // ordinary denial does nothing.
                        if (response.isPermanentlyDenied()) {
                            // open device settings when the permission is
                            // denied permanently
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        // Continues the request so the system permission dialog appears again
                        // instead of a custom rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for REQUEST_CODE are handled; a cancelled result clears
        // mRequestingLocationUpdates, and other result codes only fall through.
        if (requestCode == REQUEST_CODE){
            if (resultCode == RESULT_OK) {
                Log.e("FadeMove", "User agreed to make required location settings changes.");
            } else if (resultCode == RESULT_CANCELED) {
                Log.e("FadeMove", "User chose not to make required location settings changes.");
                mRequestingLocationUpdates = false;
            }
        }
    }

    /**
     * opens settings to let user allow the permission
     * when the permission has been denied permanently
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI for this app's own package makes the settings screen open on this app's
        // details.
        Uri uri = Uri.fromParts("package",
                getPackageName(), null);
        intent.setData(uri);
        // NEW_TASK launches the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * updates user marker with the current location of the user
     */
    private void onLocationChange() {
        // Does nothing until userLocation has a value.
        if (userLocation != null) {
            addUserMarker(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
        }
    }

    /**
     * adds marker for user on the given location, replacing the previous marker
     *
     * @param loc location of user
     */
    private void addUserMarker(LatLng loc) {
        // addUserMarker and addriverMarker share the single marker field, so each call removes
        // whichever marker either of them placed last.
        if (marker != null)
            map.removeMarker(marker);

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(30f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mylocation)));
        MarkerStyle markSt = markStCr.buildStyle();
        marker = new Marker(loc, markSt);
        map.addMarker(marker);
    }
    private void addriverMarker(LatLng loc){
        // Called on every view_driver success, so the car icon moves by being removed and re-added
        // rather than animated.
        if (marker != null)
            map.removeMarker(marker);

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        // Size 20, smaller than the 30 used for the user and endpoint markers.
        markStCr.setSize(20f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.iconcar)));
        MarkerStyle markSt = markStCr.buildStyle();
        marker = new Marker(loc, markSt);
        map.addMarker(marker);
    }
    private Marker createMarker1(LatLng loc){
        // Builds a new fade/spring animation style on each call and keeps it in animSt;
        // createMarker2 does the same, so animSt holds whichever ran last.
        AnimationStyleBuilder animStCr = new AnimationStyleBuilder();
        animStCr.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStCr.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStCr.setPhaseInDuration(0.5f);
        animStCr.setPhaseOutDuration(0.5f);
        animSt = animStCr.buildStyle();

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(30f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.startlocation)));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();
        // The marker is returned without being kept in a field; view_travel adds it to the map
        // directly.
        return new Marker(loc, markSt);
    }
    private Marker createMarker2(LatLng loc){
        AnimationStyleBuilder animStCr = new AnimationStyleBuilder();
        animStCr.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStCr.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStCr.setPhaseInDuration(0.5f);
        animStCr.setPhaseOutDuration(0.5f);
        animSt = animStCr.buildStyle();

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(30f);
        // Same as createMarker1 except for the drop-off drawable.
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.endlocation)));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();
        return new Marker(loc, markSt);
    }
    public void Takhfif_price() throws JSONException {
        StringRequest takhfif=new StringRequest(Request.Method.POST, URL_checktakhfif, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects an object with boolean "success" and string "message"; on success a
                    // "discount" object with "darsad" (percent) and "price" (a fixed amount). A
                    // missing key ends in the JSONException toast below.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        JSONObject discountObj = jsonObject.getJSONObject("discount");
                        double discount =discountObj.getDouble("darsad");
                        int discount2 =discountObj.getInt("price");
                        double darsad=discount/100;
                        // the percentage discount is capped at the fixed price
                        if(Integer.parseInt(ok_price[0])*darsad<discount2){
                            // The percentage result is truncated to int, so a cut of 1234.5 leaves
                            // 98765 from 100000.
                            pardakhti=String.valueOf((int)(Integer.parseInt(ok_price[0])- darsad*Integer.parseInt(ok_price[0])));
                        }else{
                            pardakhti=String.valueOf(Integer.parseInt(ok_price[0])-discount2);
                        }
                        // "#,###" groups thousands, so 85000 is shown as 85,000. The commas and
                        // dots are stripped first so the parse reads plain digits.
                        NumberFormat numberFormat = new DecimalFormat("#,###");
                        String cleanString =pardakhti.toString().replaceAll("[,.]", "");
                        Number parsed = null;
                        try {
                            parsed = numberFormat.parse(cleanString);
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                        String formatted = numberFormat.format(parsed.doubleValue());
                        textprice.setText(" هزینه سفر: " + formatted + " ریال ");
                        // Closes the discount path after one successful code; the seltakhfif click
                        // then only shows a toast.
                        checktekhfif="1";

                        takhfifbox.setVisibility(View.GONE);
                    } else {
                        // On failure the server's own message is shown and pardakhti stays
                        // unchanged.
                        Toast.makeText(StartSafar.this,message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(StartSafar.this, "خطا در پردازش پاسخ سرور", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error leaves pardakhti and the box as they were.
                Toast.makeText(StartSafar.this, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("code",discountCode);
                // The user value stored under the Hawk "user" key identifies the user; Kif_Mojodi
                // and Kif_pardakht send the same value under "phone".
                params.put("user_id",Hawk.get("user"));
                return params;
            }
        };

        requestQueue.add(takhfif);
    }
    public void view_travel() throws JSONException {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, view_safar, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed on every response, including the short ones that lead to a retry
                // below.
                dialog.dismissdialog();
                // A body of 20 characters or fewer counts as no ride yet. The else branch re-sends
                // view_travel right away with no delay, so it keeps requesting until a longer body
                // arrives.
                if(response.length()>20) {
                    Toast.makeText(StartSafar.this, "سفر شما فعال شد", Toast.LENGTH_SHORT).show();
                    try {
                        jsonArray = new JSONArray(response);
                        ok_startlat = new String[jsonArray.length()];
                        ok_startlang = new String[jsonArray.length()];
                        ok_startaddress = new String[jsonArray.length()];
                        ok_endlat = new String[jsonArray.length()];
                        ok_endlang = new String[jsonArray.length()];
                        ok_endaddress = new String[jsonArray.length()];
                        ok_level = new String[jsonArray.length()];
                        ok_phone = new String[jsonArray.length()];
                        ok_fullname = new String[jsonArray.length()];
                        ok_price = new String[jsonArray.length()];
                        ok_date = new String[jsonArray.length()];
                        ok_step = new String[jsonArray.length()];
                        ok_idsafar = new String[jsonArray.length()];
                        ok_namecar = new String[jsonArray.length()];
                        ok_carcolor = new String[jsonArray.length()];
                        ok_pelak = new String[jsonArray.length()];
                        ok_picurl = new String[jsonArray.length()];
                        ok_iddriver = new String[jsonArray.length()];
                        ok_tavaghof = new String[jsonArray.length()];
                        ok_statusprice= new String[jsonArray.length()];
                        // Only the first object of the array is read, and every field must be
                        // present or getString throws.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        ok_startlat[0] = jsonObject.getString("startlat");
                        ok_startlang[0] = jsonObject.getString("startlang");
                        ok_startaddress[0] = jsonObject.getString("startaddress");
                        ok_endlat[0] = jsonObject.getString("endlat");
                        ok_endlang[0] = jsonObject.getString("endlang");
                        ok_endaddress[0] = jsonObject.getString("endaddress");
                        ok_level[0] = jsonObject.getString("level");
                        ok_phone[0] = jsonObject.getString("phone");
                        ok_fullname[0] = jsonObject.getString("fullname");
                        ok_price[0] = jsonObject.getString("price");
                        ok_date[0] = jsonObject.getString("date");
                        ok_step[0] = jsonObject.getString("step");
                        ok_idsafar[0] = jsonObject.getString("id");
                        ok_namecar[0] = jsonObject.getString("namecar");
                        ok_carcolor[0] = jsonObject.getString("carcolor");
                        ok_pelak[0] = jsonObject.getString("pelak");
                        ok_picurl[0] = jsonObject.getString("picurl");
                        ok_iddriver[0] = jsonObject.getString("melicod");
                        ok_tavaghof[0] = jsonObject.getString("tavaghf");
                        ok_statusprice[0] = jsonObject.getString("statusprice");
                        // Created on the main thread inside the Volley callback, so the counter
                        // runnable updates btntavaghof on the main thread. Each view_travel run
                        // rebuilds the handler and runnable and resets seconds to 0.
                        handler = new Handler();
                        seconds = 0;
                        isRunning = false;
                        // Resets the amount to the server price, so a discount applied earlier is
                        // replaced whenever view_travel runs again.
                        pardakhti=ok_price[0];
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Shows the elapsed stop time as mm:ss; for example, 125 seconds
                                // becomes 02:05. While isRunning is true it adds one second and
                                // reposts itself every 1000 ms; once isRunning is false it shows
                                // the current value one last time and stops.
                                int minutes = seconds / 60;
                                int remainingSeconds = seconds % 60;
                                String timerText = String.format("  مدت توقف: %02d:%02d", minutes, remainingSeconds);
                                btntavaghof.setText(timerText);
                                if (isRunning) {
                                    seconds++;
                                    handler.postDelayed(this, 1000);
                                }
                            }
                        };
                        // Payment starts with the balance check in Kif_Mojodi, which uses
                        // pardakhti as it is at click time.
                        btnpardakht.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Kif_Mojodi();
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                        // tavaghf "0" and "1" hide the stop button; "2" shows it and starts the
                        // counter from 0. Any other value leaves the button as it was.
                        if (ok_tavaghof[0].toString().trim().equals("0")) {
                            btntavaghof.setVisibility(View.GONE);
                        } else if (ok_tavaghof[0].toString().trim().equals("1")) {
                            btntavaghof.setVisibility(View.GONE);
                        } else if (ok_tavaghof[0].toString().trim().equals("2")) {
                            btntavaghof.setVisibility(View.VISIBLE);
                            isRunning = true;
                            handler.post(runnable);
                        }
                        // The stop button has an empty click handler; it only displays the
                        // counter.
                        btntavaghof.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tr_carname.setText(ok_namecar[0] + " " + ok_carcolor[0]);
                        tr_fulnamedriver.setText(ok_fullname[0]);
                        // picurl is a path relative to the service host, with the avatar drawable
                        // shown until it loads.
                        Picasso.get().load("https://rideservice.example/" + ok_picurl[0]).placeholder(R.drawable.avatar).into(tr_picurldriver);
                        // The plate is stored comma-separated and shown in reverse: part 3 goes to
                        // carplak1 and part 0 to carplak4. It needs at least four parts or the
                        // index access throws.
                        String[] pelak = ok_pelak[0].split(",");
                        // The driver id from the ride record replaces the intent extra and is used
                        // by view_driver, Pm and Score.
                        iddriver = ok_iddriver[0];
                        tr_plak1.setText(pelak[3].toString());
                        tr_plak2.setText(pelak[2].toString());
                        tr_plak3.setText(pelak[1].toString());
                        tr_plak4.setText(pelak[0].toString());
                        // Example: price "120000" is shown as 120,000 in the price text.
                        NumberFormat numberFormat = new DecimalFormat("#,###");
                        String cleanString =pardakhti.toString().replaceAll("[,.]", "");
                        Number parsed = null;
                        try {
                            parsed = numberFormat.parse(cleanString);
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                        String formatted = numberFormat.format(parsed.doubleValue());
                        textprice.setText(" هزینه سفر: " + formatted + " ریال ");
                        btntel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + ok_phone[0].toString()));
                                startActivity(intent);
                            }
                        });
                        // Sent before mabda is set on the next line. Its response is delivered
                        // later on the main thread, after this listener returns, so sel_time sees
                        // mabda already assigned.
                        view_driver();
                        mabda = new LatLng(Double.parseDouble(ok_startlat[0].toString()), Double.parseDouble(ok_startlang[0].toString()));
                        maghsad = new LatLng(Double.parseDouble(ok_endlat[0].toString()), Double.parseDouble(ok_endlang[0].toString()));
                        map.addMarker(createMarker1(mabda));
                        map.addMarker(createMarker2(maghsad));
                        // Fits the camera to the pickup and drop-off points over the whole map
                        // view, with integer zoom, over 1 second.
                        map.moveToCameraBounds(new LatLngBounds(mabda,maghsad),
                                new ScreenBounds(
                                        new ScreenPos(0, 0),
                                        new ScreenPos(map.getWidth()+1, map.getHeight()+1)
                                ),true, 1.0f);
                        if (timer != null) {
                            timer.cancel();   // view_travel runs again when a stop ends
                        }
                        // TimerTask runs on the Timer's own thread, so its body posts to the main
                        // looper, where the views and shared fields used by the callbacks live.
                        timer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        try {
                                            view_driver();
                                            sel_step();
                                            sel_tavaghof();
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }
                                });
                            }
                        };
                        // Zero delay makes the first poll run at once; it then repeats every 30000
                        // ms until the timer is cancelled here or in onDestroy.
                        timer.schedule(timerTask, 0, 30000);
                        btnpm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pm receives the ride id and the driver id taken from the ride
                                // record.
                                Intent intent =new Intent(StartSafar.this,Pm.class);
                                intent.putExtra("idsafar",idsafarin);
                                intent.putExtra("iddriver",iddriver);
                                startActivity(intent);
                            }
                        });
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }else{
                    try {
                        // Retries with the same parameters. The return only leaves this listener;
                        // the retry's response is handled by a new listener.
                        view_travel();

                        return;
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismissdialog();
                // On error the loading dialog is closed and the error text is shown; no retry is
                // made.
                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map=new HashMap<String, String>();
                // The user is identified by the Hawk "user" value and the ride by the idsafar
                // extra.
                map.put("iduser",Hawk.get("user"));
                map.put("idsafar",idsafarin);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    public void view_driver() throws JSONException {
        StringRequest driver=new StringRequest(Request.Method.POST, view_driver, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The same 20-character threshold as view_travel. A short body shows a toast and
                // leaves the previous car marker in place.
                if(response.length()>20) {
                    try {
                        jsonArray = new JSONArray(response);
                        driver_lat = new String[jsonArray.length()];
                        driver_lang = new String[jsonArray.length()];
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        driver_lat[0] = jsonObject.getString("lat");
                        driver_lang[0] = jsonObject.getString("lang");
                        // Coordinates arrive as strings; a non-numeric value throws
                        // NumberFormatException here.
                        driverloc = new LatLng(Double.parseDouble(driver_lat[0].toString()), Double.parseDouble(driver_lang[0].toString()));
                        addriverMarker(driverloc);
                        // Travel time is asked for only on the first location, from the driver to
                        // the pickup point.
                        if(numseldriver==0){
                            sel_time();

                        }

                        numseldriver = 1;
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }else{
                    Toast.makeText(StartSafar.this,"این سفر در دسترس نیست", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map=new HashMap<String, String>();
                map.put("iddriver",iddriver);
                return map;
            }
        };
        requestQueue.add(driver);
    }
    public void sel_step() throws JSONException {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, sel_step, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is a step code. "1" means the driver has arrived and plays the horn
                // once, guarded by locstep. "2" means the ride has started. "3" means it has
                // ended. Any other body is ignored.
                if(response.trim().equals("1")){
                    if(locstep==1) {
                        mediaPlayer.start();
                        time_masafat.setText("راننده شما رسید");
                        time_masafat.setTextSize(20);
                        locstep=2;
                    }
                }else if(response.trim().equals("2")){
                    // Step "2" comes back on every 30-second poll, so resid limits the horn to
                    // once while the UI below is reapplied each time.
                    if(resid==0){
                        mediaPlayer.start();
                        resid=1;
                    }

                    // ok_statusprice is "online" after payment, either from the ride record or
                    // after Kif_pardakht sets it; that keeps the pay button disabled on later
                    // polls.
                    if(!ok_statusprice[0].equals("online")) {
                        btnpardakht.setEnabled(true);
                    }else{
                        btnpardakht.setEnabled(false);
                        btnpardakht.setText("پرداخت شده");
                    }
                    // Opens the discount box to the seltakhfif button. Each step-"2" poll sets
                    // this again, even after Takhfif_price has set it back to "1".
                    checktekhfif="0";
                    canselsafar.setVisibility(View.GONE);
                    ((View) canselsafar.getParent()).setVisibility(View.GONE);
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    btnpardakht.setBackgroundResource(R.drawable.boxgreen);
                    time_masafat.setText("سفر خوبی را برای شما آرزومندیم");
                    time_masafat.setTextSize(20);
                    locstep=3;

                }else if(response.trim().equals("3")){
                    Toast.makeText(StartSafar.this,"با آرزوی موفقیت خدا نگهدار", Toast.LENGTH_SHORT).show();

                    // Score gets the driver and ride ids plus the name and picture from the ride
                    // record. Finishing here triggers onDestroy, which stops the timer.
                    Intent intent=new Intent(StartSafar.this,Score.class);
                    intent.putExtra("iddriver",iddriver);
                    intent.putExtra("idsafarin",idsafarin);
                    intent.putExtra("drivername",ok_fullname[0]);
                    intent.putExtra("driverpicurl",ok_picurl[0]);
                    startActivity(intent);
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map=new HashMap<String, String>();
                // Only the ride id is sent; the step comes back as plain text.
                map.put("idsafar",idsafarin);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    public void Poshtibani() throws JSONException {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, sel_phone, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Runs whether or not the phone number below is used, so view_travel follows
                    // any successful response from this request.
                    view_travel();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                poshtibanibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent call=new Intent(Intent.ACTION_DIAL);
                        // The trimmed response body is used as the support number in the dialer.
                        call.setData(Uri.parse("tel:"+response.trim()));
                        startActivity(call);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only a toast appears, and view_travel is not sent from here.
                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The request sends an empty parameter map.
                Map<String, String> map=new HashMap<String, String>();
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    public void Kif_Mojodi() throws JSONException {
        StringRequest stringRequest1=new StringRequest(Request.Method.POST, price_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response is the wallet balance as a plain integer. Example: pardakhti 85000
                // and balance 50000 shows the top-up dialog; a balance of 85000 or more goes on to
                // Kif_pardakht. A non-integer body throws NumberFormatException.
                if(Integer.parseInt(pardakhti)>Integer.parseInt(response.trim())){
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(StartSafar.this);
                    builder.setTitle("کمبود موجودی")
                            .setMessage("موجودی شما از هزینه سفر کمتر میباشد لطفا موجودی خود را افزایش دهید")
                            .setPositiveButton("افزایش موجودی", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Kif is opened on top of this activity, so the ride screen
                                    // and its polling keep running underneath.
                                    Intent intent1=new Intent(StartSafar.this, Kif.class);
                                    startActivity(intent1);
                                }
                            });
                    android.app.AlertDialog alertDialog =builder.create();
                    alertDialog.show();
                }else{
                    try {
                        Kif_pardakht();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map=new HashMap<String, String>();
                // The user value from Hawk is sent under the "phone" key.
                map.put("phone",Hawk.get("user"));
                return map;
            }
        };
        requestQueue.add(stringRequest1);
    }
    public void Kif_pardakht() throws JSONException {
        StringRequest sharj_Request = new StringRequest(Request.Method.POST, pricecheng_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any successful response is treated as a completed payment; the body is not read.
                Toast.makeText(StartSafar.this, "پرداخت انجام و هزینه از حساب شما کسر شد", Toast.LENGTH_SHORT).show();
                ok_statusprice[0] = "online";   // the step poll keeps the paid button off
                btnpardakht.setEnabled(false);
                btnpardakht.setText("پرداخت شده");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("phone", Hawk.get("user"));
                // kasrprice carries pardakhti, so a discount applied through Takhfif_price lowers
                // the amount charged.
                map.put("kasrprice", pardakhti);
                map.put("idsafar", idsafarin);
                return map;
            }
        };
        requestQueue.add(sharj_Request);
    }

    public void sel_time() throws JSONException {
        StringRequest stringRequest1=new StringRequest(Request.Method.POST, time_driver, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Shows the server's text as is. sel_step later overwrites the same view when the
                // driver arrives or the ride starts.
                time_masafat.setText(response.trim());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map=new HashMap<String, String>();
                // Both points are sent as "lat,lng" text: origin is the driver's current location
                // and destination is the pickup point. driverloc and mabda must both be set before
                // this runs.
                map.put("mabda",driverloc.getLatitude()+","+driverloc.getLongitude());
                map.put("maghsad",mabda.getLatitude()+","+mabda.getLongitude());
                return map;
            }
        };
        requestQueue.add(stringRequest1);
    }
    public void sel_tavaghof() throws JSONException {
        StringRequest stringRequest1=new StringRequest(Request.Method.POST, sel_tavaghof, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is the elapsed stop time in seconds, or "0" when there is no stop.
                // While idle, a non-zero value seeds the counter; for example, "95" starts it at
                // 01:35 and counts up from there.
                if(!isRunning){
                    if(!response.toString().trim().equals("0")){
                        btntavaghof.setVisibility(View.VISIBLE);
                        seconds=Integer.parseInt(response.trim());
                        isRunning=true;
                        handler.post(runnable);
                    }
                }else {
                    // While running, only "0" matters. It stops the counter and re-runs
                    // view_travel, which resets the price, rebuilds the handler and runnable, and
                    // replaces the timer. A non-zero value does not re-sync seconds.
                    if (response.toString().trim().equals("0")) {
                        isRunning = false;
                        try {
                            view_travel();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map=new HashMap<String, String>();
                // Only the ride id is sent.
                map.put("idsafar",idsafarin);
                return map;
            }
        };
        requestQueue.add(stringRequest1);
    }
    public void Cancel_Safar() throws JSONException {
        StringRequest cancelRequest = new StringRequest(Request.Method.POST, cancel_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only a body of "1" leaves the screen. Any other body leaves the ride screen open
                // with no message.
                if(response.trim().equals("1")){
                    Toast.makeText(StartSafar.this, "سفر شما لغو شد", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(StartSafar.this,Main.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map=new HashMap<String, String>();
                // Only the ride id is sent.
                map.put("idsafar",idsafarin);
                return map;
            }
        };
        requestQueue.add(cancelRequest);
    }
}
