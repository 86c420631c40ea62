/*
 * Builds a Koin module that registers the given Context as a singleton, then a
 * BSADataSourceFactory built from it, and a PlayerDataSource backed by DataSourceImp.
 */
package com.dorvevia.player

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun initPlayerModule(context: Context) = module {
    single { context }
    single {
        // Context and cache are resolved before the qualified values
        val appContext: Context = get()
        val cache: Cache = get()
        // The factory also needs a Cache and values qualified appApiKey and store_code, resolved
        // from whichever loaded module supplies them.
        BSADataSourceFactory(appContext, get(named("appApiKey")), get(named("store_code")), cache)
    }
    single<PlayerDataSource> {DataSourceImp(get(), get()) }
}
