/*
 * Builds the app's light and dark colour palettes from Android colour resources and caches them in
 * file-level variables. It hands the chosen palette to composables through a static composition
 * local, while every Material colour slot is set to one debug colour. On first composition,
 * DownpourTheme fills both caches, using the API 23 Context.getColor path or the older
 * Resources.getColor path. It then picks a palette by darkTheme, tints the system bars, and wraps
 * content in ProvidesMyApplicationTheme and MaterialTheme. Palettes are built once per process
 * from whichever context first composes the theme, and the isInitialized checks stop any later
 * rebuild.
 */
package com.dorvevia.ui.theme

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.cydevan.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Cached dark palette, assigned only inside DownpourTheme. Reading it before the first
 * DownpourTheme composition throws UninitializedPropertyAccessException.
 */
private lateinit var DarkColorPalette: DownpourColors

private lateinit var LightColorPalette: DownpourColors

/**
 * The default factory throws, so reading the palette from a composable outside
 * ProvidesMyApplicationTheme fails at once with this message instead of using a silent fallback.
 * Being static, a change to the provided instance recomposes the whole provided subtree, not just
 * its readers.
 */
internal val LocalMyApplicationColors = staticCompositionLocalOf<DownpourColors> {
    error("No MyAppTheme provided")
}

/**
 * Context.getColor resolves colours against the context's theme and needs API 23, hence the
 * annotation. DownpourTheme only calls this after an SDK check. Some resources feed several slots,
 * for example gray_500 for both iconSecondary and textSecondary. uiBackground is fixed to white
 * rather than read from a resource.
 */
@RequiresApi(Build.VERSION_CODES.M)
private fun Context.getLightColors(): DownpourColors {
    return DownpourColors(
        primary = getColor(R.color.primary_color).let {
            Color(it)
        },
        accentColor = getColor(R.color.accent_color).let { Color(it) },
        iconSecondary = getColor(R.color.gray_500).let { Color(it) },
        textPrimary = getColor(R.color.gray_700).let { Color(it) },
        textSecondary = getColor(R.color.gray_500).let { Color(it) },
        textInverse = getColor(R.color.gray_200).let { Color(it) },
        border = getColor(R.color.gray_400).let { Color(it) },
        borderLight = getColor(R.color.gray_300).let { Color(it) },
        ratingStar = getColor(R.color.yellow_200).let { Color(it) },
        uiBackgroundAccent = getColor(R.color.gray_200).let { Color(it) },
        uiBackground = Color.White,
        uiBackgroundDark = getColor(R.color.gray_700).let { Color(it) },
        uiBackgroundExtraDark = getColor(R.color.gray_900).let { Color(it) },
        playButtonIcon = getColor(R.color.gray_600).let { Color(it) },
        persistentPlayBarIcon = getColor(R.color.gray_600).let { Color(it) },
        actionButtonBackground = getColor(R.color.green_600).let { Color(it) },
        secondaryButtonBackground = getColor(R.color.button_secondary).let { Color(it) },
        error = getColor(R.color.red_200).let { Color(it) },
        darkBrown = getColor(R.color.dark_brown).let { Color(it) },
        lightBrown = getColor(R.color.light_brown).let { Color(it) },
        isDark = false
    )
}

/**
 * Pre-API 23 counterpart of getLightColors, using Resources.getColor without a theme. Its
 * slot-to-resource mapping matches getLightColors line for line, so both SDK paths produce the
 * same palette; change them together.
 */
