/*
 * Wraps a Rust-side TOTP importer that lives behind a native pointer, with one method per source
 * format. Each import method lowers its Kotlin arguments to FFI form and runs the native function
 * inside callWithPointer, which passes a cloned pointer. The returned buffer is then lifted into
 * an AuthenticatorImportResult, and native-side errors are raised as AuthenticatorImportException.
 * A shared call counter starts at 1 for the owner and gains one per in-flight call. destroy or
 * close drops the owner's share, and whichever decrement reaches zero runs the registered clean
 * action that frees the native object.
 */
package proton.android.authenticator.commonrust

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Imports exported/encrypted TOTP files from various sources and returns the decrypted
 * properties in an [AuthenticatorImportResult].
 */
open class AuthenticatorImporter: Disposable, AutoCloseable, AuthenticatorImporterInterface
{
	companion object
	{
	}

	// Takes ownership of a pointer already created on the Rust side and registers a clean action
	// that captures only that pointer, so the action can run without referencing this wrapper.
	constructor(pointer: Pointer)
	{
		this.pointer = pointer
		this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
	}

	/**
	 * This constructor can be used to instantiate a fake object. Any
	 * attempt to actually use an object constructed this way will fail as there is no
	 * connected Rust object.
	 */
	@Suppress("UNUSED_PARAMETER")
	constructor(noPointer: NoPointer)
	{
		this.pointer = null
		// `pointer` here is the field just set to null, so the clean action holds null and frees
		// nothing when run.
		this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
	}

	// Creates a new Rust-side importer and wraps the returned pointer.
	constructor() :
		this(
		uniffiRustCall() { _status ->
		UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_constructor_authenticatorimporter_new(_status)
}
	)

	// Null only for objects built from NoPointer; every native call dereferences it through
	// uniffiClonePointer.
	protected val pointer: Pointer?
	protected val cleanable: UniffiCleaner.Cleanable

	// Guards destroy so the owner's single count is removed at most once, however many times
	// destroy or close is called.
	private val wasDestroyed = AtomicBoolean(false)
	// Starts at 1 for the owner's reference; each running call adds one, e.g. 1 idle, 3 with two
	// concurrent imports, and 0 means the native object has been or is being freed.
	private val callCounter = AtomicLong(1)

	// If a call is in flight, e.g. counter at 2, destroy only lowers it to 1, and the call's own
	// finally block later reaches 0 and performs the clean.
	override fun destroy()
	{
		// Only allow a single call to this method.
		if (this.wasDestroyed.compareAndSet(false, true)) {
			// This decrement always matches the initial count of 1 given at creation time.
			if (this.callCounter.decrementAndGet() == 0L) {
				cleanable.clean()
			}
		}
	}

	// Delegates to destroy, which is already guarded by compareAndSet, so use-blocks and explicit
	// destroy calls can be combined without double freeing.
	@Synchronized
	override fun close() {
		this.destroy()
	}

