/*
 * Derives everything the onboarding screen shows about an import type from that type alone. This
 * sits next to the importing flag and the pending event that the ViewModel updates.
 */
package proton.android.authenticator.features.imports.onboarding.presentation

import androidx.annotation.StringRes
import proton.android.authenticator.business.entries.application.importall.ImportType
import proton.android.authenticator.features.imports.onboarding.R
import proton.android.authenticator.features.imports.options.presentation.nameResId

data class ImportOnboardingState(
    internal val importType: ImportType,
    internal val isImporting: Boolean,
    internal val event: ImportOnboardingEvent
) {

    /**
     * Body properties are not constructor parameters, so equals and copy leave them out. They are
     * still set in every constructor call, so a copy recomputes them from importType.
     */
    @StringRes
    internal val nameResId: Int = importType.nameResId

    /** How to get the export out of the other app. */
    @StringRes
    internal val instructionsResId: Int = when (importType) {
        // Each when here has no else, so a new import type fails to compile until it gets
        // instructions and a help-link case.
        ImportType.TwoFas -> R.string.imports_onboarding_instructions_2fas
        ImportType.Aegis -> R.string.imports_onboarding_instructions_aegis
        ImportType.Bitwarden -> R.string.imports_onboarding_instructions_bitwarden
        ImportType.Ente -> R.string.imports_onboarding_instructions_ente
        ImportType.GoogleAuthenticator -> R.string.imports_onboarding_instructions_google_authenticator
        ImportType.LastPass -> R.string.imports_onboarding_instructions_lastpass
        ImportType.PasswordManager -> R.string.imports_onboarding_instructions_password_manager
        ImportType.Authenticator -> R.string.imports_onboarding_instructions_authenticator
    }

    /** The other app's own site, for the apps that are not this vendor's. */
    internal val helpUrl: String? = when (importType) {
        ImportType.TwoFas -> "https://2fas.com"
        ImportType.Aegis -> "https://getaegis.app"
        ImportType.Bitwarden -> "https://bitwarden.com/help/"
        ImportType.Ente -> "https://ente.io/auth"
        ImportType.GoogleAuthenticator -> "https://support.google.com/accounts/answer/1066447"
        ImportType.LastPass -> "https://support.lastpass.com"
        // A null helpUrl makes the onboarding screen leave out its help link.
        ImportType.PasswordManager, ImportType.Authenticator -> null
    }

}
