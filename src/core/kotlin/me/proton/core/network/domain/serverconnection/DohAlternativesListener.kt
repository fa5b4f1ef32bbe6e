package me.proton.core.network.domain.serverconnection

/**
 * Told when the API is reached through an alternative route found over DNS-over-HTTPS. The app gives none.
 */
interface DohAlternativesListener
