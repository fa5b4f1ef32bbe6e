package me.proton.core.crypto.validator.domain.prefs

/**
 * What the user chose when the device's key store could not be used: go on without it (true), or not
 * yet asked (null).
 */
interface CryptoPrefs {
    /**
     * False and null both leave the key store required. Only true lets the app go on without it.
     */
    var useInsecureKeystore: Boolean?
}
