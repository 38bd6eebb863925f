/*
 * Talks to two remote services and the settings store, and turns each response and each caught
 * Exception into an ApiResult. activate trades a code and device id for a DNS value and persists
 * it. authenticateXtream builds a query URL from a base address and URL-encoded credentials and
 * accepts only auth == 1. The remaining methods delegate to SettingsRepository. activateAndStore
 * writes the config before it marks the session authenticated.
 */
package app.repository

import api.ActivationApi
import api.ApiResult
import api.XtreamApi
import app.log.Logger
import app.settings.SettingsRepository
import com.sydavel.app.network.models.ActivationRequest
import com.sydavel.app.network.models.XtreamAuthResponse
import java.net.URLEncoder

class AuthRepository(
    private val activationApi: ActivationApi,
    private val xtreamApi: XtreamApi,
    private val appPreferences: SettingsRepository
) {
    /**
     * A blank or missing dns counts as failure even when the status reports success, and
     * setServerDns runs only on the success path.
     */
    suspend fun activate(code: String, deviceId: String): ApiResult<String> {
        return try {
            Logger.i("Iniciando ativação Corvela: deviceId=$deviceId")
            val response = activationApi.activate(ActivationRequest(code, deviceId))
            if (response.isSuccessful) {
                val body = response.body()
                Logger.i("Resposta Corvela recebida: $body")

                // Sucesso quando o status é ok/success ou a flag success está ativa
                val isSuccess = body?.status == "success" || body?.status == "ok" || body?.success == true

                if (isSuccess) {
                    val dns = body?.dns ?: ""
                    // Example: status "ok" with dns "" returns the DNS error and saves nothing.
                    if (dns.isBlank()) {
                        return ApiResult.Error(message = "DNS não retornado pelo servidor")
                    }
                    appPreferences.setServerDns(dns)
                    ApiResult.Success(dns)
                } else {
                    // message takes priority over error, and the fixed text is used only when both
                    // are null.
                    val errorMsg = body?.message ?: body?.error ?: "Código de ativação inválido"
                    ApiResult.Error(message = errorMsg)
                }
            } else {
                Logger.e("Erro HTTP Corvela: ${response.code()}")
                ApiResult.Error(message = "Erro na ativação: ${response.code()}")
            }
        } catch (e: Exception) {
            Logger.e(e, "Falha na ativação Corvela")
            ApiResult.Error(message = e.message ?: "Erro de conexão com Corvela")
        }
    }

    /**
     * Autentica no servidor app (Xtream Codes) com user/senha/server.
     * Endpoint: {server}/player_api.php?username=&password=
     */
    suspend fun authenticateXtream(baseUrl: String, username: String, password: String): ApiResult<XtreamAuthResponse> {
        return try {
            val cleanUrl = if (baseUrl.endsWith("/")) baseUrl.removeSuffix("/") else baseUrl
            val url = "$cleanUrl/player_api.php?username=${URLEncoder.encode(username, "UTF-8")}" +
                "&password=${URLEncoder.encode(password, "UTF-8")}"
            Logger.i("Autenticando no app: $cleanUrl")
            val response = xtreamApi.authenticate(url)
            if (response.isSuccessful) {
                val body = response.body()
                // A missing body or userInfo maps auth to 0, so the non-null assertion below runs
                // only when body exists.
                val auth = body?.userInfo?.auth ?: 0
                if (auth == 1) {
                    ApiResult.Success(body!!)
                } else {
                    ApiResult.Error(message = "Usuário ou senha inválidos no servidor app")
                }
            } else {
                ApiResult.Error(message = "Servidor app indisponível (${response.code()})")
            }
        } catch (e: Exception) {
            Logger.e(e, "Falha na autenticação Xtream")
            ApiResult.Error(message = e.message ?: "Erro de conexão com servidor app")
        }
    }

    suspend fun getSettings() = appPreferences.getServerConfig()

    suspend fun getSavedActivation() = appPreferences.isAuthenticated()

    suspend fun clearSession() {
        appPreferences.clear()
    }

    /**
     * The config is saved first, so the authenticated flag is set only if saveServerConfig returns
     * without throwing.
     */
    suspend fun activateAndStore(serverUrl: String, username: String, password: String) {
        appPreferences.saveServerConfig(serverUrl, username, password)
        appPreferences.setAuthenticated(true)
    }
}
