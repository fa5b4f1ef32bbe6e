/*
 * Declares the JNA binding to the native proton_authenticator_common_mobile library. Each method
 * of UniffiLib corresponds by exact name to an exported native symbol, and INSTANCE is the lazily
 * loaded proxy that exposes them. On first access, INSTANCE runs the integrity checks on a
 * separate interface, loads the full binding, and registers four callback vtables before
 * returning. Object types share one pattern: a constructor, methods, and a clone and free pair
 * over an opaque Pointer. Structured arguments and results travel as RustBufferByValue, and call
 * failures are reported through a trailing UniffiRustCallStatus argument. The rustbuffer functions
 * manage those buffers, and each rust_future family gives one result type a poll, complete, cancel
 * and free protocol.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Extending JNA's Library lets JNA back this interface with a proxy whose methods call native
 * symbols of the same name. Renaming a method, or changing a parameter's type, width or order,
 * breaks that match, so these declarations must follow the native exports exactly.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the checks, both loads and the registrations
         * run once even when several threads touch INSTANCE first. If any step throws, nothing is
         * cached and the next access runs the whole block again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // The version and checksum checks use their own interface and run before the full library is loaded
            loadIndirect<IntegrityCheckingUniffiLib>("proton_authenticator_common_mobile")
                .also { lib: IntegrityCheckingUniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    uniffiCheckApiChecksums(lib)
                }
            // This second load runs only after both checks have returned. Its result, not the
            // integrity-checking instance, becomes the value of INSTANCE, because the also block
            // returns its receiver and this is the last expression of the lambda.
            loadIndirect<UniffiLib>("proton_authenticator_common_mobile")
                .also { lib: UniffiLib ->
                    uniffiCallbackInterfaceAuthenticatorLogger.register(lib)
                    uniffiCallbackInterfaceMobileCurrentTimeProvider.register(lib)
                    uniffiCallbackInterfaceMobileTotpGenerationHandle.register(lib)
                    uniffiCallbackInterfaceMobileTotpGeneratorCallback.register(lib)
                }
        }

        /**
         * Kept in its own lazy, separate from INSTANCE, so the cleaner is created once, on its
         * first use, whether or not the library has been loaded yet.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * Every object type below has a clone and free pair over its opaque Pointer. Clone yields a
     * further Pointer to the same native object, which needs its own free. After free, that
     * Pointer must not be passed to any method again.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorcrypto(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_authenticatorcrypto(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    /**
     * This constructor takes only the status argument, as do the other constructors except
     * mobiletotpbenchmark and mobiletotpgenerator. The returned Pointer is what each
     * authenticatorcrypto method receives as ptr.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorcrypto_new(uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    /**
     * Ciphertext, key and result all travel as buffers, and the key is supplied on every call
     * rather than given to the constructor. generate_key below returns a key in that same buffer
     * form.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_decrypt_entry(`ptr`: Pointer,`ciphertext`: RustBufferByValue,`key`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * The many variants take one buffer holding the whole list of ciphertexts or models plus a
     * single key, and return one buffer. A batch therefore costs one native crossing rather than
     * one per entry.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_decrypt_many_entries(`ptr`: Pointer,`ciphertexts`: RustBufferByValue,`key`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_encrypt_entry(`ptr`: Pointer,`model`: RustBufferByValue,`key`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_encrypt_many_entries(`ptr`: Pointer,`models`: RustBufferByValue,`key`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_generate_key(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorentrysorter(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_authenticatorentrysorter(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorentrysorter_new(uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    /**
     * Argument order here is local then remote, while calculate_operations on syncoperationchecker
     * takes remote then local. Both lists are the same buffer type, so the compiler cannot catch a
     * swap at either call site.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorentrysorter_sort(`ptr`: Pointer,`local`: RustBufferByValue,`remote`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorimporter(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_authenticatorimporter(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorimporter_new(uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    /**
     * Four importers take a password buffer besides the contents: 2fas, aegis_json, ente_encrypted
     * and proton_authenticator_with_password. The others take contents only, and each importer
     * returns its result as a single buffer.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_2fas(`ptr`: Pointer,`contents`: RustBufferByValue,`password`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_aegis_json(`ptr`: Pointer,`contents`: RustBufferByValue,`password`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_aegis_txt(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_bitwarden_csv(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_bitwarden_json(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_ente_encrypted(`ptr`: Pointer,`contents`: RustBufferByValue,`password`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_ente_txt(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_google_qr(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_lastpass_json(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_pass_zip(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_proton_authenticator(`ptr`: Pointer,`contents`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_proton_authenticator_with_password(`ptr`: Pointer,`contents`: RustBufferByValue,`password`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorissuermapper(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_authenticatorissuermapper(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorissuermapper_new(uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorissuermapper_lookup(`ptr`: Pointer,`issuer`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * The logger has clone, free and log but no constructor. The same holds for
     * mobilecurrenttimeprovider, mobiletotpgenerationhandle and mobiletotpgeneratorcallback, which
     * are exactly the four types whose vtables INSTANCE registers.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorlogger(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_authenticatorlogger(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatorlogger_log(`ptr`: Pointer,`level`: RustBufferByValue,`message`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_clone_authenticatormobileclient(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_authenticatormobileclient(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatormobileclient_new(uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_deserialize_entries(`ptr`: Pointer,`serialized`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_deserialize_entry(`ptr`: Pointer,`serialized`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_entry_from_uri(`ptr`: Pointer,`uri`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_export_entries(`ptr`: Pointer,`entries`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_export_entries_with_password(`ptr`: Pointer,`entries`: RustBufferByValue,`password`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * time is a plain Long rather than a time provider Pointer, so codes are computed for whatever
     * instant the caller passes in. This signature does not fix the unit of that value.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_generate_codes(`ptr`: Pointer,`entries`: RustBufferByValue,`time`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_get_totp_params(`ptr`: Pointer,`entry`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_new_steam_entry_from_params(`ptr`: Pointer,`params`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_new_totp_entry_from_params(`ptr`: Pointer,`params`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_serialize_entries(`ptr`: Pointer,`entries`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_serialize_entry(`ptr`: Pointer,`entry`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_method_authenticatormobileclient_update_entry(`ptr`: Pointer,`entry`: RustBufferByValue,`update`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_clone_mobilecurrenttimeprovider(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_mobilecurrenttimeprovider(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    /**
     * now returns a bare Long instead of a buffer; mobiletotpbenchmark run is the only other
     * method here with that return type.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_mobilecurrenttimeprovider_now(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Long
    fun uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpbenchmark(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpbenchmark(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    /**
     * The benchmark constructor takes its duration as a Long; its run method takes one model
     * buffer.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_mobiletotpbenchmark_new(`milliseconds`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpbenchmark_run(`ptr`: Pointer,`model`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): Long
    fun uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpgenerationhandle(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpgenerationhandle(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpgenerationhandle_cancel(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpgenerator(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpgenerator(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    /**
     * onlyOnCodeChange crosses as a Byte, 1 for true and 0 for false under UniFFI's boolean
     * lowering. currentTime is an object Pointer, so the time source is passed as a handle, not as
     * a value.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_mobiletotpgenerator_new(`periodMs`: Int,`onlyOnCodeChange`: Byte,`currentTime`: Pointer,uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    /**
     * start is the only method here that takes an object Pointer as callback and returns a new
     * object Pointer instead of a buffer. The caller owns that returned handle and must release it
     * like any other object Pointer.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpgenerator_start(`ptr`: Pointer,`entries`: RustBufferByValue,`callback`: Pointer,uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_clone_mobiletotpgeneratorcallback(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_mobiletotpgeneratorcallback(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    /**
     * on_codes returns Unit, so the status argument is its only signal back to the caller.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_method_mobiletotpgeneratorcallback_on_codes(`ptr`: Pointer,`codes`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_clone_qrcodescanner(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_qrcodescanner(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_qrcodescanner_new(uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_method_qrcodescanner_scan_qr_code(`ptr`: Pointer,`image`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun uniffi_proton_authenticator_common_mobile_fn_clone_syncoperationchecker(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_free_syncoperationchecker(`ptr`: Pointer,
        uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_constructor_syncoperationchecker_new(uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_proton_authenticator_common_mobile_fn_method_syncoperationchecker_calculate_operations(`ptr`: Pointer,`remote`: RustBufferByValue,`local`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * Top-level functions take no object Pointer, so emit_log and library_version can be called
     * without constructing anything. The buffer returned by library_version becomes the caller's
     * to release.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_func_emit_log(`level`: RustBufferByValue,`message`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_func_library_version(uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * logger is an object Pointer, so the AuthenticatorLogger vtable registered in INSTANCE must
     * already exist when a Kotlin implementation is passed here.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_func_register_authenticator_logger(`logger`: Pointer,uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    /**
     * The vtable initializers take the struct directly and, unlike the object and top-level
     * functions, have no status argument, so they report nothing through UniffiRustCallStatus.
     */
    fun uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_authenticatorlogger(`vtable`: UniffiVTableCallbackInterfaceAuthenticatorLogger,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_mobilecurrenttimeprovider(`vtable`: UniffiVTableCallbackInterfaceMobileCurrentTimeProvider,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_mobiletotpgenerationhandle(`vtable`: UniffiVTableCallbackInterfaceMobileTotpGenerationHandle,
    ): Unit
    fun uniffi_proton_authenticator_common_mobile_fn_init_callback_vtable_mobiletotpgeneratorcallback(`vtable`: UniffiVTableCallbackInterfaceMobileTotpGeneratorCallback,
    ): Unit
    /**
     * size is a Long, and the buffer returned by alloc has to be released later with
     * rustbuffer_free.
     */
    fun ffi_proton_authenticator_common_mobile_rustbuffer_alloc(`size`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun ffi_proton_authenticator_common_mobile_rustbuffer_from_bytes(`bytes`: ForeignBytesByValue,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun ffi_proton_authenticator_common_mobile_rustbuffer_free(`buf`: RustBufferByValue,uniffiOutErr: UniffiRustCallStatus,
    ): Unit
    /**
     * reserve takes the buffer by value and returns one. The caller continues with the returned
     * buffer and drops the old value, with additional giving the extra capacity requested.
     */
    fun ffi_proton_authenticator_common_mobile_rustbuffer_reserve(`buf`: RustBufferByValue,`additional`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    /**
     * Each result type has four functions over a Long future handle. poll registers callback with
     * callbackData so it is invoked when the future can progress; complete reads the result once
     * polling reports ready; cancel stops the work; free releases the handle and comes last, once.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * Unsigned results use the signed Kotlin type of the same width. For example, a u8 of 200
     * comes back as Byte -56 (200 minus 256), and toUByte() turns it back into 200.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_u8(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Byte
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_i8(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Byte
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_u16(`handle`: Long,
    ): Unit
    /**
     * u16 works the same with Short: 40000 arrives as -25536 (40000 minus 65536), and toUShort()
     * restores it.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_u16(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Short
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_i16(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Short
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_u32(`handle`: Long,
    ): Unit
    /**
     * A u32 of 3000000000 arrives as Int -1294967296, that is 3000000000 minus 4294967296, and
     * toUInt() restores it.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_u32(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Int
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_i32(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Int
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * For u64 the same applies with Long: 2^63 arrives as Long.MIN_VALUE and needs toULong() to
     * read as unsigned.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_u64(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Long
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_i64(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Long
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_f32(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Float
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_f64(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Double
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * The Pointer returned here is an object handle. Like a constructor result, it becomes the
     * caller's to release with that type's free function.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_pointer(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Pointer
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * The buffer returned by complete_rust_buffer still needs rustbuffer_free after it is read.
     * free_rust_buffer releases only the future handle, not this result.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_rust_buffer(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): RustBufferByValue
    fun ffi_proton_authenticator_common_mobile_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_proton_authenticator_common_mobile_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * complete_void returns Unit, so for a void future only the status argument tells success from
     * failure.
     */
    fun ffi_proton_authenticator_common_mobile_rust_future_complete_void(`handle`: Long,uniffiOutErr: UniffiRustCallStatus,
    ): Unit
}
