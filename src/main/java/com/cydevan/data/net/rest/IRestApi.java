/*
 * Lists every backend operation as an RxJava type. Observable is used where items arrive one at a
 * time, Single for one result, and Completable where only success or failure matters. The two
 * download calls instead return an OkHttp Response synchronously and may throw IOException. The
 * default bodies throw directly from the method call, before any stream exists. A caller therefore
 * gets the exception immediately, not through onError.
 */
package com.cydevan.data.net.rest;

import com.cydevan.data.entity.api.AccountCredits;
import com.cydevan.data.entity.api.AuthorInfo;
import com.cydevan.data.entity.api.BookData;
import com.cydevan.data.entity.api.BookDetails;
import com.cydevan.data.entity.api.Category;
import com.cydevan.data.entity.api.CreateAccountData;
import com.cydevan.data.entity.api.ResetPasswordData;
import com.cydevan.data.entity.api.Session;
import com.cydevan.data.entity.api.StoreResponse;
import com.cydevan.data.entity.api.SyncData;
import com.cydevan.data.entity.api.TrackData;
import com.cydevan.data.entity.api.UserReview;
import com.cydevan.data.entity.api.WishListItem;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

/**
 * Every operation throws UnsupportedOperationException unless an implementation overrides it
 */

public interface IRestApi {

    /**
     * Each book is emitted separately, whereas IJsonParser.parseLibrary yields them as one array.
     */
    default Observable<BookData> getLibrary() {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<CreateAccountData> createAccount(String email, String password, String firstName, String lastName) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<StoreResponse> search(String query, int startRecord) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * The position is sent as a float together with a creation time string; getBookPosition reads
     * a position back as SyncData.
     */
    default Completable setBookPosition(String bookId, float position, String creationTime) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<SyncData> getBookPosition(String bookId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * This call is blocking and returns the response itself, not a stream. The caller owns the
     * Response and must close it, as OkHttp requires.
     */
    default Response getTrackDownloadRequest(String bookId, String trackFileName) throws IOException {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * Like getTrackDownloadRequest, this blocks and hands back an open Response that the caller
     * must close.
     */
    default Response getEbookDownloadRequest(String bookId) throws IOException {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * Each track is emitted separately, whereas IJsonParser.parseTrackList produces the whole set
     * as one array.
     */
    default Observable<TrackData> getTrackList(String bookId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<Session> login(String userName, String password, String deviceName, String deviceUUID) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<ResetPasswordData> resetPassword(String email) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<AccountCredits> getAccountCredits() {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * Unlike getWishList and getLibrary, the categories arrive as one list in a single emission.
     */
    default Single<List<Category>> getCategories() {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * This call returns the same StoreResponse shape as search, selected by category id instead of
     * a query string.
     */
    default Single<StoreResponse> getCategoryData(int id, int startRecordIndex) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Observable<WishListItem> getWishList() {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<BookDetails> getBookDetails(String bookId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Completable buyBookWithCredits(String bookId, String currency) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * The additionalData object is a Gson JsonObject that is passed along with the price, token
     * and currency strings.
     */
    default Completable buyBookWithAndroidPay(String bookId, String price, String purchaseToken, String currency, JsonObject additionalData) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Completable addToWishList(String bookId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Completable removeFromWishList(String bookId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * Ratings are passed as a list of integers alongside the text fields.
     */
    default Completable reviewBook(String bookId, String title, String comment, String displayName, List<Integer> ratings) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Observable<AuthorInfo> getAuthorInfo(String productId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Observable<UserReview> getUserReviews(String productId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    default Single<UserReview> getUserReview(String bookId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }
}
