// Stand-in for Google Play services' GoogleMap: draws nothing, keeps what the app adds and sets
// (markers, polylines, camera, map type, scroll gestures) so that a run can read it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f);
    private int mapType = MAP_TYPE_NORMAL;

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) { cameraPosition = update.apply(cameraPosition); }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public int getMapType() { return mapType; }

    public void setMapType(int mapType) { this.mapType = mapType; }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** What the app has drawn, for a run to read. */
    public List<Marker> getMarkers() { return markers; }

    public List<Polyline> getPolylines() { return polylines; }
}
