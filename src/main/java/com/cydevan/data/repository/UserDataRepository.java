/*
 * Manages the logged-in user across three sources: a session held by SessionManager, a local user
 * store and a cloud user store. Both stores are obtained from UserDataFactory on each call. Reads
 * prefer the live session, then the local store. Login and credit queries go to the cloud and copy
 * their results into the local store. Login, logout and profile updates keep the session and the
 * local store in step. Registration and password reset only forward to the cloud store.
 */
package com.cydevan.data.repository;

import com.cydevan.DI.components.SessionComponent;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.entity.UserEntityDataMapper;
import com.cydevan.data.repository.user.UserData;
import com.cydevan.data.repository.user.UserDataFactory;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.repository.IUserRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import polanski.option.Option;

public class UserDataRepository implements IUserRepository {
    private final UserDataFactory userFactory;
    private final UserEntityDataMapper mapper;
    private final SessionManager sessionManager;

    @Inject
    public UserDataRepository(UserDataFactory userFactory, UserEntityDataMapper mapper, SessionManager sessionManager){
        this.userFactory = userFactory;
        this.mapper = mapper;
        this.sessionManager = sessionManager;
    }

    @Override
    public Single<Option<UserEntity>> getLoggedInUser() {
            // With an active session, the user comes from that session and neither store is read;
            // a null session user gives an empty Option. Without a session, the local store's
            // logged-in user, if there is one, starts a new session and refreshes the store's
            // cache before it is mapped.
            return sessionManager.getSessionComponent()
                    .map(session -> {
                        User user = session.providesUser();
                        return Single.just(Option.ofObj(user).map(mapper::transform));
                                    }).orDefault(()-> {
                                        UserData userCache = userFactory.create();
                                        return  userCache.getLoggedInUser()
                                                            .map( user-> {
                                                                user.ifSome(u -> sessionManager.createNewSession(u));
                                                                user.ifSome(userCache::updateCache);
                                                                return user.map(mapper::transform);
                                                            });
                                        });
            }

     @Override
     public Single<Boolean> loginUser( String username, String password, boolean remember){

        UserData userCloud = userFactory.createCloudDataStore();
        UserData userCache = userFactory.create();


                 // zipWith waits for both the cloud session and the local lookup. A missing
                 // session yields false without touching the local store, and an error from either
                 // side fails the Single.
                 return userCloud.getUserSession (username,  password)
                        .zipWith(userCache.lookupUser(username), (session, user) ->
                                    session.map(s ->  {
                                                    // addUser, which receives the remember flag, runs
                                                    // only when the lookup found no user with this
                                                    // username. An existing user is reused as stored.
                                                    User currentUser = user.orDefault(()-> userCache.addUser(s, username, remember));
                                                    // The user is marked logged in and given the
                                                    // session's credits. Only then is a session opened
                                                    // and the same object written to the store and its
                                                    // cache.
                                                    currentUser.isLoggedIn = true;
                                                    currentUser.credits = s.getCredits();
                                                    sessionManager.createNewSession(currentUser);
                                                    userCache.updateUser(currentUser);
                                                    userCache.updateCache(currentUser);

                                                      return true;
                                              }).orDefault(()->false));

     }

    @Override
    public Single<Boolean> registerUser(String username, String email, String password, String code){

        UserData cloudDataStore = userFactory.createCloudDataStore();

        return cloudDataStore.registerUser(username, email, password, code);
    }

    @Override
    public Single<Boolean> resetUserPassword(String email){

        UserData cloudDataStore = userFactory.createCloudDataStore();
        return cloudDataStore.resetUserPassword(email);
    }

    @Override
    public Single<Boolean> logOutUser (){
        // The work runs on subscription: the store logs the user out before the session is
        // flushed, and the result is true unless an exception is thrown, which becomes an error.
        return Single.create (emitter -> {
                                UserData userCache = userFactory.create();
                                userCache.logOutUser();
                                sessionManager.flushSession();
                                emitter.onSuccess(true);
                            });
    }

    @Override
    public Completable updateUser( UserEntity userEntity){
                                // The session user is read when updateUser is called, not when the
                                // Completable is subscribed. The mapper merges the entity into
                                // that user, and the result is written to the cache and the store.
                                // With no session, the Completable completes without writing
                                // anything.
                                return Single.just(sessionManager.getSessionComponent().map(SessionComponent::providesUser))
                                        .flatMapCompletable(user -> Completable.create(completableEmitter -> {
                                                user.ifSome(u -> {
                                                                    UserData userData = userFactory.create();
                                                                    User transformedUser = mapper.transform(userEntity, u);
                                                                    userData.updateCache(transformedUser);
                                                                    userData.updateUser(transformedUser);
                                                                    completableEmitter.onComplete();
                                                                    });
                                                if (user.isNone()) completableEmitter.onComplete();
                                        }));
    }

    @Override
    public Single<Integer> getNumberOfCredits(){
        UserData userCloud = userFactory.createCloudDataStore();
        UserData userCache = userFactory.create();
        // The cloud credit count is saved onto the locally stored logged-in user, if one exists,
        // and is returned either way. An error anywhere in this chain falls back to the count held
        // by the local store.
        return userCloud.getNumberOfCredits()
                .flatMap(i -> userCache.getLoggedInUser()
                                        .map(user -> user.map(data -> {
                                                                        data.credits = i;
                                                                        userCache.updateUser(data);
                                                                        return i;
                                                                        }).orDefault(()-> i)))
                .onErrorResumeNext(userCache.getNumberOfCredits());
    }
}
