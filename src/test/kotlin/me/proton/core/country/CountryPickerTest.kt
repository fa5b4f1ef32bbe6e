/*
 * Builds the countries repository with the country module's provider and the picker view model
 * with its generated factory, then checks filtering by name and by calling code. The view model
 * first reaches Success with the full list; each call to filter replaces the Success state with
 * the matching countries only.
 */
package me.proton.core.country

import androidx.test.core.app.ApplicationProvider
import me.proton.core.auth.signup.SignupGraph.Companion.await
import kotlinx.coroutines.runBlocking
import me.proton.core.country.dagger.CoreCountryModule_ProvideCountriesRepositoryFactory
import me.proton.core.country.domain.usecase.LoadCountries_Factory
import me.proton.core.country.presentation.viewmodel.CountryPickerViewModel
import me.proton.core.country.presentation.viewmodel.CountryPickerViewModel_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The country picker's list, through the committed module and factories. */
@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {

    @Test
    fun countriesAreFilteredByNameOrCallingCode() = runBlocking {
        // The repository reads its data through the application context that Robolectric provides.
        val repository = CoreCountryModule_ProvideCountriesRepositoryFactory.provideCountriesRepository(ApplicationProvider.getApplicationContext())
        val viewModel = CountryPickerViewModel_Factory.newInstance(LoadCountries_Factory.newInstance(repository))
        // Waits for the first Success state; more than 200 entries shows the full list has loaded.
        val all = viewModel.state.await { it is CountryPickerViewModel.State.Success }
        assertTrue((all as CountryPickerViewModel.State.Success).countries.size > 200)

        // state.value is read right after filter without waiting, so the test relies on filter
        // updating the state before it returns.
        viewModel.filter("switz")
        // "switz" must match exactly one country, with code CH and calling code 41.
        assertEquals(listOf("CH" to 41), (viewModel.state.value as CountryPickerViewModel.State.Success).countries.map { it.code to it.callingCode })
        viewModel.filter("+44")
        // For "+44" only the presence of GB is checked, so other matches do not fail the test.
        assertTrue((viewModel.state.value as CountryPickerViewModel.State.Success).countries.any { it.code == "GB" })
    }
}
