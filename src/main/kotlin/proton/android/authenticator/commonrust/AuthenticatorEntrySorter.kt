/*
 * Kotlin handle to the native sorter. sort lowers the local entries with their order and the
 * remote entries into sequences, makes one native call on this object's handle, and lifts the
 * merged list of entry models. It uses uniffiRustCall with no error type, so sort declares no
 * exception.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Orders entries after a sync: local entries keep their order, with the content of whichever
 * side changed them last; entries only the server has follow, oldest change first.
 */
open class AuthenticatorEntrySorter : UniffiObject {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * Creates a new native sorter and wraps its handle; each instance owns its own handle.
     */
    constructor() : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorentrysorter_new(status)
        },
    )

    /**
     * Returns models only: the order values of local entries are consumed by the native side and
     * not passed back.
     */
    fun sort(local: List<AuthenticatorEntryWithOrder>, remote: List<RemoteEntry>): List<AuthenticatorEntryModel> =
        FfiConverterSequenceTypeAuthenticatorEntryModel.lift(
            callWithPointer {
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorentrysorter_sort(
                        it,
                        FfiConverterSequenceTypeAuthenticatorEntryWithOrder.lower(local),
                        FfiConverterSequenceTypeRemoteEntry.lower(remote),
                        status,
                    )
                }
            },
        )

    /**
     * Clone and free functions handed to the superclass for copying and releasing the native
     * handle.
     */
    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorentrysorter(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_authenticatorentrysorter(ptr, status)
    }
}
