/*
 * JNA struct used as a callback table for AuthenticatorLogger: one entry for log and one for
 * freeing, in the order FieldOrder fixes. uniffiSetValue copies both entries from another table,
 * and UniffiByValue passes the table by value.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Structure

// FFI type for callback interface AuthenticatorLogger
@Structure.FieldOrder("log", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceAuthenticatorLogger(
    @JvmField internal var log: UniffiCallbackInterfaceAuthenticatorLoggerMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Both entries are copied as references, and null entries carry over as null.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceAuthenticatorLogger) {
        log = other.log
        uniffiFree = other.uniffiFree
    }

    internal class UniffiByValue(
        log: UniffiCallbackInterfaceAuthenticatorLoggerMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceAuthenticatorLogger(log, uniffiFree),
        com.sun.jna.Structure.ByValue
}
