/*
 * Maps each native log level to the matching app logger call under one tag, so the library's
 * messages sit in the app's log among the app's own.
 */
package proton.android.authenticator.shared.common.rust

import proton.android.authenticator.commonrust.AuthenticatorLogLevel
import proton.android.authenticator.commonrust.AuthenticatorLogger as NativeLogger
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Writes what the native library logs to the app's log.
 */
object RustLogger : NativeLogger {

    private const val TAG = "RustLogger"

    override fun log(level: AuthenticatorLogLevel, message: String) {
        when (level) {
            // TRACE has no level of its own here and is logged as debug.
            AuthenticatorLogLevel.TRACE,
            AuthenticatorLogLevel.DEBUG -> AuthenticatorLogger.d(TAG, message)
            AuthenticatorLogLevel.INFO -> AuthenticatorLogger.i(TAG, message)
            AuthenticatorLogLevel.WARN -> AuthenticatorLogger.w(TAG, message)
            // The native error comes without a throwable, so one is made from the message to fit
            // the error call.
            AuthenticatorLogLevel.ERROR -> AuthenticatorLogger.e(TAG, IllegalStateException(message), message)
        }
    }
}
