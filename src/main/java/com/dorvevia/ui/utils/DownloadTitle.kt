/*
 * Singleton MenuItem offering to download a title; one shared instance.
 */
package com.dorvevia.ui.utils

object DownloadTitle : MenuItem("Download Title")
