package me.proton.core.domain.entity

/** The id of a user account, as the API gives it. */
data class UserId(val id: String)
