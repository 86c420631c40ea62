/*
 * Chooses how ExoPlayer reads the bytes of one PlayInfo. URIs starting with "http" go through
 * ExoPlayer's default factory, with the system http.agent property as user agent. Local items with
 * a license are read through a cipher-backed decrypting file source. Anything else is read from
 * the file unchanged.
 */
package com.cydevan.infrastructure.player.blackstone.bytedecryption;

import android.content.Context;

import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.infrastructure.player.blackstone.BlackstoneCipher;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class BlackstoneDataSourceFactory implements DataSource.Factory{
    private final PlayInfo source;
    private final Context context;

    public BlackstoneDataSourceFactory(PlayInfo source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public DataSource createDataSource() {
        if (source.uri.startsWith("http")) {
            return new DefaultDataSourceFactory(context, System.getProperty("http.agent")).createDataSource();
        } else if (source.license != null) {
            // Each call builds a new cipher, so data sources created by this factory share no
            // cipher state.
            BlackstoneCipher cipher = new BlackstoneCipher(source);
            return new BlackstoneDrmDataSource(cipher);
        } else {
            return new BlackstoneNonDrmDataSource();
        }
    }
}
