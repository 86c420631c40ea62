/*
 * Extends PlayerData with a keyed media browse tree and DRM license-error reporting.
 */
package com.dorvevia.player

import android.support.v4.media.MediaMetadataCompat
import kotlinx.coroutines.flow.StateFlow

interface PlayerDataSource:PlayerData {
    val browsTree: StateFlow<Map<String, List<MediaMetadataCompat>>>
    fun emitLicenseErrorMessage(licenseError: DRMLicenseError)
}
