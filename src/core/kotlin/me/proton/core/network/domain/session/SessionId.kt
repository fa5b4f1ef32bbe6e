package me.proton.core.network.domain.session

/** The id of an API session (authenticated or not). */
data class SessionId(val id: String)
