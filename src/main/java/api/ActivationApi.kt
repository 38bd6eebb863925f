/*
 * Retrofit endpoint that posts an ActivationRequest body to the activation script and returns the
 * full HTTP response.
 */
package api

import com.sydavel.app.network.models.ActivationRequest
import com.sydavel.app.network.models.ActivationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivationApi {
    @POST("api/activate.php")
    suspend fun activate(@Body request: ActivationRequest): Response<ActivationResponse>
}
