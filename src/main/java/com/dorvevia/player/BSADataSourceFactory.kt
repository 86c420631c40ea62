package com.dorvevia.player

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.util.concurrent.atomic.AtomicReference

/**
 * Track bytes come from the download cache when the track was downloaded, otherwise from the API
 * with the session key and store code. Playback only reads the cache; the downloader fills it.
 */
class BSADataSourceFactory(
    private val context: Context,
    private val apiKey: AtomicReference<String?>,
    private val storeCode: String,
    private val cache: Cache
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        val httpDataSource = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent(System.getProperty("http.agent"))
            .createDataSource()
            .apply {
                // The key is read for each data source, so a new session applies to later
                // requests. While it is null, the header is left out.
                apiKey.get()?.let { setRequestProperty("X-API-KEY", it) }
                setRequestProperty("X-API-STORE-CODE", storeCode)
            }
        return CacheDataSource(
            cache,
            DefaultDataSource(context, httpDataSource),
            FileDataSource(),
            null,
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }
}
