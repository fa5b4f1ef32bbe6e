package me.proton.core.crypto.common.context

import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.common.pgp.PGPCrypto
import me.proton.core.crypto.common.srp.SrpCrypto

/**
 * The crypto the library and the app work with: OpenPGP ([pgpCrypto]), what is kept on the device
 * ([keyStoreCrypto]) and the login's SRP ([srpCrypto]).
 */
interface CryptoContext {
    /**
     * One shared instance for the whole app, which CoreCryptoModule provides as a singleton.
     */
    val pgpCrypto: PGPCrypto
    val keyStoreCrypto: KeyStoreCrypto
    val srpCrypto: SrpCrypto
}
