/*
 * Copies user settings between the domain UserEntity and the presentation UserModel in both
 * directions, keeping no state between calls. The entity-to-model direction also copies the user
 * name; the model-to-entity direction sets only the id and the five settings fields.
 */
package com.cydevan.presentation.mapper;

import com.cydevan.domain.entity.UserEntity;
import com.cydevan.presentation.model.UserModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Mapper class used to transform {@link UserEntity} (in the domain layer) to {@link UserModel} in the
 * presentation layer.
 */
@Singleton
public class UserModelDataMapper {

    @Inject
    public UserModelDataMapper() {
    }

    public UserModel transform(UserEntity entity) {
        UserModel model = new UserModel();
        model.setId(entity.getId());
        // The entity's skip amount index and the model's skip time index carry the same value
        // under different names.
        model.setSkipTimeIndex(entity.getSkipAmountIndex());
        model.setPlaySpeedIndex(entity.getPlaySpeedIndex());
        model.setUserName(entity.getUserName());
        model.setCellDownloadsAllowed(entity.isCellDownloadsAllowed());
        model.setAskToSync(entity.isAskToSync());
        model.setStoreBooksOnSD(entity.isStoreBooksOnSD());
        return model;
    }

    public UserEntity transform(UserModel model) {
        UserEntity entity = new UserEntity();
        entity.setId(model.getId());
        entity.setCellDownloadsAllowed(model.isCellDownloadsAllowed());
        entity.setStoreBooksOnSD(model.isStoreBooksOnSD());
        entity.setAskToSync(model.isAskToSync());
        entity.setPlaySpeedIndex(model.getPlaySpeedIndex());
        entity.setSkipAmountIndex(model.getSkipTimeIndex());
        return entity;
    }
}