	// Wraps every native method call: it reserves a count before touching the pointer and releases
	// it afterwards, even when block throws.
	internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
		// Check and increment the call counter, to keep the object alive.
		// This needs a compare-and-set retry loop in case of concurrent updates.
		do {
			// Reads a snapshot; if another thread changes the counter before compareAndSet, the
			// loop retries with the fresh value.
			val c = this.callCounter.get()
			// Zero means destroy has already run and the last count is gone, so calling into freed
			// native memory is refused.
			if (c == 0L) {
				throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
			}
			if (c == Long.MAX_VALUE) {
				// Raising the counter to Long.MAX_VALUE + 1 would wrap negative and break the zero
				// check, so the call is rejected instead.
				throw IllegalStateException("${this::class.simpleName} call counter would overflow")
			}
		} while (! this.callCounter.compareAndSet(c, c + 1L))
		// Now we can safely do the method call without the pointer being freed concurrently.
		try {
			// The native method receives a fresh clone from uniffiClonePointer, not the stored
			// pointer itself.
			return block(this.uniffiClonePointer())
		} finally {
			// This decrement always matches the increment we performed above.
			if (this.callCounter.decrementAndGet() == 0L) {
				cleanable.clean()
			}
		}
	}

	// Use a static inner class instead of a closure so as not to accidentally
	// capture `this` as part of the cleanable's action.
	private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
		/**
		 * Runs at most the one free call for the captured pointer; a null pointer makes it a
		 * no-op.
		 */
		override fun run() {
			pointer?.let { ptr ->
				uniffiRustCall { status ->
					UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_free_authenticatorimporter(ptr, status)
				}
			}
		}
	}

	// Asks Rust for a cloned handle; the `!!` throws NullPointerException for NoPointer objects,
	// which is where their calls fail.
	fun uniffiClonePointer(): Pointer {
		return uniffiRustCall() { status ->
			UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_clone_authenticatorimporter(pointer!!, status)
		}
	}

	
	// The password is optional and lowered through FfiConverterOptionalString, so null is passed
	// to Rust as an absent value rather than an empty string.
	@Throws(AuthenticatorImportException::class) override fun importFrom2fas(contents: kotlin.String, password: kotlin.String?) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_2fas(it,
					FfiConverterString.lower(contents),FfiConverterOptionalString.lower(password),_status)
}
				}
			)
	}
	
	
	// Same flow as importFromAegisJson's siblings: lower contents and optional password, call
	// natively, lift the result; any native error becomes AuthenticatorImportException.
	@Throws(AuthenticatorImportException::class) override fun importFromAegisJson(contents: kotlin.String, password: kotlin.String?) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_aegis_json(it,
					FfiConverterString.lower(contents),FfiConverterOptionalString.lower(password),_status)
}
				}
			)
	}
	
	
	// Takes only the text contents; there is no password parameter for this format.
	@Throws(AuthenticatorImportException::class) override fun importFromAegisTxt(contents: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_aegis_txt(it,
					FfiConverterString.lower(contents),_status)
}
				}
			)
	}
	
	
	// Takes only the CSV text; the string is lowered with FfiConverterString before the native
	// call.
	@Throws(AuthenticatorImportException::class) override fun importFromBitwardenCsv(contents: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_bitwarden_csv(it,
					FfiConverterString.lower(contents),_status)
}
				}
			)
	}
	
	
	@Throws(AuthenticatorImportException::class) override fun importFromBitwardenJson(contents: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_bitwarden_json(it,
					FfiConverterString.lower(contents),_status)
}
				}
			)
	}
	
	
	// Unlike the 2FAS and Aegis JSON imports, the password here is non-null and lowered with
	// FfiConverterString.
	@Throws(AuthenticatorImportException::class) override fun importFromEnteEncrypted(contents: kotlin.String, password: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_ente_encrypted(it,
					FfiConverterString.lower(contents),FfiConverterString.lower(password),_status)
}
				}
			)
	}
	
	
	@Throws(AuthenticatorImportException::class) override fun importFromEnteTxt(contents: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_ente_txt(it,
					FfiConverterString.lower(contents),_status)
}
				}
			)
	}
	
	
	@Throws(AuthenticatorImportException::class) override fun importFromGoogleQr(contents: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_google_qr(it,
					FfiConverterString.lower(contents),_status)
}
				}
			)
	}
	
	
	@Throws(AuthenticatorImportException::class) override fun importFromLastpassJson(contents: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_lastpass_json(it,
					FfiConverterString.lower(contents),_status)
}
				}
			)
	}
	
	
	// The only import that takes raw bytes, lowered with FfiConverterByteArray instead of a string
	// converter.
	@Throws(AuthenticatorImportException::class) override fun importFromPassZip(contents: kotlin.ByteArray) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_pass_zip(it,
					FfiConverterByteArray.lower(contents),_status)
}
				}
			)
	}
	
	
	@Throws(AuthenticatorImportException::class) override fun importFromProtonAuthenticator(contents: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_proton_authenticator(it,
					FfiConverterString.lower(contents),_status)
}
				}
			)
	}
	
	
	// Requires a non-null password, whereas importFromProtonAuthenticator takes contents alone.
	@Throws(AuthenticatorImportException::class) override fun importFromProtonAuthenticatorWithPassword(contents: kotlin.String, password: kotlin.String) : AuthenticatorImportResult {
			return FfiConverterTypeAuthenticatorImportResult.lift(
				callWithPointer {
				uniffiRustCallWithError(AuthenticatorImportException) { _status ->
				UniffiLib.INSTANCE.uniffi_proton_authenticator_common_mobile_fn_method_authenticatorimporter_import_from_proton_authenticator_with_password(it,
					FfiConverterString.lower(contents),FfiConverterString.lower(password),_status)
}
				}
			)
	}
}
