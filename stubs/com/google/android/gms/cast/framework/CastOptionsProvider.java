// Stand-in for the Cast framework (a device; this app reports no cast device): the options provider
// the manifest names (meta-data com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME).
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastOptionsProvider implements OptionsProvider {
    /** The Cast default media receiver. */
    private static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

    @Override
    public CastOptions getCastOptions(Context context) {
        return new CastOptions.Builder()
                .setReceiverApplicationId(DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .build();
    }
}
