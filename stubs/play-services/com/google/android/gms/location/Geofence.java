// Stand-in for Google Play services' Geofence: a circular region with its transitions.
package com.google.android.gms.location;

public class Geofence {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final int GEOFENCE_TRANSITION_DWELL = 4;

    final String requestId;
    final double latitude;
    final double longitude;
    final float radius;
    final int transitionTypes;

    Geofence(String requestId, double latitude, double longitude, float radius, int transitionTypes) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.transitionTypes = transitionTypes;
    }

    public String getRequestId() { return requestId; }

    public static final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private int transitionTypes;

        public Builder setRequestId(String requestId) { this.requestId = requestId; return this; }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /**
         * This setter is ignored, like the responsiveness and loitering-delay setters below, so
         * fences here never expire.
         */
        public Builder setExpirationDuration(long durationMillis) { return this; }

        public Builder setNotificationResponsiveness(int responsivenessMillis) { return this; }

        public Builder setTransitionTypes(int transitionTypes) { this.transitionTypes = transitionTypes; return this; }

        public Builder setLoiteringDelay(int loiteringDelayMillis) { return this; }

        /**
         * Checks nothing, while Play services throws when the id, region, transitions or
         * expiration are unset.
         */
        public Geofence build() { return new Geofence(requestId, latitude, longitude, radius, transitionTypes); }
    }
}
