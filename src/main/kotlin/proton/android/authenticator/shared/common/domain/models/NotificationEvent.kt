package proton.android.authenticator.shared.common.domain.models

import androidx.annotation.StringRes

/**
 * A notification to post; a later event with the same [id] replaces it.
 */
data class NotificationEvent(
    val id: Int,
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int
)
