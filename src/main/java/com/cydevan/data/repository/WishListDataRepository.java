/*
 * Serves the user's wish list from the REST API and keeps the mapped books in memory for later
 * subscribers. The first subscription starts a request and fills the in-memory list as items
 * arrive. Later subscriptions replay that list instead of calling the API. Adding or removing an
 * item discards the list, so the next read fetches it again.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.WishListBookDataMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.repository.IWishListRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

public class WishListDataRepository implements IWishListRepository {

    private IRestApi restApi;
    private WishListBookDataMapper mapper;
    /**
     * Null means no fetch has started or the list was discarded. Otherwise it is the list being
     * filled by the latest fetch.
     */
    private ArrayList<BookEntity> cachedWishList;

    @Inject
    public WishListDataRepository (IRestApi rest, WishListBookDataMapper mapper){
        this.restApi = rest;
        this.mapper = mapper;
    }

    @Override
    public Observable<BookEntity> getWishList() {
        return  Observable.defer(() -> {
                     // The list is assigned before the request finishes. A later subscriber gets
                     // whatever items have arrived by then, and a failed request clears the list.
                     if(cachedWishList == null){

                         ArrayList<BookEntity> wishList = new ArrayList<>();
                         cachedWishList = wishList;

                         return restApi.getWishList()
                                       .map(wishListItem ->  {
                                                                BookEntity wishListBook = mapper.transform(wishListItem);
                                                                wishList.add(wishListBook);
                                                                return wishListBook;
                                                            })
                                       .doOnError(error -> {
                                                                // The field is cleared only if it still points at
                                                                // this request's list. That way, a request made
                                                                // before an add or remove cannot wipe the list of a
                                                                // newer fetch when it fails.
                                                                if(cachedWishList == wishList){
                                                                    cachedWishList = null;
                                                                }
                                                            });
                     }
                    return Observable.fromIterable(cachedWishList);
        });

    }
    @Override
    public Completable removeWishListItem(String wishListItemID) {
        // The list is dropped when this method is called, not when the returned Completable
        // completes.
        cachedWishList = null;
        return restApi.removeFromWishList(wishListItemID);
    }

    @Override
    public Completable addWishListItem(String wishListItemID) {
        cachedWishList = null;
        return restApi.addToWishList(wishListItemID);
    }
}
