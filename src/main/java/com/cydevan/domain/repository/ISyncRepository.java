/*
 * Reads the stored sync location, which may be absent (an empty Option), and records a new sync
 * position.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.SyncEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import polanski.option.Option;

public interface ISyncRepository {

    Single<Option<SyncEntity>> getSyncLocation();

    Completable setSyncPosition(long position);
}
