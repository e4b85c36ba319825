// Stand-in for Google Play services' LocationRequest: keeps the interval, fastest interval and priority.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long interval = 3_600_000L;
    private long fastestInterval = 600_000L;
    private int priority = 102;

    public long getInterval() { return interval; }

    /**
     * Returns nothing, where Play services' setters return the request for chaining.
     */
    public void setInterval(long interval) { this.interval = interval; }

    public long getFastestInterval() { return fastestInterval; }

    public void setFastestInterval(long fastestInterval) { this.fastestInterval = fastestInterval; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }
}
