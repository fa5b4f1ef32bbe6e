package me.proton.core.notification.presentation.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Receives the deep links of the notifications' actions and hands them to the [DeeplinkManager]. */
@AndroidEntryPoint(BroadcastReceiver::class)
class DeeplinkBroadcastReceiver : Hilt_DeeplinkBroadcastReceiver() {

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects the fields in super.onReceive, so it must run before
        // deeplinkManager is read.
        super.onReceive(context, intent)
        deeplinkManager.handle(intent, context)
    }
}
