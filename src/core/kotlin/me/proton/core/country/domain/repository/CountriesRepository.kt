package me.proton.core.country.domain.repository

import me.proton.core.country.domain.entity.Country

/**
 * Both calls suspend, so implementations may do their work off the main thread.
 */
interface CountriesRepository {
    /** Every country, by name. */
    suspend fun getAllCountriesSorted(): List<Country>

    /** The country of [code] (ISO 3166, any case), or null. */
    suspend fun getCountry(code: String): Country?
}
