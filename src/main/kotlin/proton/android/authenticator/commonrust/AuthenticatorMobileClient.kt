/*
 * Wraps a native Rust authenticator client behind a Kotlin class and forwards each operation
 * across the FFI through UniffiLib. Every operation converts its Kotlin arguments with an
 * FfiConverter, runs the native function inside callWithPointer and uniffiRustCallWithError, and
 * then converts the returned value back into Kotlin types, surfacing native errors as
 * AuthenticatorException. Lifetime depends on one shared call counter: it starts at 1 for the
 * object itself, each running call adds one, and destroy removes the initial one. Whichever
 * decrement reaches zero runs the registered cleanup action, which frees the native object.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public open class AuthenticatorMobileClient : Disposable, AutoCloseable, AuthenticatorMobileClientInterface {
    /**
     * Null only for instances built with the NoPointer constructor; uniffiClonePointer applies !!
     * to it, so calling an operation on such an instance throws a NullPointerException before
     * reaching native code.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes destroy act once, so repeated destroy or close calls remove the object's own count
     * only a single time and cannot push the counter down while other calls still hold it.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * 1 means alive and idle, 0 means freed. Example: one call running makes it 2, destroy drops
     * it to 1, and the call's finally block drops it to 0 and frees the native object.
     */
    private val callCounter = AtomicLong(1)

    public constructor(pointer: Pointer) {
        this.pointer = pointer
        // The cleanup action holds only the pointer, not this client, so the client itself is not
        // kept reachable by its own cleanup registration.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object.
     * @param noPointer Placeholder value so we can have a constructor separate from the default empty one that may be
     * implemented for classes extending [AuthenticatorMobileClient].
     */
    @Suppress("UNUSED_PARAMETER")
    public constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer here reads the property that was just set to null, so the registered action has
        // nothing to free.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Asks Rust to create a new client and hands the returned pointer to the primary constructor,
     * which registers it for cleanup.
     */
    public constructor() :
            this(
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatormobileclient_new(_status)
}
    )

    /**
     * Disconnects the object from the associated Rust object.
     *
     * Calling this method marks the object as destroyed; the Rust object is freed once no call
     * made through [callWithPointer] is still running.
     *
     * This is called automatically during garbage collection.  Calling this method directly is
     * therefore optional.
     */
    override fun destroy() {
          // Only the first caller to flip the flag from false to true goes on to decrement; later
          // callers return without effect.
          if (this.wasDestroyed.compareAndSet(false, true)) {
            // If the ref count drops to zero because this call decrements it, free the underlying Rust
            // object.
            if(this.callCounter.decrementAndGet() == 0L) {
              // Reached only when no call is running; otherwise the counter stays above zero and
              // the last running call's finally block does the cleanup.
              this.cleanable.clean()
            }
          }
    }

    /**
     * Disconnects the object from the associated Rust object.
     *
     * Alias for [destroy].
     */
    @Synchronized
    override fun close() {
        // Goes through the same once-only path as destroy, so calling both close and destroy is
        // harmless.
        destroy()
    }

    /**
     * Run a lambda passing the Rust pointer as an argument.  This keeps the pointer valid for the
     * entire lambda.
     *
     * @param block function to execute with the pointer. This function must not store the pointer
     *              or reference it in any way.
     * @throws IllegalStateException if this object has already been destroyed
     */
    internal fun <R: Any> callWithPointer(block: (Pointer) -> R): R {
        // Loop until we're able to increase the call counter (unless it is max value)
        while (true) {
            // Read then compare-and-set in a loop: if another thread changes the counter between
            // the two steps, the set fails and the loop retries with the new value.
            val c = this.callCounter.get()
            if (c == 0L) {
                // Zero means destroy has already released the last count and the native object may
                // be gone.
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            } else if (c == Long.MAX_VALUE) {
                // Stops c + 1 from wrapping around to a negative count.
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }

            if (this.callCounter.compareAndSet(c, c + 1)) {
                try {
                    // The block receives a fresh clone from uniffiClonePointer rather than the
                    // stored pointer, while the raised counter keeps the object from being freed.
                    return block(this.uniffiClonePointer())
                } finally {
                    // Runs even when the block throws, so failures still release their count; if
                    // destroy happened during the call, this decrement reaches zero and frees the
                    // object.
                    if (this.callCounter.decrementAndGet() == 0L) {
                        this.cleanable.clean()
                    }
                }
            }
        }
    }

    /**
     * Returns a cloned, reference-counted pointer to the Rust object.
     *
     * This is an implementation detail and should not be exposed to consumers.  Method consumers
     * should use the `[callWithPointer]` method instead.
     */
    fun uniffiClonePointer(): Pointer {
        // Asks the native side for a clone of the stored pointer; status errors are handled by
        // uniffiRustCall.
        return uniffiRustCall() { _status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_authenticatormobileclient(
                pointer!!, _status)
        }
    }

    
    /**
     * Like every operation below, the arguments are converted inside the callWithPointer block,
     * while the count is held, and the result is lifted only after callWithPointer has returned.
     */
    @Throws(AuthenticatorException::class)override fun `deserializeEntries`(`serialized`: List<ByteArray>): List<AuthenticatorEntryModel> {
        return FfiConverterSequenceTypeAuthenticatorEntryModel.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_deserialize_entries(
                    it,
                    FfiConverterSequenceByteArray.lower(`serialized`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Same path as deserializeEntries, but for a single byte array and a single model.
     */
    @Throws(AuthenticatorException::class)override fun `deserializeEntry`(`serialized`: ByteArray): AuthenticatorEntryModel {
        return FfiConverterTypeAuthenticatorEntryModel.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_deserialize_entry(
                    it,
                    FfiConverterByteArray.lower(`serialized`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * The URI string is lowered unchanged and parsed on the native side; a native failure is
     * raised as AuthenticatorException.
     */
    @Throws(AuthenticatorException::class)override fun `entryFromUri`(`uri`: kotlin.String): AuthenticatorEntryModel {
        return FfiConverterTypeAuthenticatorEntryModel.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_entry_from_uri(
                    it,
                    FfiConverterString.lower(`uri`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Returns the export as a String lifted from the native result.
     */
    @Throws(AuthenticatorException::class)override fun `exportEntries`(`entries`: List<AuthenticatorEntryModel>): kotlin.String {
        return FfiConverterString.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_export_entries(
                    it,
                    FfiConverterSequenceTypeAuthenticatorEntryModel.lower(`entries`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * The password is lowered as a plain String next to the entry list, in that argument order.
     */
    @Throws(AuthenticatorException::class)override fun `exportEntriesWithPassword`(`entries`: List<AuthenticatorEntryModel>,`password`: kotlin.String): kotlin.String {
        return FfiConverterString.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_export_entries_with_password(
                    it,
                    FfiConverterSequenceTypeAuthenticatorEntryModel.lower(`entries`),
                    FfiConverterString.lower(`password`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * The time is passed as an unsigned 64-bit value through FfiConverterULong, and the result is
     * lifted as a list of code responses.
     */
    @Throws(AuthenticatorException::class)override fun `generateCodes`(`entries`: List<AuthenticatorEntryModel>,`time`: kotlin.ULong): List<AuthenticatorCodeResponse> {
        return FfiConverterSequenceTypeAuthenticatorCodeResponse.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_generate_codes(
                    it,
                    FfiConverterSequenceTypeAuthenticatorEntryModel.lower(`entries`),
                    FfiConverterULong.lower(`time`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Reads TOTP parameters for one entry through a native call.
     */
    @Throws(AuthenticatorException::class)override fun `getTotpParams`(`entry`: AuthenticatorEntryModel): AuthenticatorEntryTotpParameters {
        return FfiConverterTypeAuthenticatorEntryTotpParameters.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_get_totp_params(
                    it,
                    FfiConverterTypeAuthenticatorEntryModel.lower(`entry`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Builds a Steam entry from its creation parameters on the native side.
     */
    @Throws(AuthenticatorException::class)override fun `newSteamEntryFromParams`(`params`: AuthenticatorEntrySteamCreateParameters): AuthenticatorEntryModel {
        return FfiConverterTypeAuthenticatorEntryModel.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_new_steam_entry_from_params(
                    it,
                    FfiConverterTypeAuthenticatorEntrySteamCreateParameters.lower(`params`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Builds a TOTP entry from its creation parameters on the native side.
     */
    @Throws(AuthenticatorException::class)override fun `newTotpEntryFromParams`(`params`: AuthenticatorEntryTotpCreateParameters): AuthenticatorEntryModel {
        return FfiConverterTypeAuthenticatorEntryModel.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_new_totp_entry_from_params(
                    it,
                    FfiConverterTypeAuthenticatorEntryTotpCreateParameters.lower(`params`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Converts a list of models into a list of byte arrays, the reverse of deserializeEntries.
     */
    @Throws(AuthenticatorException::class)override fun `serializeEntries`(`entries`: List<AuthenticatorEntryModel>): List<ByteArray> {
        return FfiConverterSequenceByteArray.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_serialize_entries(
                    it,
                    FfiConverterSequenceTypeAuthenticatorEntryModel.lower(`entries`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Single-entry counterpart of serializeEntries.
     */
    @Throws(AuthenticatorException::class)override fun `serializeEntry`(`entry`: AuthenticatorEntryModel): ByteArray {
        return FfiConverterByteArray.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_serialize_entry(
                    it,
                    FfiConverterTypeAuthenticatorEntryModel.lower(`entry`),
                    _status
        )
}
    }
        )
    }
    

    
    /**
     * Both the entry and the update contents are lowered, and the returned model is a newly lifted
     * object rather than the argument.
     */
    @Throws(AuthenticatorException::class)override fun `updateEntry`(`entry`: AuthenticatorEntryModel, `update`: AuthenticatorEntryUpdateContents): AuthenticatorEntryModel {
        return FfiConverterTypeAuthenticatorEntryModel.lift(
    callWithPointer {
    uniffiRustCallWithError(AuthenticatorException) { _status ->
    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_update_entry(
                    it,
                    FfiConverterTypeAuthenticatorEntryModel.lower(`entry`),
                    FfiConverterTypeAuthenticatorEntryUpdateContents.lower(`update`),
                    _status
        )
}
    }
        )
    }
    

    /**
     * Gives the class a companion object that extension functions can target.
     */
    public companion object

    /**
     * The action the cleaner runs to free the native object; it captures only the pointer.
     */
    private class UniffiCleanAction(
        private val pointer: Pointer?
    ) : Runnable {
        override fun run() {
            // A null pointer, as set up by the NoPointer constructor, skips the native free call.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_authenticatormobileclient(ptr, status)
                }
            }
        }
    }

}
