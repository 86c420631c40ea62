/*
 * Draws the audiobook Now Playing screen in Compose: a cover image with a tap-toggled progress
 * overlay, a seek slider, position and remaining-time text, five transport buttons and a bottom
 * bar. NowPlayingView owns the screen's local UI state (slider value, overlay toggle, panel-open
 * flag, which panel to show, and the two picker states) and passes pieces of it down to the
 * private composables. Every change to playback leaves through the callback lambdas, so this code
 * only reads NowPlayingMeta and never alters it. The bottom bar opens one shared slide-up panel,
 * and widgetToOpen decides whether it holds the sleep timer or the play speed picker. Cover and
 * button sizes depend on the screen configuration: when width is no more than height and height is
 * at least 500dp, the larger sizes are used.
 */
package com.dorvevia.ui.screens.book

import com.dorvevia.domain.book.state.LoadingState
import com.dorvevia.networking.data.datatypes.PlayTime
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.Icons
import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.domain.user.model.SkipTime
import com.dorvevia.networking.data.datatypes.FormatType
import com.dorvevia.ui.components.HeaderCoverImage
import com.dorvevia.ui.components.ImageOverlay
import com.dorvevia.ui.components.InfoButtonOverlay
import com.dorvevia.ui.components.SlideUpView
import com.dorvevia.ui.components.core.NowPlayingTopAppBar
import com.dorvevia.ui.components.widgets.PlaySpeedPickerWidget
import com.dorvevia.ui.components.widgets.SleepTimerRunning
import com.dorvevia.ui.components.widgets.SleepTimerWidget
import com.dorvevia.ui.components.widgets.WeightEntryState
import com.dorvevia.ui.components.widgets.rememberWeightEntryState
import com.dorvevia.ui.theme.DownpourTheme
import com.dorvevia.ui.viewmodel.NotRunning
import com.dorvevia.ui.viewmodel.NowPlayingMeta
import com.dorvevia.ui.viewmodel.Running
import com.dorvevia.ui.viewmodel.SleepTimerState
import com.dorvevia.utils.format
import com.cydevan.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Read only through semantics in PlayerControlRow, so UI tests can find each of the five transport
 * buttons by tag.
 */
const val PLAYER_GO_BACK_30_SECONDS_TEST_TAG = "PLAYER_GO_BACK_30_SECONDS_TEST_TAG"
const val PLAYER_GO_BACK_ONE_TRACK_TEST_TAG = "PLAYER_GO_BACK_ONE_TRACK"
const val PLAYER_PLAY_BUTTON_TEST_TAG = "PLAYER_PLAY_BUTTON_TEST_TAG"
const val PLAYER_PLAY_GO_FORWARD_ONE_TRACK_TEST_TAG = "PLAYER_PLAY_GO_FORWARD_ONE_TRACK_TEST_TAG"
const val PLAYER_GO_FORWARD_30_SECONDS_TEST_TAG = "PLAYER_GO_FORWARD_30_SECONDS_TEST_TAG"

/**
 * Main Composable for rendering all of the Now Playing screen content.
 */
