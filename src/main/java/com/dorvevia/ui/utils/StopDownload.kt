/*
 * Singleton MenuItem whose label names halting a download in progress.
 */
package com.dorvevia.ui.utils

object StopDownload : MenuItem("Stop Download")
