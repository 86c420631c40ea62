package com.cydevan.data.utils;

import com.cydevan.AndroidApplication;
import com.cydevan.DI.components.DaggerSessionComponent;
import com.cydevan.DI.components.SessionComponent;
import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.User;

import javax.inject.Inject;
import javax.inject.Singleton;

import polanski.option.Option;

@Singleton //prevent creation of multiple session managers
public class SessionManager {


    private ISessionCache sessionCache;

    //DI constructor
    @Inject
    public SessionManager(ISessionCache sessionCache) {
        this.sessionCache = sessionCache;
    }

    //get current session component if there is one
    public Option<SessionComponent> getSessionComponent() {
        return sessionCache.getSessionComponent();
    }

    //create new session component based of off user
    public void createNewSession(User user) {
        // Each call builds a fresh component for this user on top of the application component. It
        // then hands it to the cache, which replaces whatever component the cache held before.
        SessionComponent sessionComponent = DaggerSessionComponent.factory().create(AndroidApplication.get().getApplicationComponent(), user);
        sessionCache.setSessionComponent(sessionComponent);
    }

    //destroy current session component if there is one
    public void flushSession(){
        sessionCache.flush();
    }
}
