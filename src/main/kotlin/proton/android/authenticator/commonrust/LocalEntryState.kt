package proton.android.authenticator.commonrust

/**
 * Sync state of a local entry; declaration order is the wire order.
 */
enum class LocalEntryState {
    /**
     * Append new states at the end; reordering would swap states across the boundary.
     */
    SYNCED,
    PENDING_SYNC,
    PENDING_TO_DELETE,
    ;

    companion object
}
