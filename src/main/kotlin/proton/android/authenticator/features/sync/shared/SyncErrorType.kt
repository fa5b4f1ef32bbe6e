package proton.android.authenticator.features.sync.shared

/**
 * What failed: turning sync on or off. It travels to the error screen as its ordinal.
 */
enum class SyncErrorType {
    /**
     * Reordering or inserting constants changes the ordinals the error screen reads.
     */
    EnableSync,
    DisableSync
}
