/*
 * Immutable snapshot of every user setting that is passed whole through find and save; a change is
 * made by copying it with new values.
 */
package proton.android.authenticator.business.settings.domain

data class Settings(
    val isSyncEnabled: Boolean,
    val appLockType: SettingsAppLockType,
    val isHideCodesEnabled: Boolean,
    val digitType: SettingsDigitType,
    val searchBarType: SettingsSearchBarType,
    val themeType: SettingsThemeType,
    val isCodeChangeAnimationEnabled: Boolean,
    val isPassBannerDismissed: Boolean,
    val isFirstRun: Boolean,
    val installationTime: Long?
) {

    companion object {

        /**
         * Starting values for a fresh install: sync, hidden codes and animation are off, there is
         * no app lock, isFirstRun is true and installationTime is null until set.
         */
        val Default: Settings = Settings(
            isSyncEnabled = false,
            appLockType = SettingsAppLockType.None,
            isHideCodesEnabled = false,
            digitType = SettingsDigitType.Plain,
            searchBarType = SettingsSearchBarType.Bottom,
            themeType = SettingsThemeType.System,
            isCodeChangeAnimationEnabled = false,
            isPassBannerDismissed = false,
            isFirstRun = true,
            installationTime = null
        )

    }

}
