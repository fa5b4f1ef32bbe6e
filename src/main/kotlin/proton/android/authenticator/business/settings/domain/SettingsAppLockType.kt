/*
 * Whether opening the app requires biometric authentication or nothing.
 */
package proton.android.authenticator.business.settings.domain

enum class SettingsAppLockType {
    None,
    Biometric
}
