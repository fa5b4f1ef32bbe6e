/*
 * Either Loading, whose event is always Idle, or Ready, which carries the screen title, the form
 * and the pending one-shot event.
 */
package proton.android.authenticator.features.home.manual.presentation

import proton.android.authenticator.shared.ui.domain.models.UiText

sealed interface HomeManualState {

    val event: HomeManualEvent

    data object Loading : HomeManualState {

        override val event: HomeManualEvent = HomeManualEvent.Idle

    }

    data class Ready(
        val title: UiText,
        val formModel: HomeManualFormModel,
        override val event: HomeManualEvent
    ) : HomeManualState

}
