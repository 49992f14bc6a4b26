/*
 * Runs as a started foreground service that reports the device's GPS position to a server.
 * onCreate registers the notification channel, then each onStartCommand checks location
 * permission. With permission, the service goes foreground with a notification that opens Main and
 * registers for GPS fixes; without it, the service stops itself. Each fix reaches update_location
 * on the main thread, which POSTs the value stored in Hawk under "user" with latitude and
 * longitude through one shared Volley queue. The channel is created in onCreate so it exists
 * before startForeground on Android 8 and later.
 */
package com.example.eltaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class MyForegroundService extends Service {

    private static final String CHANNEL_ID = "EltaxiChannel";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Minimum time between GPS fixes, 10000 ms, so at most one update every ten seconds; the
     * distance threshold passed with it is 0.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private RequestQueue requestQueue;   // one for all the location posts

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    // بررسی مجوز و ساخت نوتیفیکیشن سرویس
    private void startForegroundServiceProperly() {
        // چک کردن مجوزهای لازم
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE_REMOTE_MESSAGING)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("FOREGROUND_SERVICE_REMOTE_MESSAGING permission required");
            }
        }

        // ایجاد نوتیفیکیشن
        new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Eltaxi Service")
                .setContentText("Running in background")
                .setSmallIcon(R.drawable.logo)
                .build();
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26; on older versions the notification is posted without
        // one and CHANNEL_ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without sound. Creating a channel whose id
            // already exists does not change its importance.
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Eltaxi Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // چک مجوزهای لوکیشن
        if (checkLocationPermissions()) {
            // startForeground runs before location updates begin, so the service is already in the
            // foreground while it receives them.
            startForeground(NOTIFICATION_ID, createNotification());
            // شروع به‌روزرسانی لوکیشن
            startLocationUpdates();
            // START_STICKY asks the system to recreate the service after it is killed, which runs
            // onStartCommand again with a null intent; the intent is not read here.
            return START_STICKY;
        } else {
            // اگر مجوز نداریم، سرویس را متوقف کن
            stopSelf();
            // START_NOT_STICKY keeps the system from restarting a service that cannot get
            // location.
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the ongoing notification when the service leaves the
        // foreground state.
        stopForeground(true);
    }

    private boolean checkLocationPermissions() {
        // On API 29 and later either fine or coarse permission is enough; below that the method
        // returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private Notification createNotification() {
        // تعیین فلگ مناسب بر اساس نسخه اندروید
        int flags;
        // From API 31 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take this
        // intent's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ (API 31+)
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            // Android 11 and below
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        Intent notificationIntent = new Intent(this, Main.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                flags
        );

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("ال تاکسی")
                .setContentText("در حال اجرا ...")
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    /**
     * Sends each location fix of the GPS provider to the server as the signed-in user's position.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Hawk is initialised here because update_location reads the stored user value from it.
        Hawk.init(this).build();
        // The queue is created on the first start only and reused on later starts.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        LocationManager locationManager = getSystemService(LocationManager.class);
        // Listener callbacks run on the main looper; with no minimum distance, a fix arrives
        // whenever the time interval allows.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_IN_MILLISECONDS, 0,
                this::update_location, Looper.getMainLooper());
    }

    private void update_location(Location location) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Login.up_location,
                response -> Log.d("LocationUpdate", "Location updated successfully"),
                error -> Log.e("LocationUpdate", "Error updating location: " + error.toString())
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams runs when Volley builds the request body, so the stored user value is
                // read at send time rather than when the fix arrived.
                params.put("iduser", Hawk.get("user"));
                params.put("lat", String.valueOf(location.getLatitude()));
                params.put("long", String.valueOf(location.getLongitude()));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
