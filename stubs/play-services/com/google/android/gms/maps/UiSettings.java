// Stand-in for Google Play services' UiSettings: keeps the scroll-gestures switch.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean scrollGesturesEnabled = true;

    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }

    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }
}
