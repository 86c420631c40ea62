/*
 * Builds a profile header in which a blurred, cropped copy of one image fills a 120dp band and a
 * circular avatar of the same data sits centered on the band's bottom edge, shifted down so part
 * of it hangs below. UserImage layers BlurredImage and CircleAvatar inside a Box, then adds a
 * Spacer so following content clears the overhang. Both images load through Coil's
 * rememberImagePainter. BlurredImage receives placeholderId, while CircleAvatar here uses its own
 * default drawable.
 */
package com.dorvevia.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.transform.BlurTransformation
import com.cydevan.R

@Composable
fun UserImage(
    data: Any?,
    @DrawableRes placeholderId: Int,
    circleImageSize: Dp = 100.dp,
    circleImageOffset: Dp = 35.dp,
    spacingBottom: Dp = 8.dp
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            BlurredImage(
                data = data, "Blurred Background",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentScale = ContentScale.Crop,
                placeholderId = placeholderId,
                blurRadius = 7f
            )

            // BottomCenter alignment puts this box's bottom on the band's bottom, and the offset
            // then moves it down. With the defaults, 100dp size and 35dp offset, 35dp sits below
            // the band and 65dp overlaps it.
            Box(
                modifier = Modifier
                    .size(circleImageSize)
                    .offset(y = circleImageOffset),
                contentAlignment = Alignment.TopStart,
                ) {
                    CircleAvatar(data = data, modifier = Modifier
                        .size(circleImageSize))
                }

        }
        // Offset moves only drawing, not measured size, so this reserves the overhang plus
        // spacing, 35 + 8 = 43dp by default.
        Spacer(modifier = Modifier.height(circleImageOffset + spacingBottom))
    }


}

@Composable
fun CircleAvatar(data: Any?, modifier: Modifier = Modifier, @DrawableRes placeholderId: Int = R.drawable.account_ic_generic_avatar) {
   // The same drawable shows while loading and on failure. Crop scaling fills the circle without
   // stretching.
   Image(
        painter = rememberImagePainter(
            data = data,
            builder = {
                placeholder(placeholderId)
                error(placeholderId)
            }
        ),
        contentDescription = "profile picture",
        modifier = modifier
            .clip(CircleShape)
            .shadow(4.dp),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun BlurredImage(
    data: Any?,
    contentDescription: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholderId: Int? = null,
    blurRadius: Float = 25f,
    blurSampling: Float = 4f
) {
    // The blur is a Coil transformation on the loaded bitmap. Sampling shrinks the bitmap by that
    // factor before blurring, so blurRadius acts on the smaller image.
    val painter = rememberImagePainter(
        data = data,
        builder = {
            placeholderId?.let {
                placeholder(it)
                error(it)
            }


            fadeIn()
            transformations(
                BlurTransformation(
                    context = LocalContext.current,
                    radius = blurRadius,
                    sampling = blurSampling
                )
            )
        }
    )

    Image(
        painter = painter,
        contentScale = contentScale,
        contentDescription = contentDescription,
        modifier = modifier,
    )
}
