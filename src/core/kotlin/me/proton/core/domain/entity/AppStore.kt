package me.proton.core.domain.entity

/** The store the app was installed from, which decides how plans are bought. */
enum class AppStore {
    /**
     * Only one store, so a `when` over it needs no other branch.
     */
    GooglePlay
}
