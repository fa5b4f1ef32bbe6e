/*
 * Declares the JNA callback signatures through which the native library calls back into Kotlin: a
 * free hook that takes a handle, a future continuation that takes a data value and a poll result
 * byte, and one method slot each for a logger, a time provider, a TOTP generation handle and a
 * TOTP generator callback. Each method slot gets the object's handle, writes its result through
 * the out pointer or reference, and reports failure in the call status.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference

// Function pointers the native library calls: the vtable entries of the callback interfaces.

internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}

internal interface UniffiCallbackInterfaceAuthenticatorLoggerMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        `level`: RustBuffer.ByValue,
        `message`: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}

internal interface UniffiCallbackInterfaceMobileCurrentTimeProviderMethod0 : Callback {
    /**
     * The current time goes back through the LongByReference, because the callback's own return is
     * not used.
     */
    fun callback(uniffiHandle: Long, uniffiOutReturn: LongByReference, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceMobileTotpGenerationHandleMethod0 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceMobileTotpGeneratorCallbackMethod0 : Callback {
    fun callback(
        uniffiHandle: Long,
        `codes`: RustBuffer.ByValue,
        uniffiOutReturn: Pointer,
        uniffiCallStatus: UniffiRustCallStatus,
    )
}
