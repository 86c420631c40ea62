/*
 * Holds the app's themed color set as a group of Compose snapshot states, one per color plus a
 * dark-mode flag. Each public property reads its backing mutableStateOf, so a composable that
 * reads a color is recomposed when that state changes. After construction, values change only
 * through update, which copies every field from another instance into this one's existing state
 * holders. copy works the other way: it builds a fresh instance with new state holders seeded from
 * the current values, so a later update on either object leaves the other untouched.
 */
package com.dorvevia.ui.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Three parameters fall back to another parameter when omitted: iconPrimary to primary,
 * tertiaryButtonBackground to textInverse and inWishlist to error. The fallback is resolved once,
 * at construction. For example, passing only error = Color.Red leaves inWishlist Red, but a later
 * change to error does not move inWishlist with it.
 */
class DownpourColors(
    primary: Color,
    accentColor: Color,
    iconPrimary: Color = primary,
    iconSecondary: Color,
    textPrimary: Color,
    textSecondary: Color,
    textInverse: Color,
    border: Color,
    borderLight: Color,
    ratingStar: Color,
    uiBackground: Color,
    uiBackgroundAccent: Color,
    uiBackgroundDark: Color,
    uiBackgroundExtraDark: Color,
    playButtonIcon: Color,
    persistentPlayBarIcon: Color,
    actionButtonBackground: Color,
    secondaryButtonBackground: Color,
    tertiaryButtonBackground: Color = textInverse,
    error: Color,
    darkBrown: Color,
    lightBrown: Color,
    inWishlist: Color = error,
    isDark: Boolean
) {
    // Observable state for each color
    private val primaryState = mutableStateOf(primary)
    private val accentColorState = mutableStateOf(accentColor)
    private val iconPrimaryState = mutableStateOf(iconPrimary)
    private val iconSecondaryState = mutableStateOf(iconSecondary)
    private val textPrimaryState = mutableStateOf(textPrimary)
    private val textSecondaryState = mutableStateOf(textSecondary)
    private val textInverseState = mutableStateOf(textInverse)
    private val borderState = mutableStateOf(border)
    private val borderLightState = mutableStateOf(borderLight)
    private val ratingStarState = mutableStateOf(ratingStar)
    private val uiBackgroundState = mutableStateOf(uiBackground)
    private val uiBackgroundAccentState = mutableStateOf(uiBackgroundAccent)
    private val uiBackgroundDarkState = mutableStateOf(uiBackgroundDark)
    private val uiBackgroundExtraDarkState = mutableStateOf(uiBackgroundExtraDark)
    private val playButtonIconState = mutableStateOf(playButtonIcon)
    private val persistentPlayBarIconState = mutableStateOf(persistentPlayBarIcon)
    private val actionButtonBackgroundState = mutableStateOf(actionButtonBackground)
    private val secondaryButtonBackgroundState = mutableStateOf(secondaryButtonBackground)
    private val tertiaryButtonBackgroundState = mutableStateOf(tertiaryButtonBackground)
    private val errorState = mutableStateOf(error)
    private val inWishlistState = mutableStateOf(inWishlist)
    
    /**
     * darkBrown and lightBrown are backed the same way as the other colors, and update and copy
     * both carry them over.
     */
    private val darkBrownState = mutableStateOf(darkBrown)
    private val lightBrownState = mutableStateOf(lightBrown)

    /**
     * The dark-mode flag is stored as state too, so code that branches on isDark recomposes when
     * update flips it.
     */
    private val isDarkState = mutableStateOf(isDark)

    // Observable properties for Compose
    var primary: Color
        get() = primaryState.value
        /**
         * The setters are private, so outside code cannot change one color alone; the only path is
         * update, which replaces the whole set from another instance. Writing to the state value
         * is what notifies readers.
         */
        private set(value) {
            primaryState.value = value
        }
    
    var accentColor: Color
        get() = accentColorState.value
        private set(value) {
            accentColorState.value = value
        }
    
    var iconPrimary: Color
        get() = iconPrimaryState.value
        private set(value) {
            iconPrimaryState.value = value
        }
    
    var iconSecondary: Color
        get() = iconSecondaryState.value
        private set(value) {
            iconSecondaryState.value = value
        }
    
    var textPrimary: Color
        get() = textPrimaryState.value
        private set(value) {
            textPrimaryState.value = value
        }
    
    var textSecondary: Color
        get() = textSecondaryState.value
        private set(value) {
            textSecondaryState.value = value
        }
    
    var textInverse: Color
        get() = textInverseState.value
        private set(value) {
            textInverseState.value = value
        }
    
    var border: Color
        get() = borderState.value
        private set(value) {
            borderState.value = value
        }
    
    var borderLight: Color
        get() = borderLightState.value
        private set(value) {
            borderLightState.value = value
        }
    
    var ratingStar: Color
        get() = ratingStarState.value
        private set(value) {
            ratingStarState.value = value
        }
    
    var uiBackground: Color
        get() = uiBackgroundState.value
        private set(value) {
            uiBackgroundState.value = value
        }
    
    var uiBackgroundAccent: Color
        get() = uiBackgroundAccentState.value
        private set(value) {
            uiBackgroundAccentState.value = value
        }
    
    var uiBackgroundDark: Color
        get() = uiBackgroundDarkState.value
        private set(value) {
            uiBackgroundDarkState.value = value
        }
    
    var uiBackgroundExtraDark: Color
        get() = uiBackgroundExtraDarkState.value
        private set(value) {
            uiBackgroundExtraDarkState.value = value
        }
    
    var playButtonIcon: Color
        get() = playButtonIconState.value
        private set(value) {
            playButtonIconState.value = value
        }
    
    var persistentPlayBarIcon: Color
        get() = persistentPlayBarIconState.value
        private set(value) {
            persistentPlayBarIconState.value = value
        }
    
    var actionButtonBackground: Color
        get() = actionButtonBackgroundState.value
        private set(value) {
            actionButtonBackgroundState.value = value
        }
    
    var secondaryButtonBackground: Color
        get() = secondaryButtonBackgroundState.value
        private set(value) {
            secondaryButtonBackgroundState.value = value
        }
    
    var tertiaryButtonBackground: Color
        get() = tertiaryButtonBackgroundState.value
        private set(value) {
            tertiaryButtonBackgroundState.value = value
        }
    
    var error: Color
        get() = errorState.value
        private set(value) {
            errorState.value = value
        }
    
    var inWishlist: Color
        get() = inWishlistState.value
        private set(value) {
            inWishlistState.value = value
        }
    
    var darkBrown: Color
        get() = darkBrownState.value
        private set(value) {
            darkBrownState.value = value
        }
    
    var lightBrown: Color
        get() = lightBrownState.value
        private set(value) {
            lightBrownState.value = value
        }

    var isDark: Boolean
        get() = isDarkState.value
        private set(value) {
            isDarkState.value = value
        }

    /**
     * Copies each of the 24 values from other into this instance's own state objects instead of
     * replacing them. Composables that already hold this instance therefore see the new colors
     * without needing a new reference. Values are taken as they currently stand on other, so
     * defaulted fields such as inWishlist arrive already resolved rather than being re-derived
     * here.
     */
    fun update(other: DownpourColors) {
        primary = other.primary
        accentColor = other.accentColor
        iconPrimary = other.iconPrimary
        iconSecondary = other.iconSecondary
        textPrimary = other.textPrimary
        textSecondary = other.textSecondary
        textInverse = other.textInverse
        border = other.border
        borderLight = other.borderLight
        ratingStar = other.ratingStar
        uiBackground = other.uiBackground
        uiBackgroundAccent = other.uiBackgroundAccent
        uiBackgroundDark = other.uiBackgroundDark
        uiBackgroundExtraDark = other.uiBackgroundExtraDark
        playButtonIcon = other.playButtonIcon
        persistentPlayBarIcon = other.persistentPlayBarIcon
        actionButtonBackground = other.actionButtonBackground
        secondaryButtonBackground = other.secondaryButtonBackground
        tertiaryButtonBackground = other.tertiaryButtonBackground
        error = other.error
        inWishlist = other.inWishlist
        // isDark is copied along with the colors, so a theme switch replaces the flag and the
        // palette in the same call.
        isDark = other.isDark
        darkBrown = other.darkBrown
        lightBrown = other.lightBrown
    }

    /**
     * Every argument is passed explicitly, so the constructor defaults never apply here, and a
     * copy keeps inWishlist at its current value even if error differs. The result owns separate
     * state holders, so calling update on one instance does not affect the other.
     */
    fun copy(): DownpourColors = DownpourColors(
        primary = primary,
        accentColor = accentColor,
        iconPrimary = iconPrimary,
        iconSecondary = iconSecondary,
        textPrimary = textPrimary,
        textSecondary = textSecondary,
        textInverse = textInverse,
        border = border,
        borderLight = borderLight,
        ratingStar = ratingStar,
        uiBackground = uiBackground,
        uiBackgroundAccent = uiBackgroundAccent,
        uiBackgroundDark = uiBackgroundDark,
        uiBackgroundExtraDark = uiBackgroundExtraDark,
        playButtonIcon = playButtonIcon,
        persistentPlayBarIcon = persistentPlayBarIcon,
        actionButtonBackground = actionButtonBackground,
        secondaryButtonBackground = secondaryButtonBackground,
        tertiaryButtonBackground = tertiaryButtonBackground,
        error = error,
        darkBrown = darkBrown,
        lightBrown = lightBrown,
        inWishlist = inWishlist,
        isDark = isDark
    )
}
