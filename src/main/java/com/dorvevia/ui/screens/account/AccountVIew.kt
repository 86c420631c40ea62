/*
 * Draws the account screen in two forms: a signed-in view with the user's avatar, lowercased name,
 * a bordered row of title and credit counts and a log-out button, and a signed-out view with a
 * generic avatar and sign-in and create-account buttons. AccountInfoBlocks builds its row from two
 * AccountBlock columns. No state is held here, and every button press goes straight to a lambda
 * passed in by the caller. The views read colors from DownpourTheme.colors, so the previews wrap
 * each one in DownpourTheme.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorvevia.domain.user.state.CurrentUserState
import com.dorvevia.ui.components.BSAActionButton
import com.dorvevia.ui.components.BSAOutlineButton
import com.dorvevia.ui.components.UserImage
import com.dorvevia.ui.components.primaryButtonColors
import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R

/**
 * View for the account information
 *
 * @param user - the user data
 * @param onLogoutPressed - handler for when the user signs out of their account
 */
@Composable
fun AccountView(user: CurrentUserState, onLogoutPressed: () -> Unit) {
    Column(
        modifier = Modifier
            .background(DownpourTheme.colors.uiBackgroundAccent),
        horizontalAlignment = Alignment.Start
    ) {
        // Passes the avatar URL together with the generic avatar drawable. The same three dp sizes
        // appear in the signed-out view, so both screens lay out the image alike.
        UserImage(user.avatarUrl, R.drawable.account_ic_generic_avatar,120.dp, 50.dp, 26.dp )
        // The name is lowercased, so "Test User" shows as "test user". fillMaxWidth with
        // TextAlign.Center centers it, even though the outer column aligns its children to the
        // start.
        Text(
            text = user.userName.lowercase(),
            modifier = Modifier
                .fillMaxWidth(),
            color = DownpourTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(55.dp))

        // This column fills the remaining space and paints uiBackground, so the accent background
        // shows only behind the avatar, name and spacer above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DownpourTheme.colors.uiBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Int counts become strings here because AccountInfoBlocks takes strings; 20
            // titles are passed as "20".
            AccountInfoBlocks(
                audioBookCount = user.numberOfTitles.toString(),
                creditCount = user.numberOfCredits.toString()
            )

            Spacer(modifier = Modifier.height(50.dp))

            // The button takes 0.75f of the inner column's width, the same fraction the signed-out
            // buttons use.
            BSAOutlineButton(
                onClick = onLogoutPressed,
                text = "Log Out",
                modifier = Modifier.fillMaxWidth(0.75f)
            )
        }
    }
}

/**
 * view shown when the user is not signed in
 *
 * @param openSignIn - handler for when the user presses the sign in button
 * @param openCreateAccount - handler for when the user presses the create an account button
 */
@Composable
fun AccountLoggedOutView(openSignIn: () -> Unit, openCreateAccount: () -> Unit) {

    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The Center arrangement of the surrounding Row centers the image. In AccountView the
            // image sits directly in a start-aligned column instead.
            UserImage(R.drawable.account_ic_generic_avatar, R.drawable.account_ic_generic_avatar_blur, 120.dp, 50.dp, 26.dp)
        }

        Column(modifier = Modifier.fillMaxSize(),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.CenterHorizontally) {

            // The test tag lets UI tests find this button through the constant declared at the end
            // of the file.
            BSAActionButton(
                onClick = openSignIn,
                text = "Sign In",
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .testTag(SIGNED_OUT_ACCOUNT_VIEW_SIGN_IN_BUTTON_TEST_TAG),
                colors = primaryButtonColors()
            )

            // This spacer separates the two buttons.
            Spacer(modifier = Modifier.height(16.dp))

            BSAOutlineButton(
                onClick = openCreateAccount,
                text = "Create an Account",
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .testTag(SIGNED_OUT_ACCOUNT_VIEW_CREATE_AN_ACCOUNT_BUTTON_TEST_TAG)
            )
        }
    }
}

/**
 * a view that will show the number of titles and credits available for a user
 *
 * @param audioBookCount the number of titles
 * @param creditCount the number of available credits
 */
@Composable
fun AccountInfoBlocks(audioBookCount: String, creditCount: String) {
    Row(
        modifier = Modifier
            .border(width = 1.dp, color = DownpourTheme.colors.borderLight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both blocks have weight 0.5f, so they split the row's width evenly and leave
        // SpaceBetween no free space to distribute.
        AccountBlock(info = audioBookCount, description = "AudioBooks", modifier = Modifier.weight(0.5f))
        AccountBlock(info = creditCount, description = "Credits", modifier = Modifier.weight(0.5f))
    }
}

/**
 * a block showing a piece of information above its description
 *
 * @param info information to show
 * @param description description of information
 * @param modifier modifier to apply
 */
@Composable
fun AccountBlock(info: String, description: String, modifier: Modifier = Modifier) {
    // Padding is chained after the caller's modifier, so the weight given by the row sizes the
    // slot first and the 4.dp padding sits inside it.
    Column(
        modifier = modifier.padding(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The value is shown in h5 above its smaller body2 description, which uses the secondary
        // text color.
        Text(
            text = info,
            color = DownpourTheme.colors.textPrimary,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h5
        )

        Text(
            text = description,
            color = DownpourTheme.colors.textSecondary,
            style = MaterialTheme.typography.body2
        )
    }
}

// - Previews
@Preview
@Composable
fun AccountViewPreview() {
    DownpourTheme {
        // activeBookId is null, and the counts 20 and 10 appear in the blocks as "20" and "10".
        val user = CurrentUserState(
            id = "0",
            userName = "Test User",
            activeBookId = null,
            numberOfTitles = 20,
            numberOfCredits = 10,
        )
        AccountView( user = user, onLogoutPressed = {})
    }
}

@Preview
@Composable
fun AccountLoggedOutPreview() {
    DownpourTheme {
        // Empty lambdas are passed, so the buttons do nothing in the preview.
        AccountLoggedOutView(openSignIn = {}, openCreateAccount = {})
    }
}

// - Test Tags
const val SIGNED_OUT_ACCOUNT_VIEW_SIGN_IN_BUTTON_TEST_TAG = "signed-out-account-view-sign-in-button"
/**
 * Tests that use these constants follow any change to the values, but a test that matches the
 * literal strings would no longer find the buttons.
 */
const val SIGNED_OUT_ACCOUNT_VIEW_CREATE_AN_ACCOUNT_BUTTON_TEST_TAG = "signed-out-account-view-create-account-button"