@Composable
fun NowPlayingView(
    meta: NowPlayingMeta,
    skipTime: SkipTime,
    playSpeed: Float = 1F,
    playPauseRes: Int = R.drawable.ic_nowplaying_play,
    onBackClick: () -> Unit = {},
    openTrackList: () -> Unit = {},
    openBookAbout: () -> Unit = {},
    bookmarkClick: () -> Unit = {},
    skipBackTimeClick: () -> Unit = {},
    skipForwardTimeClick: () -> Unit = {},
    skipToPreviousClick: () -> Unit = {},
    skipToNextClick: () -> Unit = {},
    playPauseClick: () -> Unit = {},
    sleepTimerState: SleepTimerState,
    onSleepTimerStopClicked: () -> Unit = {},
    onStartSleepTimer: (Long, Boolean) -> Unit = { _, _ -> },
    updatePlaySpeed: (Float) -> Unit = {},
    seekTo: (Float) -> Unit = {},
    onStartSeek: () -> Unit = {}
) {
    // Seeded once from meta.trackProgress(), because remember has no key. SeekBarRow shows this
    // value only while a drag is in progress and otherwise reads the live meta progress, so a
    // stale value here does not show between drags.
    val sliderState = remember { mutableFloatStateOf(meta.trackProgress()) }
    // Passed down as a MutableState so a tap on the cover inside ImageWithOverlay can flip it.
    val isMainImageTimeRemainingOverlayShowing = remember { mutableStateOf(false) }

    // One open flag serves both panels, and widgetToOpen picks what they show, so the two can
    // never be open at once.
    val isPlaySpeedSleepTimerWidgetViewOpen = remember { mutableStateOf(false) }

    // Starts at 50 * 6 = 300 within the allowed range 50..600, and the picker value survives
    // closing and reopening the panel.
    val sleepTimerPickerState = rememberWeightEntryState(50 * 6, 50..600)
    // Speed is held as a whole number of hundredths: for example, playSpeed 1.25F gives 125. toInt
    // truncates, so 1.257F gives 125.7, which becomes 125, and the range 50..300 bounds the
    // picker.
    val playSpeedState = rememberWeightEntryState((playSpeed * 100).toInt(), 50..300)

    // Changed only by the two bottom-bar click handlers, so it always names the panel that was
    // last asked for.
    val widgetToOpen = remember { mutableStateOf(SlidUpViews.PLAY_SPEED) }

    // Dismissing commits the speed only when the play speed panel is the one shown. A sleep timer
    // dismissal just closes, because a timer starts only from its explicit start buttons.
    SlideUpView(
        isOpen = isPlaySpeedSleepTimerWidgetViewOpen.value,
        onDismiss = {
            if(widgetToOpen.value == SlidUpViews.PLAY_SPEED) {
                // This commit on dismiss means a speed picked and then closed from outside the
                // panel still takes effect, not only one closed with Done.
                updatePlaySpeed(playSpeedState.value)
            }
            isPlaySpeedSleepTimerWidgetViewOpen.value = false
        },
        hidden = {
            when(widgetToOpen.value) {
                // Shows the private wrapper below, not the imported component of the same name;
                // that wrapper switches between the countdown and the picker.
                SlidUpViews.SLEEP_TIMER -> SleepTimerWidget(
                    isOpen = isPlaySpeedSleepTimerWidgetViewOpen,
                    sleepTimerState = sleepTimerState,
                    onSleepTimerStopClicked = onSleepTimerStopClicked,
                    sleepTimerPickerState = sleepTimerPickerState,
                    onStartSleepTimer = onStartSleepTimer,
                )
                SlidUpViews.PLAY_SPEED -> PlaySpeedWidget(
                    isOpen = isPlaySpeedSleepTimerWidgetViewOpen,
                    playSpeedState = playSpeedState,
                    updatePlaySpeed = updatePlaySpeed,
                )
            }
        },
        mainContent = {
            Column(
                modifier = Modifier
                    .background(DownpourTheme.colors.uiBackgroundAccent)
                    .fillMaxHeight(),
            ) {
                // The Spacer is fixed at 22dp; the rows after it share the remaining height by
                // weight as 0.7 (seek bar), 1 (track title), 3 (controls) and 2 (bottom bar). The
                // time row in between has no weight and keeps its natural height.
                ImageWithOverlay(
                    meta = meta,
                    showOverlay = isMainImageTimeRemainingOverlayShowing,
                    openBookAbout = openBookAbout,
                    onBackClick = onBackClick,
                    openTrackList = openTrackList,
                )

                Spacer(modifier = Modifier.height(22.dp))

                SeekBarRow(
                    seekTo = seekTo,
                    onStartSeek = onStartSeek,
                    sliderState = sliderState,
                    meta = meta
                )

                SeekTimeRow(meta)

                PlayerControlRow(
                    time = skipTime,
                    skipBackTimeClick = skipBackTimeClick,
                    skipToPreviousClick = skipToPreviousClick,
                    playPauseRes = playPauseRes,
                    playPauseClick = playPauseClick,
                    skipToNextClick = skipToNextClick,
                    skipForwardTimeClick = skipForwardTimeClick,
                )

                // Each handler sets the open flag and the panel choice in the same click, so the
                // panel first draws with the right content.
                BottomControlBar(
                    state = sleepTimerState,
                    bookmarkClick = bookmarkClick,
                    sleepTimerClick = {
                        isPlaySpeedSleepTimerWidgetViewOpen.value = true
                        widgetToOpen.value = SlidUpViews.SLEEP_TIMER
                    },
                    playSpeedClick = {
                        isPlaySpeedSleepTimerWidgetViewOpen.value = true
                        widgetToOpen.value = SlidUpViews.PLAY_SPEED
                    }
                )
            }
        }
    )
}

