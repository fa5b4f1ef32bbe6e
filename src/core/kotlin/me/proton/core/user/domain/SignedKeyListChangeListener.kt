package me.proton.core.user.domain

/**
 * Told when the signed key list of an address changes, for key transparency to check it (without an implementation
 * bound, nothing is told).
 */
interface SignedKeyListChangeListener
