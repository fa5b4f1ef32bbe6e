/*
 * Wraps a native scanner: the no-argument constructor creates it in the native library and hands
 * the returned pointer to the pointer constructor, and scanQrCode sends the image bytes through
 * FfiConverterByteArray and decodes the answer with FfiConverterOptionalString.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Decodes the QR code in a PNG or JPEG image; null when the image holds none or cannot be read.
 */
open class QrCodeScanner : UniffiObject {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    constructor() : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_qrcodescanner_new(status)
        },
    )

    /**
     * The image bytes cross unchanged in FfiConverterByteArray's encoding; no check of the image
     * format happens on this side.
     */
    fun scanQrCode(image: ByteArray): String? =
        FfiConverterOptionalString.lift(
            callWithPointer {
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_qrcodescanner_scan_qr_code(it, FfiConverterByteArray.lower(image), status)
                }
            },
        )

    /**
     * These clone and free functions are given to UniffiObject by every constructor.
     */
    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_qrcodescanner(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_qrcodescanner(ptr, status)
    }
}
