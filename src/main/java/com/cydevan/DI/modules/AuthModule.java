/*
 * Declares the Auth-qualified bindings for user data access. It binds the REST API interface to
 * its non-auth implementation and builds a UserDataFactory and a UserDataRepository. The abstract
 * class exposes only an abstract @Binds method and static @Provides methods, so Dagger never needs
 * an instance of it.
 */
package com.cydevan.DI.modules;

import com.cydevan.DI.Auth;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.mapper.entity.UserEntityDataMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.net.rest.RestApiNonAuthImp;
import com.cydevan.data.repository.UserDataRepository;
import com.cydevan.data.repository.user.UserDataFactory;
import com.cydevan.data.utils.SessionManager;
import com.cydevan.domain.repository.IUserRepository;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class AuthModule {

    /**
     * An Auth-qualified IRestApi request receives the RestApiNonAuthImp instance, with no wrapper
     * in between.
     */
    @Auth
    @Binds
    abstract IRestApi providesRestApi(RestApiNonAuthImp restApi);

    @Auth
    @Provides
    static IUserRepository providesUserRepository(SessionManager mPreferencesHelper,
                                                  UserEntityDataMapper userEntityDataMapper, UserDataFactory userDataFactory) {

        // UserDataRepository takes its arguments in the reverse of this method's parameter order:
        // factory, then mapper, then session manager.
        return new UserDataRepository(userDataFactory,userEntityDataMapper,mPreferencesHelper);
    }

    @Auth
    @Provides
    static UserDataFactory userDataFactory(ISessionCache sessionCache, IRestApi restApi, IServerUtils serverUtils) {
        // The three dependencies are passed to the constructor unchanged and in the same order.
        return new UserDataFactory(sessionCache,restApi,serverUtils);
    }
}
