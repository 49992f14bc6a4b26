/*
 * Runs a three-step sign-in screen: phone entry, a five-box SMS code, and a name and referral form
 * for users the server does not know. currentStep decides which handler the single action button
 * runs, and updateUIForStep switches the visible panel to match. A phone number stored in Hawk
 * under "user" makes onCreate go straight to Main, and every successful path stores it. In
 * parallel, a permission check starts fused location updates, and each fix sets userLocation and
 * reverse-geocodes it into useraddress. Registration posts that position, that address and the app
 * version. Updates are removed on pause and requested again on resume once they have started.
 */
package com.example.eltaxi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.icu.text.DateFormat;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.orhanobut.hawk.Hawk;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

public class Login extends AppCompatActivity {

    // Constants
    private static final String SMS_API_URL = "https://ride-service.example/mobile/sms-reg.php";
    private static final String USER_CHECK_API_URL = "https://ride-service.example/mobile/checkuser.php";
    /**
     * Only new users reach this endpoint, through registerUser. Existing users are signed in by
     * the answer from USER_CHECK_API_URL alone.
     */
    private static final String LOGIN_API_URL = "https://ride-service.example/mobile/loginuser.php";

    // UI Components
    private EditText phoneInput, codeInput1, codeInput2, codeInput3, codeInput4, codeInput5;
    private EditText fullnameInput, referralInput;
    private CheckBox termsCheckbox;
    private Button actionButton;
    private ConstraintLayout phoneBox, codeBox, infoBox;
    ProgressBar progressBar;

    // Variables
    private int currentStep = 1;
    /**
     * Set by handlePhoneStep and read by the getParams of every request. Volley calls getParams
     * when it builds the body, so the value held at send time is the one posted.
     */
    private String phoneNumber;
    /**
     * The five code boxes joined in order. It is posted both to the user check and to the
     * registration.
     */
    private String verificationCode;
    private String fullname;
    private String referralCode;
    /**
     * Filled from this app's own package info in onCreate and posted as "version" at registration.
     */
    String versionName;
    /**
     * Created only when no user is stored. The early return in onCreate skips it, and nothing else
     * in that path uses it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The lookup is for this app's own package name. The checked exception is rethrown
        // unchecked, which ends onCreate with a crash rather than leaving versionName unset.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        // Hawk must be built before the get on the next line reads storage.
        Hawk.init(this).build();

        // "0" is the default when nothing is stored, and it means signed out. Any other stored
        // value is a phone number saved after a successful check or registration.
        String user = Hawk.get("user", "0");
        if (!user.equals("0")) {

            // The return skips view lookup, queue creation and location start, because this
            // activity finishes right away.
            startMainActivity();
            return;
        }


        // Initialize views
        initViews();

        // Initialize Volley request queue
        requestQueue = Volley.newRequestQueue(this);

        // Set up listeners
        setupCodeInputListeners();
        setupActionButton();
        // Location starts here, so a fix and an address are likely ready by the time the user
        // reaches step 3.
        checkLocationPermission();



    }


    /**
     * Must run before the listener setup, which dereferences these fields.
     */
    private void initViews() {
        phoneInput =  findViewById(R.id.phoneInput);
        codeInput1 =  findViewById(R.id.codeInput1);
        codeInput2 =  findViewById(R.id.codeInput2);
        codeInput3 =  findViewById(R.id.codeInput3);
        codeInput4 =  findViewById(R.id.codeInput4);
        codeInput5 =  findViewById(R.id.codeInput5);
        fullnameInput =  findViewById(R.id.fullnameInput);
        referralInput =  findViewById(R.id.referralInput);
        termsCheckbox =  findViewById(R.id.termsCheckbox);
        actionButton =  findViewById(R.id.actionButton);
        phoneBox =  findViewById(R.id.phoneBox);
        codeBox =  findViewById(R.id.codeBox);
        infoBox =  findViewById(R.id.infoBox);
        progressBar =  findViewById(R.id.progressBar);
    }

