/*
 * A custom Compose bottom-sheet scaffold. A swipeable sheet sits over a body with a top bar, a
 * bottom bar, a FAB and a snackbar host. When collapsed, the sheet leaves its peek height showing.
 * When expanded, it pulls its persistent bar above the top edge. The remember functions build a
 * saveable sheet state and wrap it with the snackbar state and bar visibility.
 * BSABottomSheetScaffold turns the box's max height into two pixel anchors and packs five slots.
 * BSABottomSheetScaffoldStack measures those slots and places them, reading the sheet offset on
 * each layout pass. Nested-scroll connections let scrolling in the sheet content and the bottom
 * bar move the sheet.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.dorvevia.ui.components.core

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import com.dorvevia.ui.theme.DownpourTheme

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/**
 * Gap between the FAB's right edge and the box's right edge whenever the FAB is not centred.
 */
private val FabEndSpacing = 16.dp

@Preview(showBackground = true)
@Composable
fun BSACustomBottomSheetScaffoldPreview() {
    val scaffoldState = rememberBSABottomSheetScaffoldState()
    DownpourTheme {
        BSABottomSheetScaffold(
            sheetContent = {},
            topBar = { BSATopBar(Modifier.height(100.dp)) },
            bottomBar = { BSABottomBar(onBackClick = {}, Modifier.height(42.dp)) },
            persistentBar = { BSAPersistentBar() },
            scaffoldState = scaffoldState,
            backgroundColor = DownpourTheme.colors.uiBackground,
            content = {
                Box(Modifier.fillMaxSize()) {
                    Text(
                        text = "Hello World",
                        Modifier.align(Alignment.Center)
                    )
                }
            }
        )
    }
}

/**
 * Preview stand-ins for the bars the scaffold holds: plain blocks in the bar colours.
 */
@Composable
private fun BSATopBar(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().background(DownpourTheme.colors.uiBackgroundDark))
}

@Composable
private fun BSABottomBar(onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().background(DownpourTheme.colors.uiBackgroundDark)) {
        IconButton(onClick = onBackClick) { BackArrow() }
    }
}

@Composable
private fun BSAPersistentBar() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(BottomSheetScaffoldDefaults.PersistentBarHeight)
            .background(DownpourTheme.colors.uiBackgroundAccent)
    )
}

/**
 * Lets a scrollable child in the sheet move the sheet. Upward drags go to the sheet before the
 * child, so the sheet expands first. Any drag the child leaves over, up or down, also goes to the
 * sheet, so a downward drag collapses the sheet only once the child can scroll no further.
 */
@ExperimentalMaterialApi
val <T> SwipeableState<T>.PreUpPostDownNestedScrollConnection: NestedScrollConnection
    get() = object : NestedScrollConnection {
        // performDrag returns the part of the delta the sheet took, and that is reported as
        // consumed. For example, a sheet already at its expanded anchor takes 0, and the child
        // gets the whole delta.
        override fun onPreScroll(available: Offset, source: NestedScrollSource) =
            when {
                available.y < 0 && source == NestedScrollSource.Drag -> performDrag(available.y).toOffset()
                else -> Offset.Zero
            }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ) = when (source) {
            // Only drag deltas reach the sheet here. Leftover fling deltas are ignored and arrive
            // as velocity in onPostFling instead.
            NestedScrollSource.Drag -> performDrag(available.y).toOffset()
            else -> Offset.Zero
        }

        // The child gets the whole fling first.
        override suspend fun onPreFling(available: Velocity) = Velocity.Zero
        // Hands the velocity the child left over to the sheet, which animates to an anchor. It
        // then reports all of it as consumed, so none travels further up the chain.
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            performFling(velocity = Offset(available.x, available.y).toFloat())
            return available
        }

        // Only the vertical axis is used; x is always 0 in what the sheet reports as consumed.
        private fun Float.toOffset() = Offset(0f, this)

        private fun Offset.toFloat(): Float = this.y
    }

/**
 * Restores the sheet value after recreation through its Saver. A fresh state is built only when
 * animationSpec changes, since confirmStateChange is not a key.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberBSABottomSheetState(
    initialValue: BSABottomSheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (BSABottomSheetValue) -> Boolean = { true }
): BSABottomSheetState {
    return rememberSaveable(
        animationSpec,
        saver = BSABottomSheetState.Saver(
            animationSpec = animationSpec,
            confirmStateChange = confirmStateChange
        )
    ) {
        BSABottomSheetState(
            initialValue = initialValue,
            animationSpec = animationSpec,
            confirmStateChange = confirmStateChange
        )
    }
}

/**
 * A new scaffold state is made whenever any argument differs from the previous composition.
 * persistentBarVisible decides whether the collapsed sheet peeks at all.
 */
@Composable
fun rememberBSABottomSheetScaffoldState(
    persistentBarVisible: Boolean = remember { true },
    bottomSheetState: BSABottomSheetState = rememberBSABottomSheetState(
        BSABottomSheetValue.Collapsed
    ),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): BSABottomSheetScaffoldState {
    return remember(persistentBarVisible, bottomSheetState, snackbarHostState) {
        BSABottomSheetScaffoldState(
            persistentBarVisible = persistentBarVisible,
            bottomSheetState = bottomSheetState,
            snackbarHostState = snackbarHostState
        )
    }
}

