package com.cydevan.presentation.mapper;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.presentation.model.TrackModel;

import javax.inject.Inject;

/**
 * Mapper class used to transform {@link TrackEntity} (in the domain layer) to {@link TrackModel} in the
 * presentation layer.
 */
@PerFrag
public class TrackModelDataMapper {
    @Inject
    public TrackModelDataMapper() {

    }

    /**
     * Track state comes only from the downloaded flag: 2 when downloaded, otherwise 0.
     */
    public TrackModel transform(TrackEntity entity) {
        TrackModel model = new TrackModel(entity.getId());
        model.setTrackName(entity.getName());
        model.setRuntime(entity.getRuntime());
        model.setTrackOrder(entity.getOrder());
        model.setTrackState(entity.isDownloaded() ? 2 : 0);
        return model;
    }
}
