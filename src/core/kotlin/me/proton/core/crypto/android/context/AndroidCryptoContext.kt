/*
 * Bundles the crypto services into one CryptoContext: the key store and SRP parts are passed in,
 * and OpenPGP defaults to a new GOpenPGPCrypto.
 */
package me.proton.core.crypto.android.context

import me.proton.core.crypto.android.pgp.GOpenPGPCrypto
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.common.pgp.PGPCrypto
import me.proton.core.crypto.common.srp.SrpCrypto

class AndroidCryptoContext(
    override val keyStoreCrypto: KeyStoreCrypto,
    override val srpCrypto: SrpCrypto,
    override val pgpCrypto: PGPCrypto = GOpenPGPCrypto()
) : CryptoContext