/**
 * The outer TextButton makes a tap anywhere on the panel that inner controls don't consume close
 * it. The name shadows the imported widget, which is why the picker is called by its full package
 * path below.
 */
@Composable
private fun SleepTimerWidget(
    isOpen: MutableState<Boolean>,
    sleepTimerState: SleepTimerState,
    onSleepTimerStopClicked: () -> Unit = {},
    sleepTimerPickerState: WeightEntryState,
    onStartSleepTimer: (Long, Boolean) -> Unit = { _, _ -> },
) {
    // Keyed on isOpen so the same lambda instance is reused across recompositions while the state
    // object stays the same.
    val onDismiss = remember(isOpen) { { isOpen.value = false } }

    TextButton(
        onClick = onDismiss,
        colors = ButtonDefaults.textButtonColors(
            contentColor = Color.White,
        ),
        content = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A Running timer shows its formatted countdown with a stop action. Any other
                // state shows the picker for starting a new timer.
                if(sleepTimerState is Running) {
                    val timeText = sleepTimerState.timeRemaining.format()
                    SleepTimerRunning(timeRemaining = timeText, onStopClicked = onSleepTimerStopClicked)
                } else {
                    // A timed start passes the picker's value with the flag false; end of track
                    // passes 0L with the flag true, and the receiver decides what both mean.
                    com.dorvevia.ui.components.widgets.SleepTimerWidget(
                        state = sleepTimerPickerState,
                        onStartSleepTimerClicked = { onStartSleepTimer(it, false) },
                        onStartSleepTimerEndOfTrackClicked = { onStartSleepTimer(0L, true) },
                    )
                }

                // Cancel only closes the panel; it neither stops a running timer nor starts one.
                TextButton(
                    onClick = { isOpen.value = false },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = DownpourTheme.colors.textPrimary,
                    ),
                    content = { Text("Cancel") }
                )
            }
        },
    )
}

/**
 * Both a tap on the panel body and Done apply the picked speed before closing, so leaving this
 * panel always commits the current picker value.
 */
@Composable
private fun PlaySpeedWidget(
    isOpen: MutableState<Boolean>,
    playSpeedState: WeightEntryState,
    updatePlaySpeed: (Float) -> Unit,
) {
    TextButton(
        onClick = {
            updatePlaySpeed(playSpeedState.value)
            isOpen.value = false
        },
        colors = ButtonDefaults.textButtonColors(
            contentColor = Color.White,
        ),
        content = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                PlaySpeedPickerWidget(playSpeedState)

                TextButton(
                    onClick = {
                        updatePlaySpeed(playSpeedState.value)
                        isOpen.value = false
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = DownpourTheme.colors.textPrimary,
                    ),
                    content = { Text("Done") }
                )
            }
        },
    )
}

/**
 * Lays the top app bar over the cover image in one Box and chooses cover sizes from the current
 * screen configuration.
 */
