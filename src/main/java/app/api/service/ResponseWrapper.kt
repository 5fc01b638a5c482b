/*
 * Turns Retrofit calls into one result that holds the body, HTTP code and ApiError. execute,
 * safeApiCall and fetchOrError all run the suspending request and pass its Response to build.
 * Thrown exceptions are logged and become a result with code -1 and no data.
 */
package app.api.service

import app.core.Logger
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.UnknownHostException

class ResponseWrapper<T>(
    val data: T? = null,
    val code: Int,
    val error: ApiError? = null
) {
    companion object {
        val UNKNOWN_ERROR = -1
        fun <T> build(response: Response<T>): ResponseWrapper<T> {
            return when {
                // Retrofit counts codes 200 to 299 as successful; the body may still be null.
                response.isSuccessful -> ResponseWrapper(data = response.body(), code = response.code())
                else -> ResponseWrapper(
                    code = response.code(),
                    error = ApiError(HttpException(response), response.code() == HTTP_UNAUTHORIZED, false)
                )
            }
        }

        suspend fun <T> execute(fetchResponse: suspend () -> Response<T>) = fetchOrError(fetchResponse)

        suspend fun <T> safeApiCall(fetchResponse: suspend () -> Response<T>) = fetchOrError(fetchResponse)

        suspend fun <T> fetchOrError(fetchResponse: suspend () -> Response<T>): ResponseWrapper<T> {
            return try {
                build(response = fetchResponse())
            } catch (ex: Exception) {
                Logger.error(
                    "ApiServiceResponseWrapper",
                    "error when fetching resource",
                    ex
                )
                return ResponseWrapper(
                    code = UNKNOWN_ERROR,
                    error = ApiError(ex, false, ex is UnknownHostException || ex is IOException)
                )
            }
        }
    }
}
