// Stand-in for the Cast framework (a device; this app reports no cast device): only what this app calls.
// There is no cast device here: the state is always NO_DEVICES_AVAILABLE and no session starts.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext sharedInstance;

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    /** Tells the listener the current state at once; it never changes afterwards. */
    public void addCastStateListener(CastStateListener listener) {
        listener.onCastStateChanged(getCastState());
    }

    /** No listener is kept, so there is nothing to remove. */
    public void removeCastStateListener(CastStateListener listener) {
    }
}
