package proton.android.authenticator.business.protonapps.domain

/**
 * The maker's other apps that settings offers to discover, by the package they install as (ids in the app's own
 * `proton.android.*` naming; the store ids go here).
 */
enum class ProtonApp(val packageName: String) {
    /**
     * Adding an entry makes it checked for and offered, in declaration order.
     */
    Mail(packageName = "proton.android.mail"),
    Calendar(packageName = "proton.android.calendar"),
    Drive(packageName = "proton.android.drive"),
    Pass(packageName = "proton.android.pass"),
    VPN(packageName = "proton.android.vpn")
}
