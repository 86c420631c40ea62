package com.dorvevia.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.dorvevia.ui.theme.DownpourTheme
import com.cydevan.R
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Tests look the button up by this string value, so changing the value breaks those lookups.
 */
const val PLAY_SAMPLE_BUTTON_TEST_TAG = "PLAY_SAMPLE_BUTTON_TEST_TAG"
/**
 * The value differs from the constant name. Tests match on the value.
 */
const val BOOK_OVERLAY_INFO_BUTTON_TEST_TAG = "BOOK_OVERLAY_OPEN_BOOK_ABOUT_TEST_TAG"

/**
 * Shared with the yOffset calculation in HeaderCoverImage. A change here shifts the sample button
 * there.
 */
private val SAMPLE_PLAY_PAUSE_ICON_SIZE = 35.dp
private val SAMPLE_BUTTON_PADDING = 25.dp

@Preview
@Composable
fun HeaderCoverImagePreview() {
    DownpourTheme {
        HeaderCoverImage(
            imageWidthPresent = 1f,
            imageUrl = "https://images.example/image/sc_front/cover.jpeg",
            blurImageHeight = 256.dp,
            offsetTop = 80.dp
        )
    }
}

@Preview
@Composable
fun HeaderCoverImageWithOverlayPreview() {
    DownpourTheme {
        HeaderCoverImage(
            imageUrl = "https://images.example/image/sc_front/cover.jpeg",
            imageOverlay = { modifier ->
                ImageOverlay(
                    modifier = modifier,
                    progressPercentage = "99.9%",
                    remainingTime = "8 hr 21 min",
                    onInfoClick = {}
                )
            }
        )
    }
}

/**
 * This composable displays a header image for a book with options to play a sample
 * and view additional information through overlays. It utilizes various modifiers
 * to achieve the desired layout and functionality.
 *
 * @param imageUrl The URL of the image to be displayed. If null, a placeholder is shown.
 * @param imageOverlay Optional overlay composable for additional UI elements over the image.
 * @param sampleOverlay Optional overlay composable for play sample functionality.
 * @param blurImageHeight The height of the blurred background image.
 * @param offsetTop The vertical offset for the main image within the layout.
 * @param imageWidthPresent The fraction of the parent width that the main image should occupy.
 * @param onClick Optional click action to perform when the image is clicked.
 * @param placeholderResourceId The ID of the drawable resource to use as a placeholder while loading the image.
 */
@Composable
fun HeaderCoverImage(
    imageUrl: String?,
    imageWidthPresent: Float = 0.85f,
    blurImageHeight: Dp = 220.dp,
    offsetTop: Dp = 45.dp,
    onClick: (() -> Unit)? = null,
    imageOverlay: (@Composable (Modifier) -> Unit)? = null,
    sampleOverlay: (@Composable (Modifier) -> Unit)? = null,
    placeholderResourceId: Int? = R.drawable.misc_ic_book_image_loading
) {
    // TopCenter centers both wrap-content children horizontally, which keeps the main image
    // centered when its width fraction is below 1.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Background Blurred Image
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // With a null URL, no blurred background or dark scrim is drawn, so the area above the
            // main image stays empty.
            imageUrl?.let {
                BlurredImage(
                    data = it,
                    contentDescription = "Blurred Background",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(blurImageHeight),
                    contentScale = ContentScale.FillWidth,
                    placeholderId = placeholderResourceId
                )
                // Drawn after the blurred image and at the same height, so it darkens the image
                // with black at 0x99 alpha, about 60%.
                Spacer(
                    modifier = Modifier
                        .background(Color(0x99000000))
                        .fillMaxWidth()
                        .height(blurImageHeight)
                )
            }
        }

        // Main Image with Overlay
        Box(contentAlignment = Alignment.TopStart) {
            // Padding comes before clip, so the rounded corners apply to the image area and not to
            // the gap above it. The clip also applies to both overlays.
            Box(
                modifier = Modifier
                    .padding(top = offsetTop)
                    .clip(MaterialTheme.shapes.large),
                contentAlignment = Alignment.BottomEnd
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val context = LocalContext.current
                    val imageLoader = LocalImageLoader.current
                    val painter = rememberImagePainter(
                        data = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .apply {
                                // Set the placeholder resource id if available
                                placeholderResourceId?.let {
                                    // A null placeholderResourceId leaves the request without a
                                    // placeholder drawable.
                                    placeholder(it)
                                }
                            }
                            .build(),
                        imageLoader = imageLoader,
                        onExecute = ImagePainter.ExecuteCallback.Default
                    )
                    // The square box plus FillBounds stretches images that are not square instead
                    // of cropping them.
                    Image(
                        painter = painter,
                        contentDescription = "profile picture",
                        modifier = Modifier
                            .fillMaxWidth(imageWidthPresent) // Set width to imageWidthPresent
                            .aspectRatio(1f)
                            .clickable { onClick?.invoke() }
                            .placeholder(
                                visible = imageUrl == null,
                                color = DownpourTheme.colors.textSecondary.copy(alpha = 0.2f),
                                highlight = PlaceholderHighlight.shimmer(
                                    highlightColor = DownpourTheme.colors.textSecondary.copy(
                                        alpha = 0.3f
                                    )
                                )
                            ),
                        contentScale = ContentScale.FillBounds
                    )
                }
                // Emitted before imageOverlay, so when both are given, imageOverlay draws on top
                // of the sample button.
                sampleOverlay?.let {
                    // Places the sample button relative to the top offset rather than the image
                    // size. With the default offsetTop of 45dp it is 45 - (25 + 35) / 2 - 8 = 7dp;
                    // with 80dp it is 42dp. Changing either size constant also moves the button.
                    val yOffset = (offsetTop - ((SAMPLE_BUTTON_PADDING + SAMPLE_PLAY_PAUSE_ICON_SIZE) / 2) - 8.dp)
                    it(
                        Modifier.offset(x = 0.dp, y = yOffset)
                    )
                }
                // Must use the same width fraction and 1:1 ratio as the image so that the overlay
                // covers exactly the image square.
                imageOverlay?.invoke(
                    Modifier
                        .fillMaxWidth(imageWidthPresent) // Apply same width to overlay
                        .aspectRatio(1f)
                )
            }
        }
    }

    // This sits outside the root Box, so the caller's layout decides where the 8dp gap lands. In a
    // Column it adds space below the header.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * A composable that displays a play/pause button for a sample.
 *
 * This button toggles between play and pause states based on the [isPlaying] parameter.
 * It displays an icon representing the current state and invokes the [onClick] lambda when clicked.
 *
 * @param isPlaying A boolean indicating whether the sample is currently playing.
 * @param modifier Modifier for styling and configuring the layout of the button.
 * @param onClick A lambda function to be executed when the button is clicked.
 */
