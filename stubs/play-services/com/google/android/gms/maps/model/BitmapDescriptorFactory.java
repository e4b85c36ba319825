// Stand-in for Google Play services' BitmapDescriptorFactory.
package com.google.android.gms.maps.model;

/**
 * Works without map initialization, which Play services' factory requires.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;
    public static final float HUE_GREEN = 120f;

    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId, -1f); }

    public static BitmapDescriptor defaultMarker(float hue) { return new BitmapDescriptor(0, hue); }
}
