/*
 * Checks the home screen's navigation: banners opening a viewer intent, the in-app web view, the
 * ride-type popup, the row of screen buttons, and the permission gate in front of the foreground
 * service. Each click is checked through the intent it started, read with nextStarted. The second
 * test answers each permission request by hand and looks for the service only after the last
 * grant.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends StandinTest {

    private Main start() {
        signIn("09122220001");
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    @Test
    public void homeOpensBannersPagesAndScreens() {
        Main main = start();
        View baner = main.findViewById(R.id.imagebaner2);
        // A banner gets its click listener only after its data loads, so the test waits for the
        // listener before clicking.
        assertTrue(idleUntil(baner::hasOnClickListeners));
        baner.performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://rideco.example/images/banner2.png", open.getDataString());

        main.findViewById(R.id.btnmadrese).performClick();
        WebView web = main.findViewById(R.id.webapp);
        assertEquals("https://rideco.example/rahedanesh", shadowOf(web).getLastLoadedUrl());
        // Opening the web view hides the slider card; the exit button restores the card and hides
        // the web view.
        assertEquals(View.GONE, main.findViewById(R.id.cardslid2).getVisibility());
        main.findViewById(R.id.exitwebapp).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardslid2).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        main.findViewById(R.id.texttaxi2).performClick();
        // The driver link reuses the same web view.
        assertEquals("https://rideco.example/login-driver", shadowOf(web).getLastLoadedUrl());

        // rows and models are parallel arrays: the popup row at index i must start MapTaxi with
        // the model at index i.
        int[] rows = {R.id.btntaxi1, R.id.btneltaxi, R.id.btnkhadamati, R.id.btnwoman, R.id.imageButton9};
        String[] models = {"taxi", "ltaxi", "khadamati", "woman", "modati"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(R.id.btntaxi).performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            popup.findViewById(rows[i]).performClick();
            Intent map = nextStarted();
            assertEquals(MapTaxi.class.getName(), map.getComponent().getClassName());
            assertEquals(models[i], map.getStringExtra("model"));
            // Each round opens a fresh popup from btntaxi and closes it before the next one.
            popup.dismiss();
        }

        int[] buttons = {R.id.btnprof, R.id.btnmsg, R.id.btntakhfif, R.id.faalbtn, R.id.btnbkif};
        // Parallel to buttons: the i-th button must start the i-th screen.
        Class<?>[] screens = {Karbary.class, ChatActivity.class, Takhfif.class, ActiveTravel.class, Kif.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void serviceStartsOnlyOncePermissionsAreHeld() {
        Main main = start();
        // Even after 600 ms of main-looper time no service has started, because the permissions
        // are not yet held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(app()).getNextStartedService());
        // One request at a time: each is asked once the one before is answered
        String[] asked = {Manifest.permission.FOREGROUND_SERVICE_LOCATION, Manifest.permission.POST_NOTIFICATIONS};
        // Request codes run 102 then 103. Each grant is recorded before its result is delivered,
        // so the permission is already held when the activity handles the answer.
        for (int i = 0; i < 2; i++) {
            assertEquals(102 + i, shadowOf(main).getLastRequestedPermission().requestCode);
            assertEquals(asked[i], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            grant(asked[i]);
            // 0 is PackageManager.PERMISSION_GRANTED.
            main.onRequestPermissionsResult(102 + i, new String[]{asked[i]}, new int[]{0});
        }
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), service.getComponent().getClassName());
    }
}
