/*
 * Wires the audio download stack into Koin: a database provider and a never-evicting cache in the
 * app's files directory feed one DownloadManager, whose HTTP sources carry API headers. A shared
 * flow of work-info lists, a listener and a named file downloader sit alongside, all as
 * singletons.
 */
package com.dorvevia.player.downloader

import android.content.Context
import com.dorvevia.services.BSAWorkInfo
import com.dorvevia.services.FileDownloader
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Qualifier that tells this folder apart from any other File singleton.
 */
const val DownloadAudioDirectoryKey = "DownloadAudioDirectory"

val audioDownloaderModule = module {
  single<DatabaseProvider> {
    StandaloneDatabaseProvider(get())
  }
  single(named(DownloadAudioDirectoryKey)) {
    File(get<Context>().applicationContext.filesDir, "/audio/")
  }
  single<Cache> {
    // NoOpCacheEvictor keeps downloads until they are removed explicitly; SimpleCache allows one
    // instance per folder, so this must stay a singleton.
    SimpleCache(get(named(DownloadAudioDirectoryKey)), NoOpCacheEvictor(), get())
  }
  single {DataSource.Factory {
    val dataSourceFactory = DefaultHttpDataSource.Factory()
    dataSourceFactory.setAllowCrossProtocolRedirects(true)
    dataSourceFactory.setUserAgent(System.getProperty("http.agent"))
    DefaultDataSource.Factory(get(), dataSourceFactory).createDataSource()
    val dataSource = dataSourceFactory.createDataSource()
    dataSource.apply {
      // The key is read on each factory call, so a key set later reaches later sources; a null key
      // omits the header.
      val apiKey = get<AtomicReference<String?>>(named("appApiKey")).get()
      if(apiKey!=null) setRequestProperty("X-API-KEY", apiKey)
      setRequestProperty("X-API-STORE-CODE", get(named("store_code")))
    }
  }
  }
  single {
    // The get() calls resolve by type: Context, DatabaseProvider, Cache, DataSource.Factory.
    DownloadManager(
      get(),
      get(),
      get(),
      get(),
      Dispatchers.Default.asExecutor()
    )
  }
  single {
    DownloadNotificationHelper(get(), "download_channel")
  }
  single {
    // No replay, so new subscribers miss earlier lists; up to 50 lists can wait for slow
    // collectors.
    MutableSharedFlow<List<BSAWorkInfo>>(replay = 0, extraBufferCapacity = 50)
  } bind SharedFlow::class
  single {
    DownloaderListener(get())
  }
  single<FileDownloader>(named("AudioDownloader")) { AudioFileDownloader(get(), get()) }
}
