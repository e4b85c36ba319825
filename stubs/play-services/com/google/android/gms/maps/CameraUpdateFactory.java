// Stand-in for Google Play services' CameraUpdateFactory: the three camera moves the app makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return current -> new CameraPosition(target, zoom, current.bearing);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return current -> position;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Keeps the current zoom and ignores padding, where Play services zooms to fit the bounds.
        return current -> new CameraPosition(bounds.getCenter(), current.zoom, current.bearing);
    }
}
