package me.proton.core.eventmanager.data.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

/** The events calls of a loop's endpoint (e.g. "core/v4/events"); answers are read by the listeners, raw. */
internal interface EventApi {

    /**
     * encoded = true keeps the slashes of the endpoint, e.g. "core/v4/events/latest" rather than
     * escaped ones.
     */
    @GET("{endpoint}/latest")
    suspend fun getLatestEventId(@Path("endpoint", encoded = true) endpoint: String): ResponseBody

    /**
     * The answer holds the events after [eventId], the last one applied.
     */
    @GET("{endpoint}/{eventId}")
    suspend fun getEvents(@Path("endpoint", encoded = true) endpoint: String, @Path("eventId") eventId: String): ResponseBody
}
