package me.proton.core.eventmanager.domain.entity

/** An event id: what the API answers with, and asks for the events after. */
data class EventId(val id: String)
