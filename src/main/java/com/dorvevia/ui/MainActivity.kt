/*
 * Starts the program's Koin services and shows its Compose app. Purchases are bound to this
 * activity and the app listeners are registered before any content is set. Each view model is
 * built on first read, when the content first composes, and gets this activity as its Koin
 * parameter.
 */
package com.dorvevia.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.dorvevia.BaseLogger
import com.dorvevia.domain.AppListeners
import com.dorvevia.redux.middleware.MessageHandler
import com.dorvevia.setupPurchaseHandler
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.utils.AppProvider
import com.dorvevia.ui.viewmodel.PersistentBarViewModel
import com.dorvevia.ui.viewmodel.PlayerViewViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The launcher: sets up purchases and the app's listeners, then shows the app.
 */
class MainActivity : AppCompatActivity() {
    private val persistentBarViewModel: PersistentBarViewModel by lazy(
        MainActivityPersistentBarViewModelLazy(this, null, MainActivityViewModelOwner(this)) { parametersOf(this) }
    )
    private val playerViewViewModel: PlayerViewViewModel by lazy(
        MainActivityPlayerViewViewModelLazy(this, null, MainActivityViewModelOwner(this)) { parametersOf(this) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val koin = getKoin()
        setupPurchaseHandler(this, koin)
        koin.get<AppListeners>().register()
        setContent {
            DownpourTheme {
                // The logger is looked up by the BaseLogger name; the other four come by the types
                // AppProvider asks for.
                AppProvider(koin.get(named(BaseLogger)), koin.get(), koin.get(), koin.get(), koin.get()) {
                    // The bound MessageHandler must be a MessageHandlerImp, or this cast throws
                    // when the content composes.
                    App(persistentBarViewModel, playerViewViewModel, koin.get<MessageHandler>() as MessageHandlerImp)
                }
            }
        }
    }
}
