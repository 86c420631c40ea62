/*
 * Acts as a zero-argument function that looks up a PlayerViewViewModel through Koin on each call.
 * The qualifier, the owner supplier and the optional parameters supplier are stored at
 * construction and passed unchanged to getViewModel.
 */
package com.dorvevia.ui

import android.content.ComponentCallbacks
import com.dorvevia.ui.viewmodel.PlayerViewViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityPlayerViewViewModelLazy(
    private val callbacks: ComponentCallbacks, 
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<PlayerViewViewModel>(0), () -> PlayerViewViewModel {
    override fun invoke(): PlayerViewViewModel {
        // A null qualifier and null parameters are passed to Koin as they are.
        return callbacks.getViewModel(
                qualifier,
                PlayerViewViewModel::class,
                owner,
                parameters)
    }
}
