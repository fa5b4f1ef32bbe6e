package proton.android.authenticator.commonrust

/**
 * An object backed by a native one, released by [destroy].
 */
interface Disposable {
    /**
     * Releases the native object; call it once the instance is no longer needed.
     */
    fun destroy()
}
