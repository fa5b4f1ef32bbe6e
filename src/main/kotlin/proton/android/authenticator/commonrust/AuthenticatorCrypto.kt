/*
 * Kotlin side of the native entry cipher. Each method lowers its arguments through FFI converters,
 * calls the matching native function on this object's handle, and lifts the result back into
 * Kotlin. The Many variants make one native call for the whole list. Errors reported by the native
 * side are thrown as AuthenticatorCryptoException.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer

/**
 * Encrypts entries with a key of its own making (AES-GCM); decrypting with any other key fails
 * with [AuthenticatorCryptoException].
 */
interface AuthenticatorCryptoInterface {
    @Throws(AuthenticatorCryptoException::class)
    fun decryptEntry(ciphertext: ByteArray, key: ByteArray): AuthenticatorEntryModel

    @Throws(AuthenticatorCryptoException::class)
    fun decryptManyEntries(ciphertexts: List<ByteArray>, key: ByteArray): List<AuthenticatorEntryModel>

    @Throws(AuthenticatorCryptoException::class)
    fun encryptEntry(model: AuthenticatorEntryModel, key: ByteArray): ByteArray

    @Throws(AuthenticatorCryptoException::class)
    fun encryptManyEntries(models: List<AuthenticatorEntryModel>, key: ByteArray): List<ByteArray>

    @Throws(AuthenticatorCryptoException::class)
    fun generateKey(): ByteArray

    companion object
}

/**
 * Holds a handle to a native cipher object; the superclass receives the clone and free functions
 * it uses on that handle.
 */
open class AuthenticatorCrypto : UniffiObject, AuthenticatorCryptoInterface {
    constructor(pointer: Pointer) : super(pointer, ::uniffiClone, ::uniffiFree)

    /**
     * Creates an instance with a null handle; the unused marker parameter only selects this
     * constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) : super(null, ::uniffiClone, ::uniffiFree)

    /**
     * Asks the native library for a new cipher object and wraps the handle it returns; status
     * carries the outcome of that native call.
     */
    constructor() : this(
        uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorcrypto_new(status)
        },
    )

    /**
     * Both byte arrays are lowered, the native decrypt runs on this object's handle (it), and the
     * returned buffer is lifted into an entry model.
     */
    override fun decryptEntry(ciphertext: ByteArray, key: ByteArray): AuthenticatorEntryModel =
        FfiConverterTypeAuthenticatorEntryModel.lift(
            callWithPointer {
                // AuthenticatorCryptoException's companion ErrorHandler lifts the native error
                // buffer into the exception thrown here.
                uniffiRustCallWithError(AuthenticatorCryptoException) { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_decrypt_entry(
                        it, FfiConverterByteArray.lower(ciphertext), FfiConverterByteArray.lower(key), status,
                    )
                }
            },
        )

    /**
     * Same path for a list: the ciphertexts go as one sequence and the models come back as one
     * list.
     */
    override fun decryptManyEntries(ciphertexts: List<ByteArray>, key: ByteArray): List<AuthenticatorEntryModel> =
        FfiConverterSequenceTypeAuthenticatorEntryModel.lift(
            callWithPointer {
                uniffiRustCallWithError(AuthenticatorCryptoException) { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_decrypt_many_entries(
                        it, FfiConverterSequenceByteArray.lower(ciphertexts), FfiConverterByteArray.lower(key), status,
                    )
                }
            },
        )

    /**
     * The reverse of decryptEntry: the model is lowered and the ciphertext bytes are lifted.
     */
    override fun encryptEntry(model: AuthenticatorEntryModel, key: ByteArray): ByteArray =
        FfiConverterByteArray.lift(
            callWithPointer {
                uniffiRustCallWithError(AuthenticatorCryptoException) { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_encrypt_entry(
                        it, FfiConverterTypeAuthenticatorEntryModel.lower(model), FfiConverterByteArray.lower(key), status,
                    )
                }
            },
        )

    override fun encryptManyEntries(models: List<AuthenticatorEntryModel>, key: ByteArray): List<ByteArray> =
        FfiConverterSequenceByteArray.lift(
            callWithPointer {
                uniffiRustCallWithError(AuthenticatorCryptoException) { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_encrypt_many_entries(
                        it, FfiConverterSequenceTypeAuthenticatorEntryModel.lower(models), FfiConverterByteArray.lower(key), status,
                    )
                }
            },
        )

    /**
     * Takes only the handle. The returned key is plain bytes that the caller keeps and passes back
     * to encrypt and decrypt.
     */
    override fun generateKey(): ByteArray =
        FfiConverterByteArray.lift(
            callWithPointer {
                uniffiRustCallWithError(AuthenticatorCryptoException) { status ->
                    UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorcrypto_generate_key(it, status)
                }
            },
        )

    /**
     * Clone and free functions given to the superclass so it can copy or release the native
     * handle.
     */
    companion object {
        private fun uniffiClone(ptr: Pointer, status: UniffiRustCallStatus): Pointer =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorcrypto(ptr, status)

        private fun uniffiFree(ptr: Pointer, status: UniffiRustCallStatus) =
            UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_authenticatorcrypto(ptr, status)
    }
}
