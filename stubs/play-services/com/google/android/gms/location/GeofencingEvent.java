// Stand-in for Google Play services' GeofencingEvent: reads back what GeofencingClient put in the
// intent it sent (the transition and the triggering geofences' request ids).
package com.google.android.gms.location;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    private final int transition;
    private final List<Geofence> triggeringGeofences = new ArrayList<>();

    private GeofencingEvent(Intent intent) {
        transition = intent == null ? -1 : intent.getIntExtra(GeofencingClient.EXTRA_TRANSITION, -1);
        ArrayList<String> ids = intent == null ? null : intent.getStringArrayListExtra(GeofencingClient.EXTRA_IDS);
        if (ids != null) {
            for (String id : ids) triggeringGeofences.add(new Geofence.Builder().setRequestId(id).build());
        }
    }

    public static GeofencingEvent fromIntent(Intent intent) { return new GeofencingEvent(intent); }

    public boolean hasError() { return transition == -1; }

    public int getGeofenceTransition() { return transition; }

    public List<Geofence> getTriggeringGeofences() { return triggeringGeofences; }
}
