/*
 * Wraps a deep link into a broadcast PendingIntent aimed at the deep-link receiver.
 */
package me.proton.core.notification.presentation.deeplink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Pending intents that hand a deep link to the [DeeplinkBroadcastReceiver]. */
interface DeeplinkIntentProvider {
    fun getBroadcastPendingIntent(link: String): PendingIntent
}

class DeeplinkIntentProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DeeplinkIntentProvider {

    /**
     * Request code 0 is shared by all links, but the link is the intent's data, which
     * PendingIntent matching compares, so different links give distinct pending intents.
     * FLAG_IMMUTABLE stops other apps from filling in the intent.
     */
    override fun getBroadcastPendingIntent(link: String): PendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(context, DeeplinkBroadcastReceiver::class.java).setData(DeeplinkManager.uriOf(link)),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
