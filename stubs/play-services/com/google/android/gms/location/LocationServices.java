// Stand-in for Google Play services (location): hands out the fused-location and geofencing
// stand-ins of this folder, which work from Android's own LocationManager (GPS provider).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
