/*
 * A sealed set of import outcomes for onboarding, each carrying its data in internal fields, with
 * Idle carrying none.
 */
package proton.android.authenticator.features.imports.onboarding.presentation

sealed interface ImportOnboardingEvent {

    data object Idle : ImportOnboardingEvent

    data class OnFileImportFailed(internal val reason: Int) : ImportOnboardingEvent

    data class OnFileImported(internal val importedEntriesCount: Int) : ImportOnboardingEvent

    /**
     * The file location is kept as a plain string next to an integer import type.
     */
    data class OnFilePasswordRequired(internal val uri: String, internal val importType: Int) : ImportOnboardingEvent

}
