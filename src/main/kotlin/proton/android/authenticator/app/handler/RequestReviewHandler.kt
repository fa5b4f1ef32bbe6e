package proton.android.authenticator.app.handler

import android.app.Activity

/**
 * Asks the user to review the app in its store.
 */
interface RequestReviewHandler {

    /**
     * Needs an activity so the store screen can be started from it.
     */
    fun request(activity: Activity)

}
