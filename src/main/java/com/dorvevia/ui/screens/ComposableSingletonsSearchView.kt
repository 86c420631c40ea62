@file:Suppress("ktlint:standard:property-naming")

package com.dorvevia.ui.screens

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.ExperimentalLifecycleComposeApi
import com.dorvevia.ui.theme.DownpourTheme

@ExperimentalAnimationApi
@ExperimentalLifecycleComposeApi
@ExperimentalComposeUiApi
internal object ComposableSingletonsSearchViewKt {
    @JvmField
    @ExperimentalAnimationApi
    @ExperimentalLifecycleComposeApi
    @ExperimentalComposeUiApi
    val lambda1 =
        @Composable {
            // Remembered so the same FocusRequester survives recomposition. A new one each time
            // would no longer be attached to the field.
            val focusRequester = remember { FocusRequester() }
            // Not remembered and paired with a no-op onTextChange, so this bar always shows empty
            // text.
            val textFieldValueState = TextFieldValue("")
            SearchViewSearchBarActive(
                onTextChange = {},
                focusRequester = focusRequester,
                textFieldValueState = textFieldValueState,
                onSearchClicked = { println("Search") },
            )
        }

    /**
     * Renders nothing; used where a composable slot must be filled but should stay empty.
     */
    @JvmField
    @ExperimentalAnimationApi
    @ExperimentalLifecycleComposeApi
    @ExperimentalComposeUiApi
    val lambda2 =
        @Composable {
        }

    @JvmField
    @ExperimentalAnimationApi
    @ExperimentalLifecycleComposeApi
    @ExperimentalComposeUiApi
    val lambda3 =
        @Composable {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "Back",
                tint = DownpourTheme.colors.textInverse,
            )
        }

    @JvmField
    @ExperimentalAnimationApi
    @ExperimentalLifecycleComposeApi
    @ExperimentalComposeUiApi
    val lambda4 =
        @Composable {
            // Drawn at 60% alpha, so the clear icon reads dimmer than the full-tint back arrow.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Clear Text Field",
                tint = DownpourTheme.colors.textInverse.copy(alpha = 0.6f),
            )
        }
}