@Composable
private fun ImageWithOverlay(
    meta: NowPlayingMeta,
    showOverlay: MutableState<Boolean>,
    openBookAbout: () -> Unit,
    onBackClick: () -> Unit,
    openTrackList: () -> Unit,
) {
    val config = LocalConfiguration.current

    // Branches are tried in order. A 411x891dp portrait screen gives .82; an 800x360dp landscape
    // screen fails the first test and, with height < 400, gives .15; an 891x411dp screen falls
    // through to .5. A 300x450dp portrait screen also gets .5, because its height is under 500 but
    // not under 400.
    val widthPercentage = when {
        (config.screenWidthDp <= config.screenHeightDp
            && config.screenHeightDp >= 500) -> .82f
        config.screenHeightDp < 400 -> .15f
        else -> .5f
    }

    // Uses the same two conditions as widthPercentage, so the 220/100/150dp heights pair with
    // .82/.15/.5. Keep both, and PlayerButton's test, in step.
    val imageHeight = when {
        (config.screenWidthDp <= config.screenHeightDp
            && config.screenHeightDp >= 500) -> 220.dp
        config.screenHeightDp < 400 -> 100.dp
        else -> 150.dp
    }

    Box(contentAlignment = Alignment.TopStart) {
        // Kotlin's toString on a null image yields the text "null", as in the preview, so
        // HeaderCoverImage always receives a string.
        HeaderCoverImage(
            imageUrl = meta.image.toString(),
            imageWidthPresent = widthPercentage,
            blurImageHeight = imageHeight,
            offsetTop = 70.dp,
            onClick = { showOverlay.value = !showOverlay.value },
            imageOverlay = if (showOverlay.value) {
                {
                    // The progress fraction is scaled and rounded with no decimals: 0.456 gives
                    // "45.6" formatted as "46", shown as "46%". String.format uses the default
                    // locale.
                    ImageOverlay(
                        modifier = it,
                        progressPercentage = String.format("%.0f", meta.getGlobalPlayProgress().progress * 100) + "%",
                        remainingTime = meta.getGlobalPlayProgress().timeRemaining.format(FormatType.HOUR_MINUTE_LONG_FORM),
                        onInfoClick = openBookAbout,
                    )
                }
            } else {
                {
                    // While the overlay is hidden, only the info button is drawn over the cover,
                    // and it opens the same book details.
                    InfoButtonOverlay(modifier = it, onClick = openBookAbout)
                }
            },
        )
        // Declared after the cover inside the Box, so it is drawn on top of the image; the cast
        // slot is left empty.
        NowPlayingTopAppBar(
            onBackClick = onBackClick,
            openTrackList = openTrackList,
            castButton = {}
        )
    }
}

@Composable
private fun ColumnScope.SeekBarRow(
    seekTo: (Float) -> Unit,
    onStartSeek: () -> Unit,
    sliderState: MutableState<Float>,
    meta: NowPlayingMeta,
) {
    // This flag is local to the row, so only a drag on this slider switches the thumb from live
    // progress to the dragged value.
    val isSeeking = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .weight(.7f),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
    ) {
        // The Slider uses its default 0..1 range, so both sources are read as fractions of the
        // track. onStartSeek runs on every value change of a drag, not only on the first.
        Slider(
            value = if(isSeeking.value) sliderState.value else meta.trackProgress(),
            onValueChange = {
                onStartSeek()
                isSeeking.value = true
                sliderState.value = it
            },
            modifier = Modifier.fillMaxWidth(.9F),
            onValueChangeFinished = {
                seekTo(sliderState.value)
                MainScope().launch { isSeeking.value = false }
            },
            colors = SliderDefaults.colors(
                thumbColor = DownpourTheme.colors.primary,
                activeTrackColor = DownpourTheme.colors.primary,
            )
        )
    }
}

/**
 * Shows elapsed position on the left and remaining track time, prefixed with "-", on the right;
 * each gets weight 1, so each takes half of the 85% width.
 */
@Composable
private fun ColumnScope.SeekTimeRow(meta: NowPlayingMeta) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(.85f),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = meta.playPosition.format(),
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Left,
            )
            Text(
                modifier = Modifier.weight(1F),
                text = "-" + meta.trackTimeRemaining().format(),
                color = DownpourTheme.colors.textPrimary,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Right,
            )
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth(.85F)
            .align(Alignment.CenterHorizontally)
            .weight(1f),
        horizontalArrangement = Arrangement.Center
    ) {
        // Int.MAX_VALUE iterations keep the title scrolling with no practical end, starting after
        // 4000 ms, with a gap of a quarter of the container width. Marquee only moves text wider
        // than its space.
        Text(
            modifier = Modifier.basicMarquee(
                iterations = Int.MAX_VALUE,
                initialDelayMillis = 4000,
                spacing = MarqueeSpacing.fractionOfContainer(.25f),
            ),
            text = meta.trackInfo,
            color = DownpourTheme.colors.textPrimary,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Lays out five buttons in order: skip back by time, previous track, play/pause, next track, skip
 * forward by time. Only play/pause is drawn at double size.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
private fun ColumnScope.PlayerControlRow(
    time: SkipTime,
    skipBackTimeClick: () -> Unit,
    skipToPreviousClick: () -> Unit,
    playPauseRes: Int,
    playPauseClick: () -> Unit,
    skipToNextClick: () -> Unit,
    skipForwardTimeClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .weight(3f),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(.9F),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is the SkipTime's toSeconds() text after a minus sign; the forward button
            // uses a plus sign and the same value.
            PlayerButton(
                modifier = Modifier.semantics { testTag = PLAYER_GO_BACK_30_SECONDS_TEST_TAG },
                text = "-" + time.toSeconds(),
                onClick = skipBackTimeClick,
            )
            PlayerButton(
                modifier = Modifier.semantics {  testTag = PLAYER_GO_BACK_ONE_TRACK_TEST_TAG },
                iconId = R.drawable.ic_nowplaying_previous_track,
                onClick = skipToPreviousClick,
            )
            PlayerButton(
                modifier = Modifier.semantics { testTag = PLAYER_PLAY_BUTTON_TEST_TAG },
                iconId = playPauseRes,
                scaleFactor = 2,
                onClick = playPauseClick,
            )
            PlayerButton(
                modifier = Modifier.semantics { testTag = PLAYER_PLAY_GO_FORWARD_ONE_TRACK_TEST_TAG },
                iconId = R.drawable.ic_nowplaying_next_track,
                onClick = skipToNextClick,
            )
            PlayerButton(
                modifier = Modifier.semantics { testTag = PLAYER_GO_FORWARD_30_SECONDS_TEST_TAG },
                text = "+" + time.toSeconds(),
                onClick = skipForwardTimeClick,
            )
        }
    }
}

