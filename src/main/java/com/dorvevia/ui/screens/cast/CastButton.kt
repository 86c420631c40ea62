/*
 * Shows a cast icon only while the media-route view model reports that casting is available. A
 * click opens one of two dialogs. The view model picks a route chooser, which gets the view
 * model's selector, or else a controller dialog. Both dialogs come from the view model's dialog
 * factory and are added to the given fragment manager under a fixed tag.
 */
package com.dorvevia.ui.screens.cast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.viewmodel.MediaRouteViewModel
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

@Composable
fun CastButton(
    modifier: Modifier,
    iconWidth: Dp,
    fragmentManager: FragmentManager
) {
    val context = LocalContext.current
    // A new factory is built on every recomposition, but viewModel() only uses it when no instance
    // exists yet for this owner, so the same view model is kept.
    val factory = MediaRouteViewModel.Factory(context)
    val viewModel = viewModel<MediaRouteViewModel>(factory = factory)

    // When casting is unavailable nothing is composed, so the modifier and icon width take up no
    // space.
    if (viewModel.isCastingAvailable) {
        Box(modifier = modifier.size(iconWidth), contentAlignment = Alignment.TopStart) {
            Icon(
                imageVector = Icons.Filled.CastConnected,
                contentDescription = "Cast Button",
                modifier = Modifier.clickable {
                    viewModel.apply {
                        val fragmentTag: String?
                        val fragmentToAdd: DialogFragment?

                        if (shouldShowChooserFragment()) {
                            fragmentTag = "MediaRouteChooserDialogFragment"
                            fragmentToAdd = mDialogFactory.onCreateChooserDialogFragment().apply {
                                // The selector limits the chooser to routes that match it.
                                routeSelector = mSelector
                            }
                        } else {
                            fragmentTag = "MediaRouteControllerDialogFragment"
                            fragmentToAdd = mDialogFactory.onCreateControllerDialogFragment()
                        }

                        fragmentManager.beginTransaction().apply {
                            add(fragmentToAdd, fragmentTag)
                            // This lets the dialog be added even after state has been saved, at
                            // the cost of losing the transaction if that state is restored.
                            commitAllowingStateLoss()
                        }
                    }
                },
                tint = DownpourTheme.colors.textInverse
            )
        }
    }
}
