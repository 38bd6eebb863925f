package api

sealed class ApiResult {
    data class Success(val data: Any?) : ApiResult()
    /**
     * code and exception are private, so callers can read only message.
     */
    data class Error(
        private val code: Int = -1,
        val message: String = "Erro desconhecido",
        private val exception: Throwable? = null
    ) : ApiResult()
}
