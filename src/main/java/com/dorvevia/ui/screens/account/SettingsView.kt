/*
 * Builds the account settings screen in Compose as one scrolling column of headings, toggle rows,
 * tappable rows and two picker dialogs. The screen keeps no copy of the settings: every change is
 * sent out as a new UserSettings from userSettings.clone with one named field replaced, passed to
 * onSettingsChange, so a row only shows the new value once the caller passes the updated settings
 * back. Two remembered boolean states decide whether the playback speed or skip time dialog is
 * composed. Each dialog gets that same MutableState and closes itself by setting it to false.
 * SettingOption and SettingsHeading are the shared row and section-title building blocks used
 * throughout.
 */
package com.dorvevia.ui.screens.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.dorvevia.replace
import com.dorvevia.domain.user.model.SkipTime
import com.dorvevia.domain.user.state.UserSettings
import com.dorvevia.ui.components.BSASwitch
import com.dorvevia.ui.components.core.ListViewDialog
import com.dorvevia.ui.components.core.SelectableOption
import com.dorvevia.ui.components.widgets.eq
import com.dorvevia.ui.theme.DownpourTheme

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

const val CELLULAR_DOWNLOAD_SWITCH_TEST_TAG = "CELLULAR_DOWNLOAD_SWITCH_TEST_TAG"