@Composable
fun PlaySampleButton(isPlaying: Boolean, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // Padding comes before clickable, so only the inner 35dp area responds to clicks, not the 25dp
    // margin.
    Box(
        modifier = modifier
            .padding(SAMPLE_BUTTON_PADDING)
            .clickable { onClick?.invoke() }
            .semantics(mergeDescendants = false) {
                testTag = PLAY_SAMPLE_BUTTON_TEST_TAG
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Fixes the inner box at 35dp, which gives the 30dp icon a frame to sit in.
        Canvas(
            modifier = Modifier
                .size(SAMPLE_PLAY_PAUSE_ICON_SIZE)
        ) {
        }
        // An offset of (35 - 30) / 2 = 2.5dp on each axis centers the 30dp icon in the 35dp box.
        Icon(
            imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = "Play Sample",
            modifier = Modifier
                .size(30.dp)
                .offset(2.5.dp, 2.5.dp),
            tint = DownpourTheme.colors.textInverse
        )
    }
}

/**
 * A composable overlay that displays an info button positioned at the bottom end of its bounds.
 *
 * @param modifier Modifier for styling and configuring the layout of the overlay.
 * @param onClick Callback function triggered when the info button is clicked.
 */
@Composable
fun InfoButtonOverlay(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd
    ) {
        // Aligned to the bottom end of whatever bounds the caller's modifier gives the outer Box.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .semantics(mergeDescendants = false) {
                    testTag = BOOK_OVERLAY_INFO_BUTTON_TEST_TAG
                },
            content = {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = "Toggle Favorite"
                )
            }
        )
    }
}

/**
 * A composable overlay that displays progress information and a 'More Info' button.
 *
 * This overlay is designed to present key progress metrics, such as the percentage completed
 * and remaining time, along with a button that allows users to access additional information.
 *
 * @param modifier Modifier for styling and configuring the layout of the overlay.
 * @param progressPercentage A string representing the progress percentage to be displayed.
 * @param remainingTime A string indicating the amount of time remaining.
 * @param onInfoClick Callback function triggered when the info button is clicked.
 */
@Composable
fun ImageOverlay(
    modifier: Modifier = Modifier,
    progressPercentage: String,
    remainingTime: String,
    onInfoClick: () -> Unit
) {
    // Bottom arrangement stacks the metrics at the bottom of the square. The background is black
    // at alpha 200 of 255, about 78%.
    Column(
        modifier = modifier
            .background(color = Color(0, 0, 0, 200)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Progress Overall
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = progressPercentage,
                color = DownpourTheme.colors.textInverse,
                style = MaterialTheme.typography.h2
            )
            Text(
                text = "Progress Overall",
                color = DownpourTheme.colors.textInverse,
                style = MaterialTheme.typography.h5
            )
            // Alpha fades the divider to a quarter of the text color. The padding puts 20dp
            // between the label and the line.
            Divider(
                modifier = Modifier
                    .alpha(0.25f)
                    .padding(top = 20.dp),
                color = DownpourTheme.colors.textInverse
            )
        }

        // Remaining Time
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = remainingTime,
                color = DownpourTheme.colors.textInverse,
                style = MaterialTheme.typography.h3
            )
            Text(
                text = "Remaining Time",
                color = DownpourTheme.colors.textInverse,
                modifier = Modifier
                    .padding(top = 5.dp),
                style = MaterialTheme.typography.h5
            )
            Divider(
                modifier = Modifier
                    .alpha(0.25f)
                    .padding(top = 20.dp),
                color = DownpourTheme.colors.textInverse
            )
        }

        // 'More Info' button
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "More Info",
                color = DownpourTheme.colors.textInverse,
                style = MaterialTheme.typography.h4,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .padding(end = 20.dp)
            )

            // Divider with 20% width
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(0.2f)
                    .background(color = DownpourTheme.colors.textInverse)
            )
            // Only this button reacts to clicks. The "More Info" text and the line next to it do
            // not.
            IconButton(
                onClick = onInfoClick,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = "Toggle Favorite"
                    )
                }
            )
        }
    }
}
