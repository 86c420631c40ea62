/*
 * Contract shared by the disk and cloud user stores: login, registration, password reset, lookup
 * and saving of the local user, and the credit count. Lookups return Option so that a missing user
 * gives an empty result rather than an error.
 */
package com.cydevan.data.repository.user;

import com.cydevan.data.entity.api.Session;
import com.cydevan.data.entity.db.User;

import io.reactivex.Single;

import polanski.option.Option;

public interface UserData
{
    Single<Option<Session>> getUserSession(String userName, String password);

    Single<Boolean> registerUser(String userName, String password, String confirmPassword, String referralCode);

    Single<Option<User>> lookupUser(String userName);

    /**
     * Synchronous, unlike the Single-returning methods: the created user is returned directly.
     */
    User addUser(Session session, String userName, boolean storeBooksOnSD);

    Single<Option<User>> getLoggedInUser();

    void logOutUser();

    void updateUser(User loggedInUser);

    void updateCache(User loggedInUser);

    Single<Boolean> resetUserPassword(String email);

    Single<Integer> getNumberOfCredits();
}
