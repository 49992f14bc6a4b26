package com.example.eltaxi;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * کلاس کمکی برای فراخوانی APIهای نسخه‌های جدیدتر اندروید.
 */
public final class ApiModelHelper {

    /**
     * ایجاد کانال اعلان (API 26+).
     */
    @NonNull
    public static NotificationChannel createNotificationChannel(
            @NonNull String id,
            @NonNull CharSequence name,
            int importance) {

        return new NotificationChannel(id, name, importance);
    }

    /**
     * شروع سرویس پیش‌زمینه (API 26+).
     */
    @Nullable
    public static ComponentName startForegroundService(
            @NonNull Main main,
            @NonNull Intent serviceIntent) {

        return main.startForegroundService(serviceIntent);
    }

    /**
     * بررسی مجوز (API 23+).
     */
    public static int checkSelfPermission(MyForegroundService myForegroundService, String s) {
        // Returns a PackageManager grant constant; the Context method needs API 23.
        return myForegroundService.checkSelfPermission(s);
    }

    /**
     * بررسی نمایش Rationale (API 23+).
     */
    public static boolean shouldShowRequestPermissionRationale(Login login, String s) {
        return login.shouldShowRequestPermissionRationale(s);
    }

    /**
     * دریافت سرویس سیستمی بر اساس کلاس (API 23+).
     */
    public static Object getSystemService(MyForegroundService myForegroundService, Class c) {
        // Returns the service matching the given class, or null if there is none.
        return myForegroundService.getSystemService(c);
    }
}
