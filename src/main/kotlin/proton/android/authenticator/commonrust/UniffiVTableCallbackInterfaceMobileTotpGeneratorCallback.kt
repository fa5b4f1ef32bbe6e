/*
 * JNA struct used as the callback table for MobileTotpGeneratorCallback, holding an onCodes entry
 * and a free entry in FieldOrder's sequence. uniffiSetValue copies both entries from another
 * table, and each entry defaults to null.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Structure

// FFI type for callback interface MobileTotpGeneratorCallback
@Structure.FieldOrder("onCodes", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceMobileTotpGeneratorCallback(
    @JvmField internal var onCodes: UniffiCallbackInterfaceMobileTotpGeneratorCallbackMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceMobileTotpGeneratorCallback) {
        onCodes = other.onCodes
        uniffiFree = other.uniffiFree
    }

    /**
     * The by-value variant forwards its two arguments to the base constructor and adds the
     * Structure.ByValue marker, so JNA passes the table itself instead of a pointer.
     */
    internal class UniffiByValue(
        onCodes: UniffiCallbackInterfaceMobileTotpGeneratorCallbackMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceMobileTotpGeneratorCallback(
            onCodes,
            uniffiFree,
        ),
        com.sun.jna.Structure.ByValue
}
