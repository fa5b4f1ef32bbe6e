/*
 * Enumerates three theme choices: Dark, Light and System.
 */
package proton.android.authenticator.shared.ui.domain.theme

enum class ThemeType {
    Dark,
    Light,
    System
}
