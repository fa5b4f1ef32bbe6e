/*
 * Carries the message text that the import error dialog shows.
 */
package proton.android.authenticator.features.imports.errors.presentation

import proton.android.authenticator.shared.ui.domain.models.UiText

data class ImportsErrorState(internal val errorText: UiText)
