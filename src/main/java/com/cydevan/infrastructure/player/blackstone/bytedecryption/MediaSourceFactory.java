/*
 * Builds an ExoPlayer progressive media source for one PlayInfo. Bytes come from
 * BlackstoneDataSourceFactory, which picks HTTP, decrypting or plain file reading from that same
 * PlayInfo. Containers are parsed by ExoPlayer's default extractors, and load errors are only
 * printed.
 */
package com.cydevan.infrastructure.player.blackstone.bytedecryption;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.cydevan.domain.entity.PlayInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.io.IOException;

import javax.inject.Inject;

public class MediaSourceFactory {

    private Context context;

    @Inject
    public MediaSourceFactory(Context context) {
        this.context = context;

    }

    public ProgressiveMediaSource create(PlayInfo playInfo) {
        // new Handler() binds to the calling thread's Looper. create must therefore run on a
        // thread that has one, and load-error callbacks are delivered on that thread.
        Handler mainHandler = new Handler();

        BlackstoneDataSourceFactory dataSourceFactory = new BlackstoneDataSourceFactory(playInfo, context);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The same uri string is parsed into the MediaItem here and checked for an http prefix by
        // the data source factory.
        Uri uri = Uri.parse(playInfo.uri);

        ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        source.addEventListener(mainHandler, new MediaSourceEventListener() {
            @Override
            public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                                    MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                // The listener only prints the stack trace and does not stop or retry loading.
                error.printStackTrace();
            }
        });
        return source;
    }
}
