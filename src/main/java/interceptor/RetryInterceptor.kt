package interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Tries a request again, up to maxRetries more times, after an I/O failure or a 5xx answer. */
class RetryInterceptor(private val maxRetries: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                val response = chain.proceed(chain.request())
                if (response.code < 500 || attempt >= maxRetries) return response
                response.close()
            } catch (e: IOException) {
                if (attempt >= maxRetries) throw e
            }
            attempt++
        }
    }
}
