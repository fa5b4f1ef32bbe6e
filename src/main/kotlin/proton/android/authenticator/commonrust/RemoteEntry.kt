package proton.android.authenticator.commonrust

/**
 * An entry as kept on the server, under [remoteId] at [revision].
 */
data class RemoteEntry(
    var `remoteId`: kotlin.String,
    var `revision`: kotlin.UInt,
    var `entry`: AuthenticatorEntryModel,
    var `modifyTime`: kotlin.Long,
) {
    /**
     * The empty companion lets code elsewhere declare extensions on RemoteEntry.Companion.
     */
    companion object
}