    private void setupCodeInputListeners() {
        // Moves focus to the next code box as soon as a box holds one character, so the code can
        // be typed without tapping each box.
        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The changed box is found by comparing identity against each box's Editable. A
                // length of 0, as after resetCodeInputs clears a box, moves no focus.
                if (s.length() == 1 && currentStep == 2) {
                    if (s == codeInput1.getEditableText()) {
                        codeInput2.requestFocus();
                    } else if (s == codeInput2.getEditableText()) {
                        codeInput3.requestFocus();
                    } else if (s == codeInput3.getEditableText()) {
                        codeInput4.requestFocus();
                    } else if (s == codeInput4.getEditableText()) {
                        codeInput5.requestFocus();
                    }
                }
            }
        };

        codeInput1.addTextChangedListener(codeWatcher);
        codeInput2.addTextChangedListener(codeWatcher);
        codeInput3.addTextChangedListener(codeWatcher);
        // The fifth box has no listener because no box follows it.
        codeInput4.addTextChangedListener(codeWatcher);
    }

    private void setupActionButton() {
        actionButton.setOnClickListener(v -> {
            // Dispatches on the current step. A value outside 1 to 3 makes the click do nothing.
            switch (currentStep) {
                case 1:
                    handlePhoneStep();
                    break;
                case 2:
                    handleVerificationStep();
                    break;
                case 3:
                    handleRegistrationStep();
                    break;
            }
        });
    }

    // Step 1: Phone number handling
    private void handlePhoneStep() {
        phoneNumber = phoneInput.getText().toString().trim();

        // Only the length is checked: the trimmed text must be exactly 11 characters.
        if (phoneNumber.length() != 11) {
            showToast("لطفا شماره تماس معتبر وارد کنید");
            return;
        }

        // The terms box must be ticked before any SMS is requested.
        if (!termsCheckbox.isChecked()) {
            showToast("لطفا قوانین و مقررات را تایید کنید");
            return;
        }

        // The step stays at 1 until the SMS endpoint answers "1".
        sendVerificationCode();
    }

    // Step 2: Verification code handling
    private void handleVerificationStep() {
        String code1 = codeInput1.getText().toString().trim();
        String code2 = codeInput2.getText().toString().trim();
        String code3 = codeInput3.getText().toString().trim();
        String code4 = codeInput4.getText().toString().trim();
        String code5 = codeInput5.getText().toString().trim();

        // The check below tests only the joined length, so five single characters, such as 1, 2,
        // 3, 4 and 5, give "12345" and pass.
        String enteredCode = code1 + code2 + code3 + code4 + code5;

        if (enteredCode.length() != 5) {
            showToast("لطفا کد تایید را کامل وارد کنید");
            // A short code clears all five boxes and puts focus back on the first one.
            resetCodeInputs();
            return;
        }

        // The server checks the code it sent by SMS, then answers whether the user exists
        verificationCode = enteredCode;
        checkUserExists();
    }

    // Step 3: Registration handling
    private void handleRegistrationStep() {
        fullname = fullnameInput.getText().toString().trim();
        referralCode = referralInput.getText().toString().trim();

        boolean validateFullName=isValidPersianName(fullname);


        // A valid name alone is not enough, because registerUser reads userLocation in getParams.
        if (validateFullName && userLocation == null) {
            // The registration sends the user's position: wait for a fix
            showToast("فعالیت سرویس موقعیت یابی ضروری است");
            // A null client means initLocation never ran, because permission was missing, so the
            // permission flow is started again.
            if (fusedLocationClient == null) checkLocationPermission();
        } else if (validateFullName) {
            progressBar.setVisibility(View.GONE);
            // The button stays disabled until the registration error handler enables it again,
            // which blocks repeated submits while a request is in flight.
            actionButton.setEnabled(false);

            // User info is valid, register user
            registerUser();
        } else {
            // Shows an inline error on the name field and leaves the step at 3.
            fullnameInput.setError("لطفاً فقط نام و نام خانوادگی فارسی وارد کنید");
            fullnameInput.requestFocus();
        }
    }

    // Send verification code API request
    private void sendVerificationCode() {
        // Posts the phone number. A trimmed body of "1" moves the screen to step 2. Any other
        // body, or a network error, leaves the step unchanged and shows a toast.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                SMS_API_URL,
                response -> {
                    // The code goes to the phone by SMS, never to the app
                    if (response.trim().equals("1")) {
                        updateUIForStep(2);
                    } else {
                        showToast("خطا در دریافت کد تایید");
                    }
                },
                error -> {
                    showToast("خطا در ارتباط با سرور: " + error.getMessage());
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", phoneNumber);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Kept as a field, not a local, because the dialog's button lambda reads it after the error
     * handler has assigned it several times. A lambda can capture only effectively final locals.
     */
    String errorMessage;
    // Check if user exists API request
    private void checkUserExists() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                USER_CHECK_API_URL,
                response -> {
                    // Trimmed answers: "0" means a new user and leads to step 3, "1" means an
                    // existing user, and any other text counts as a rejected code.
                    if (response.trim().equals("0")) {
                        // User doesn't exist, show registration form
                        updateUIForStep(3);
                    } else if (!response.trim().equals("1")) {
                        // The server refused the code
                        showToast("کد تایید نامعتبر است");
                        // Vibrate device for error
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrateDevice();
                        }
                        // Clears the boxes so the user can enter a new code while still on step 2.
                        resetCodeInputs();
                    } else {
                        // User exists, they are already logged in
                        Hawk.put("user",phoneNumber);

                        startMainActivity();
                    }
                },
                error -> {
                    showToast("خطا در بررسی کاربر: " + error.getMessage());
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", phoneNumber);
                params.put("code", verificationCode);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    // Register user API request
    private void registerUser() {
        // Posts the collected fields. Any success response, whatever its body, stores the user and
        // opens Main. A failure shows a dialog that offers a retry or a second action.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                LOGIN_API_URL,
                response -> {
                    // The response body is not inspected, so an empty or unexpected body also
                    // counts as a successful registration.
                    Hawk.put("user",phoneNumber);
                    startMainActivity();
                },
                error -> {
                    errorMessage = "خطای ناشناخته";

                    try {
                        // When the server sent an error body, it is read as UTF-8 JSON and its
                        // "message" value is shown.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject jsonError = new JSONObject(errorResponse);
                            errorMessage = jsonError.getString("message");
                        } else {
                            errorMessage = error.getMessage() != null ? error.getMessage() : "خطای ارتباط با سرور";
                        }
                    } catch (Exception e) {
                        // Covers a body that is not JSON or that has no "message" key. A JSON
                        // parse failure throws and lands here.
                        errorMessage = "خطا در پردازش پاسخ سرور";
                    }

                    // نمایش پیام خطا به کاربر
                    new AlertDialog.Builder(this)
                            .setTitle("خطا در ثبت نام")
                            .setMessage(errorMessage)
                            .setPositiveButton("تلاش مجدد", (dialog, which) -> {
                                // A retry resends with the same fields, which are read again when
                                // the request is sent.
                                dialog.dismiss();
                                // تلاش مجدد برای ارسال
                                registerUser();
                            })
                            .setNegativeButton("بررسی", (dialog, which) -> {
                                dialog.dismiss();
                                // بررسی آپدیت
                                if (errorMessage.equals("نسخه برنامه نامعتبر است. لطفاً برنامه را به آخرین نسخه بروزرسانی کنید")) {
                                    // ارسال به صفحه اپلیکیشن
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://ride-service.example/app"));
                                    startActivity(intent);
                                } else {
                                    // سایر لاگیک‌های مربوط به خطاهای دیگر

                                    checkLocationPermission();

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    // Runs right after the dialog is shown, so the button is usable again even if
                    // the user dismisses the dialog without choosing.
                    actionButton.setEnabled(true);

                }

        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", phoneNumber);
                params.put("fullname", fullname);
                params.put("code", verificationCode);
                // userLocation is read only when the request is sent. handleRegistrationStep
                // checked that it was not null before it called registerUser.
                params.put("lat", String.valueOf(userLocation.getLatitude()));
                params.put("lng", String.valueOf(userLocation.getLongitude()));
                // This is an empty string until the first reverse-geocode answer has been parsed.
                params.put("lastaddress", useraddress);
                params.put("version",versionName);
                // The referral key is sent only when the trimmed field is not empty.
                if (!referralCode.isEmpty()) {
                    params.put("referral", referralCode);
                }
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    // UI helper methods
    private void updateUIForStep(int step) {
        // Set first so the button and the code watcher see the new step at once. Each case shows
        // exactly one panel and relabels the button.
        currentStep = step;

        switch (step) {
            case 1:
                phoneBox.setVisibility(View.VISIBLE);
                codeBox.setVisibility(View.GONE);
                infoBox.setVisibility(View.GONE);
                actionButton.setText("ارسال کد تایید");
                break;
            case 2:
                phoneBox.setVisibility(View.GONE);
                codeBox.setVisibility(View.VISIBLE);
                infoBox.setVisibility(View.GONE);
                actionButton.setText("تایید کد");
                break;
            case 3:
                phoneBox.setVisibility(View.GONE);
                codeBox.setVisibility(View.GONE);
                infoBox.setVisibility(View.VISIBLE);
                actionButton.setText("ثبت نام و ورود");
                break;
        }
    }

    /**
     * Clearing fires the code watcher with an empty text, which moves no focus. Focus is then
     * placed on the first box by hand.
     */
    private void resetCodeInputs() {
        codeInput1.setText("");
        codeInput2.setText("");
        codeInput3.setText("");
        codeInput4.setText("");
        codeInput5.setText("");
        codeInput1.requestFocus();
    }

    private void startMainActivity() {
         // finish removes this screen, so pressing Back in Main does not return to sign-in.
         startActivity(new Intent(this, Main.class));
         finish();
    }

    // Utility methods

    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Some devices have no vibrator, so the call happens only when one is present.
        if (vibrator != null && vibrator.hasVibrator()) {
            // A single 500 ms pulse at the device's default strength.
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posted as "iduser" by update_location.
     */
    String codedriver;
    public static final String up_location = "https://ride-service.example/mobile/locationuser.php";

    GeoPoint userlocationgeo;
    /**
     * Posts iduser, lat and long to up_location and only logs the outcome. It builds its own
     * request queue on each call and reads userLocation when the request is sent.
     */
    public void update_location() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, up_location,
                response -> {
                    Log.d("LocationUpdate", "Location updated successfully");
                },
                error -> {
                    Log.e("LocationUpdate", "Error updating location: " + error.toString());
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("iduser",codedriver);
                params.put("lat",String.valueOf(userLocation.getLatitude()));
                params.put("long",String.valueOf(userLocation.getLongitude()));



                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }



    /**
     * Holds the "address" object of the latest reverse-geocode answer as JSON text. A later fix
     * overwrites it.
     */
    String useraddress="";

    /**
     * Sends a reverse-geocoding GET to Nominatim for the given fix, asking for jsonv2 output with
     * address and name details.
     */
    private void fetchFromNominatim(Location l) {
        String url = "https://nominatim.openstreetmap.org/reverse"
                + "?format=jsonv2"
                + "&lat=" + l.getLatitude()
                + "&lon=" + l.getLongitude()
                + "&zoom=18"
                + "&addressdetails=1"
                + "&namedetails=1";

        StringRequest nomiRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        // If the response has no "address" object, optJSONObject returns null and
                        // toString throws. The catch then logs, and useraddress keeps its previous
                        // value.
                        useraddress=json.optJSONObject("address").toString();



                    } catch (Exception e) {
                        Log.e("AddressFetch", "Nominatim parse error", e);
                    }
                },
                error -> {
                    Log.e("AddressFetch", "Nominatim request failed", error);

                });

        // Uses the activity queue created in onCreate, so this runs only on the path where that
        // queue exists.
        requestQueue.add(nomiRequest);
    }




    /**
     * Echoed back in onRequestPermissionsResult to match the answer to this request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;
    /**
     * Ask for a fix about every 10 s, and accept fixes as often as every 5 s when other apps
     * produce them.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000; // 10 seconds
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000; // 5 seconds

    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    /**
     * The fix that registration posts. It is replaced on each callback, or falls back to
     * lastKnownLocation when a result has no location.
     */
    private Location userLocation;
    /**
     * The last non-null fix, used as the fallback above.
     */
    private Location lastKnownLocation;
    /**
     * Set only after a settings check succeeds. onResume uses it to decide whether to request
     * updates again.
     */
    private boolean mRequestingLocationUpdates;
    private String lastUpdateTime;
    private Handler locationUpdateHandler;
    private Runnable locationUpdateRunnable;
    /**
     * True until the first non-null fix arrives, so startPeriodicLocationUpdates is reached only
     * once.
     */
    private boolean isInitialLocationUpdate = true;
    private boolean isLocationUpdateActive = false;

    /**
     * Called from onCreate, from step 3 when no client exists yet, and from the registration error
     * dialog. With permission, it builds the clients and requests updates. Without it, it asks the
     * user, and the answer arrives in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission already granted, initialize location services
            initLocation();
            startLocationUpdates();
        } else {
            // Request permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Ignores results for other request codes.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted, initialize location services
                initLocation();
                startLocationUpdates();
            } else {
                // Permission denied, check whether a rationale should be shown
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // User denied but didn't select "Don't ask again"
                    showPermissionExplanationDialog();
                } else {
                    // Show dialog to enable in settings
                    showPermissionSettingsDialog();
                }
            }
        }
    }

    /**
     * The positive button asks for permission again. The dialog cannot be cancelled, so the user
     * must pick one of its buttons.
     */
    private void showPermissionExplanationDialog() {
        new AlertDialog.Builder(this)
                .setTitle("نیاز به دسترسی موقعیت مکانی")
                .setMessage("برای استفاده از این ویژگی، برنامه نیاز به دسترسی به موقعیت مکانی شما دارد")
                .setPositiveButton("مجدداً درخواست کن", (dialog, which) -> {
                    requestLocationPermission();
                })
                .setNegativeButton("لغو", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Used when the system will not show the prompt again, so the only way left is the app's
     * settings page.
     */
    private void showPermissionSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("دسترسی ضروری")
                .setMessage("شما دسترسی موقعیت مکانی را به طور دائمی رد کرده‌اید. لطفاً از طریق تنظیمات این دسترسی را فعال کنید")
                .setPositiveButton("برو به تنظیمات", (dialog, which) -> {
                    openAppSettings();
                })
                .setNegativeButton("بعداً", null)
                .setCancelable(false)
                .show();
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's name opens its details screen.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Order matters: the settings request adds locationRequest, so that request is created first,
     * and startLocationUpdates needs the callback. A failure shows a toast and is logged instead
     * of being thrown.
     */
    private void initLocation() {
        try {
            // Initialize location clients
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            settingsClient = LocationServices.getSettingsClient(this);

            // Create location request and settings
            createLocationRequest();
            buildLocationSettingsRequest();
            createLocationCallback();

        } catch (Exception e) {
            Toast.makeText(this,
                    "خطا در راه‌اندازی سرویس موقعیت: " + e.getMessage(),
                    Toast.LENGTH_LONG).show();
            Log.e("Location", "Error initializing location: " + e.getMessage());
        }
    }

    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // Asks for a 10 s interval, a 5 s floor and high accuracy.
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A null result shows a toast and returns before userLocation or the address
                // changes.
                if (locationResult == null) {
                    Toast.makeText(Login.this,
                            "نتیجه موقعیت یابی نامعتبر است",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                Location location = locationResult.getLastLocation();
                // If this result has no location, the previous good fix is kept.
                userLocation = location !=null ? location : lastKnownLocation;
                // Reverse-geocodes on every result, so useraddress follows the newest position.
                fetchFromNominatim(userLocation);

                if (location != null) {
                    lastKnownLocation = location;

                    // Update the timestamp of the last location update
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // android.icu DateFormat exists only from API 24, so older devices keep
                        // the old timestamp.
                        lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                    }

                    // Start periodic updates only after receiving the first location
                    if (isInitialLocationUpdate) {
                        isInitialLocationUpdate = false;
                        startPeriodicLocationUpdates();
                    }
                }
            }
        };
    }

    private void startPeriodicLocationUpdates() {
        // Only sets the flag. Later calls do nothing while it is already true.
        if (!isLocationUpdateActive) {
            isLocationUpdateActive = true;
        }
    }

    private void stopPeriodicLocationUpdates() {
        isLocationUpdateActive = false;
    }

    private void startLocationUpdates() {
        // Checks that device settings meet the request before subscribing. On success, updates are
        // delivered on the main looper, so the callback can touch fields and show toasts directly.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(locationSettingsResponse -> {
                    mRequestingLocationUpdates = true;
                    fusedLocationClient.requestLocationUpdates(locationRequest,
                            locationCallback, Looper.getMainLooper());
                })
                .addOnFailureListener(e -> {
                    // On failure the flag is not set, so onResume will not try again. Location
                    // must then be restarted through checkLocationPermission.
                    Toast.makeText(Login.this,
                            "فعالیت سرویس موقعیت یابی ضروری است",
                            Toast.LENGTH_LONG).show();
                });
    }

    private void stopLocationUpdates() {
        stopPeriodicLocationUpdates();
        // Updates are removed only if they were requested, which avoids calling into the client
        // when it may never have been created.
        if (mRequestingLocationUpdates) {
            // The flag stays set, so onResume starts the updates again
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts updates only after they have succeeded once. Before the first success nothing
        // is requested here.
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the device is not asked for fixes while the screen is not in
        // the foreground.
        stopLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the periodic flag. Location updates were already removed in onPause.
        stopPeriodicLocationUpdates();
    }


    /**
     * Accepts only a name with at least one space in which every character is a space or in the
     * Arabic script block, which holds the Persian letters.
     */
    public static boolean isValidPersianName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }

        // حداقل طول رشته
        if (name.length() < 5) {
            return false;
        }

        // باید یک فاصله بین نام و نام خانوادگی باشد
        if (!name.contains(" ")) {
            return false;
        }

        // بررسی اینکه کاراکترها فارسی باشند (شامل فاصله)
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Each character must fall in U+0600 to U+06FF. A Latin letter fails at once, and so
            // does any character outside this block, such as a zero-width non-joiner.
            boolean isPersian = (c >= 0x0600 && c <= 0x06FF); // محدوده یونیکد کاراکترهای فارسی
            boolean isSpace = (c == ' ');

            if (!isPersian && !isSpace) {
                return false;
            }
        }

        return true;
    }

}
