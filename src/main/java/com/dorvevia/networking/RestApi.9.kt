package com.dorvevia.networking

import co.touchlab.kermit.Logger
import com.dorvevia.networking.data.MigrationData
import com.dorvevia.networking.data.UserPlayTimeStats
import com.dorvevia.networking.error.ApiError
import com.dorvevia.networking.error.NetworkNotReachable
import com.dorvevia.player.timereport.TimeReportApi
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.SerializationException

class RestApi(private val client: ApiClient) : TimeReportApi {

	/**
	 * Fetches the app migration data for the given device.
	 */
	suspend fun getMigrationData(deviceId: String): Result<MigrationData, ApiError> {
		// Checked before any request is built, so an offline device gets NetworkNotReachable
		// without a call being attempted.
		if (!client.networkReachability.isNetworkAvailable())
			return Err(NetworkNotReachable())

		return try {
			val builder = RequestBuilder()
			builder.parameter("deviceId", deviceId)
			val response = client.client.post {
				url("app-migration")
				client.setRequestContent(this, builder, true)
			}
			// Only decoding failures are caught here, so the raw body can be logged before
			// handleError; transport failures fall through to the outer catch.
			try {
				Ok(response.body<MigrationData>())
			} catch (ex: SerializationException) {
				// Log the raw body that could not be decoded
				val text = response.bodyAsText()
				Logger.e("ApiClient") { "Unable to parse response: $text" }
				client.handleError(ex)
			}
		} catch (ex: Exception) {
			client.handleError(ex)
		}
	}

	/**
	 * Fetches the user's listening stats.
	 */
	suspend fun getChartData(): Result<UserPlayTimeStats, ApiError> {
		if (!client.networkReachability.isNetworkAvailable())
			return Err(NetworkNotReachable())

		return try {
			val builder = RequestBuilder()
			val response = client.client.get {
				url("account/listening-stats")
				// A GET sends no body, so builder parameters go into the query string, each value
				// converted with toString().
				url {
					builder.parameters.forEach { (key, value) -> parameters.append(key, value.toString()) }
				}
				headers {
					client.appendHeaders(this)
				}
			}
			try {
				Ok(response.body<UserPlayTimeStats>())
			} catch (ex: SerializationException) {
				// Log the raw body that could not be decoded
				val text = response.bodyAsText()
				Logger.e("ApiClient") { "Unable to parse response: $text" }
				client.handleError(ex)
			}
		} catch (ex: Exception) {
			client.handleError(ex)
		}
	}
}
