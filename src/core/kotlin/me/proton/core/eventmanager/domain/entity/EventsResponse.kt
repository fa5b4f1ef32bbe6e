package me.proton.core.eventmanager.domain.entity

/** The JSON the API answered an events call with; each listener reads its part. */
data class EventsResponse(val body: String)
