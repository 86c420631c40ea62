/*
 * Resolves a PersistentBarViewModel through Koin every time it is invoked, as a zero-argument
 * function that can back a lazy property. The owner and parameter suppliers are kept as functions
 * and passed on to getViewModel along with the qualifier.
 */
package com.dorvevia.ui

import android.content.ComponentCallbacks
import com.dorvevia.ui.viewmodel.PersistentBarViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityPersistentBarViewModelLazy(
    private val callbacks: ComponentCallbacks, 
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<PersistentBarViewModel>(0), () -> PersistentBarViewModel {
    override fun invoke(): PersistentBarViewModel {
        // The owner and parameters suppliers are forwarded here without being called.
        return callbacks.getViewModel(
                qualifier,
                PersistentBarViewModel::class,
                owner,
                parameters)
    }
}
