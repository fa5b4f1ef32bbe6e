package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Works out what a sync must do to bring the local and remote entries together: a remote entry
 * unknown here, or one whose synced local copy differs, is stored locally; a local change not
 * yet synced is pushed, unless the remote copy changed later; a local deletion is carried out on
 * both sides; a synced entry the server no longer has is deleted locally.
 */
interface SyncOperationCheckerInterface {
    fun calculateOperations(remote: List<RemoteEntry>, local: List<LocalEntry>): List<EntryOperation>

    companion object
}

/**
 * The native checker; see the interface for the rules it applies.
 */
open class SyncOperationChecker : UniffiObject, SyncOperationCheckerInterface {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    constructor() : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_syncoperationchecker_new(status)
        },
    )

    /**
     * By the rules above, with remote empty, a local SYNCED entry yields DELETE_LOCAL, and the
     * same entry PENDING_SYNC yields PUSH. The caller carries out the returned operations.
     */
    override fun calculateOperations(remote: List<RemoteEntry>, local: List<LocalEntry>): List<EntryOperation> =
        FfiConverterSequenceTypeEntryOperation.lift(
            callWithPointer {
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_syncoperationchecker_calculate_operations(
                        it,
                        FfiConverterSequenceTypeRemoteEntry.lower(remote),
                        FfiConverterSequenceTypeLocalEntry.lower(local),
                        status,
                    )
                }
            },
        )

    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_syncoperationchecker(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_syncoperationchecker(ptr, status)
    }
}
