/*
 * Checks that MyForegroundService, started for a signed-in user, goes to the foreground and
 * uploads each location fix to the backend record for that user's phone. Without location
 * permission it should instead refuse and stop itself. Fixes come in through Robolectric's
 * LocationManager shadow, and the uploads reach the backend off the main thread.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyForegroundServiceTest extends StandinTest {

    @Test
    public void runsInTheForegroundAndSendsEachFix() {
        signIn("09123330001");
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class).create().get();
        // START_STICKY here depends on signIn having granted fine location.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.6111);
        fix.setLongitude(52.5222);
        // The shadow hands this fix to every listener the service registered with the platform
        // LocationManager.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        // The upload is an asynchronous request, so the test keeps running the main looper until
        // the latitude lands, for at most 10 seconds.
        assertTrue(idleUntil(() -> backend.users.get("09123330001").s("lat").equals("29.6111")));
        assertEquals("52.5222", backend.users.get("09123330001").s("lng"));
    }

    @Test
    public void stopsWithoutLocationPermission() {
        // No signIn here, so neither location permission is granted.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
