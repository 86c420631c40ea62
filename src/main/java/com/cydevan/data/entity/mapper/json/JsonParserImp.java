/*
 * Turns JSON text into API entity objects using a single injected Gson instance. Every parse
 * method is one gson.fromJson call against a class or an array class, except parseTrackList. That
 * method first rewrites the text into a JSON array. Malformed text surfaces as Gson's unchecked
 * JsonSyntaxException. A null or empty input gives null rather than an object.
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
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * This class uses google gson library, it has the responsibility to convert
 * json requests to pojos
 */

public class JsonParserImp implements IJsonParser {

    /**
     * Shared by every method and set once in the constructor; all results depend on how this Gson
     * instance was configured.
     */
    private Gson gson;

    @Inject
    public JsonParserImp(Gson gson) {
        this.gson = gson;
    }

    @Override
    public ApiError parseApiError(String json) {
        return gson.fromJson(json, ApiError.class);
    }

    @Override
    public Session parseSession(String json) {
        return gson.fromJson(json, Session.class);
    }

    @Override
    public TrackData[] parseTrackList(final String json) {
        // strips the per-track "xxxx-NNN.m4a": keys so the track objects can be read as an array
        Pattern p = Pattern.compile("\"\\w{4}\\-\\d{2,5}\\.m4a\": ?\\{", Pattern.DOTALL);
        // The pattern matches a quoted key made of four word characters, a hyphen, 2 to 5 digits
        // and ".m4a", then the colon, an optional space and the brace that opens that key's
        // object.
        Matcher m = p.matcher(json);
        // Each key-plus-brace becomes a bare "{". For example, {"abcd-001.m4a": {"a":1},
        // "abcd-002.m4a":{"a":2}} becomes {{"a":1}, {"a":2}}.
        String cleanedJson = m.replaceAll("{");
        // Drops the outer pair of braces, so the example becomes {"a":1}, {"a":2}. The input must
        // contain a "{" and a later "}", or substring throws StringIndexOutOfBoundsException. An
        // input of just "{}" gives an empty string.
        cleanedJson = cleanedJson.substring(cleanedJson.indexOf("{") + 1, cleanedJson.lastIndexOf("}"));
        // Bracketing the remainder yields an array Gson can map to TrackData[]. An input of "{}"
        // ends as "[]", an empty array. Any other member of the outer object would remain inside
        // this array text.
        String arrayJson = "[" + cleanedJson + "]";
        TrackData[] trackDataArray = gson.fromJson(arrayJson, TrackData[].class);
        return trackDataArray;
    }

    @Override
    public BookData[] parseLibrary(final String json) {
        // The library response must already be a top-level JSON array; nothing is rewritten here.
        BookData[] trackDataArray = gson.fromJson(json, BookData[].class);
        return trackDataArray;
    }

    @Override
    public SyncData parseSync(String json) {
        return gson.fromJson(json, SyncData.class);
    }


    @Override
    public ResetPasswordData parseResetPassword(String json) {
        return gson.fromJson(json, ResetPasswordData.class);
    }

    @Override
    public CreateAccountData parseCreateAccount(String json) {
        return gson.fromJson(json, CreateAccountData.class);
    }

    @Override
    public AccountCredits parseAccountCredits(String json) {
        return gson.fromJson(json, AccountCredits.class);
    }

    @Override
    public Category[] parseCategories(String json) {
        return gson.fromJson(json, Category[].class);
    }

    @Override
    public WishListItem[] parseWishList(String json) {
        return gson.fromJson(json, WishListItem[].class);
    }

    @Override
    public String toJson(HashMap<String, String> body) {
        // The map is written as one JSON object whose member order follows the HashMap's iteration
        // order.
        return gson.toJson(body);
    }

    @Override
    public BookDetails parseBookDetails(String json) {
        return gson.fromJson(json, BookDetails.class);
    }

    @Override
    public AuthorInfo[] parseAuthorInfo(String json) {
        return gson.fromJson(json, AuthorInfo[].class);
    }

    @Override
    public UserReview[] parseUserReviews(String json) {
        return gson.fromJson(json, UserReview[].class);
    }

    @Override
    public UserReview parseUserReview(String json) {
        return gson.fromJson(json, UserReview.class);
    }

    @Override
    public StoreResponse parseStoreResponse(String json) {
        return gson.fromJson(json, StoreResponse.class);
    }

}
