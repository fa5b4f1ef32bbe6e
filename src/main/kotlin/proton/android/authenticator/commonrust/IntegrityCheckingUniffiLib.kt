/*
 * Loads the native library through JNA and verifies that it matches these bindings before they are
 * used. uniffiCheckContractApiVersion compares one version number the library reports with the
 * value built in here, and uniffiCheckApiChecksums calls every checksum function of
 * IntegrityCheckingUniffiLib and compares each result with the number recorded for it. Either
 * check throws RuntimeException on the first difference, so nothing after it in the same check
 * runs; both take a library instance of the kind loadIndirect produces.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Library
import com.sun.jna.Native

/**
 * The part of the native library that says which contract version it speaks and, for each API
 * function, a checksum of the signature it was built with. It is loaded and checked before
 * [UniffiLib], so a library built for other bindings fails before any call is made.
 */
internal interface IntegrityCheckingUniffiLib : Library {
    /**
     * The number the native side reports for its calling contract; uniffiCheckContractApiVersion
     * requires it to equal the bindings' own.
     */
    fun ffi_proton_authenticator_common_mobile_uniffi_contract_version(): Int
    /**
     * JNA resolves each of these methods by its exact name in the native library when it is first
     * called, so a name that differs on either side gives UnsatisfiedLinkError at that call rather
     * than a checksum mismatch. Each returns a 16-bit checksum for one constructor, method or
     * function, and uniffiCheckApiChecksums lists every one of them.
     */
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatorcrypto_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_decrypt_entry(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_decrypt_many_entries(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_encrypt_entry(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_encrypt_many_entries(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_generate_key(): Short
    /**
     * Constructors and methods each have their own checksum, so a changed constructor signature is
     * caught even when the methods still match.
     */
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatorentrysorter_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorentrysorter_sort(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatorissuermapper_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorissuermapper_lookup(): Short
    /**
     * The logger, the time provider and the generator callback are passed in from Kotlin, yet
     * their methods carry checksums just like the methods of native objects.
     */
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorlogger_log(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatormobileclient_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_deserialize_entries(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_deserialize_entry(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_entry_from_uri(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_generate_codes(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_get_totp_params(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_new_steam_entry_from_params(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_new_totp_entry_from_params(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_serialize_entries(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_serialize_entry(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_update_entry(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_mobilecurrenttimeprovider_now(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_mobiletotpbenchmark_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpbenchmark_run(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpgenerationhandle_cancel(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_mobiletotpgenerator_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpgenerator_start(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpgeneratorcallback_on_codes(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_qrcodescanner_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_qrcodescanner_scan_qr_code(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_constructor_syncoperationchecker_new(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_method_syncoperationchecker_calculate_operations(): Short
    /**
     * The last three belong to top-level functions, not to any object.
     */
    fun uniffi_proton_authenticator_common_mobile_checksum_func_emit_log(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_func_library_version(): Short
    fun uniffi_proton_authenticator_common_mobile_checksum_func_register_authenticator_logger(): Short
}

/**
 * The reified type parameter supplies the interface class, so callers write
 * loadIndirect<IntegrityCheckingUniffiLib>(name); Native.load maps componentName to the platform's
 * library file, throws UnsatisfiedLinkError when none is found, and returns a proxy whose methods
 * call the native symbols.
 */
internal inline fun <reified Lib : Library> loadIndirect(componentName: String): Lib =
    Native.load<Lib>(componentName, Lib::class.java)

/**
 * Throws when the library reports any contract version other than the one these bindings expect;
 * equal versions return normally with no other effect.
 */
internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // Compared for equality only, so a library reporting a higher number is rejected just like one
    // reporting a lower one.
    val bindingsContractVersion = 29
    val scaffoldingContractVersion = lib.ffi_proton_authenticator_common_mobile_uniffi_contract_version()
    if (bindingsContractVersion != scaffoldingContractVersion) {
        // A plain RuntimeException, not InternalException, so callers catching InternalException
        // do not see it.
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Each pair is the checksum the library returns and the value expected for it; expected is written
 * as an Int and narrowed with toShort, which keeps the low 16 bits, so 60774 becomes 60774 - 65536
 * = -4762, the Short the native side returns for the same bits. Values up to 32767, such as 2924,
 * are unchanged.
 */
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    // listOf evaluates every call before the first comparison, so all 36 checksum functions run,
    // and a missing symbol fails, even when an earlier pair would mismatch; the pairs are then
    // compared in list order.
    listOf(
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatorcrypto_new() to 2924,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_decrypt_entry() to 11977,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_decrypt_many_entries() to 2269,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_encrypt_entry() to 35538,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_encrypt_many_entries() to 25987,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorcrypto_generate_key() to 25222,
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatorentrysorter_new() to 16674,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorentrysorter_sort() to 22635,
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatorissuermapper_new() to 60774,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorissuermapper_lookup() to 26380,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatorlogger_log() to 43772,
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_authenticatormobileclient_new() to 26008,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_deserialize_entries() to 34903,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_deserialize_entry() to 33346,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_entry_from_uri() to 63459,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_generate_codes() to 53489,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_get_totp_params() to 39869,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_new_steam_entry_from_params() to 5714,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_new_totp_entry_from_params() to 29667,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_serialize_entries() to 13721,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_serialize_entry() to 55259,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_authenticatormobileclient_update_entry() to 43066,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_mobilecurrenttimeprovider_now() to 40758,
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_mobiletotpbenchmark_new() to 36777,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpbenchmark_run() to 2856,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpgenerationhandle_cancel() to 32918,
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_mobiletotpgenerator_new() to 38095,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpgenerator_start() to 49986,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_mobiletotpgeneratorcallback_on_codes() to 2272,
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_qrcodescanner_new() to 15416,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_qrcodescanner_scan_qr_code() to 2134,
        lib.uniffi_proton_authenticator_common_mobile_checksum_constructor_syncoperationchecker_new() to 16059,
        lib.uniffi_proton_authenticator_common_mobile_checksum_method_syncoperationchecker_calculate_operations() to 54607,
        lib.uniffi_proton_authenticator_common_mobile_checksum_func_emit_log() to 51469,
        lib.uniffi_proton_authenticator_common_mobile_checksum_func_library_version() to 16435,
        lib.uniffi_proton_authenticator_common_mobile_checksum_func_register_authenticator_logger() to 37047,
    ).forEach { (actual, expected) ->
        if (actual != expected.toShort()) {
            // Stops at the first mismatch and does not say which function differed; pairs after it
            // stay unchecked.
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
    }
}
