/*
 * The one-shot outcomes of creating an entry from a scan, with Idle meaning there is none pending.
 */
package proton.android.authenticator.features.home.scan.presentation

sealed interface HomeScanEvent {

    data object Idle : HomeScanEvent

    data object OnEntryCreationFailed : HomeScanEvent

    data object OnEntryCreationSucceeded : HomeScanEvent

}