/**
 * Both the speed button and the timer control open the shared slide-up panel through the handlers
 * NowPlayingView supplies.
 */
@Composable
private fun ColumnScope.BottomControlBar(
    state: SleepTimerState,
    bookmarkClick: () -> Unit,
    sleepTimerClick: () -> Unit,
    playSpeedClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .weight(2f)
            .padding(top = 4.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Bottom,
    ) {
        IconButton(onClick = bookmarkClick) {
            Icon(Icons.Filled.BookmarkBorder, "",
                Modifier.size(30.dp),
                DownpourTheme.colors.iconSecondary)
        }

        IconButton(onClick = playSpeedClick) {
            Icon(Icons.Filled.Speed, "",
                Modifier.size(30.dp),
                DownpourTheme.colors.iconSecondary)
        }

        // NotRunning shows the snooze icon and Running shows its countdown as a text button; any
        // other SleepTimerState draws no timer control.
        if (state is NotRunning) {
            IconButton(onClick = sleepTimerClick) {
                Icon(Icons.Filled.Snooze, "",
                    Modifier.size(30.dp),
                    DownpourTheme.colors.iconSecondary)
            }
        } else if (state is Running) {
            TextButton(onClick = sleepTimerClick) {
                Text(
                    text = state.timeRemaining.format(),
                    color = DownpourTheme.colors.iconSecondary,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}

/**
 * Draws a white circle with an optional icon at half the circle's size and an optional text label.
 * If both are given, both are drawn over each other.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
fun PlayerButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    text: String? = null,
    scaleFactor: Int = 1,
    onClick: () -> Unit
) {
    val config = LocalConfiguration.current

    // Uses the same large-layout test as the cover: the default button is 55dp or 35dp, and the
    // play button (scaleFactor 2) is 110dp or 70dp.
    val circleSize = if (config.screenWidthDp <= config.screenHeightDp
        && config.screenHeightDp >= 500) {
        (scaleFactor * 55).dp
    } else {
        (scaleFactor * 35).dp
    }

    IconButton(
        onClick = onClick,
        modifier = modifier.size(circleSize),
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Drawn first in the Box, so the icon and text that follow are painted over the white
            // circle.
            Canvas(
                modifier = Modifier.size(circleSize),
                onDraw = { drawCircle(Color.White) },
            )
            iconId?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(circleSize / 2),
                    tint = DownpourTheme.colors.playButtonIcon,
                )
            }
            text?.let {
                Text(
                    text = it,
                    color = DownpourTheme.colors.playButtonIcon,
                )
            }
        }
    }
}

/**
 * Renders the screen with no image, fixed play times and a NotRunning timer; the trailing lambda
 * fills onStartSeek, the last function parameter.
 */
@Preview
@Composable
fun NowPlayingViewPreview() {
    DownpourTheme {
        NowPlayingView(
            NowPlayingMeta(null, PlayTime(10000L),
                PlayTime(100L),
                "Track 1/30", PlayTime(50L),
                PlayTime(20L),
                LoadingState.LOADING, ""),
            SkipTime(30000L),
            sleepTimerState = NotRunning) { }
    }

}
