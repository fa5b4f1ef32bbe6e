package me.proton.core.plan.domain

/** Where the plans' entitlement icons are fetched from. */
interface PlanIconsEndpointProvider {
    /**
     * The implementation returns a URL ending in a slash, ready for an icon name to be appended.
     */
    fun get(): String
}
