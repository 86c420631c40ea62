package com.cydevan.data.net.rest;

/**
 * This interface exposes the utils for api comunitation
 */

public interface IServerUtils {
    String getDeviceName();

    String getDeviceUUID();

    /**
     * RestClient checks this before each request. False turns the request into a NetworkException.
     */
    boolean isThereInternetConnection();
}
