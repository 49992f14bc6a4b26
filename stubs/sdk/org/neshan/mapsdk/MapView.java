// Stand-in for the Neshan map SDK (not to be had here): a plain view that draws no tiles but keeps
// the camera target, the zoom and the markers, so the app's map logic runs as on a device.
package org.neshan.mapsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.carto.core.ScreenBounds;

import org.neshan.common.model.LatLng;
import org.neshan.common.model.LatLngBounds;
import org.neshan.mapsdk.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { void onMarkerClick(Marker marker); }

    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom;
    private int mapStyle;
    private boolean trafficEnabled;
    private final List<Marker> markers = new ArrayList<>();
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void moveCamera(LatLng target, float duration) { cameraTarget = target; }
    public LatLng getCameraTargetPosition() { return cameraTarget; }
    public void setZoom(float zoom, float duration) { this.zoom = zoom; }

    /**
     * Only centres the camera on the box: the screen box, the integer-zoom flag and the duration
     * are ignored, and the zoom is left unchanged, whereas the Neshan SDK also zooms to fit the
     * bounds.
     */
    public void moveToCameraBounds(LatLngBounds bounds, ScreenBounds screenBounds, boolean integerZoom, float duration) {
        cameraTarget = bounds.getCenter();
    }

    public void addMarker(Marker marker) { markers.add(marker); }
    public void removeMarker(Marker marker) { markers.remove(marker); }
    public void clearMarkers() { markers.clear(); }
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    public void setMapStyle(int style) { mapStyle = style; }
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
}
