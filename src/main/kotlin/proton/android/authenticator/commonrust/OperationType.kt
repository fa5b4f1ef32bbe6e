package proton.android.authenticator.commonrust

/**
 * What a sync does with an entry: store the remote version locally, delete it locally, push the
 * local version, or delete it on both sides. Declaration order is the wire order.
 */
enum class OperationType {
    /**
     * Append new operations at the end; reordering would swap meanings across the boundary.
     */
    UPSERT,
    DELETE_LOCAL,
    PUSH,
    DELETE_LOCAL_AND_REMOTE,
    ;

    companion object
}
