// Stand-in for the Cast framework (a device; this app reports no cast device): only what this app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);
}
