package me.proton.core.user.domain

/**
 * Told when the signed key list of an address changes, for key transparency to check it (issue #25 gives it its
 * members and an implementation; without one, nothing is told).
 */
interface SignedKeyListChangeListener
