/*
 * Builds a scrolling account sign-up form in Compose: a logo, then items for first name, last
 * name, email, password and password confirmation, and finally a submit item. CreateAccountView
 * owns all the form state as remembered mutable holders and passes these same holders to the item
 * objects. Text entered through one item is therefore read by the submit item from the shared
 * holder. One list state, coroutine scope and focus manager are shared with whichever items take
 * them. PasswordStrengthView draws one row per strength message, with a green check for a passing
 * message and an error-coloured cross for a failing one.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydevan.R
import com.dorvevia.PasswordStrength
import com.dorvevia.passwordStrengthChecker
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.theme.Green600

/**
 * Renders the form with isLoading set to true and a submit lambda that discards all five strings.
 */
@Composable
fun CreateAccountViewPreview() {
    DownpourTheme {
        CreateAccountView(
            isLoading = true,
            onSubmitPressed = { firstName, lastName, username, password, confirmPassword -> },
        )
    }
}

@Composable
fun CreateAccountView(
    isLoading: Boolean,
    onSubmitPressed: (firstName: String, lastName: String, username: String, password: String, confirmPassword: String) -> Unit,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Starts at 2 and is handed as the same holder to EmailItem and PasswordItem, so a write by
    // either item is seen by the other and by recomposition.
    val lastIdx = remember { mutableStateOf(2) }
    // Seeded with the checker's result for an empty string, so the holder holds a PasswordStrength
    // from the first composition. PasswordItem and the submit item share this holder.
    val passwordStrengthInfo = remember { mutableStateOf(passwordStrengthChecker("")) }
    // The text holders survive recomposition through remember, but they are not saved across
    // configuration changes the way rememberSaveable state would be.
    val firstNameState = remember { mutableStateOf(TextFieldValue()) }
    val lastNameState = remember { mutableStateOf(TextFieldValue()) }
    val emailState = remember { mutableStateOf(TextFieldValue()) }
    val passwordState = remember { mutableStateOf(TextFieldValue()) }
    val confirmPasswordState = remember { mutableStateOf(TextFieldValue()) }
    // Starts false, and only PasswordItem receives it.
    val passwordInputFocus = remember { mutableStateOf(false) }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        state = listState,
    ) {
        item { AppLogo(modifier = Modifier.padding(top = 36.dp)) }
        // Each item object is built inside its item lambda and invoked through run to emit its UI.
        // Because the values live in the holders declared above, recreating the object on
        // recomposition keeps the typed text.
        item { FirstNameItem(firstNameState = firstNameState, scope = scope, focusManager = focusManager, listState = listState).run { invoke() } }
        item { LastNameItem(lastNameState = lastNameState, scope = scope, focusManager = focusManager, listState = listState).run { invoke() } }
        item { EmailItem(emailState = emailState, scope = scope, focusManager = focusManager, listState = listState, lastIdx = lastIdx).run { invoke() } }
        item {
            PasswordItem(
                passwordInputFocus = passwordInputFocus,
                passwordStrengthInfo = passwordStrengthInfo,
                passwordState = passwordState,
                scope = scope,
                focusManager = focusManager,
                listState = listState,
                lastIdx = lastIdx
            ).run { invoke() }
        }
        // Unlike the other input items, this one gets only the focus manager, with no scope or
        // list state.
        item { ConfirmPasswordItem(confirmPasswordState = confirmPasswordState, focusManager = focusManager).run { invoke() } }
        item {
            // This is the only item given onSubmitPressed, so the five field values reach the
            // caller only through here. It receives every text holder along with isLoading and the
            // strength holder.
            CreateAccountSubmitItem(
                onSubmitPressed = onSubmitPressed,
                firstNameState = firstNameState,
                lastNameState = lastNameState,
                emailState = emailState,
                passwordState = passwordState,
                confirmPasswordState = confirmPasswordState,
                isLoading = isLoading,
                passwordStrengthInfo = passwordStrengthInfo,
            )
        }
    }
}

@Composable
fun PasswordStrengthView(passwordStrengthInfo: PasswordStrength) {
    // Takes three quarters of the available width, indented 12 dp from the start edge and pushed 9
    // dp below the field.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.75f)
            .padding(start = 12.dp, top = 9.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // If messages is empty, the column composes with no rows.
        passwordStrengthInfo.messages.forEach {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The two branches differ only in the icon, its content description and the
                // colour. The size, padding and text style are identical.
                if (it.isValid) {
                    Icon(
                        Icons.Filled.Check,
                        contentDescription = "checkmark",
                        modifier = Modifier
                            .size(18.dp)
                            .padding(end = 3.dp),
                        tint = Green600,
                    )
                    Text(
                        text = it.message,
                        color = Green600,
                        style = MaterialTheme.typography.body2,
                        textAlign = TextAlign.Start,
                    )
                } else {
                    Icon(
                        Icons.Rounded.Close,
                        contentDescription = "cross",
                        modifier = Modifier
                            .size(18.dp)
                            .padding(end = 3.dp),
                        tint = DownpourTheme.colors.error,
                    )
                    Text(
                        text = it.message,
                        color = DownpourTheme.colors.error,
                        style = MaterialTheme.typography.body2,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
}

/**
 * Draws the bundled drawable; callers set its position only through the modifier, for example the
 * 36 dp top padding used by the form.
 */
@Composable
private fun AppLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_actionbar_logo),
        contentDescription = "Logo",
        modifier = modifier
    )
}
