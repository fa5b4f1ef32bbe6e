/*
 * Pairs an entry model with a modification time and an integer order.
 */
package proton.android.authenticator.commonrust

data class AuthenticatorEntryWithOrder(
    var `entry`: AuthenticatorEntryModel,
    var `modifyTime`: kotlin.Long,
    var `order`: kotlin.Int,
) {
    companion object
}
