// Stand-in for the Cast framework's resources (a device; not served): the two drawables this app
// names, pointing at drawables of the same meaning that the build has.
package com.google.android.gms.cast.framework;

public final class R {
    public static final class drawable {
        public static final int cast_album_art_placeholder = com.cydevan.R.drawable.misc_ic_book_image_loading;
        public static final int cast_ic_notification_rewind30 = com.google.android.exoplayer2.ui.R.drawable.exo_notification_rewind;
    }
}
