/*
 * Thin use cases over CountriesRepository: listing every country, looking one up by code, and
 * choosing a default.
 */
package me.proton.core.country.domain.usecase

import me.proton.core.country.domain.entity.Country
import me.proton.core.country.domain.repository.CountriesRepository
import java.util.Locale
import javax.inject.Inject

class LoadCountries @Inject constructor(private val countriesRepository: CountriesRepository) {
    suspend operator fun invoke(): List<Country> = countriesRepository.getAllCountriesSorted()
}

class GetCountry @Inject constructor(private val countriesRepository: CountriesRepository) {
    suspend operator fun invoke(code: String): Country? = countriesRepository.getCountry(code)
}

/** The country of the device's locale, else the first country. */
class DefaultCountry @Inject constructor(private val countriesRepository: CountriesRepository) {
    /**
     * Locale.getDefault().country can be empty or unknown, and then the first country by name is
     * used. The result is null only when the list is empty.
     */
    suspend operator fun invoke(): Country? = countriesRepository.getCountry(Locale.getDefault().country)
        ?: countriesRepository.getAllCountriesSorted().firstOrNull()
}
