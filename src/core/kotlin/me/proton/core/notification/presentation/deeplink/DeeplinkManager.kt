package me.proton.core.notification.presentation.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Routes deep links ("user/{userId}/notification/{notificationId}/delete") to the handlers registered for their path
 * pattern; `{…}` segments are handed to the handler as [DeeplinkContext.args].
 */
@Singleton
class DeeplinkManager @Inject constructor() {

    private val handlers = mutableMapOf<String, MutableList<(DeeplinkContext) -> Boolean>>()

    @Synchronized
    fun register(path: String, handler: (DeeplinkContext) -> Boolean) {
        handlers.getOrPut(path) { mutableListOf() }.add(handler)
    }

    /** Handles the deep link in the [intent]'s data; true when a handler took it. */
    fun handle(intent: Intent, context: Context? = null): Boolean {
        val link = intent.data?.takeIf { it.scheme == SCHEME }?.let { it.host + it.encodedPath.orEmpty() } ?: return false
        return handle(link, intent, context)
    }

    fun handle(link: String, intent: Intent? = null, context: Context? = null): Boolean {
        val segments = link.trim('/').split('/')
        // The map is copied under the lock that register uses, and the handlers then run outside
        // it.
        val matches = synchronized(this) { handlers.toList() }.mapNotNull { (pattern, list) ->
            match(pattern.trim('/').split('/'), segments)?.let { args -> list to DeeplinkContext(link, args, intent, context) }
        }
        // handler(context) comes before ||, so every matching handler runs even after one has
        // returned true; the result is true if any did.
        return matches.fold(false) { handled, (list, context) -> list.fold(handled) { h, handler -> handler(context) || h } }
    }

    private fun match(pattern: List<String>, segments: List<String>): List<String>? {
        // Literal segments must be equal, while a {…} segment takes any value and is decoded. For
        // example, pattern user/{userId} against user/a%20b gives [a b].
        if (pattern.size != segments.size) return null
        val args = mutableListOf<String>()
        pattern.zip(segments).forEach { (p, s) ->
            if (p.startsWith("{") && p.endsWith("}")) args.add(Uri.decode(s)) else if (p != s) return null
        }
        return args
    }

    data class DeeplinkContext(val link: String, val args: List<String>, val intent: Intent?, val context: Context?)

    companion object {
        const val SCHEME = "deeplink"
        fun uriOf(link: String): Uri = Uri.parse("$SCHEME://${link.trim('/')}")
    }
}
