package proton.android.authenticator.commonrust

/**
 * Severity of a message the library logs; declaration order is the wire order.
 */
enum class AuthenticatorLogLevel {
    /**
     * Ordered from most verbose (TRACE) to most severe (ERROR).
     */
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ;

    companion object
}
