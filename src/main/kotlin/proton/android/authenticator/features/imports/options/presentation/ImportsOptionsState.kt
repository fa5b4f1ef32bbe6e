/*
 * Models the list of import sources and maps every import type to its display name resource. The
 * same extension names the type on the onboarding screen.
 */
package proton.android.authenticator.features.imports.options.presentation

import androidx.annotation.StringRes
import proton.android.authenticator.business.entries.application.importall.ImportType
import proton.android.authenticator.features.imports.options.R

data class ImportsOptionsState(internal val options: List<ImportsOptionModel>)

data class ImportsOptionModel(internal val type: ImportType) {

    /**
     * Resolved once per model when it is created.
     */
    @StringRes
    internal val nameResId: Int = type.nameResId

}

/** The name of the app whose export the type reads. */
@get:StringRes
internal val ImportType.nameResId: Int
    get() = when (this) {
        // An exhaustive when with no else, so adding an import type forces a name here.
        ImportType.TwoFas -> R.string.imports_option_2fas
        ImportType.Aegis -> R.string.imports_option_aegis
        ImportType.Bitwarden -> R.string.imports_option_bitwarden
        ImportType.Ente -> R.string.imports_option_ente
        ImportType.GoogleAuthenticator -> R.string.imports_option_google_authenticator
        ImportType.LastPass -> R.string.imports_option_lastpass
        ImportType.PasswordManager -> R.string.imports_option_password_manager
        ImportType.Authenticator -> R.string.imports_option_authenticator
    }
