/*
 * Builds the option list once from the import types and exposes it as a state that never changes.
 */
package proton.android.authenticator.features.imports.options.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import proton.android.authenticator.business.entries.application.importall.ImportType

/**
 * Offers every app whose export can be imported.
 */
@HiltViewModel
class ImportsOptionsViewModel @Inject constructor() : ViewModel() {

    /**
     * One model per type, in the enum's declaration order, which is the order the list shows.
     */
    val stateFlow: StateFlow<ImportsOptionsState> =
        MutableStateFlow(ImportsOptionsState(options = ImportType.entries.map(::ImportsOptionModel))).asStateFlow()

}
