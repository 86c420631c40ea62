package com.dorvevia.ui.screens.diologs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dorvevia.ui.components.core.AlertMessage
import com.dorvevia.ui.components.core.AlertTitle
import com.cydevan.R

internal object RateAppDialogSingletons {
    /**
     * Created once with the object; lambda1 renders the title and lambda2 the message, each string
     * resolved when composed.
     */
    val lambda1: @Composable (() -> Unit) = {
        AlertTitle(stringResource(R.string.rate_app_title))
    }

    val lambda2: @Composable (() -> Unit) = {
        AlertMessage(stringResource(R.string.rate_app_message))
    }
}
