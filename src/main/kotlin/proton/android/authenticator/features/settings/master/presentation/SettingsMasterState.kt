/*
 * Screen state for settings: either Loading, with an Idle event, or Ready, built from Settings,
 * the app version name and the list of apps not installed. Ready computes the selector options,
 * the Pass banner flag and the discover cards once, when it is constructed, so a change in
 * settings needs a new Ready. The companion holds the export file's type and name, and maps each
 * ProtonApp to a card that links to its store page.
 */
package proton.android.authenticator.features.settings.master.presentation

import proton.android.authenticator.business.protonapps.domain.ProtonApp
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.settings.domain.SettingsDigitType
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.features.settings.master.R
import proton.android.authenticator.shared.ui.R as CoreR
import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText

internal sealed interface SettingsMasterState {

    /**
     * Both states carry an event, so the screen can read it without checking which state it has.
     */
    val event: SettingsMasterEvent

    /** The type of the document the export writes, asked of the document picker. */
    val exportFileMimeType: String get() = EXPORT_FILE_MIME_TYPE

    /**
     * Loading never carries a pending event.
     */
    data object Loading : SettingsMasterState {

        override val event: SettingsMasterEvent = SettingsMasterEvent.Idle

    }

    /**
     * uninstalledApps is private; the screen sees it only through isPassBannerVisible and
     * discoverApps.
     */
    data class Ready(
        override val event: SettingsMasterEvent,
        internal val settings: Settings,
        internal val appVersionName: String,
        private val uninstalledApps: List<ProtonApp>
    ) : SettingsMasterState {

        /** The banner offers the password manager while it is not installed and was not dismissed. */
        internal val isPassBannerVisible: Boolean = !settings.isPassBannerDismissed && ProtonApp.Pass in uninstalledApps

        /**
         * Built whether or not Pass is installed, so this card is always available.
         */
        internal val passApp: SettingsMasterDiscoverApp = ProtonApp.Pass.toDiscoverApp()

        /**
         * One card per app not installed, in the order given.
         */
        internal val discoverApps: List<SettingsMasterDiscoverApp> = uninstalledApps.map { app -> app.toDiscoverApp() }

        /**
         * Each option compares the stored lock type with its own value. For example, with
         * appLockType Biometric the second option is selected and the first is not. A stored type
         * outside these two selects neither.
         */
        internal val appLockOptions: List<SettingsMasterOption<SettingsAppLockType>> = listOf(
            SettingsMasterOption(
                settings.appLockType,
                SettingsAppLockType.None,
                UiText.Resource(R.string.settings_security_title_lock_option_none)
            ),
            SettingsMasterOption(
                settings.appLockType,
                SettingsAppLockType.Biometric,
                UiText.Resource(R.string.settings_security_title_lock_option_biometric)
            )
        )

        /**
         * Three theme options, in the order System, Light, Dark, each selected by comparing it
         * with settings.themeType.
         */
        internal val themeOptions: List<SettingsMasterOption<SettingsThemeType>> = listOf(
            SettingsMasterOption(
                settings.themeType,
                SettingsThemeType.System,
                UiText.Resource(R.string.settings_appearance_title_theme_option_system)
            ),
            SettingsMasterOption(
                settings.themeType,
                SettingsThemeType.Light,
                UiText.Resource(R.string.settings_appearance_title_theme_option_light)
            ),
            SettingsMasterOption(
                settings.themeType,
                SettingsThemeType.Dark,
                UiText.Resource(R.string.settings_appearance_title_theme_option_dark)
            )
        )

        /**
         * Both search bar options receive the stored searchBarType.
         */
        internal val searchBarOptions: List<SettingsMasterSearchBarOption> = listOf(
            SettingsMasterSearchBarOption.Top(settings.searchBarType),
            SettingsMasterSearchBarOption.Bottom(settings.searchBarType)
        )

        /**
         * Same selection rule as the lock options, over the two digit styles.
         */
        internal val digitOptions: List<SettingsMasterOption<SettingsDigitType>> = listOf(
            SettingsMasterOption(
                settings.digitType,
                SettingsDigitType.Plain,
                UiText.Resource(R.string.settings_appearance_title_digit_style_option_plain)
            ),
            SettingsMasterOption(
                settings.digitType,
                SettingsDigitType.Boxes,
                UiText.Resource(R.string.settings_appearance_title_digit_style_option_boxes)
            )
        )

    }

    companion object {

        /**
         * Read by the exportFileMimeType getter that both states inherit.
         */
        internal const val EXPORT_FILE_MIME_TYPE = "application/json"

        internal const val EXPORT_FILE_NAME = "authenticator_export.json"

        /**
         * The when has no else branch, so it must cover every ProtonApp case, and adding a case
         * requires a mapping here.
         */
        private fun ProtonApp.toDiscoverApp(): SettingsMasterDiscoverApp = when (this) {
            ProtonApp.Mail -> discoverApp(CoreR.drawable.ic_discover_mail, R.string.settings_discover_mail_title, R.string.settings_discover_mail_description)
            ProtonApp.Calendar -> discoverApp(CoreR.drawable.ic_discover_calendar, R.string.settings_discover_calendar_title, R.string.settings_discover_calendar_description)
            ProtonApp.Drive -> discoverApp(CoreR.drawable.ic_discover_drive, R.string.settings_discover_drive_title, R.string.settings_discover_drive_description)
            ProtonApp.Pass -> discoverApp(CoreR.drawable.ic_discover_pass, R.string.settings_discover_pass_title, R.string.settings_discover_pass_description)
            ProtonApp.VPN -> discoverApp(CoreR.drawable.ic_discover_vpn, R.string.settings_discover_vpn_title, R.string.settings_discover_vpn_description)
        }

        /** The store page of the app, opened by whichever store the device has. */
        private fun ProtonApp.discoverApp(icon: Int, title: Int, description: Int) = SettingsMasterDiscoverApp(
            id = packageName,
            url = "market://details?id=$packageName",
            icon = UiIcon.Resource(icon),
            title = UiText.Resource(title),
            description = UiText.Resource(description)
        )

    }

}
