package me.proton.core.notification.presentation

import android.net.Uri

/** The deep links of a notification's view: opened (tapped; with its type) and deleted (swiped away). */
enum class NotificationDeeplink(val deeplink: String) {
    Open("user/{userId}/notification/{notificationId}/open/{type}"),
    Delete("user/{userId}/notification/{notificationId}/delete/{type}");

    /**
     * Each argument is URI-encoded, so a slash in an ID can't add a path segment. Example: userId
     * "a/b" becomes "a%2Fb".
     */
    fun get(userId: String, notificationId: String, type: String): String = deeplink.replace("{userId}", Uri.encode(userId))
        .replace("{notificationId}", Uri.encode(notificationId)).replace("{type}", Uri.encode(type))
}
