package proton.android.authenticator.features.home.manual.presentation

/**
 * What the screen is to do once: nothing, or leave after the entry was created or updated.
 */
sealed interface HomeManualEvent {

    /**
     * The value after the screen consumes an event.
     */
    data object Idle : HomeManualEvent

    data object OnEntryCreated : HomeManualEvent

    data object OnEntryUpdated : HomeManualEvent

}
