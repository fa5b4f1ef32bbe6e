package proton.android.authenticator.commonrust

/**
 * What a sync must do with [entry]; [remoteId] and [revision] name its remote copy, null when there
 * is none.
 */
data class EntryOperation(
    var `remoteId`: kotlin.String?,
    var `revision`: kotlin.UInt?,
    var `entry`: AuthenticatorEntryModel,
    var `operation`: OperationType,
) {
    /**
     * Empty; other files can still add functions on EntryOperation.Companion.
     */
    companion object
}
