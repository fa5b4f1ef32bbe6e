/*
 * JNA struct used as the callback table for MobileCurrentTimeProvider, holding a now entry and a
 * free entry in FieldOrder's sequence. Both default to null, so a table built without arguments
 * has neither callback set until uniffiSetValue or the constructor supplies them.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Structure

// FFI type for callback interface MobileCurrentTimeProvider
@Structure.FieldOrder("now", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceMobileCurrentTimeProvider(
    @JvmField internal var now: UniffiCallbackInterfaceMobileCurrentTimeProviderMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Copies both entries from other, replacing whatever this table held.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceMobileCurrentTimeProvider) {
        now = other.now
        uniffiFree = other.uniffiFree
    }

    internal class UniffiByValue(
        now: UniffiCallbackInterfaceMobileCurrentTimeProviderMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceMobileCurrentTimeProvider(
            now,
            uniffiFree,
        ),
        com.sun.jna.Structure.ByValue
}
