package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the app's User-Agent, the one the players send too. */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", "appApp/1.0 Android").build())
}
