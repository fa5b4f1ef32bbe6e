/*
 * Outcomes of a biometric prompt. Idle means no outcome is waiting to be handled.
 */
package proton.android.authenticator.features.unlock.master.presentation

internal sealed interface UnlockMasterEvent {

    data object Idle : UnlockMasterEvent

    data object OnUnlockSucceeded : UnlockMasterEvent

    data object OnUnlockFailed : UnlockMasterEvent

}