/**
 * The sheet's position lives in scaffoldState.bottomSheetState, so expand or collapse calls on it
 * move the sheet. This function only converts sizes to anchors and hands five slots plus the
 * offset to BSABottomSheetScaffoldStack.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BSABottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: BSABottomSheetScaffoldState = rememberBSABottomSheetScaffoldState(),
    topBar: @Composable (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit = {},
    persistentBar: @Composable () -> Unit = {},
    snackBarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionButton: @Composable (() -> Unit)? = null,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = BottomSheetScaffoldDefaults.SheetElevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    sheetPeekHeight: Dp = BottomSheetScaffoldDefaults.SheetPeekHeight,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable (PaddingValues) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    BoxWithConstraints(modifier) {
        // Anchors are offsets from the top of this box, so the collapsed anchor is measured down
        // from its max height.
        val fullHeight = constraints.maxHeight.toFloat()
        // The 2 px are added to the bar height here, and the sum sets both the expanded anchor and
        // the sheet height used in the semantics check.
        val persistentBarHeightPx =
            LocalDensity.current.run { BottomSheetScaffoldDefaults.PersistentBarHeight.toPx() } + 2f
        // For example, fullHeight 2000 px and a 56 dp peek at density 2 give a collapsed anchor of
        // 2000 - 112 = 1888. With the bar hidden, it is 2000, wholly below the bottom edge.
        val peekHeightPx = LocalDensity.current.run {
            if (scaffoldState.persistentBarVisible) {
                sheetPeekHeight.toPx()
            } else {
                0f
            }
        }
        // For example, a 48 dp bar at density 2 gives 98 px, so the expanded anchor is -98. With
        // resistance null, dragging stays clamped between -98 and the collapsed anchor.
        val sheetHeightPx = fullHeight + persistentBarHeightPx
        // Collapsed leaves the peek height on screen; expanded pulls the sheet up over the persistent bar
        val sheetModifier = Modifier
            .nestedScroll(scaffoldState.bottomSheetState.nestedScrollConnection)
            .swipeable(
                state = scaffoldState.bottomSheetState,
                anchors = mapOf(
                    fullHeight - peekHeightPx to BSABottomSheetValue.Collapsed,
                    -persistentBarHeightPx to BSABottomSheetValue.Expanded
                ),
                orientation = Orientation.Vertical,
                enabled = sheetGesturesEnabled,
                resistance = null
            )
            .semantics {
                // Adds one accessibility action, expand or collapse, matching the current value.
                // The action launches the animation and returns true at once, before the sheet has
                // moved.
                if (peekHeightPx != sheetHeightPx) {
                    if (scaffoldState.bottomSheetState.isCollapsed) {
                        expand {
                            coroutineScope.launch { scaffoldState.bottomSheetState.expand() }
                            true
                        }
                    } else {
                        collapse {
                            coroutineScope.launch { scaffoldState.bottomSheetState.collapse() }
                            true
                        }
                    }
                }
            }

        val bodyContent = @Composable {
            Surface(
                color = backgroundColor,
                contentColor = contentColor
            ) {
                // Reserves room for the bottom nav bar, plus the persistent bar height when it is
                // visible. The scaffold does not apply this padding itself, so content that
                // ignores it draws under those bars.
                val innerPadding = PaddingValues(
                    bottom = BottomSheetScaffoldDefaults.BottomNavBarHeight.dp +
                        if (scaffoldState.persistentBarVisible) BottomSheetScaffoldDefaults.PersistentBarHeight else 0.dp
                )
                // The body fills the box; the sheet, FAB and bars are placed over it by the stack.
                Column {
                    topBar?.invoke()
                    content(innerPadding)
                }
            }
        }
        // The swipeable, nested-scroll and semantics modifiers sit on the Surface itself. The
        // whole sheet is the drag target, and its position comes from placement in the stack.
        val bottomSheet = @Composable {
            Surface(
                sheetModifier,
                shape = sheetShape,
                elevation = sheetElevation,
                color = sheetBackgroundColor,
                contentColor = sheetContentColor
            ) {

                // Surface lays out its children like a Box, so this column and the content column
                // below both start at the sheet's top edge. Both callbacks passed here launch
                // collapse.
                Column(Modifier.fillMaxWidth()) {
                    BottomSheetScaffoldDefaults.SheetGestureHandler(
                        scaffoldState = scaffoldState,
                        sheetPeekHeight = sheetPeekHeight,
                        onCollapse = {
                            coroutineScope.launch { scaffoldState.bottomSheetState.collapse() }
                        },
                        onCollapseIfOpened = {
                            coroutineScope.launch { scaffoldState.bottomSheetState.collapse() }
                        }
                    )
                }

                // The persistent bar comes first, making it the top of the sheet. That is what the
                // peek shows when collapsed and what is pushed above the box when expanded.
                Column {
                    persistentBar()
                    // Scrolling inside the sheet content drives the sheet through the connection
                    // above. Like the body, the content gets bottom padding for the nav bar.
                    Column(Modifier.nestedScroll(
                        scaffoldState.bottomSheetState.PreUpPostDownNestedScrollConnection
                    ).padding(bottom = BottomSheetScaffoldDefaults.BottomNavBarHeight.dp)) {
                        sheetContent()
                    }
                }
            }
        }
        // The Box keeps this slot at one measurable even if the supplied host emits nothing.
        val snackbarHostContent = @Composable {
            Box {
                snackBarHost(scaffoldState.snackbarHostState)
            }
        }
        // Always emits a node so the stack keeps a fixed child count
        val fabContent = @Composable {
            Box {
                floatingActionButton?.invoke()
            }
        }

        // Sends scrolls from inside the bottom bar to the same connection the sheet Surface uses.
        val bottomBarContent = @Composable {
            val modifierWithNestedScroll =
                Modifier.nestedScroll(scaffoldState.bottomSheetState.nestedScrollConnection)
            Box(modifierWithNestedScroll) {
                bottomBar()
            }
        }

        // Passes the offset State rather than its value. The stack reads it during placement, so
        // the sheet follows drags by re-layout without recomposing this function.
        BSABottomSheetScaffoldStack(
            body = bodyContent,
            bottomSheet = bottomSheet,
            floatingActionButton = fabContent,
            snackbarHost = snackbarHostContent,
            bottomBar = bottomBarContent,
            bottomSheetOffset = scaffoldState.bottomSheetState.offset,
            floatingActionButtonPosition = floatingActionButtonPosition
        )
    }
}


/**
 * Child order in Layout content fixes each child's index: body, sheet, FAB, bottom bar, snackbar.
 * Children placed later draw on top. Each slot emits exactly one node; an extra or missing node
 * would shift every index after it.
 */
