/*
 * Exposes one sync check whose result is only completion or an error, through a Completable.
 */
package com.cydevan.domain.interactor.library.core.interfaces;

import io.reactivex.Completable;

public interface ISync {

    Completable checkSync();

}
