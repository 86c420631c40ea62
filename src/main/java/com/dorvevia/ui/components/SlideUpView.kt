/*
 * Stacks a fixed-height hidden row under a full-size main row at the bottom of a Box; when isOpen
 * becomes true the main row animates upward by openHeight dp and fades to the given alpha,
 * uncovering the hidden row. While open, an overlay moves with the main row, swallows every touch
 * on it and calls onDismiss on each press. SlideUpView keeps no open state of its own: the caller
 * owns isOpen, and onDismiss must set it false to close the view. The two previews show an
 * interactive open/close case and a closed themed case.
 */
package com.dorvevia.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorvevia.ui.theme.DownpourTheme

@Composable
@Preview
fun SlideUpViewPreview() {
    // The preview holds the open state, and both the close button and the overlay's onDismiss set
    // it back to false.
    var isOpen by remember { mutableStateOf(false) }
    SlideUpView(isOpen, onDismiss = { isOpen = false }, hidden = {
        TextButton(
            onClick = { isOpen = false },
            colors = ButtonDefaults.textButtonColors(contentColor = Color.White),
        ) {
            Text("CLOSE")
            Icon(
                Icons.Filled.Close,
                contentDescription = "Close"
            )

        }
    }) {
        Button(
            onClick = {
                isOpen = true
            },
        ) {
            Text("click me")
        }
    }
}

/**
 * @param isOpen: when true it exposes a [hidden] view, this wont be response to
 * interactions till it doesn't come open. This is only for rendering when its closed
 *
 */
@Composable
fun SlideUpView(
    isOpen: Boolean,
    openHeight: Int = 380,
    alpha: Float = 0.4f,
    onDismiss: () -> Unit = {},
    mainContentBackground: Color = DownpourTheme.colors.uiBackground,
    secondaryContentBackground: Color = DownpourTheme.colors.uiBackground,
    hidden: @Composable RowScope.() -> Unit,
    mainContent: @Composable RowScope.() -> Unit,
) {
    // Fades toward the given alpha while open and back to 1f when closed, so with the default 0.4f
    // the main content settles at 40% opacity.
    val animatedAlpha by animateFloatAsState(targetValue = if (isOpen) alpha else 1f)
    // Negative offset moves the main row up; with the default 380 it moves by -380.dp, the same
    // height as the hidden row, so the whole hidden row is uncovered once the animation ends.
    val animatedOffset by animateDpAsState(targetValue = if (isOpen) -openHeight.dp else 0.dp)

    // Children are drawn in declaration order, so the main row paints over the hidden row and the
    // overlay paints over both; BottomStart pins the hidden row to the bottom edge.
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.BottomStart,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(openHeight.dp)
                    .background(secondaryContentBackground),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
                content = hidden
            )

            Row(
                modifier = Modifier
                    .offset(y = animatedOffset)
                    .fillMaxSize()
                    .alpha(animatedAlpha)
                    .background(mainContentBackground),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = mainContent
            )

            if (isOpen) {
                // Covers the main content while open: any press dismisses, and all touches are swallowed
                Box(
                    Modifier
                        .offset(y = animatedOffset)
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // The loop runs only while the overlay is composed; when isOpen turns
                            // false the if branch leaves composition and this coroutine is
                            // cancelled.
                            awaitPointerEventScope {
                                while (true) {
                                    // Reading on the Initial pass lets this handler see each event
                                    // before handlers that read on the later Main pass.
                                    val event = awaitPointerEvent(PointerEventPass.Initial)
                                    // Only a press calls onDismiss, so a drag or release is
                                    // swallowed without dismissing; if the caller leaves isOpen
                                    // true, each new press calls onDismiss again.
                                    if (event.type == PointerEventType.Press) {
                                        onDismiss()
                                    }
                                    // Consuming every change, the press included, marks it as
                                    // handled, so pointer handlers that check consumption ignore
                                    // it.
                                    event.changes.forEach { it.consume() }
                                }
                            }
                        }
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun SlidUpViewPreview() {
    DownpourTheme {
        // isOpen is fixed at false, so the offset stays at 0.dp and no overlay is composed; the
        // hidden text stays under the main row.
        SlideUpView(
            isOpen = false,
            hidden = {
                Text(text = "Harbor Kitchen")
            },
            mainContent = {
                var buttonTexts by remember { mutableStateOf("Want to Harbor Kitchen?") }
                DownpourButton(
                    text = buttonTexts,
                    onClick = {
                        buttonTexts = if (buttonTexts == "Want to Harbor Kitchen?") {
                            "Foodiee"
                        } else {
                            "Want to Harbor Kitchen?"
                        }
                    }
                )
            }
        )
    }
}

/**
 * The app's plain action button under the name the preview above calls.
 */
@Composable
private fun DownpourButton(text: String, onClick: () -> Unit) {
    BSAActionButton(onClick = onClick, text = text)
}
