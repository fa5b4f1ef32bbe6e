package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Generates the codes of entries in the background: every [periodMs] milliseconds it reads the
 * time from the provider and hands the current codes to the callback (with onlyOnCodeChange,
 * only when they differ from the last ones handed over), until the returned handle is cancelled
 * or dropped.
 */
interface MobileTotpGeneratorInterface {
    fun start(entries: List<AuthenticatorEntryModel>, callback: MobileTotpGeneratorCallback): MobileTotpGenerationHandle

    companion object
}

/**
 * The native generator. Each start call returns its own handle, which controls only that
 * generation.
 */
open class MobileTotpGenerator : UniffiObject, MobileTotpGeneratorInterface {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * The native side keeps currentTime and calls its now on every period. A Kotlin provider must
     * stay usable for as long as the generator runs.
     */
    constructor(periodMs: UInt, onlyOnCodeChange: Boolean, currentTime: MobileCurrentTimeProvider) : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_mobiletotpgenerator_new(FfiConverterUInt.lower(periodMs), FfiConverterBoolean.lower(onlyOnCodeChange), FfiConverterTypeMobileCurrentTimeProvider.lower(currentTime), status)
        },
    )

    /**
     * Generation stops when the returned handle is cancelled or dropped. Keep a reference for as
     * long as codes are wanted.
     */
    override fun start(entries: List<AuthenticatorEntryModel>, callback: MobileTotpGeneratorCallback): MobileTotpGenerationHandle =
        FfiConverterTypeMobileTotpGenerationHandle.lift(
            callWithPointer {
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpgenerator_start(
                        it,
                        FfiConverterSequenceTypeAuthenticatorEntryModel.lower(entries),
                        FfiConverterTypeMobileTotpGeneratorCallback.lower(callback),
                        status,
                    )
                }
            },
        )

    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpgenerator(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpgenerator(ptr, status)
    }
}
