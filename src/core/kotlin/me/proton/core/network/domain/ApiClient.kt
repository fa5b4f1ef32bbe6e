package me.proton.core.network.domain

/**
 * What the app tells the API about itself on every call.
 */
interface ApiClient {
    /** `<platform>-<app>@<version>`, e.g. `android-authenticator@1.2.0`. */
    val appVersionHeader: String
    val userAgent: String
}
