/*
 * Models the two search bar positions as selectable options. Each option is built with the
 * currently chosen SettingsSearchBarType and compares it with its own fixed value to set
 * isSelected. It also supplies a localized label. If one Bottom and one Top are built with the
 * same selectedType, at most one of them reports itself as selected.
 */
package proton.android.authenticator.features.settings.master.presentation

import proton.android.authenticator.business.settings.domain.SettingsSearchBarType
import proton.android.authenticator.features.settings.master.R
import proton.android.authenticator.shared.ui.domain.models.UiSelectorOption
import proton.android.authenticator.shared.ui.domain.models.UiText

sealed interface SettingsMasterSearchBarOption : UiSelectorOption<SettingsSearchBarType> {

    data class Bottom(
        override val selectedType: SettingsSearchBarType
    ) : SettingsMasterSearchBarOption {
        /**
         * This is computed once at construction; for example, selectedType = Top makes it false
         * here and true in Top.
         */
        override val isSelected: Boolean = selectedType == SettingsSearchBarType.Bottom
        override val value: SettingsSearchBarType = SettingsSearchBarType.Bottom
        override val text: UiText = UiText.Resource(R.string.settings_appearance_title_search_bar_position_option_bottom)
    }

    data class Top(
        override val selectedType: SettingsSearchBarType
    ) : SettingsMasterSearchBarOption {
        override val isSelected: Boolean = selectedType == SettingsSearchBarType.Top
        override val value: SettingsSearchBarType = SettingsSearchBarType.Top
        override val text: UiText = UiText.Resource(R.string.settings_appearance_title_search_bar_position_option_top)
    }

}
