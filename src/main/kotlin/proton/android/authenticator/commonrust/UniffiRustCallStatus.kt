package proton.android.authenticator.commonrust

import com.sun.jna.Structure

// RustCallStatus is used as an out/inout parameter to the calling UniFFI
// functions. Starting value should always be `CALL_SUCCESS`
//
// A CallStatus can also (optionally) carry a serialized error
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    /**
     * Code 0 is success, 1 is an error carried in error_buf, and 2 is a panic.
     */
    @JvmField
    var code: Byte = 0

    /**
     * Starts as an empty buffer and holds serialized error data only when code says so.
     */
    @JvmField
    var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    // ByValue is to allow passing into and receiving from Rust directly
    class ByValue : UniffiRustCallStatus(), Structure.ByValue
    /**
     * Any code other than 0, 1 or 2 makes all three checks false.
     */
    val isSuccess: Boolean
        get() = code == 0.toByte()

    val isError: Boolean
        get() = code == 1.toByte()

    val isPanic: Boolean
        get() = code == 2.toByte()

    companion object {
        // Builds a by-value status, for example create(1, buf) to report an error whose details
        // are in buf.
        fun create(
            code: Byte,
            errorBuf: RustBuffer.ByValue,
        ): UniffiRustCallStatus.ByValue {
            val callStatus = ByValue()
            callStatus.code = code
            callStatus.error_buf = errorBuf
            return callStatus
        }
    }
}
