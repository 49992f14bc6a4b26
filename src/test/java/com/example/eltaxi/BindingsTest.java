/*
 * Robolectric tests. The first inflates every generated view binding named in BINDINGS and checks
 * through reflection that each non-static View field is bound and the root exists. The second
 * starts Testmap and checks the osmdroid map's start centre, zoom and maximum zoom, and that it
 * has one my-location overlay.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Each name is the layout's binding prefix; adding a layout with a view binding means adding
     * its prefix here.
     */
    static final String[] BINDINGS = {"ActiveTravel", "Chatactivity", "Login", "Main", "MapOps", "MapTaxi", "Modeldriver",
            "Modelpishin", "Modelsafar", "Modelsearch", "Modeltakhfif", "Pishin", "StartSafar", "Takhfif", "Testmap"};

    @Test
    public void everyBindingInflatesAndBindsEachView() throws Exception {
        // The inflater comes from a Login activity so layouts get an activity context and theme.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Login.class).get());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (String name : BINDINGS) {
            // For example "Main" loads com.example.eltaxi.databinding.MainBinding; a missing class
            // fails the test with ClassNotFoundException.
            Class<?> c = Class.forName("com.example.eltaxi.databinding." + name + "Binding");
            // The static inflate is called with attachToParent false, so the parent only supplies
            // layout params.
            ViewBinding binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            int views = 0;
            for (Field f : c.getFields()) {
                // Only instance fields of a View type are checked; static and non-View fields are
                // skipped.
                if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) continue;
                // bind() has cast each view to its field's class; none may be missing
                assertNotNull(name + "." + f.getName(), f.get(binding));
                views++;
            }
            assertNotNull(name, binding.getRoot());
            // The printed count shows how many views each binding exposed.
            System.out.println(name + "Binding: " + views + " views bound");
        }
    }

    @Test
    public void osmMapOpensOnShirazWithMyLocation() {
        Testmap testmap = Robolectric.buildActivity(Testmap.class).setup().get();
        MapView map = testmap.findViewById(R.id.map);
        // The centre is compared within 1e-3 degrees; the zoom levels must match almost exactly,
        // 15 to start and 19 at most.
        assertEquals(29.6094, map.getMapCenter().getLatitude(), 1e-3);
        assertEquals(52.5431, map.getMapCenter().getLongitude(), 1e-3);
        assertEquals(15.0, map.getZoomLevelDouble(), 1e-9);
        assertEquals(19.0, map.getMaxZoomLevel(), 1e-9);
        // Exactly one MyLocationNewOverlay must be present among the map's overlays.
        assertEquals(1, map.getOverlays().stream().filter(o -> o instanceof MyLocationNewOverlay).count());
    }
}
