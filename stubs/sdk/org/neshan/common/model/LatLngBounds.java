// Stand-in for the Neshan map SDK (not to be had here): the box spanned by two points.
package org.neshan.common.model;

public class LatLngBounds {
    private final LatLng northEast;
    private final LatLng southWest;

    public LatLngBounds(LatLng a, LatLng b) {
        northEast = new LatLng(Math.max(a.getLatitude(), b.getLatitude()), Math.max(a.getLongitude(), b.getLongitude()));
        southWest = new LatLng(Math.min(a.getLatitude(), b.getLatitude()), Math.min(a.getLongitude(), b.getLongitude()));
    }

    public LatLng getCenter() {
        return new LatLng((northEast.getLatitude() + southWest.getLatitude()) / 2,
                (northEast.getLongitude() + southWest.getLongitude()) / 2);
    }
}
