/*
 * Removes the books with the given ids and reports completion through a Completable.
 */
package com.cydevan.domain.interactor.library.core.interfaces;

import io.reactivex.Completable;

import java.util.List;

public interface IDeleteBooks {

    Completable deleteBooks(List<Long> bookIds);

}
