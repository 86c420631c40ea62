package com.cydevan.data.net.rest

import com.cydevan.data.entity.api.CreateAccountData
import com.cydevan.data.entity.api.ResetPasswordData
import com.cydevan.data.entity.api.Session
import com.cydevan.data.entity.mapper.json.IJsonParser
import io.reactivex.Single
import javax.inject.Inject

/**
 * API implementation to be used for network call that does not require authentication for the Authorization header
 */
internal class RestApiNonAuthImp @Inject constructor(private val restClient: RestClient,
                                                     private val jsonParser: IJsonParser): IRestApi {

    /**
     * Create account
     * @param first First Name
     * @param last Last Name
     * @param email Email
     * @param pass Password
     * @return CreateAccountData
     */
    override fun createAccount(first: String, last: String, email: String, pass: String): Single<CreateAccountData> {
        // Keys become the field names in the request body, so renaming one changes what is sent.
        val postMap = HashMap<String, String>()
        postMap["firstName"] = first
        postMap["lastName"] = last
        postMap["email"] = email
        postMap["password"] = pass
        val postBody = restClient.convertHashMapToRequestBody(postMap)

        // The body is parsed only after the post succeeds, and an exception thrown while parsing
        // fails the returned Single.
        return restClient.post("/account/create", postBody)
                .map {
                    jsonParser.parseCreateAccount(it)
                }
    }

    /**
     * Login endpoint
     * @param userName Email
     * @param password Password
     * @param deviceId Device Identifier
     * @param deviceName Device Name
     * @return Session
     */
    override fun login(userName: String, password: String, deviceId: String, deviceName: String): Single<Session> {
        val postMap = HashMap<String, String>()
        postMap["userName"] = userName
        postMap["password"] = password
        postMap["deviceId"] = deviceId
        // The device name is sent under the key device, not deviceName.
        postMap["device"] = deviceName
        val postBody = restClient.convertHashMapToRequestBody(postMap)

        return restClient.post("/account/login", postBody)
                .map {
                    jsonParser.parseSession(it)
                }
    }

    /**
     * Reset password
     * @param email Email of the account
     * @return ResetPasswordData
     */
    override fun resetPassword(email: String): Single<ResetPasswordData> {
        val postMap = HashMap<String, String>()
        // The email goes under userName, the same key login uses for the account email.
        postMap["userName"] = email
        val postBody = restClient.convertHashMapToRequestBody(postMap)

        return restClient.post("/account/resetpassword", postBody)
                .map {
                    jsonParser.parseResetPassword(it)
                }
    }
}
