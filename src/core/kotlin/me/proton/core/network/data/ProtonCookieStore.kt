/*
 * Persists API cookies in private shared preferences, one entry per domain, path and name, so a
 * newer cookie replaces an older one. Both methods are synchronized on the store.
 */
package me.proton.core.network.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The cookies the API sets, kept across runs (in shared preferences) until they expire.
 */
@Singleton
class ProtonCookieStore @Inject constructor(@ApplicationContext context: Context) : CookieJar {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val now = System.currentTimeMillis()
        prefs.edit().apply {
            cookies.forEach { cookie ->
                val key = "${cookie.domain}|${cookie.path}|${cookie.name}"
                // A cookie that arrives already expired deletes the stored one. The origin URL is
                // kept so the cookie text can be parsed again.
                if (cookie.expiresAt <= now) remove(key) else putString(key, "$url\n$cookie")
            }
        }.apply()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // Entries that fail to parse are dropped. Expired cookies stay stored but are filtered
        // out, as are cookies whose domain or path don't match url.
        return prefs.all.values.mapNotNull { value ->
            val (origin, text) = (value as String).split('\n', limit = 2)
            Cookie.parse(origin.toHttpUrl(), text)
        }.filter { it.expiresAt > now && it.matches(url) }
    }

    private companion object {
        const val PREFS_NAME = "me.proton.core.network.cookies"
    }
}