@Composable
private fun BSABottomSheetScaffoldStack(
    body: @Composable () -> Unit,
    bottomSheet: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    snackbarHost: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    bottomSheetOffset: State<Float>,
    floatingActionButtonPosition: FabPosition
) {
    // Rebuilt only when the offset State object or the FAB position changes; changes in the offset
    // value are read inside placement.
    val measurePolicy = remember(bottomSheetOffset, floatingActionButtonPosition) {
        MeasurePolicy { measurables, constraints ->
            val bodyPlaceable = measurables[0].measure(constraints)

            // The sheet may reach below the screen by the bottom nav bar height
            val bottomNavHeightPlaceable =
                BottomSheetScaffoldDefaults.BottomNavBarHeight.dp.roundToPx()
            // Keeps the incoming min constraints but lets the sheet be taller than the box by the
            // nav bar height. This matches the bottom padding inside the sheet content.
            val sheetConstraints = constraints.copy(
                maxHeight = constraints.maxHeight + bottomNavHeightPlaceable
            )

            // After dropping the body, index 0 is the sheet. The others get zero minimums so they
            // wrap their content instead of stretching to the box.
            val placeables = measurables.drop(1).mapIndexed { i, measurable ->
                if (i == 0) {
                    measurable.measure(sheetConstraints)
                } else {
                    measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
                }
            }
            val sheetPlaceable = placeables[0]
            val fabPlaceable = placeables[1]
            val bottomBarPlaceable = placeables[2]
            val snackbarPlaceable = placeables[3]
            layout(constraints.maxWidth, constraints.maxHeight) {
                bodyPlaceable.placeRelative(0, 0)
                // 0 puts the sheet's top at the box's top; negative values push it above.
                val sheetOffsetY = bottomSheetOffset.value.roundToInt()
                sheetPlaceable.placeRelative(0, sheetOffsetY)
                // For example, width 1080, a 112 px FAB and 16 dp = 42 px at density 2.625: End
                // gives 1080 - 112 - 42 = 926, and Center gives 484. Every position other than
                // Center is handled as End.
                val fabOffsetX = when (floatingActionButtonPosition) {
                    FabPosition.Center -> (constraints.maxWidth - fabPlaceable.width) / 2
                    else -> constraints.maxWidth - fabPlaceable.width - FabEndSpacing.roundToPx()
                }
                // Centres the FAB vertically on the sheet's top edge, so it moves with the sheet.
                fabPlaceable.placeRelative(fabOffsetX, sheetOffsetY - fabPlaceable.height / 2)
                bottomBarPlaceable.placeRelative(0, constraints.maxHeight - bottomBarPlaceable.height)
                // Centred at the bottom and placed after the bottom bar, so the snackbar draws
                // over it.
                snackbarPlaceable.placeRelative(
                    (constraints.maxWidth - snackbarPlaceable.width) / 2,
                    constraints.maxHeight - snackbarPlaceable.height
                )
            }
        }
    }
    Layout(
        content = {
            body()
            bottomSheet()
            floatingActionButton()
            bottomBar()
            snackbarHost()
        },
        measurePolicy = measurePolicy
    )
}