@Composable
fun SettingsView(
    userSettings: UserSettings,
    isDemoAccount: Boolean,
    appVersion: String,
    onSettingsChange: (UserSettings) -> Unit = {},
    onFaqClick: () -> Unit = {},
    onEmailFeedbackClick: () -> Unit = {},
    onTermsOfServiceClick: () -> Unit = {},
    onPrivacyPolicy: () -> Unit = {},
    onFacebookClick: () -> Unit = {},
    onTwitterClick: () -> Unit = {},
    onDeleteAccountClick: () -> Unit = {},
    onUserStatsClick: () -> Unit = {}
) {
    // remember keeps these flags across recompositions; both start false, so no dialog is shown
    // until a row click sets one to true.
    val showPlaybackDialog = remember { mutableStateOf(false) }
    val showSkipForwardTimeDialog = remember { mutableStateOf(false) }

    // The dialog is composed ahead of the column only while the flag is true; once closed it
    // leaves composition, so its remembered list is rebuilt from the current settings on the next
    // open.
    if (showPlaybackDialog.value) {
        // The save lambda clones the userSettings captured in this composition, so only the
        // playback speed changes and the other fields keep the values shown on screen.
        PlaySpeedDialog(
            userSettings,
            { speed -> onSettingsChange(userSettings.clone(defaultPlaybackSpeed = speed)) },
            showPlaybackDialog
        )
    }
    if (showSkipForwardTimeDialog.value) {
        SkipTimeDialog(
            userSettings,
            { time ->
                onSettingsChange(userSettings.clone(defaultAudioSkipTime = time))
            },
            showSkipForwardTimeDialog
        )
    }
    // rememberScrollState keeps the scroll position across recompositions, for example after a
    // toggle sends new settings.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        // The heading semantics lets accessibility services announce this title as a heading
        // rather than plain text.
        SettingsHeading(
            "Playback Options",
            modifier = Modifier
                .padding(top = 15.dp)
                .semantics { heading() }
        )
        // The switch's new value is ignored; the handler flips the current field instead. The same
        // pattern repeats for every switch below, so a switch drawn from stale settings would send
        // the flip of the stale value.
        SettingOption(settingTitle = "Cellular Downloads",
            settingDescription = "Downloading content via cellular network (4G/5G) will affect your data plan",
            rightSideItem = {
                BSASwitch(
                    checked = userSettings.cellDownloadsAllowed,
                    onCheckedChange = {
                        val settings = userSettings.clone(
                            cellDownloadsAllowed = !userSettings.cellDownloadsAllowed
                        )
                        onSettingsChange(settings)
                    }
                )
            }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Ask to Sync",
            settingDescription = "Ask if you'd like to resume from last position if you have multiple device on the same account",
            rightSideItem = {
                BSASwitch(
                    checked = userSettings.askToSync,
                    onCheckedChange = {
                        val settings = userSettings.clone(askToSync = !userSettings.askToSync)
                        onSettingsChange(settings)
                    }
                )
            })
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Sort Bookmarks Date Ascending",
            settingDescription = "When enabled you bookmarks will be sorted by creation date in ascending order otherwise descending",
            rightSideItem = {
                BSASwitch(
                    checked = userSettings.isBookmarkCreatedAtSortAsc,
                    onCheckedChange = {
                        val settings = userSettings.clone(isBookmarkCreatedAtSortAsc = !userSettings.isBookmarkCreatedAtSortAsc)
                        onSettingsChange(settings)
                    }
                )
            })
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        // clickable sits on the whole row, so a tap anywhere on it opens the speed dialog; the
        // right side only shows the formatted current speed.
        SettingOption(
            modifier = Modifier.clickable { showPlaybackDialog.value = true },
            settingTitle = "Playback Rate",
            rightSideItem = {
                Text(
                    formatPlaySpeed(userSettings.defaultPlaybackSpeed),
                    color = DownpourTheme.colors.textSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        // Opens the skip time dialog; the right side shows the stored skip time through
        // SkipTime.format.
        SettingOption(
            modifier = Modifier.clickable { showSkipForwardTimeDialog.value = true },
            settingTitle = "Skip Forward / Back",
            rightSideItem = {
                Text(
                    text = userSettings.defaultAudioSkipTime.format(),
                    color = DownpourTheme.colors.textSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
        )
        SettingsHeading("User Data", modifier = Modifier.padding(top = 30.dp))
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Play Time Stats", modifier = Modifier.clickable { onUserStatsClick() })
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingsHeading("Automatic Features", modifier = Modifier.padding(top = 30.dp))
        SettingOption(
            settingTitle = "Auto Download Books",
            settingDescription = "Enabling this will download your books by default when you click on the book for the first time in your library",
            rightSideItem = {
                BSASwitch(
                    checked = userSettings.automaticallyStartDownload,
                    onCheckedChange = {
                        val settings =
                            userSettings.clone(automaticallyStartDownload = !userSettings.automaticallyStartDownload)
                        onSettingsChange(settings)
                    }
                )
            }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Auto Mark as Finished",
            settingDescription = "Enabling this will mark your books as finished in your library automatically when you have listened to all but the last track.",
            rightSideItem = {
                BSASwitch(
                    checked = userSettings.autoCompleteBook,
                    onCheckedChange = {
                        val settings =
                            userSettings.clone(autoCompleteBook = !userSettings.autoCompleteBook)
                        onSettingsChange(settings)
                    }
                )
            }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(
            settingTitle = "Auto Delete Downloaded Tracks",
            settingDescription = "Enabling this will delete your books downloaded audio when you finish listening to the book",
            rightSideItem = {
                BSASwitch(
                    checked = userSettings.autoDeleteBook,
                    onCheckedChange = {
                        val settings = userSettings.clone(autoDeleteBook = !userSettings.autoDeleteBook)
                        onSettingsChange(settings)
                    }
                )
            }
        )
        SettingsHeading(
            "Help", modifier = Modifier.padding(top = 30.dp)
        )
        SettingOption(settingTitle = "FAQ",
            modifier = Modifier.clickable { onFaqClick.invoke() }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Email Feedback",
            modifier = Modifier.clickable { onEmailFeedbackClick.invoke() }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Facebook",
            modifier = Modifier.clickable { onFacebookClick.invoke() }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Twitter",
            modifier = Modifier.clickable { onTwitterClick.invoke() }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        // Demo accounts get the secondary text colour and the click does nothing; the row is still
        // clickable, but the callback is skipped.
        SettingOption(
            settingTitle = "Delete Account",
            primaryTextColor = if (isDemoAccount) DownpourTheme.colors.textSecondary else DownpourTheme.colors.error,
            modifier = Modifier.clickable {
                if (!isDemoAccount)
                    onDeleteAccountClick.invoke()
            }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingsHeading("About", modifier = Modifier.padding(top = 30.dp))
        SettingOption(settingTitle = "Terms of Service",
            modifier = Modifier.clickable { onTermsOfServiceClick.invoke() }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        SettingOption(settingTitle = "Privacy Policy",
            modifier = Modifier.clickable { onPrivacyPolicy.invoke() }
        )
        Divider(
            color = DownpourTheme.colors.uiBackground
        )
        // The version text is shown as given, after a leading space.
        SettingOption(settingTitle = "Version",
            rightSideItem = {
                Text(
                    " $appVersion",
                    color = DownpourTheme.colors.textPrimary,
                    style = MaterialTheme.typography.h6
                )
            }
        )
    }
}

/**
 * Formats a speed with at most two decimals and no trailing zeros, cutting off extra digits
 * instead of rounding: 1.5f gives "1.5x", 0.25f gives "0.25x", 1.239f gives "1.23x". When eq
 * reports the speed equal to 1, it gives "1x (default)".
 */
private fun formatPlaySpeed(speed: Float): String {
    val df = DecimalFormat("0.##")
    df.roundingMode = RoundingMode.DOWN
    return if (speed.eq(1f)) "${df.format(speed)}x (default)"
    else "${df.format(speed)}x"
}

/**
 * Shows the eight speed choices in a ListViewDialog. The selection is kept in local remembered
 * state while the user clicks, and it reaches onSavePlaybackSpeed only on confirm; closing drops
 * it.
 */
@Composable
private fun PlaySpeedDialog(
    settings: UserSettings,
    onSavePlaybackSpeed: (Float) -> Unit,
    showPlaybackDialog: MutableState<Boolean>
) {
    // Speeds from 0.25x up to 2x in 0.25 steps
    val items = remember { mutableStateOf((1 until 9).map {
        // it runs from 1 to 8 because until excludes 9, so it = 6 gives 1.5f. An option starts
        // selected only when eq matches it with the stored speed, so a stored speed off this grid
        // leaves no option selected.
        val speed = 0.25f * it
        SelectableOption(
            optionName = formatPlaySpeed(speed),
            isSelected = settings.defaultPlaybackSpeed.eq(speed),
            extra = speed)
    }) }

    // On confirm, the chosen option's extra is read back as a Float, with 1f if it is not one, and
    // then the dialog hides itself. onClose only hides it, so nothing is saved.
    ListViewDialog(
        "Default Playback Speed",
        items = items.value,
        onConfirm = {
            onSavePlaybackSpeed(it.extra as? Float ?: 1f)
            showPlaybackDialog.value = false
        },
        onClose = { showPlaybackDialog.value = false },
        onItemClick = {
            val old = items.value.firstOrNull { it.isSelected }
            if (old != it) {
                // The first replace clears the old selection and the second marks the clicked
                // item, each written back to items.value so the dialog recomposes. The inequality
                // check skips a click on the item that is already selected.
                items.value = items.value.replace(old!!, old.copy(isSelected = false))
                items.value = items.value.replace(it, it.copy(isSelected = true))
            }
        }
    )
}

@Composable
private fun SkipTimeDialog(
    settings: UserSettings,
    onSaveSkipTime: (SkipTime) -> Unit,
    showSkipForwardTimeDialog: MutableState<Boolean>
) {
    // Skip times are in milliseconds and are paired by index with skipTimeText below. Both lists
    // hold six entries, so index 5 pairs 60000 with "1 min".
    val skipTimes = listOf(5000, 10000, 15000, 30000, 45000, 60000)
    val skipTimeText = listOf("5 sec", "10 sec", "15 sec", "30 sec", "45 sec", "1 min")
    val items = remember { mutableStateOf(skipTimeText.mapIndexed { i, s ->
        val time = skipTimes.elementAtOrNull(i) ?: 30000
        // The selected option is the one whose millisecond value equals the stored timeMs
        // converted to Int; a stored value not in the list leaves none selected.
        SelectableOption(
            optionName = s,
            isSelected = time == settings.defaultAudioSkipTime.timeMs.toInt(),
            extra = time) })
    }
    // The confirmed option's Int extra is widened to Long and wrapped in a SkipTime, with 30000 if
    // extra is not an Int, before the dialog hides itself.
    ListViewDialog(
        "Default Skip Time",
        items = items.value,
        onConfirm = {
            onSaveSkipTime(SkipTime((it.extra as? Int ?: 30000).toLong()))
            showSkipForwardTimeDialog.value = false
        },
        onClose = { showSkipForwardTimeDialog.value = false },
        onItemClick = {
            val old = items.value.firstOrNull { it.isSelected }
            if (old != it) {
                // Same two-step swap as in the speed dialog: clear the old selection, then mark
                // the clicked item.
                items.value = items.value.replace(old!!, old.copy(isSelected = false))
                items.value = items.value.replace(it, it.copy(isSelected = true))
            }
        }
    )
}

/**
 * Draws one settings row: a title with an optional description on the left and an optional slot on
 * the right. The caller's modifier comes first in the chain, so a clickable passed in covers the
 * padded area and the background too.
 */
@Composable
fun SettingOption(
    modifier: Modifier = Modifier,
    settingTitle: String,
    settingDescription: String? = null,
    primaryTextColor: Color = DownpourTheme.colors.textPrimary,
    rightSideItem: @Composable (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(DownpourTheme.colors.uiBackgroundAccent)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a right item, the weights 5 and 1.3 give the text column about 79% of the width (5
        // / 6.3). Without one, this column is the only weighted child and takes the whole row.
        Column(modifier = Modifier.weight(5f)) {
            Text(
                settingTitle,
                color = primaryTextColor,
                style = MaterialTheme.typography.h6
            )
            // A row with no description shows only its title, so it is shorter.
            if (settingDescription != null) {
                Text(
                    settingDescription,
                    color = DownpourTheme.colors.textSecondary,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
        if (rightSideItem != null) {
            // The right slot is pushed to the end edge and aligned to the top of its own area.
            Row(modifier = Modifier.weight(1.3f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                rightSideItem()
            }
        }
    }
}

/**
 * Draws a section title with no background, upper-cased using the device's default locale, so
 * "Help" is shown as "HELP".
 */
@Composable
fun SettingsHeading(title: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        Text(
            title.uppercase(Locale.getDefault()),
            modifier = Modifier.padding(start = 10.dp, top = 4.dp, bottom = 2.dp),
            color = DownpourTheme.colors.textSecondary,
            style = MaterialTheme.typography.body2
        )
    }
}