private fun Context.getCompatLightColors(): DownpourColors {
    val context = this
    return DownpourColors(
        primary = context.resources.getColor(R.color.primary_color)
            .let { Color(it) },
        accentColor = context.resources.getColor(R.color.accent_color).let { Color(it) },
        iconSecondary = context.resources.getColor(R.color.gray_500).let { Color(it) },
        textPrimary = context.resources.getColor(R.color.gray_700).let { Color(it) },
        textSecondary = context.resources.getColor(R.color.gray_500).let { Color(it) },
        textInverse = context.resources.getColor(R.color.gray_200).let { Color(it) },
        border = context.resources.getColor(R.color.gray_400).let { Color(it) },
        borderLight = context.resources.getColor(R.color.gray_300).let { Color(it) },
        ratingStar = context.resources.getColor(R.color.yellow_200).let { Color(it) },
        uiBackgroundAccent = context.resources.getColor(R.color.gray_200).let { Color(it) },
        uiBackground = Color.White,
        uiBackgroundDark = context.resources.getColor(R.color.gray_700).let { Color(it) },
        uiBackgroundExtraDark = context.resources.getColor(R.color.gray_900).let { Color(it) },
        playButtonIcon = context.resources.getColor(R.color.gray_600).let { Color(it) },
        persistentPlayBarIcon = context.resources.getColor(R.color.gray_600).let { Color(it) },
        actionButtonBackground = context.resources.getColor(R.color.green_600).let { Color(it) },
        secondaryButtonBackground = context.resources.getColor(R.color.button_secondary).let { Color(it) },
        error = context.resources.getColor(R.color.red_200).let { Color(it) },
        darkBrown = context.resources.getColor(R.color.dark_brown).let { Color(it) },
        lightBrown = context.resources.getColor(R.color.light_brown).let { Color(it) },
        isDark = false
    )
}

/**
 * Differs from the light palette only in textPrimary (gray_200), textSecondary (gray_400), border
 * and borderLight (both gray_500), uiBackgroundAccent (gray_600), uiBackground (gray_700 instead
 * of white), persistentPlayBarIcon (gray_300) and isDark = true. Every other slot uses the same
 * resource.
 */
@RequiresApi(Build.VERSION_CODES.M)
private fun Context.getDarkColors(): DownpourColors {
    return DownpourColors(
        primary = getColor(R.color.primary_color).let { Color(it) },
        accentColor = getColor(R.color.accent_color).let { Color(it) },
        iconSecondary = getColor(R.color.gray_500).let { Color(it) },
        textPrimary = getColor(R.color.gray_200).let { Color(it) },
        textSecondary = getColor(R.color.gray_400).let { Color(it) },
        textInverse = getColor(R.color.gray_200).let { Color(it) },
        border = getColor(R.color.gray_500).let { Color(it) },
        borderLight = getColor(R.color.gray_500).let { Color(it) },
        ratingStar = getColor(R.color.yellow_200).let { Color(it) },
        uiBackgroundAccent = getColor(R.color.gray_600).let { Color(it) },
        uiBackground = getColor(R.color.gray_700).let { Color(it) },
        uiBackgroundDark = getColor(R.color.gray_700).let { Color(it) },
        uiBackgroundExtraDark = getColor(R.color.gray_900).let { Color(it) },
        playButtonIcon = getColor(R.color.gray_600).let { Color(it) },
        persistentPlayBarIcon = getColor(R.color.gray_300).let { Color(it) },
        actionButtonBackground = getColor(R.color.green_600).let { Color(it) },
        secondaryButtonBackground = getColor(R.color.button_secondary).let { Color(it) },
        error = getColor(R.color.red_200).let { Color(it) },
        darkBrown = getColor(R.color.dark_brown).let { Color(it) },
        lightBrown = getColor(R.color.light_brown).let { Color(it) },
        isDark = true
    )
}

/**
 * Pre-API 23 counterpart of getDarkColors with the identical mapping; keep the two in step.
 */
private fun Context.getCompatDarkColors(): DownpourColors {
    val context = this
    return DownpourColors(
        primary = context.resources.getColor(R.color.primary_color).let { Color(it) },
        accentColor = context.resources.getColor(R.color.accent_color).let { Color(it) },
        iconSecondary = context.resources.getColor(R.color.gray_500).let { Color(it) },
        textPrimary = context.resources.getColor(R.color.gray_200).let { Color(it) },
        textSecondary = context.resources.getColor(R.color.gray_400).let { Color(it) },
        textInverse = context.resources.getColor(R.color.gray_200).let { Color(it) },
        border = context.resources.getColor(R.color.gray_500).let { Color(it) },
        borderLight = context.resources.getColor(R.color.gray_500).let { Color(it) },
        ratingStar = context.resources.getColor(R.color.yellow_200).let { Color(it) },
        uiBackgroundAccent = context.resources.getColor(R.color.gray_600).let { Color(it) },
        uiBackground = context.resources.getColor(R.color.gray_700).let { Color(it) },
        uiBackgroundDark = context.resources.getColor(R.color.gray_700).let { Color(it) },
        uiBackgroundExtraDark = context.resources.getColor(R.color.gray_900).let { Color(it) },
        playButtonIcon = context.resources.getColor(R.color.gray_600).let { Color(it) },
        persistentPlayBarIcon = context.resources.getColor(R.color.gray_300).let { Color(it) },
        actionButtonBackground = context.resources.getColor(R.color.green_600).let { Color(it) },
        secondaryButtonBackground = context.resources.getColor(R.color.button_secondary).let { Color(it) },
        error = context.resources.getColor(R.color.red_200).let { Color(it) },
        darkBrown = context.resources.getColor(R.color.dark_brown).let { Color(it) },
        lightBrown = context.resources.getColor(R.color.light_brown).let { Color(it) },
        isDark = true
    )
}

