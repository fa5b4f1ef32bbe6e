/*
 * Digit style choices stored in Settings.digitType; the default is Plain.
 */
package proton.android.authenticator.business.settings.domain

enum class SettingsDigitType {
    Boxes,
    Plain
}
