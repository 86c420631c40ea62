/*
 * Declares how raw JSON response text becomes the API entity objects, with one method per response
 * shape, plus a single conversion the other way for request bodies. Methods that return arrays map
 * responses whose items are read as a list. Callers pass the full response text and receive a
 * finished object or array.
 */
package com.cydevan.data.entity.mapper.json;

import com.cydevan.data.entity.api.AccountCredits;
import com.cydevan.data.entity.api.ApiError;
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

import java.util.HashMap;

///This class has the goal of mapping json data to data entity

public interface IJsonParser {

    ApiError parseApiError(String json);

    Session parseSession(String json);

    /**
     * The implementation does not read this text as a plain array: it first rewrites the per-track
     * keyed object into one.
     */
    TrackData[] parseTrackList(final String json);

    BookData[] parseLibrary(final String json);

    SyncData parseSync(String json);

    ResetPasswordData parseResetPassword(String json);

    CreateAccountData parseCreateAccount(String json);

    AccountCredits parseAccountCredits(String json);

    Category[] parseCategories(String json);

    /**
     * This is the only method that goes the other way: it turns a flat string-to-string map into a
     * JSON object text.
     */
    String toJson(HashMap<String, String> body);

    WishListItem[] parseWishList(String json);

    BookDetails parseBookDetails(String json);

    AuthorInfo[] parseAuthorInfo(String json);

    UserReview[] parseUserReviews(String json);

    UserReview parseUserReview(String json);

    StoreResponse parseStoreResponse(String json);

}
