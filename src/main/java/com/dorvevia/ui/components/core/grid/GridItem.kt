/*
 * Renders one book cell of a grid. While loading it shows a placeholder card; otherwise it shows a
 * card with a square cover image, optional overlays, optional progress content, a title and author
 * column and a menu supplied by the caller. Click and long click pass the same item back to the
 * caller, and selection is drawn as a tint over the finished card. The cover and its overlays go
 * through BookImageLayout, which takes its size from the image and pins each overlay to a corner.
 * A bottom overlay also turns on a dark gradient over the lower part of the image.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.dorvevia.ui.components.core.grid

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.dorvevia.domain.book.model.GridBook
import com.dorvevia.ui.components.BSACard
import com.dorvevia.ui.theme.DownpourTheme

/**
 * Set only on the loaded card, so tests that look up this tag find nothing while isLoading is
 * true.
 */
const val GRID_ITEM_CARD_TEST_TAG = "GRID_ITEM_CARD_TEST_TAG"

@Composable
fun <T : GridBook> GridItem(
    item: T,
    modifier: Modifier = Modifier,
    onItemClick: (T) -> Unit,
    onItemLongClick: (T) -> Unit = {},
    dropDownMenu: @Composable (model: T) -> Unit,
    isLoading: Boolean = false,
    isSelected: Boolean = false,
    bottomImageOverlay: (@Composable () -> Unit)? = null,
    topRightImageOverlay: (@Composable () -> Unit)? = null,
    progressOverlay: (@Composable (model: T) -> Unit)? = null,
) {
    // When loading, the placeholder replaces the whole card, so no callbacks, overlays or menu are
    // composed.
    if (isLoading) {
        LoadingCard()
    } else {
        // Read here during composition so the draw lambda below only captures a plain Color value.
        val primaryColor = DownpourTheme.colors.primary
        // Padding comes before the draw and click modifiers, so both the selection tint and the
        // clickable area stop at the inner edge of the 8dp padding.
        BSACard(
            elevation = if (isLoading) 0.dp else 4.dp,
            modifier = modifier
                .testTag(GRID_ITEM_CARD_TEST_TAG)
                .padding(8.dp)
                .drawWithContent {
                    // The content is drawn first so the selection rectangle lands on top of it,
                    // and the 0.6 alpha keeps the card visible underneath.
                    drawContent()
                    if (isSelected) {
                        // The rectangle spans the full drawn area from (0,0) to size, and a new
                        // Paint is built on each draw pass.
                        drawContext.canvas.drawRect(
                            0f,
                            0f,
                            size.width,
                            size.height,
                            Paint().apply { color = primaryColor.copy(alpha = 0.6f) }
                        )
                    }
                }.combinedClickable(
                    onClick = {
                        onItemClick(item)
                    },
                    onLongClick = {
                        onItemLongClick(item)
                    },
                )
        ) {
            Column {
                // The image lambda becomes the layout's first child, and the non-null overlays
                // become the following children.
                BookImageLayout(
                    image = {
                        val painter = rememberImagePainter(data = item.imageUrl.toString(),
                            imageLoader = LocalImageLoader.current,
                            builder = {
                                crossfade(200)
                            })
                        Image(painter = painter,
                            contentDescription = "Book Image",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .drawWithContent {
                                    // The gradient is painted after the image itself, and only
                                    // when a bottom overlay exists; a top-right overlay alone adds
                                    // no shading.
                                    drawContent()
                                    drawContext.canvas.apply {
                                        if (bottomImageOverlay != null) {
                                            // Covers the bottom 30% of the image; for a 300px tall
                                            // image the rectangle runs from y=210 to y=300.
                                            drawRect(
                                                0f,
                                                size.height * .7f,
                                                size.width,
                                                size.height,
                                                Paint().apply {
                                                    // Both gradient points have x=0, so the shading is
                                                    // vertical only, fading from transparent at 70% of
                                                    // the height to black at 0.7 alpha at the bottom
                                                    // edge.
                                                    shader =
                                                        LinearGradientShader(
                                                            Offset(
                                                                0f,
                                                                size.height * .7f,
                                                            ),
                                                            Offset(0f, size.height),
                                                            listOf(
                                                                Color.Transparent,
                                                                Color.Black.copy(alpha = 0.7f)
                                                            )
                                                        )
                                                },
                                            )
                                        }
                                    }
                                })
                    },
                    bottomContent = bottomImageOverlay,
                    topRightContent = topRightImageOverlay,
                )

                // Placed in the column flow below the image, so it takes its own height rather
                // than covering the cover.
                progressOverlay?.invoke(item)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The menu is unweighted, so the Row measures it first and this weighted child
                    // gets all of the remaining width; with only one weighted child, any positive
                    // weight gives the same result.
                    Row(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 3.dp, bottom = 4.dp)
                            .weight(95F),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column {
                            // One line each with ellipsis keeps the text block two lines tall
                            // however long the title or author is.
                            Text(
                                text = item.title, color = DownpourTheme.colors.textPrimary,
                                style = MaterialTheme.typography.subtitle1,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                text = item.author, color = DownpourTheme.colors.textSecondary,
                                style = MaterialTheme.typography.subtitle1,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    // Top aligned with the text column and given the same item as the click
                    // callbacks.
                    dropDownMenu(item)
                }
            }
        }
    }
}

/**
 * Child order matters here: the measure policy finds each overlay by its index among the children
 * emitted at the bottom of this function.
 */
@Composable
private fun BookImageLayout(
    image: @Composable () -> Unit,
    bottomContent: @Composable (() -> Unit)? = null,
    topRightContent: @Composable (() -> Unit)? = null,
) {
    // The image sets the size; the bottom overlay sits at its bottom-left, the top-right overlay at its top-right.
    val measurePolicy = remember(bottomContent, topRightContent) {
        // Remembered per pair of overlay lambdas, so the policy is rebuilt whenever either one
        // changes, including a change between null and non-null.
        MeasurePolicy { measurables, constraints ->
            val placeable = measurables.first().measure(constraints)
            val height = placeable.height
            val width = placeable.width

            layout(width, height) {
                placeable.placeRelative(0, 0)
                if (bottomContent != null && topRightContent != null) {
                    val placeables = measurables.drop(1).map {
                        // Minimums are cleared so an overlay can be smaller than the image, while
                        // the maximums from the parent still apply.
                        it.measure(
                            constraints.copy(
                                minWidth = 0,
                                minHeight = 0
                            )
                        )
                    }
                    // Index 0 is the bottom overlay and index 1 the top-right one because of the
                    // order they are emitted in; this assumes each lambda emits exactly one child.
                    val bottomPlaceable = placeables[0]
                    val topRightPlaceable = placeables[1]
                    // Aligns the overlay's bottom edge with the image's bottom edge; for an image
                    // 300 high and an overlay 40 high, y is 260.
                    bottomPlaceable.placeRelative(
                        0,
                        height - bottomPlaceable.height
                    )
                    // For an image 300 wide and an overlay 48 wide, x is 252; placeRelative
                    // mirrors x in right-to-left layouts, so there the overlay sits at the
                    // top-left.
                    topRightPlaceable.placeRelative(
                        width - topRightPlaceable.width,
                        0
                    )
                } else if (bottomContent != null) {
                    // With only one overlay present, it is always the second child, whichever
                    // overlay it is.
                    val bottomPlaceable = measurables[1].measure(
                        constraints.copy(
                            minWidth = 0,
                            minHeight = 0
                        )
                    )
                    bottomPlaceable.placeRelative(0, height - bottomPlaceable.height)
                } else if (topRightContent != null) {
                    val topRightPlaceable = measurables[1].measure(
                        constraints.copy(
                            minWidth = 0,
                            minHeight = 0
                        )
                    )
                    topRightPlaceable.placeRelative(
                        width - topRightPlaceable.width,
                        0
                    )
                }
            }
        }
    }
    // The emission order image, bottom, top-right sets the measurable indices that the policy
    // above depends on.
    Layout(content = {
        image()
        bottomContent?.invoke()
        topRightContent?.invoke()
    }, measurePolicy = measurePolicy
    )
}
