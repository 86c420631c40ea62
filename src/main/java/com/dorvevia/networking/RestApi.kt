package com.dorvevia.networking

import com.dorvevia.networking.data.LoginResponse
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

class RestApi(
    private val client: ApiClient
) : TimeReportApi {
    suspend fun login(
        userName: String,
        password: String,
        deviceId: String,
        device: String
    ): Result<LoginResponse, ApiError> {
        // Checked before the try, so an offline device gets NetworkNotReachable without building a
        // request or calling handleError.
        if (client.networkReachability.isNetworkAvailable().not()) return Err(NetworkNotReachable())
        return try {
            val request = RequestBuilder().apply {
                parameter("deviceId", deviceId)
                parameter("userName", userName)
                parameter("password", password)
                parameter("device", device)

            }
            val data = client.post<LoginResponse>("account/login", request)
            Ok(data)
        } catch (e: Exception) {
            // Any exception from building or posting the request goes to client.handleError, which
            // decides the returned error.
            return client.handleError(e)
        }
    }

    suspend fun resetPassword(userName: String): Result<Unit, ApiError> {
        if (client.networkReachability.isNetworkAvailable().not()) return Err(NetworkNotReachable())
        return try {
            val request = RequestBuilder().apply {
                parameter("userName", userName)
            }
            // The response body is discarded; Ok(Unit) only means post did not throw.
            client.post<Unit>("account/resetpassword", request)
            Ok(Unit)
        } catch (e: Exception) {
            client.handleError(e)
        }
    }

    suspend fun createAccount(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Result<Unit, ApiError> {
        if (client.networkReachability.isNetworkAvailable().not()) return Err(NetworkNotReachable())
        return try {
            val request = RequestBuilder().apply {
                parameter("firstName", firstName)
                parameter("lastName", lastName)
                // The email is sent under the "userName" key, so it becomes the account's user
                // name for later logins.
                parameter("userName", email)
                parameter("password", password)

            }
            client.post<Unit>("account/create", request)
            Ok(Unit)

        } catch (e: Exception) {
            client.handleError(e)
        }
    }
}
