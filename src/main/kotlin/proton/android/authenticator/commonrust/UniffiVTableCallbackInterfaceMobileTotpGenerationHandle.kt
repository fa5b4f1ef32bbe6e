/*
 * JNA struct used as the callback table for MobileTotpGenerationHandle, holding a cancel entry and
 * a free entry in FieldOrder's sequence. Both are nullable and start as null, and UniffiByValue is
 * the subclass JNA passes by value rather than by pointer.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Structure

// FFI type for callback interface MobileTotpGenerationHandle
@Structure.FieldOrder("cancel", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceMobileTotpGenerationHandle(
    @JvmField internal var cancel: UniffiCallbackInterfaceMobileTotpGenerationHandleMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Overwrites both entries with those of other, so afterwards the two tables point at the same
     * callbacks.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceMobileTotpGenerationHandle) {
        cancel = other.cancel
        uniffiFree = other.uniffiFree
    }

    internal class UniffiByValue(
        cancel: UniffiCallbackInterfaceMobileTotpGenerationHandleMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceMobileTotpGenerationHandle(
            cancel,
            uniffiFree,
        ),
        com.sun.jna.Structure.ByValue
}
