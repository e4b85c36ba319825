// Stand-in for Google Play services' geofencing: keeps the added geofences (one registry for the
// process, as the Play services program keeps them for the device) and, on each fix of Android's
// GPS provider, works out entering and leaving and sends the geofences' PendingIntent with the
// transition and the triggering geofences, which GeofencingEvent.fromIntent reads back.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GeofencingClient {
    static final String EXTRA_TRANSITION = "gms.geofence.transition";
    static final String EXTRA_IDS = "gms.geofence.ids";

    private static final class Registered {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        final int initialTrigger;
        Boolean inside;

        Registered(Geofence geofence, PendingIntent pendingIntent, int initialTrigger) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.initialTrigger = initialTrigger;
        }
    }

    private static final Map<String, Registered> registered = new LinkedHashMap<>();
    private static LocationManager watched;
    private static Context appContext;
    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) { check(location); }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }
    };

    private final Context context;

    GeofencingClient(Context context) { this.context = context.getApplicationContext(); }

    /**
     * Returns nothing, where Play services returns a Task; the registry is static, so every client
     * in the process shares it.
     */
    public void addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        synchronized (registered) {
            appContext = context;
            if (watched != locationManager) {
                // another device (a new app process): its geofences start empty
                registered.clear();
                watched = locationManager;
                // Fixes come only from the GPS provider, at every update, not from Play services'
                // fused sources.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
            }
            for (Geofence geofence : request.geofences) {
                Registered added = new Registered(geofence, pendingIntent, request.initialTrigger);
                Registered same = registered.get(geofence.requestId);
                // the same fence added again keeps watching from where it was
                if (same != null && same.geofence.latitude == geofence.latitude
                        && same.geofence.longitude == geofence.longitude && same.geofence.radius == geofence.radius) {
                    added.inside = same.inside;
                }
                registered.put(geofence.requestId, added);
            }
        }
        // The last known fix is checked at once, so a matching initial trigger can send its
        // PendingIntent before this call returns; Play services works asynchronously.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) check(last);
    }

    private static void check(Location location) {
        // transition -> pending intent -> request ids
        Map<Integer, Map<PendingIntent, ArrayList<String>>> events = new LinkedHashMap<>();
        synchronized (registered) {
            for (Registered r : registered.values()) {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        r.geofence.latitude, r.geofence.longitude, distance);
                boolean inside = distance[0] <= r.geofence.radius;
                int transition = 0;
                // Only enter and exit are produced: dwell, as an initial trigger or a transition,
                // never fires, unlike Play services, which reports dwell after the loitering
                // delay.
                if (r.inside == null) {
                    if (inside && (r.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                        transition = Geofence.GEOFENCE_TRANSITION_ENTER;
                    } else if (!inside && (r.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_EXIT) != 0) {
                        transition = Geofence.GEOFENCE_TRANSITION_EXIT;
                    }
                } else if (inside != r.inside) {
                    transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                }
                r.inside = inside;
                if (transition != 0 && (r.geofence.transitionTypes & transition) != 0) {
                    events.computeIfAbsent(transition, t -> new LinkedHashMap<>())
                            .computeIfAbsent(r.pendingIntent, p -> new ArrayList<>()).add(r.geofence.requestId);
                }
            }
        }
        for (Map.Entry<Integer, Map<PendingIntent, ArrayList<String>>> byTransition : events.entrySet()) {
            for (Map.Entry<PendingIntent, ArrayList<String>> byIntent : byTransition.getValue().entrySet()) {
                Intent fillIn = new Intent()
                        .putExtra(EXTRA_TRANSITION, byTransition.getKey())
                        .putStringArrayListExtra(EXTRA_IDS, byIntent.getValue());
                try {
                    byIntent.getKey().send(appContext, 0, fillIn);
                } catch (PendingIntent.CanceledException ignored) {
                    // the app's service is gone: nothing to tell
                }
            }
        }
    }
}
