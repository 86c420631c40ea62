package com.dorvevia.ui.screens.diologs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dorvevia.ui.components.core.AlertTitle
import com.cydevan.R

internal object SyncBookDiologSingletons {
    /**
     * Created once with the object; the title string resolves during composition.
     */
    val lambda1: @Composable (() -> Unit) = {
        AlertTitle(stringResource(R.string.diolog_sync_now_title))
    }
}
