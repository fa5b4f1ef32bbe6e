package proton.android.authenticator.commonrust

/**
 * An entry as kept on the device: [modifyTime] is when it last changed, [localModifyTime] when it
 * changed here without being synced yet (null when it has not).
 */
data class LocalEntry(
    var `entry`: AuthenticatorEntryModel,
    var `state`: LocalEntryState,
    var `modifyTime`: kotlin.Long,
    var `localModifyTime`: kotlin.Long?,
) {
    /**
     * The empty companion lets code elsewhere declare extensions on LocalEntry.Companion.
     */
    companion object
}
