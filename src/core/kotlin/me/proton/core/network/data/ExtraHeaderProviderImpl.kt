/*
 * Keeps headers added at runtime for all API requests. Reads return a copy, and for duplicate
 * names the last one added wins.
 */
package me.proton.core.network.data

import java.util.concurrent.CopyOnWriteArrayList
import me.proton.core.network.domain.client.ExtraHeaderProvider

class ExtraHeaderProviderImpl : ExtraHeaderProvider {

    private val added = CopyOnWriteArrayList<Pair<String, String>>()

    override val headers: List<Pair<String, String>> get() = added.toList()

    override fun addHeaders(vararg headers: Pair<String, String>) {
        added.addAll(headers)
    }
}
