/*
 * Builds a new SimpleExoPlayer with its own DefaultTrackSelector from the injected Context on
 * every create() call.
 */
package com.cydevan.infrastructure.player.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import javax.inject.Inject;

public class PlayerFactory {
    private Context context;

    @Inject
    public PlayerFactory(Context context) {
        this.context = context;
    }

    public SimpleExoPlayer create() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // Binding to the main looper means listener callbacks arrive on the main thread, and the
        // player must be accessed from that thread.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).setTrackSelector(trackSelector).build();
        return player;
    }
}
