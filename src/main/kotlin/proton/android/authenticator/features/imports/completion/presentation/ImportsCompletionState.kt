/*
 * Carries the stored-entry count that the completion dialog shows.
 */
package proton.android.authenticator.features.imports.completion.presentation

data class ImportsCompletionState(internal val importedEntriesCount: Int)
