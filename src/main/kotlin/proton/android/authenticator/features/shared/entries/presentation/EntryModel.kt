/*
 * Turns a stored, encrypted entry into the plain model that screens and workers use. toEntryModel
 * decrypts the entry's content inside an encryption context and lets the authenticator client
 * deserialize it. It then reads the TOTP parameters from the result and looks the issuer up for an
 * icon.
 */
package proton.android.authenticator.features.shared.entries.presentation

import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.commonrust.AuthenticatorIssuerMapperInterface
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * An entry decrypted for screens and workers: what it is made of, its issuer's icon (when the issuer is a known one),
 * its place in the list, and the library's model of it (for codes, sync and export).
 */
data class EntryModel(
    val id: String,
    val position: Int,
    val modifiedAt: Long,
    val type: EntryType,
    val name: String,
    val issuer: String,
    val secret: String,
    val period: Int,
    val digits: Int,
    val algorithm: EntryAlgorithm,
    val note: String?,
    val iconUrl: String?,
    val authenticatorEntryModel: AuthenticatorEntryModel
)

/**
 * Decryption and parsing both happen on every call, and an error from either is not caught here.
 */
internal fun Entry.toEntryModel(
    authenticatorClient: AuthenticatorMobileClientInterface,
    authenticatorIssuerMapper: AuthenticatorIssuerMapperInterface,
    encryptionContextProvider: EncryptionContextProvider
): EntryModel {
    /**
     * decrypt runs inside the context the provider supplies, and its result is parsed into the
     * library's entry model.
     */
    val authenticatorEntryModel = encryptionContextProvider
        .withEncryptionContext { decrypt(content) }
        .let(authenticatorClient::deserializeEntry)
    /**
     * The secret, period, digits and algorithm all come from these parameters, not from the entry
     * model's own fields.
     */
    val totpParams = authenticatorClient.getTotpParams(authenticatorEntryModel)

    /**
     * id, position and modifiedAt come from the stored entry, and everything else comes from the
     * decrypted content. period and digits are narrowed to Int with toInt(), and iconUrl is null
     * when the issuer lookup finds nothing.
     */
    return EntryModel(
        id = id,
        position = position,
        modifiedAt = modifiedAt,
        type = EntryType.from(authenticatorEntryModel.entryType),
        name = authenticatorEntryModel.name,
        issuer = authenticatorEntryModel.issuer,
        secret = totpParams.secret,
        period = totpParams.period.toInt(),
        digits = totpParams.digits.toInt(),
        algorithm = EntryAlgorithm.from(totpParams.algorithm),
        note = authenticatorEntryModel.note,
        iconUrl = authenticatorIssuerMapper.lookup(authenticatorEntryModel.issuer)?.iconUrl,
        authenticatorEntryModel = authenticatorEntryModel
    )
}
