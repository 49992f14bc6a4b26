package com.example.eltaxi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Backend;

/** Runs the backend stand-in for a test class and plays the device's part (providers, permissions). */
public abstract class StandinTest {

    /**
     * Static: one backend serves every test of a class, and its records outlive each test, so each
     * test signs in with its own phone number.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void startProcess() throws Exception {
        // Each test is a new process: no Picasso left from the last one (its threads are gone), and
        // the manifest's providers created, which Android does at process start and Robolectric does not.
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        // This is Picasso's private static field, so the reset depends on that field name.
        picasso.setAccessible(true);
        picasso.set(null, null);
        // The authority is the application id followed by ".com.squareup.picasso", the value the
        // provider is registered under.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.eltaxi.com.squareup.picasso");
        // Hawk is built again for each test's new application.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** A registered user of the stand-in, signed in on the device as the app stores it. */
    static Backend.Rec signIn(String phone) {
        // A balance of "0" makes any wallet payment too low until a test raises it.
        Backend.Rec u = Backend.rec("id", backend.id(), "phone", phone, "fullname", "سارا محمدی", "balance", "0");
        backend.users.put(phone, u);
        // The app reads the signed-in user's phone from Hawk's "user" key.
        Hawk.put("user", phone);
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        return u;
    }

    /** A trip of the user as MapTaxi orders it, given to the first driver (step "0" to "3"). */
    static Backend.Rec trip(String user, String step) {
        // Every trip goes to driver "2280000001", which the tests expect to find in the backend as
        // the driver shown.
        Backend.Rec t = Backend.rec("id", backend.id(), "user", user, "driver", "2280000001", "step", step, "price", "150000",
                "eltaxiprice", "150,000", "startlat", "29.6258", "startlang", "52.5526", "endlat", "29.6361",
                "endlang", "52.5236", "startaddress", "شیراز، خیابان حافظ", "endaddress", "شیراز، بلوار ارم",
                "date", "2026-12-12", "time", "10:30", "statusprice", "", "stoppedSince", "0", "tavaghof", "0", "model", "taxi");
        backend.trips.add(t);
        return t;
    }

    /** Runs the main looper until cond holds; Volley and Picasso deliver from their own threads. */
    static boolean idleUntil(BooleanSupplier cond) {
        // The 10-second limit is wall-clock time. On timeout this returns false, so the caller's
        // assertTrue fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // idle runs only tasks already due, including responses the background threads have
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            try {
                // The short sleep gives the Volley and Picasso threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Picasso delivers after 200 ms of device clock (a failed fetch is tried again after 500): runs it until the view shows the served 48 px picture. */
    static boolean pictureShown(ImageView view) {
        return idleUntil(() -> {
            // Each round moves the device clock 200 ms, so a retry due 500 ms after a failure runs
            // by the third round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Only a 48 px wide drawable counts, so no other drawable ends the wait.
            return view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() == 48;
        });
    }

    static boolean toastShown(String text) {
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next activity the app starts, once a response has made it start one. */
    static Intent awaitStarted() {
        // The array lets the lambda keep the intent, since getNextStartedActivity hands each
        // intent out only once.
        Intent[] got = new Intent[1];
        // The result is ignored: on timeout this returns null.
        idleUntil(() -> (got[0] = nextStarted()) != null);
        return got[0];
    }

    /** Plays the device: hands a fix to the LocationCallback the activity gave the location client. */
    static void giveFix(Object activity, double lat, double lng) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the field must be declared
        // there under this name.
        java.lang.reflect.Field f = activity.getClass().getDeclaredField("locationCallback");
        f.setAccessible(true);
        android.location.Location l = new android.location.Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        ((com.google.android.gms.location.LocationCallback) f.get(activity))
                .onLocationResult(com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(l)));
    }

    /** Lays the list out as the screen would and returns the row at pos. */
    static View row(RecyclerView list, int pos) {
        // A 20000 px tall list lays out every row, so findViewHolderForAdapterPosition finds the
        // holder instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so a wait can begin before the response sets
        // one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }
}
