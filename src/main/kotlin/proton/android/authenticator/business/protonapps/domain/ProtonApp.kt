package proton.android.authenticator.business.protonapps.domain

/**
 * The maker's other apps that settings offers to discover, by the package they install as.
 */
enum class ProtonApp(val packageName: String) {
    Mail(packageName = "ch.protonmail.android"),
    Calendar(packageName = "me.proton.android.calendar"),
    Drive(packageName = "me.proton.android.drive"),
    Pass(packageName = "proton.android.pass"),
    VPN(packageName = "ch.protonvpn.android")
}
