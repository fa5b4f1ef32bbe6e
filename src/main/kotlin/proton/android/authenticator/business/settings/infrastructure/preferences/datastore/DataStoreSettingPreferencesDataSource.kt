/*
 * Maps the app's Settings to and from the protobuf message kept in a DataStore. observe maps every
 * message DataStore emits. update writes a whole new message built only from the given Settings,
 * so no field is carried over from the previous message. Enum fields are translated by explicit
 * when blocks in both directions. The installation time is converted between milliseconds and a
 * protobuf Timestamp.
 */
package proton.android.authenticator.business.settings.infrastructure.preferences.datastore

import androidx.datastore.core.DataStore
import com.google.protobuf.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.settings.domain.SettingsDigitType
import proton.android.authenticator.business.settings.domain.SettingsSearchBarType
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource
import proton.android.authenticator.proto.preferences.settings.SettingsPreferences
import proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType
import proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType
import proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType
import proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType
import proton.android.authenticator.proto.preferences.settings.installationTimeOrNull
import proton.android.authenticator.proto.preferences.settings.settingsPreferences

class DataStoreSettingPreferencesDataSource @Inject constructor(
    private val settingsPreferencesDataStore: DataStore<SettingsPreferences>
) : PreferencesDataSource<Settings> {

    /**
     * A missing installation time stays null. Otherwise seconds and nanos are folded into
     * milliseconds: for example, 5 seconds and 250_000_000 nanos give 5 * 1000 + 250 = 5_250.
     */
    override fun observe(): Flow<Settings> = settingsPreferencesDataStore.data.map { preferences ->
        Settings(
            isSyncEnabled = preferences.isSyncEnabled,
            appLockType = when (preferences.appLockType) {
                // Any stored value other than BIOMETRIC reads as None, including NONE, an unset
                // field or a value this code does not know. The digit, search bar and theme
                // mappings below fall back the same way, to Plain, Bottom and System.
                SettingsPreferencesAppLockType.SETTINGS_APP_LOCK_TYPE_BIOMETRIC -> SettingsAppLockType.Biometric
                else -> SettingsAppLockType.None
            },
            isHideCodesEnabled = preferences.isHideCodesEnabled,
            digitType = when (preferences.digitType) {
                SettingsPreferencesDigitType.SETTINGS_DIGIT_TYPE_BOXES -> SettingsDigitType.Boxes
                else -> SettingsDigitType.Plain
            },
            searchBarType = when (preferences.searchBarType) {
                SettingsPreferencesSearchBarType.SETTINGS_SEARCH_BAR_TYPE_TOP -> SettingsSearchBarType.Top
                else -> SettingsSearchBarType.Bottom
            },
            themeType = when (preferences.themeType) {
                SettingsPreferencesThemeType.SETTING_THEME_TYPE_LIGHT -> SettingsThemeType.Light
                SettingsPreferencesThemeType.SETTING_THEME_TYPE_DARK -> SettingsThemeType.Dark
                else -> SettingsThemeType.System
            },
            isCodeChangeAnimationEnabled = preferences.isCodeChangeAnimationEnabled,
            isPassBannerDismissed = preferences.isPassBannerDismissed,
            isFirstRun = preferences.isFirstRun,
            installationTime = preferences.installationTimeOrNull?.let { it.seconds * 1000 + it.nanos / 1_000_000 }
        )
    }

    override suspend fun update(preferences: Settings) {
        // updateData applies the block as one read-modify-write on the current data. Here the
        // block ignores the current data and returns a fresh message.
        settingsPreferencesDataStore.updateData {
            settingsPreferences {
                isSyncEnabled = preferences.isSyncEnabled
                // These when blocks are expressions and must cover every domain value. A value
                // added to one of the settings types fails to compile here until it is given a
                // stored value.
                appLockType = when (preferences.appLockType) {
                    SettingsAppLockType.None -> SettingsPreferencesAppLockType.SETTINGS_APP_LOCK_TYPE_NONE
                    SettingsAppLockType.Biometric -> SettingsPreferencesAppLockType.SETTINGS_APP_LOCK_TYPE_BIOMETRIC
                }
                isHideCodesEnabled = preferences.isHideCodesEnabled
                digitType = when (preferences.digitType) {
                    SettingsDigitType.Plain -> SettingsPreferencesDigitType.SETTINGS_DIGIT_TYPE_PLAIN
                    SettingsDigitType.Boxes -> SettingsPreferencesDigitType.SETTINGS_DIGIT_TYPE_BOXES
                }
                searchBarType = when (preferences.searchBarType) {
                    SettingsSearchBarType.Bottom -> SettingsPreferencesSearchBarType.SETTINGS_SEARCH_BAR_TYPE_BOTTOM
                    SettingsSearchBarType.Top -> SettingsPreferencesSearchBarType.SETTINGS_SEARCH_BAR_TYPE_TOP
                }
                themeType = when (preferences.themeType) {
                    SettingsThemeType.System -> SettingsPreferencesThemeType.SETTING_THEME_TYPE_SYSTEM
                    SettingsThemeType.Light -> SettingsPreferencesThemeType.SETTING_THEME_TYPE_LIGHT
                    SettingsThemeType.Dark -> SettingsPreferencesThemeType.SETTING_THEME_TYPE_DARK
                }
                isCodeChangeAnimationEnabled = preferences.isCodeChangeAnimationEnabled
                isPassBannerDismissed = preferences.isPassBannerDismissed
                isFirstRun = preferences.isFirstRun
                // The field is only set when the time is known. For null it stays unset in the new
                // message, so installationTimeOrNull later reads null. For example, 5_250 ms gives
                // seconds 5 and nanos 250 * 1_000_000 = 250_000_000.
                preferences.installationTime?.let { millis ->
                    installationTime = Timestamp.newBuilder()
                        .setSeconds(millis / 1000)
                        .setNanos((millis % 1000).toInt() * 1_000_000)
                        .build()
                }
            }
        }
    }

}
