package com.dorvevia.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class MainActivityViewModelOwner(private val callbacks: ComponentCallbacks) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    /**
     * callbacks must be a ViewModelStoreOwner. This cast throws ClassCastException otherwise,
     * unlike the nullable registry cast.
     */
    override fun invoke(): ViewModelOwner {
        // The saved state registry is only passed when the component provides one
        return ViewModelOwner.from(
                callbacks as ViewModelStoreOwner,
                (callbacks as? SavedStateRegistryOwner)
        )
    }
}
