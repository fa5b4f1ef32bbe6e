package me.proton.core.network.domain.client

/**
 * Headers added to every API call (and to the pages the library opens on the API's hosts).
 */
interface ExtraHeaderProvider {
    val headers: List<Pair<String, String>>

    /**
     * Headers can only be appended; this interface offers no way to remove one.
     */
    fun addHeaders(vararg headers: Pair<String, String>)
}
