package com.dorvevia.ui.screens.diologs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dorvevia.ui.components.core.AlertTitle
import com.cydevan.R

internal object RunTimeFilterDialogSingletons {
    /**
     * Created once with the object; the title string is looked up at composition, not creation.
     */
    val lambda1: @Composable (() -> Unit) = {
        AlertTitle(stringResource(R.string.library_dialog_runtime_filter_title))
    }
}
