/*
 * Immutable holder for one listed entry with an id, a URL, an icon and display texts, compared
 * field by field.
 */
package proton.android.authenticator.features.settings.master.presentation

import proton.android.authenticator.shared.ui.domain.models.UiIcon
import proton.android.authenticator.shared.ui.domain.models.UiText

internal data class SettingsMasterDiscoverApp(
    val id: String,
    val url: String,
    val icon: UiIcon,
    val title: UiText,
    val description: UiText
)
