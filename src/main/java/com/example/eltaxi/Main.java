/*
 * Runs the home screen, with a WebView for web pages, banners, buttons that open other screens and
 * a dialog for choosing a taxi type. onCreate pads the root for the system bars, sets up Firebase
 * and binds the views, then starts a banner request through Volley and wires the WebView and the
 * buttons. Half a second later it starts a chain of runtime permission requests: fine location,
 * then foreground-service location on Android 14+, then notifications on Android 13+. Each result
 * leads to the next request through its request code, and the chain ends by starting
 * MyForegroundService when fine and foreground-service location are held. The WebView's chrome
 * client answers geolocation prompts and opens file pickers, whose picks come back through
 * onActivityResult into stored callbacks. The permissionsRequested and isFirstLaunch flags let
 * onResume start the service again on later returns to the screen.
 */
package com.example.eltaxi;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main extends AppCompatActivity {

    // ثابت‌های REQUEST CODES
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Values 101, 102 and 103 must stay consecutive and in this order, because
     * onRequestPermissionsResult asks for the next permission with requestCode + 1.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 101;
    private static final int FOREGROUND_SERVICE_PERMISSION_REQUEST = 102;
    private static final int NOTIFICATION_PERMISSION_REQUEST = 103;
    /**
     * Both file chooser paths share this code; onActivityResult tells them apart by which stored
     * callback is non-null.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    // UI Components
    private WebView webView;
    private CardView mainCardView;
    private ImageButton taxiButton, profileButton, discountButton, pmButton, walletButton, faalbtn;
    private ImageView imagebaner1, imagebaner2;
    private Button exitWebAppButton;
    private ConstraintLayout taxiModelLayout;
    private TextView schoolTaxiText, driverRegText;

    // Popup Components
    private ImageButton[] taxiTypeButtons = new ImageButton[5];
    /**
     * Both arrays have five slots, refilled from the views of the most recently shown taxi-type
     * dialog.
     */
    private ConstraintLayout[] taxiTypeLayouts = new ConstraintLayout[5];

    // Internal State
    private ValueCallback<Uri[]> fileUploadCallback;
    /**
     * Each callback is kept until onActivityResult hands it a value and sets it back to null;
     * onShowFileChooser also answers a still-pending fileUploadCallback with null before replacing
     * it.
     */
    private ValueCallback<Uri> legacyFileUploadCallback;

    // فلگ مدیریت درخواست مجوزها و دستور تأخیری
    private boolean permissionsRequested = false;
    /**
     * Lets onResume skip the resume that directly follows onCreate.
     */
    private boolean isFirstLaunch = true;
    /**
     * Created in fetchBanners and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            // Pads the root by the system bar insets so content is not drawn under the status and
            // navigation bars; the insets are returned unconsumed so child views still receive
            // them.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        initializeFirebase();
        // Views must be bound before the steps below, which all read these fields;
        // handleDelayedPermissionCheck even posts its work through webView.
        initializeViews();


        // Only starts an asynchronous request; the banner images are set later, when Volley
        // delivers the response on the main thread.
        fetchBanners();
        setupWebView();
        setupClickListeners();

        // بررسی مجوزها با تأخیر کوتاه بعد از لود رابط کاربری
        handleDelayedPermissionCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // در بازگشت به صفحه، مجوزها دوباره بررسی می‌شوند
        if (!isFirstLaunch && permissionsRequested) {
            // Asks for nothing and only starts the service when the needed permissions are held,
            // so a grant made in system settings takes effect when the user comes back.
            checkAndStartServiceIfPermitted();
        }
        // Cleared after the check, so the resume that follows onCreate never reaches it.
        isFirstLaunch = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue always exists here because onCreate calls fetchBanners; stopping it halts the
        // queue's work for this screen.
        requestQueue.stop();
    }

    private void initializeFirebase() {
        FirebaseApp.initializeApp(this);
    }

    private void initializeViews() {
        // Main Views
        mainCardView = findViewById(R.id.cardslid2);
        webView = findViewById(R.id.webapp);
        exitWebAppButton = findViewById(R.id.exitwebapp);

        // Bottom Navigation
        taxiButton = findViewById(R.id.btntaxi);
        profileButton = findViewById(R.id.btnprof);
        discountButton = findViewById(R.id.btntakhfif);
        pmButton = findViewById(R.id.btnmsg);
        walletButton = findViewById(R.id.btnbkif);
        faalbtn = findViewById(R.id.faalbtn);

        // Banners
        imagebaner1 = findViewById(R.id.imagebaner1);
        imagebaner2 = findViewById(R.id.imagebaner2);

        // Taxi Model Layout
        taxiModelLayout = findViewById(R.id.modeltaxi);
        schoolTaxiText = findViewById(R.id.textmadrese);
        driverRegText = findViewById(R.id.texttaxi2);

    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Works with TaxiWebChromeClient.onGeolocationPermissionsShowPrompt, which gives the page
        // location only when the app holds fine location.
        webSettings.setGeolocationEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new TaxiWebChromeClient());
    }

    private void setupClickListeners() {
        // The taxi button opens the taxi-type dialog; each of the other navigation buttons opens
        // its own screen.
        taxiButton.setOnClickListener(this::showPopup);
        profileButton.setOnClickListener(v -> startActivity(new Intent(this, Karbary.class)));
        pmButton.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)));
        discountButton.setOnClickListener(v -> startActivity(new Intent(this, Takhfif.class)));
        faalbtn.setOnClickListener(v -> startActivity(new Intent(this, ActiveTravel.class)));
        walletButton.setOnClickListener(v -> startActivity(new Intent(this, Kif.class)));
        // Hides the WebView and brings back the main card.
        exitWebAppButton.setOnClickListener(v -> toggleWebView(false));

        // School transportation
        View.OnClickListener schoolClickListener = v -> {
            // Loads the page first and then swaps the WebView in place of the main card; the same
            // listener is attached to the button and to its caption text.
            webView.loadUrl("https://rideco.example/rahedanesh");
            toggleWebView(true);
        };
        findViewById(R.id.btnmadrese).setOnClickListener(schoolClickListener);
        schoolTaxiText.setOnClickListener(schoolClickListener);

        // Driver registration
        View.OnClickListener driverClickListener = v -> {
            webView.loadUrl("https://rideco.example/login-driver");
            toggleWebView(true);
        };
        findViewById(R.id.btntaxi2).setOnClickListener(driverClickListener);
        driverRegText.setOnClickListener(driverClickListener);
    }

    // --- مدیریت درخواست مجوزها ---

    private void handleDelayedPermissionCheck() {
        // تأخیر 500 میلی‌ثانیه‌ای برای فراخوانی مجوزها (Delayed Execution)
        webView.postDelayed(() -> {
            // Runs on the main thread half a second after onCreate, once the layout is up;
            // starting from LOCATION_PERMISSION_REQUEST means every step of the chain is
            // considered.
            if (!permissionsRequested) {
                checkAndRequestAllPermissions(LOCATION_PERMISSION_REQUEST);
                // Set after the chain starts, so a second delayed run is skipped and onResume may
                // now do its own service checks.
                permissionsRequested = true;
            }
        }, 500);
    }

    /**
     * بررسی و درخواست تمام مجوزهای ضروری (Location، Foreground Service و Notification).
     */
    private void checkAndRequestAllPermissions(int from) {
        // Each flag starts true and only drops when a request is sent, so the service starts right
        // away only if nothing had to be asked. Android takes one request at a time: each waits for
        // the answer to the one before, and asks from the given request code on.
        boolean locationGranted = true;
        boolean foregroundServiceGranted = true;
        boolean notificationGranted = true;

        // 1. بررسی مجوز مکان (Location - Fine)
        if (from <= LOCATION_PERMISSION_REQUEST && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // With location missing, the later steps are skipped in this call and are reached only
            // through the answer to this request.
            locationGranted = false;
            // Each permission is requested separately with its own request code, which
            // onRequestPermissionsResult uses to tell them apart and to ask the next one.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST);
        }

        // 2. بررسی مجوز سرویس پیش‌زمینه مکان (Android 14+)
        if (locationGranted && from <= FOREGROUND_SERVICE_PERMISSION_REQUEST
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Skipped when from is above 102, so a call made after the foreground-service or
            // notification answer does not ask again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                foregroundServiceGranted = false;
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.FOREGROUND_SERVICE_LOCATION},
                        FOREGROUND_SERVICE_PERMISSION_REQUEST);
            }
        }

        // 3. بررسی مجوز نوتیفیکیشن (Android 13+)
        if (locationGranted && foregroundServiceGranted
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This step has no bound on from, so it runs whenever the earlier steps sent no
            // request in this call, including the call made with 104 after the notification
            // answer.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                notificationGranted = false;
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_REQUEST);
            }
        }

        // اگر تمام مجوزهای لازم از قبل تأیید شده بودند، سرویس را فوراً اجرا کن
        if (locationGranted && foregroundServiceGranted && notificationGranted) {
            // startForegroundService checks location again; for example, after location is denied
            // the chain calls this method with 102, location is not checked, all flags can stay
            // true, and the service still does not start.
            startForegroundService();
        }
    }


    // --- مدیریت نتیجه درخواست مجوزها ---

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array comes back when the request is cancelled; returning early avoids
        // reading grantResults[0] and also skips the next request and the service check for that round.
        if (grantResults.length == 0) return;

        // Example with nothing granted on Android 14: code 101 asks for location; its answer leads
        // to a call with 102, which asks for foreground-service location; that answer leads to 103
        // for notifications; and that answer leads to 104, where only the notification step and
        // the final start check still apply.
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location answers come from this chain and from the WebView geolocation
                    // prompt; a grant reloads the page so it can ask for location again, now that
                    // the prompt can allow it.
                    webView.reload();
                } else {
                    showPermissionDeniedToast("دسترسی موقعیت");
                }
                break;
            case NOTIFICATION_PERMISSION_REQUEST:
            case FOREGROUND_SERVICE_PERMISSION_REQUEST:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // The notification and foreground-service denials both show the same
                    // background-service toast.
                    showPermissionDeniedToast("سرویس پس‌زمینه");
                }
                break;
        }

        // بعد از پردازش نتایج، مجوز بعدی پرسیده می‌شود و در پایان سرویس در صورت داشتن مجوزها اجرا می‌شود
        checkAndRequestAllPermissions(requestCode + 1);
    }

    /**
     * اگر مجوزهای حیاتی سرویس (Location/Foreground) در دسترس بودند، سرویس را اجرا کند.
     */
    private void checkAndStartServiceIfPermitted() {
        // Starts the service without requesting anything.
        if (hasRequiredPermissions()) {
            startForegroundService();
        }
    }

    /**
     * بررسی می‌کند که آیا مجوزهای لازم برای اجرای سرویس فراهم شده‌اند یا خیر.
     * (Location + Foreground Service Location)
     */
    private boolean hasRequiredPermissions() {
        boolean locationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Stays true below Android 14, where the permission does not exist, so only the fine location
        // grant decides the result on older devices.
        boolean foregroundServiceGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            foregroundServiceGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        // مجوز اعلان در این بررسی لحاظ نمی‌شود.
        return locationGranted && foregroundServiceGranted;
    }

    // --- منطق اجرای Foreground Service ---

    private void startForegroundService() {
        // بررسی مجوزهای حیاتی
        if (!hasRequiredPermissions()) return;

        Intent serviceIntent = new Intent(this, MyForegroundService.class);

        // From Android 8.0 a service meant to run in the foreground is started with
        // startForegroundService; ApiModelHelper only forwards the call to this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiModelHelper.startForegroundService(this, serviceIntent);
        } else {
            // Below Android 8.0 a plain startService is used.
            startService(serviceIntent);
        }
    }

    // --- متدهای مدیریت UI ---

    private void showTaxiModel() {
        taxiModelLayout.setVisibility(View.VISIBLE);
        // translationY is in pixels; this slides the now visible layout 1100 pixels up over 300
        // ms.
        ObjectAnimator.ofFloat(taxiModelLayout, "translationY", -1100f).setDuration(300).start();
    }

    private void hideTaxiModel() {
        ObjectAnimator.ofFloat(taxiModelLayout, "translationY", 1100f).setDuration(300).start();
        taxiModelLayout.setVisibility(View.GONE);
    }

    private void toggleWebView(boolean show) {
        // Exactly one of the main card and the WebView is visible at a time; the exit button is
        // shown only with the WebView.
        mainCardView.setVisibility(show ? View.GONE : View.VISIBLE);
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        exitWebAppButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void launchMapTaxi(String taxiModel) {
        Intent intent = new Intent(this, MapTaxi.class);
        // The chosen type reaches MapTaxi under the "model" extra as one of the five strings set
        // in showPopup.
        intent.putExtra("model", taxiModel);
        startActivity(intent);
    }

    private void showPermissionDeniedToast(String permissionName) {
        Toast.makeText(this, " دسترسی " + permissionName + " رد شد. برخی ویژگی‌ها ممکن است کار نکنند. ", Toast.LENGTH_LONG).show();
    }


    // --- WebChromeClient (Geolocation و File Upload) ---

    private class TaxiWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants the origin location only when the app already holds fine location; the final
            // false means the grant is not kept, so each new prompt checks again.
            if (ContextCompat.checkSelfPermission(Main.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // Otherwise the app asks the user and leaves the callback unanswered; a grant
                // reloads the page in onRequestPermissionsResult, and the answer also moves the
                // permission chain on to 102.
                ActivityCompat.requestPermissions(Main.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_PERMISSION_REQUEST);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (fileUploadCallback != null) {
                // A pending callback is answered with null before it is replaced, so the earlier
                // request ends as cancelled instead of being left unanswered.
                fileUploadCallback.onReceiveValue(null);
            }
            fileUploadCallback = filePathCallback;

            // The picker intent is built from the page's own chooser parameters.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            } catch (ActivityNotFoundException e) {
                // With no app to handle the picker, the stored callback is dropped, and returning
                // false tells the WebView no chooser was shown.
                fileUploadCallback = null;
                return false;
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Single-Uri chooser path, limited to openable image content; it shares the request
            // code with onShowFileChooser.
            legacyFileUploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "انتخاب فایل"), FILECHOOSER_RESULTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The array callback is checked before the single-Uri one.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (fileUploadCallback != null) {
                // parseResult yields null for a cancelled pick, which the page receives as no file
                // chosen.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                fileUploadCallback.onReceiveValue(results);
                fileUploadCallback = null;
            } else if (legacyFileUploadCallback != null) {
                // Same rule for the single-Uri path: null when the pick was cancelled or returned
                // no data, otherwise the picked Uri.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                legacyFileUploadCallback.onReceiveValue(result);
                // Cleared so a later result with this code cannot reach a callback that was
                // already answered.
                legacyFileUploadCallback = null;
            }
        }
    }

    // --- بررسی مجوزهای شیائومی ---
    private void checkXiaomiPermissions() {
        // Compares the manufacturer name case-insensitively and runs only before the permission
        // chain has started.
        if (!permissionsRequested && Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                // Opens the MIUI permission editor for this package; if launching it throws, the
                // generic app-details settings page for this app opens instead.
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    // --- منطق بنرها ---

    private void fetchBanners() {
        String url = "https://rideco.example/rideapp/get_banners.php";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            List<Banner> banners = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject bannerObj = response.getJSONObject(i);
                                // Each item needs an int id and string name and url fields; one
                                // missing or mistyped field throws, and the catch then drops the
                                // whole list, so no banner is set.
                                Banner banner = new Banner(
                                        bannerObj.getInt("id"),
                                        bannerObj.getString("name"),
                                        bannerObj.getString("url")
                                );
                                banners.add(banner);
                            }
                            loadBanners(banners);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only shows a toast; the banner views keep whatever they
                        // already show.
                        Toast.makeText(Main.this, "Error loading banners", Toast.LENGTH_SHORT).show();
                    }
                });
        // One queue for the screen, stopped when it is destroyed.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Value holder for one banner item parsed from the response.
     */
    public class Banner {
        private int id;
        private String name;
        private String url;

        public Banner(int id, String name, String url) {
            this.id = id;
            this.name = name;
            this.url = url;
        }
        public int getId() { return id; }
        public String getName() { return name; }
        public String getUrl() { return url; }
    }
    private void loadBanners(List<Banner> banners) {
        // Only the first two banners are used; a response of three items leaves the third unused,
        // and a response of one leaves imagebaner2 unchanged.
        if (banners.size() > 0) {
            Picasso.get().load(banners.get(0).getUrl()).into(imagebaner1);
        }
        if (banners.size() > 1) {
            Picasso.get().load(banners.get(1).getUrl()).into(imagebaner2);
        }

        // Listeners are set even for an empty list; the same size checks turn a tap on a banner
        // that has no data into a no-op.
        imagebaner1.setOnClickListener(v -> {
            if (banners.size() > 0) openBannerUrl(banners.get(0).getUrl());
        });
        imagebaner2.setOnClickListener(v -> {
            if (banners.size() > 1) openBannerUrl(banners.get(1).getUrl());
        });
    }

    private void openBannerUrl(String url) {
        // Opens the URL in whatever app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    // --- متد نمایش پنجره انتخاب نوع تاکسی (Popup) ---

    public void showPopup(View anchorView) {
        // Each call builds a new dialog and refills both arrays with that dialog's views.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_popup);
        // The transparent window background lets the popup layout's own shape show through.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = dialog.getWindow();
        // Full screen width, with height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        taxiTypeLayouts[0] = dialog.findViewById(R.id.btntaxi1);
        taxiTypeLayouts[1] = dialog.findViewById(R.id.btneltaxi);
        taxiTypeLayouts[2] = dialog.findViewById(R.id.btnkhadamati);
        taxiTypeLayouts[3] = dialog.findViewById(R.id.btnwoman);
        taxiTypeLayouts[4] = dialog.findViewById(R.id.btnmodati);

        taxiTypeButtons[0] = dialog.findViewById(R.id.imageButton);
        taxiTypeButtons[1] = dialog.findViewById(R.id.imageButton3);
        taxiTypeButtons[2] = dialog.findViewById(R.id.imageButton8);
        taxiTypeButtons[3] = dialog.findViewById(R.id.imageButton5);
        taxiTypeButtons[4] = dialog.findViewById(R.id.imageButton9);

        // Indexes match taxiTypeLayouts and taxiTypeButtons; the string at each index is sent to
        // MapTaxi as the "model" extra.
        String[] taxiModels = {"taxi", "ltaxi", "khadamati", "woman", "modati"};

        // The loop length of 5 matches taxiModels, so every layout and button gets a model.
        for (int i = 0; i < taxiTypeLayouts.length; i++) {
            final int index = i;
            // The index and model are copied into finals so each lambda keeps its own value; at
            // index 3, both btnwoman and imageButton5 launch MapTaxi with "woman".
            final String model = taxiModels[index];

            taxiTypeLayouts[index].setOnClickListener(v -> launchMapTaxi(model));
            taxiTypeButtons[index].setOnClickListener(v -> launchMapTaxi(model));
        }

        // Set before show so the dialog appears with this animation.
        window.setWindowAnimations(R.style.DialogAnimation);
        dialog.show();
    }
}
