package proton.android.authenticator.app.handler

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/**
 * Opens the app's page in the store app, where the user can review it.
 */
class RequestReviewHandlerImpl @Inject constructor() : RequestReviewHandler {

    override fun request(activity: Activity) {
        try {
            // The market scheme opens the store app at this package's page. Without a store app,
            // startActivity throws, and that is caught below.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (_: ActivityNotFoundException) {
            // no store app: nothing can take the review
        }
    }

}
