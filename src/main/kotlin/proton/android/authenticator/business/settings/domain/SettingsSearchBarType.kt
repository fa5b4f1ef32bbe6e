/*
 * Search bar position stored in Settings.searchBarType; the default is Bottom.
 */
package proton.android.authenticator.business.settings.domain

enum class SettingsSearchBarType {
    Bottom,
    Top
}
