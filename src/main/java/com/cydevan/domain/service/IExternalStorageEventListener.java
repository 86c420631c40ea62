package com.cydevan.domain.service;

import io.reactivex.Observable;

/**
 * External Storage events (typically removable media such as an SDCard).
 */
public interface IExternalStorageEventListener  {

    /**
     * Emits a flag each time the external storage state changes.
     */
    Observable<Boolean> externalStorageState();
}
