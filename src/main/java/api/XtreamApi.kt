/*
 * Declares Retrofit GET calls that each take their full address through @Url, so the caller builds
 * every request URL, for example with XtreamUrls. Each call returns the raw Response, which leaves
 * status checks and null bodies to the caller.
 */
package api

import com.sydavel.app.network.models.XtreamAuthResponse
import com.sydavel.app.network.models.XtreamCategoryResponse
import com.sydavel.app.network.models.XtreamEpgResponse
import com.sydavel.app.network.models.XtreamSeriesResponse
import com.sydavel.app.network.models.XtreamStreamResponse
import com.sydavel.app.network.models.XtreamVodInfoResponse
import com.sydavel.app.network.models.XtreamVodResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface XtreamApi {
    @GET
    suspend fun authenticate(@Url url: String): Response<XtreamAuthResponse>

    @GET
    suspend fun fetchStreams(@Url url: String): Response<List<XtreamStreamResponse>>

    /**
     * Has the same signature and result type as fetchStreams, so the URL passed in decides what
     * the server returns.
     */
    @GET
    suspend fun fetchStreamList(@Url url: String): Response<List<XtreamStreamResponse>>

    @GET
    suspend fun fetchSeries(@Url url: String): Response<List<XtreamSeriesResponse>>

    @GET
    suspend fun fetchSeriesList(@Url url: String): Response<List<XtreamSeriesResponse>>

    @GET
    suspend fun fetchSeriesCategories(@Url url: String): Response<List<XtreamCategoryResponse>>

    @GET
    suspend fun fetchCategories(@Url url: String): Response<List<XtreamCategoryResponse>>

    /**
     * Returns a single object rather than a list, unlike the other content calls.
     */
    @GET
    suspend fun fetchVodInfo(@Url url: String): Response<XtreamVodInfoResponse>

    @GET
    suspend fun fetchVod(@Url url: String): Response<List<XtreamVodResponse>>

    @GET
    suspend fun fetchVodList(@Url url: String): Response<List<XtreamVodResponse>>

    @GET
    suspend fun fetchVodCategories(@Url url: String): Response<List<XtreamCategoryResponse>>

    @GET
    suspend fun fetchEpg(@Url url: String): Response<XtreamEpgResponse>

    @GET
    @Streaming
    suspend fun downloadStream(@Url url: String): Response<ResponseBody>
}
