package proton.android.authenticator.commonrust

/**
 * The HMAC hash of a TOTP entry; declaration order is the wire order.
 */
enum class AuthenticatorTotpAlgorithm {
    /**
     * SHA1 is the value used when the algorithm in AuthenticatorEntryTotpCreateParameters is null.
     */
    SHA1,
    SHA256,
    SHA512,
    ;

    companion object
}
