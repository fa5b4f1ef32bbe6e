package proton.android.authenticator.features.settings.master.presentation

import proton.android.authenticator.shared.ui.domain.models.UiSelectorOption
import proton.android.authenticator.shared.ui.domain.models.UiText

/**
 * One choice of the theme, digit-style and app-lock selectors; selected when its [value] is the [selectedType].
 */
internal data class SettingsMasterOption<T>(
    override val selectedType: T,
    override val value: T,
    override val text: UiText
) : UiSelectorOption<T> {

    /**
     * Computed once when the option is built; a new option list is built for every state, so it
     * tracks the stored setting.
     */
    override val isSelected: Boolean = selectedType == value

}
