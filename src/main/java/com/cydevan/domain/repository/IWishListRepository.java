/*
 * Wish-list contract: stream the items, add one by sku, remove one.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.BookEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface IWishListRepository {

    Observable<BookEntity> getWishList();

    Completable addWishListItem(String sku);

    /**
     * This receives the same sku value that AddRemoveItemFromWishList passes to addWishListItem.
     */
    Completable removeWishListItem(String isbn);

}
