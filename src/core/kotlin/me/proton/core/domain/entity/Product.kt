package me.proton.core.domain.entity

/** The app the library runs in; sessions are kept per product. */
enum class Product {
    /**
     * Its name is sent as the product tag of the fork metric.
     */
    Authenticator
}
