/*
 * Theme choices; Settings.Default uses System.
 */
package proton.android.authenticator.business.settings.domain

enum class SettingsThemeType {
    System,
    Light,
    Dark
}
