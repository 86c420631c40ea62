package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.db.Track
import com.cydevan.domain.entity.TrackEntity
import javax.inject.Inject

class TrackEntityDataMapper @Inject constructor() {

    /**
     * Transform a [Track] to an [TrackEntity].
     *
     * @param trackEntity Object to be transformed.
     * @return [TrackEntity] built from the [Track].
     */
    fun transform(trackEntity: Track): TrackEntity {
        // sortOrder is copied unchanged into order, without the +1 that PlayInfo adds.
        return TrackEntity().apply {
            id = trackEntity.id
            name = trackEntity.name
            md5 = trackEntity.md5
            label = trackEntity.label
            order = trackEntity.sortOrder
            runtime = trackEntity.runtime
            size = trackEntity.size
            size = trackEntity.size
            isDownloaded = trackEntity.isDownloaded
        }
    }
}
