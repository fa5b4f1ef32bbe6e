package proton.android.authenticator.business.keys.infrastructure.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The server's calls on the user's entry keys, made through the account library's API client.
 */
internal interface KeysRetrofitApi {

    /**
     * Returns every entry key of the user; the list sits under keys.keys in the response.
     */
    @GET("authenticator/v1/key")
    suspend fun fetchKeys(): KeysResponseDto

    @POST("authenticator/v1/key")
    suspend fun createKey(@Body request: CreateKeyRequestDto): CreateKeyResponseDto

}
