/*
 * Registers application-wide Dagger bindings: the abstract @Binds methods map concrete classes
 * onto the interfaces the rest of the app injects, and the companion object's @Provides methods
 * build platform, networking and event objects. The Context bound to AndroidApplication feeds most
 * providers here, including the HTTP cache, the OkHttp client, system services and string
 * resources. @Named qualifiers keep apart the several EventBus and PublishSubject singletons,
 * which would otherwise share a type. ServerUtilsImp and StorageStateListener each back two
 * interfaces.
 */
package com.cydevan.DI.modules

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.AsyncTask

import com.cydevan.AndroidApplication
import com.cydevan.R
import com.cydevan.data.cache.ISessionCache
import com.cydevan.data.cache.SessionCacheImp
import com.cydevan.data.entity.mapper.json.IJsonParser
import com.cydevan.data.entity.mapper.json.JsonParserImp
import com.cydevan.data.net.rest.IServerUtils
import com.cydevan.data.net.rest.ServerUtilsImp
import com.cydevan.domain.executor.PostExecutionThread
import com.cydevan.domain.interactor.library.core.events.RentalEventCreator
import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalEventCreator
import com.cydevan.domain.repository.IExternalStorageState
import com.cydevan.domain.repository.INetworkStateManager
import com.cydevan.domain.service.IAlarmEventScheduler
import com.cydevan.domain.service.IDownloadNotificationController
import com.cydevan.domain.service.IExternalStorageEventListener
import com.cydevan.domain.utilities.EventBus
import com.cydevan.domain.utilities.PlayEvent
import com.cydevan.infrastructure.notification.download.DownloadNotifier
import com.cydevan.infrastructure.notification.rental.AlarmEventSchedulerImp
import com.cydevan.infrastructure.storage.StorageStateListener
import com.cydevan.presentation.UIThread
import com.cydevan.presentation.utils.CacheUtil
import com.google.gson.Gson

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
abstract class ApplicationModule {

    /**
     * Every unqualified Context injected through this module is the AndroidApplication instance,
     * never an Activity.
     */
    @Binds
    @Singleton
    abstract fun provideApplicationContext(application: AndroidApplication): Context


    @Binds
    @Singleton
    abstract fun providePostExecutionThread(uiThread: UIThread): PostExecutionThread

    @Binds
    @Singleton
    abstract fun providesJsonParser(jsonParser: JsonParserImp): IJsonParser

    @Binds
    @Singleton
    abstract fun providesServerUtils(serverUtils: ServerUtilsImp): IServerUtils

    /**
     * The same ServerUtilsImp class backs both IServerUtils and INetworkStateManager.
     */
    @Binds
    @Singleton
    abstract fun providesNetworkStateManager(networkStateManager: ServerUtilsImp): INetworkStateManager

    @Binds
    @Singleton
    abstract fun sessionCache(sessionCacheImp: SessionCacheImp): ISessionCache

    @Singleton
    @Binds
    abstract fun providesNotificationControl(downloadNotifier: DownloadNotifier): IDownloadNotificationController

    @Singleton
    @Binds
    abstract fun providesRentalEventCreator(rentalEventCreator: RentalEventCreator): IRentalEventCreator

    @Singleton
    @Binds
    abstract fun providesExternalStorageEventListener(storageStateListener: StorageStateListener): IExternalStorageEventListener

    /**
     * StorageStateListener also backs IExternalStorageEventListener, so one class answers both
     * storage interfaces.
     */
    @Singleton
    @Binds
    abstract fun providesExternalStorageState(storageStateListener: StorageStateListener): IExternalStorageState

    @Module
    companion object {
        @Provides
        @Singleton
        @Named("ThreadExecutor")
        @JvmStatic
        fun provideThreadExecutor(): Scheduler {

            // Rx work injected as "ThreadExecutor" runs on AsyncTask's shared thread pool.
            return Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        @Provides
        @Singleton
        @JvmStatic
        fun providesOkHttpClient(cache: Cache?, context: Context): OkHttpClient {
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            // Connecting may wait up to 5 minutes, while a stalled read fails after 30 seconds.
            builder.connectTimeout(5, TimeUnit.MINUTES)
            builder.readTimeout(30, TimeUnit.SECONDS)
            // Each request through this client gets the X-API-STORE-CODE header, read from
            // resources on every call.
            builder.addInterceptor { chain ->
                var request = chain.request()
                request = request.newBuilder()
                        .addHeader("X-API-STORE-CODE", context.getString(R.string.store_code)).build()
                chain.proceed(request)
            }
            // OkHttp accepts a null cache and then does no response caching; the provider below
            // always supplies one.
            builder.cache(cache)
            return builder.build()
        }

        @Provides
        @Singleton
        @JvmStatic
        fun provideOkHttpCache(context: Context) : Cache {
            // The computed size and the cache directory both come from the app's cacheDir, so HTTP
            // responses share that directory.
            val cacheSize = CacheUtil.calculateDiskCacheSize(context.cacheDir);
            return Cache(context.cacheDir, cacheSize);
        }

        @Provides
        @Singleton
        @JvmStatic
        fun providesGson(): Gson {
            return Gson()
        }

        @Provides
        @Singleton
        @Named("UiEventBus")
        @JvmStatic
        fun providesEventBus(): EventBus {
            // This "UiEventBus" instance is separate from the unqualified EventBus provided
            // further down.
            return EventBus()
        }

        @Provides
        @Singleton
        @Named("PlayerEventBus")
        @JvmStatic
        fun eventBus(): PublishSubject<PlayEvent> {
            // A PublishSubject hands subscribers only events emitted after they subscribe; earlier
            // PlayEvents are not replayed.
            return PublishSubject.create<PlayEvent>()
        }

        @Singleton
        @Provides
        @JvmStatic
        fun alarmEventScheduler(context: Context): IAlarmEventScheduler {

            val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            return AlarmEventSchedulerImp(alarmManager, context)
        }

        @Singleton
        @Provides
        @JvmStatic
        fun providesNotificationManager(context: Context): NotificationManager {
            return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        @Provides
        @Named("NotificationEventBus")
        @Singleton
        @JvmStatic
        fun providesNotificationEventBus(): PublishSubject<Int> {
            // Integer events on "NotificationEventBus" follow the same no-replay behaviour as the
            // player subject.
            return PublishSubject.create<Int>()
        }

        @Provides
        @Named("baseApiUrl")
        @Singleton
        @JvmStatic
        fun providesApiUrl(context: Context): String {
            // Consumers of @Named("baseApiUrl") get the base_api_url string resource.
            return context.getString(R.string.base_api_url)
        }

        @Provides
        @Singleton
        @JvmStatic
        fun providesDomainEventBus(): EventBus {
            // Injection points with no qualifier on EventBus receive this instance, not the
            // "UiEventBus" one.
            return EventBus()
        }

        @Provides
        @JvmStatic
        @Singleton
        @Named("appStrings")
        fun providesAppStrings(context: Context): HashMap<String, String> {
            // The map holds exactly two keys, short_url and app_name, read once when this
            // singleton is first created.
            return HashMap<String, String>()
                    .also { it["short_url"] = context.getString(R.string.short_url) }
                    .also { it["app_name"] = context.getString(R.string.app_name) }
        }
    }
}
