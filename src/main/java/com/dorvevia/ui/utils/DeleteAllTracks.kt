/*
 * Singleton MenuItem whose label names deleting every track at once.
 */
package com.dorvevia.ui.utils

object DeleteAllTracks : MenuItem("Delete All Tracks")
