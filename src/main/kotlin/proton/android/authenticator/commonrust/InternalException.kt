package proton.android.authenticator.commonrust

/**
 * A failure of the binding itself or a native panic, as opposed to an error the API declares.
 */
class InternalException(message: String) : kotlin.Exception(message)
