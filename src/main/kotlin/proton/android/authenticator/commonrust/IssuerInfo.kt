package proton.android.authenticator.commonrust

/**
 * The web domain of a known issuer and the URL of its icon.
 */
data class IssuerInfo(
    var `domain`: kotlin.String,
    var `iconUrl`: kotlin.String,
) {
    /**
     * The empty companion lets code elsewhere declare extensions on IssuerInfo.Companion.
     */
    companion object
}
