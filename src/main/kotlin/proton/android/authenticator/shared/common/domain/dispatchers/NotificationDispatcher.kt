/*
 * Posts a notification event; the call does not suspend and returns nothing.
 */
package proton.android.authenticator.shared.common.domain.dispatchers

import proton.android.authenticator.shared.common.domain.models.NotificationEvent

interface NotificationDispatcher {

    fun dispatch(notificationEvent: NotificationEvent)

}
