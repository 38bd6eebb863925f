package interceptor

import app.log.Logger
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request's method and path with the answer's status code. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Logger.forest.debug("${request.method} ${request.url.encodedPath} -> ${response.code}")
        return response
    }
}
