/*
 * Import outcomes held by the state: Idle at rest, a failure carrying an Int reason, or a success
 * carrying an entry count.
 */
package proton.android.authenticator.features.imports.passwords.presentation

sealed interface ImportsPasswordEvent {

    data object Idle : ImportsPasswordEvent

    data class OnFileImportFailed(internal val reason: Int) : ImportsPasswordEvent

    data class OnFileImportSucceeded(internal val importedEntriesCount: Int) : ImportsPasswordEvent

}
