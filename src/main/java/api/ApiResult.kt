/*
 * Holds a call outcome: Success carries data, and Error, typed Nothing, fits any ApiResult<T>.
 */
package api

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(
        private val code: Int = -1,
        val message: String = "Erro desconhecido",
        private val exception: Throwable? = null
    ) : ApiResult<Nothing>()
}
