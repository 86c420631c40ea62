/*
 * Contract for the account: the current user (which may be absent), login, logout, update,
 * registration, password reset and credit count. Most calls report a Boolean result through a
 * Single.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.UserEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import polanski.option.Option;

public interface IUserRepository {

    Single<Option<UserEntity>> getLoggedInUser();

    /**
     * isDemoAccount selects a demo login, which AddRemoveItemFromWishList later checks through
     * UserMediator.
     */
    Single<Boolean> loginUser(String username, String password, boolean isDemoAccount);

    Single<Boolean> logOutUser();

    Completable updateUser(UserEntity userEntity);

    Single<Boolean> registerUser(String username, String password, String firstName, String lastName);

    Single<Boolean> resetUserPassword(String username);

    Single<Integer> getNumberOfCredits();
}
