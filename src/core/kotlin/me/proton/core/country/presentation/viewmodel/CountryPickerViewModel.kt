/*
 * Holds the country list for a picker screen as a state flow. One load on creation moves it from
 * Loading to Success or Error, and filter narrows the loaded list by the latest query. The full
 * list and the query are kept apart from the state, so a query typed before the load finishes
 * still applies to the first Success. Each new query filters the full list, not the last result.
 */
package me.proton.core.country.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.country.domain.entity.Country
import me.proton.core.country.domain.usecase.LoadCountries
import javax.inject.Inject

/** The countries to pick from, narrowed by what the user types. */
@HiltViewModel
class CountryPickerViewModel @Inject constructor(private val loadCountries: LoadCountries) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Success(val countries: List<Country>) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * The full loaded list, set only on success; every filter starts from it, never from the shown
     * subset.
     */
    private var all: List<Country> = emptyList()
    private var query = ""

    init {
        viewModelScope.launch {
            mutableState.value = runCatching { loadCountries() }
                .onSuccess { all = it }
                .fold({ State.Success(it.filtered()) }, { State.Error(it) })
        }
    }

    /** Countries whose name starts a word with [text], or whose code or calling code is [text]. */
    fun filter(text: String) {
        // Example: " +33 " trims to "+33" and then becomes "33", which matches a country whose
        // calling code is 33.
        query = text.trim().removePrefix("+")
        // While Loading the query is only stored, to be applied when the load succeeds; on Error
        // it is kept without effect.
        if (mutableState.value is State.Success) mutableState.value = State.Success(all.filtered())
    }

    /**
     * An empty query keeps the list as is. Names split at spaces and hyphens, so "bis" matches the
     * word "Bissau" in "Guinea-Bissau"; codes and calling codes must match whole.
     */
    private fun List<Country>.filtered() = if (query.isEmpty()) this else filter { country ->
        country.name.split(' ', '-').any { it.startsWith(query, ignoreCase = true) } ||
            country.code.equals(query, ignoreCase = true) || country.callingCode.toString() == query
    }
}
