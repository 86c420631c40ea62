/*
 * Remote implementation of UserData that turns account requests into REST calls: login with device
 * details, account creation, password reset and credit lookup. Each remote method returns the
 * API's Single with its result reshaped, so a failed request travels through the Single's error
 * path. Methods that read or write the stored user throw UnsupportedOperationException when
 * called, so callers must send those operations to the disk-backed store instead.
 */
package com.cydevan.data.repository.user;

import com.cydevan.data.entity.api.ResetPasswordData;
import com.cydevan.data.entity.api.Session;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.net.rest.IServerUtils;

import io.reactivex.Single;

import polanski.option.Option;

public class UserCloudDataStore implements UserData
{
    private IRestApi restApi;
    private IServerUtils serverUtils;

    public UserCloudDataStore(IRestApi restApi, IServerUtils serverUtils)
    {
        this.restApi = restApi;
        this.serverUtils = serverUtils;
    }

    @Override
    public Single<Option<Session>> getUserSession(String userName, String password)
    {
        // The device name and UUID are read when this method is called, not when the Single is
        // subscribed, and are sent with the credentials to the login call.
        String deviceName = serverUtils.getDeviceName();
        String deviceUUID = serverUtils.getDeviceUUID();

        // Wraps the login response in an Option so the result type matches the session lookup
        // declared by UserData.
        return restApi.login(userName, password, deviceUUID, deviceName).map(Option::ofObj);
    }

    @Override
    public Single<Boolean> registerUser(String userName, String password, String confirmPassword, String referralCode)
    {
        // Any successful response maps to true; a failed request surfaces as the Single's error
        // rather than as false.
        return restApi.createAccount(userName, password, confirmPassword, referralCode).map(createAccountData -> true);
    }

    @Override
    public Single<Boolean> resetUserPassword(String email)
    {
        // Emits the success flag reported in the reset response.
        return restApi.resetPassword(email).map(ResetPasswordData::getSuccess);
    }

    @Override
    public Single<Option<User>> getLoggedInUser()
    {
        // Throws synchronously at the call, before any Single exists.
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public void logOutUser()
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Single<Option<User>> lookupUser(String userName)
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public User addUser(Session session, String userName, boolean storeBooksOnSD)
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public void updateUser(User loggedInUser)
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public void updateCache(User loggedInUser)
    {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Single<Integer> getNumberOfCredits()
    {
        // Reduces the credits response to its count.
        return restApi.getAccountCredits().map(accountCredits -> accountCredits.getCredits());
    }
}
