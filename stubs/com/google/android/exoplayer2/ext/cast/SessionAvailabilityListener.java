// Stand-in for ExoPlayer's Cast extension 2.19.1 (not served by the registries): only what this app calls.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
