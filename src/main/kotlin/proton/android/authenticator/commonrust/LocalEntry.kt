package proton.android.authenticator.commonrust

/**
 * An entry as kept on the device: [modifyTime] is the remote modify time it was last synced at, [localModifyTime] the time of a local change not yet synced.
 */
data class LocalEntry(
    var `entry`: AuthenticatorEntryModel,
    var `state`: LocalEntryState,
    var `modifyTime`: kotlin.Long,
    var `localModifyTime`: kotlin.Long?,
) {
    companion object
}
