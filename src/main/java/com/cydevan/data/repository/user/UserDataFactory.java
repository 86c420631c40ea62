/*
 * Holds the injected session cache, REST API and device helper, and hands out user stores: create
 * builds a local store from the cache, and createCloudDataStore builds a remote store from the API
 * and the helper.
 */
package com.cydevan.data.repository.user;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;

import javax.inject.Inject;

public class UserDataFactory
{
    private ISessionCache session;
    private IRestApi restApi;
    private IServerUtils serverUtils;

    @Inject
    public UserDataFactory(ISessionCache session, IRestApi restApi, IServerUtils serverUtils)
    {
        this.session = session;
        this.restApi = restApi;
        this.serverUtils = serverUtils;
    }

    /**
     * Each call builds a new store instance; all of them share the one injected cache.
     */
    public UserData create()
    {
        return new UserDiskDataStore(session);
    }

    public UserData createCloudDataStore()
    {
        return new UserCloudDataStore(restApi, serverUtils);
    }
}