/**
 * darkTheme defaults to the system dark-mode setting, so callers pass it only to force a mode.
 * content is composed inside both the app palette local and MaterialTheme.
 */
@Composable
fun DownpourTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {

    val context = LocalContext.current

    // Both palettes are built on the first call, even the unused one, so a later flip of darkTheme
    // only switches references and does no resource lookup. Because the caches live at file level,
    // a palette built from the first context is reused by every later call and is never rebuilt.
    if (!::LightColorPalette.isInitialized) {
        LightColorPalette = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getLightColors()
        } else {
            context.getCompatLightColors()
        }
    }

    if (!::DarkColorPalette.isInitialized) {
        DarkColorPalette = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getDarkColors()
        } else {
            context.getCompatDarkColors()
        }
    }

    // This picks a cached instance, so two DownpourTheme calls with the same flag pass the
    // identical object on to ProvidesMyApplicationTheme.
    val colors = if (darkTheme) DarkColorPalette else LightColorPalette

    val systemUiController = rememberSystemUiController()

    // SideEffect runs only after a composition is committed, so the bar colour is set once per
    // successful recomposition. A discarded composition never calls it, which would not hold if
    // setSystemBarsColor ran directly in the body.
    SideEffect {
        // Tint the system bars with the extra dark background colour
        systemUiController.setSystemBarsColor(

            color = colors.uiBackgroundExtraDark,
        )

    }

    // Every Material colour slot is magenta from debugColors. A component that reads
    // MaterialTheme.colors instead of LocalMyApplicationColors therefore shows up visibly, while
    // app colours come only from the local provided here.
    ProvidesMyApplicationTheme(colors) {
        MaterialTheme(
            colors = debugColors(darkTheme),
            typography = Typography,
            shapes = Shapes,
            content = content
        )
    }
}

/**
 * Provides a remembered copy of [colors] through [LocalMyApplicationColors],
 * refreshed from [colors] on every recomposition.
 */
@Composable
fun ProvidesMyApplicationTheme(
    colors: DownpourColors,
    content: @Composable () -> Unit
) {

    // remember keeps the first copy for the life of this call site, so later recompositions reuse
    // the same object. A caller switching from LightColorPalette to DarkColorPalette still gets
    // this original instance, now filled with the dark values. Copying also keeps the cached
    // file-level palettes from being changed by update.
    val colorPalette = remember { colors.copy() }
    // update runs in the composable body before CompositionLocalProvider, so content sees the
    // current values in the same pass. It copies from colors into the remembered instance and
    // never the other way round.
    colorPalette.update(colors)


    // The provided value is the remembered instance, identical on every pass. Palette changes
    // reach readers through update on that object, not through a new provided value.
    CompositionLocalProvider(
        LocalMyApplicationColors provides colorPalette,
        content = content
    )
}

/**
 * A Material [Colors] implementation which sets all colors to [debugColor].
 */
fun debugColors(
        darkTheme: Boolean,
        debugColor: Color = Color.Magenta
): Colors = Colors(
        primary = debugColor,
        primaryVariant = debugColor,
        secondary = debugColor,
        secondaryVariant = debugColor,
        background = debugColor,
        surface = debugColor,
        error = debugColor,
        onPrimary = debugColor,
        onSecondary = debugColor,
        onBackground = debugColor,
        onSurface = debugColor,
        onError = debugColor,
        isLight = !darkTheme
);
