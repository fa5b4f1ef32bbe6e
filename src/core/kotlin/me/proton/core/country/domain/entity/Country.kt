package me.proton.core.country.domain.entity

/** A country: its ISO 3166 [code], its [name] in the device's language and its telephone [callingCode]. */
data class Country(val code: String, val name: String, val callingCode: Int) : java.io.Serializable
