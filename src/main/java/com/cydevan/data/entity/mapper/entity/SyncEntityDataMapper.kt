/*
 * Converts sync data from the API into a SyncEntity and flags whether the sync came from this
 * device by comparing its deviceId with the device UUID from the server utilities. A null input
 * gives null.
 */
package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.api.SyncData
import com.cydevan.data.entity.mapper.parseDate
import com.cydevan.data.entity.mapper.parseStrFloat
import com.cydevan.data.net.rest.IServerUtils
import com.cydevan.domain.entity.SyncEntity
import javax.inject.Inject
import org.joda.time.DateTime

class SyncEntityDataMapper @Inject constructor(private val serverUtils: IServerUtils) {

    /**
     * Transform a [SyncData] to an [SyncEntity].
     *
     * @param syncData Object to be transformed.
     * @return [SyncEntity] if valid [SyncData] otherwise null.
     */
    fun transform(syncData: SyncData?): SyncEntity? {

        if (syncData == null) {
            return null
        }
        return SyncEntity().apply {
            bookID = syncData.bookID
            setTrackName(syncData.trackName)
            // Elapsed time is parsed as a float and truncated, e.g. "12.7" → 12; text that does
            // not parse gives 0.
            elapsedTime = (parseStrFloat(syncData.elapsedTime)?: 0).toLong()
            isDeviceIdSame = syncData.deviceId == serverUtils.deviceUUID
            device = syncData.device
            lastSynced = DateTime(parseDate(syncData.lastSynced))
        }
    }
}
