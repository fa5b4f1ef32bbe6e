package proton.android.authenticator.commonrust

/**
 * Passed to the constructors that build an object without a native counterpart.
 */
object NoPointer
