/*
 * Builds the country list once, on first use, from the regions libphonenumber supports, and
 * answers every lookup from that in-memory list.
 */
package me.proton.core.country.data.repository

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.text.Collator
import java.util.Locale
import me.proton.core.country.domain.entity.Country
import me.proton.core.country.domain.repository.CountriesRepository

/** The regions the telephone numbering plan knows, named in the app's language. */
class CountriesRepositoryImpl(private val context: Context) : CountriesRepository {

    /**
     * The locale is read at first access, so a later language change neither renames nor resorts
     * the list.
     */
    private val countries: List<Country> by lazy {
        val phoneNumbers = PhoneNumberUtil.getInstance()
        val locale = context.resources.configuration.locales[0]
        val collator = Collator.getInstance(locale)
        // A Collator orders names as the locale does, which plain String comparison does not.
        phoneNumbers.supportedRegions
            .map { Country(it, Locale("", it).getDisplayCountry(locale), phoneNumbers.getCountryCodeForRegion(it)) }
            .sortedWith { a, b -> collator.compare(a.name, b.name) }
    }

    override suspend fun getAllCountriesSorted(): List<Country> = countries

    /**
     * This is a linear, case-insensitive search, so "ch" and "CH" find the same country.
     */
    override suspend fun getCountry(code: String): Country? = countries.firstOrNull { it.code.equals(code, ignoreCase = true) }
}
