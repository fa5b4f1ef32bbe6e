package proton.android.authenticator.business.entries.infrastructure.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The server's calls on the user's entries, made through the account library's API client. Creating and updating
 * answer with the entries as the server now keeps them.
 */
internal interface EntriesRetrofitApi {

    /**
     * A null [since] leaves the parameter out of the query.
     */
    @GET("authenticator/v1/entry")
    suspend fun fetchEntries(@Query("Since") since: String?): FetchEntriesResponseDto

    @POST("authenticator/v1/entry/bulk")
    suspend fun createEntries(@Body request: CreateEntriesRequestDto): UpdateEntriesResponseDto

    @PUT("authenticator/v1/entry/bulk")
    suspend fun updateEntries(@Body request: UpdateEntriesRequestDto): UpdateEntriesResponseDto

    @HTTP(method = "DELETE", path = "authenticator/v1/entry/bulk", hasBody = true)
    suspend fun deleteEntries(@Body request: DeleteEntriesRequestDto): DeleteEntriesResponseDto

    @PUT("authenticator/v1/entry/order")
    suspend fun sortEntries(@Body request: SortEntriesRequestDto): SortEntriesResponseDto

}
