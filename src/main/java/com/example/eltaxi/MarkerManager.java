/*
 * Adds animated bitmap markers to a Neshan MapView and keeps its own list of them, so markers can
 * be removed one by one or all at once. Every add or remove goes to both the map and the list,
 * which keeps the two in step.
 */
package com.example.eltaxi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;

public class MarkerManager {
    private MapView mapView;
    /**
     * Holds every marker created here and not yet removed.
     */
    private List<Marker> markers;

    public MarkerManager(MapView mapView) {
        this.mapView = mapView;
        this.markers = new ArrayList<>();
    }

    public Marker createMarker(LatLng location, int iconResource) {
        // A new fade-and-spring style with half-second phase-in and phase-out is built on every
        // call.
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        AnimationStyle animSt = animStBl.buildStyle();

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40);

        // The icon is decoded from resources again on every call, even for the same icon.
        Bitmap originalBitmap = BitmapFactory.decodeResource(mapView.getContext().getResources(), iconResource);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(originalBitmap));

        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        Marker marker = new Marker(location, markSt);
        markers.add(marker);
        mapView.addMarker(marker);

        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        mapView.removeMarker(marker);
    }

    public void removeAllMarkers() {
        for (Marker marker : markers) {
            mapView.removeMarker(marker);
        }
        // Cleared after the loop because the loop is still iterating over this list.
        markers.clear();
    }

    public List<Marker> getMarkers() {
        // Returns the live list, so a caller's changes alter what removeAllMarkers removes.
        return markers;
    }
}
