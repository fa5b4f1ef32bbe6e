/*
 * Holds the manual entry form's values and turns them into EntryParams for the create and update
 * commands. Empty seeds a new entry and from seeds an edit from an existing EntryModel, and both
 * start with the advanced options hidden.
 */
package proton.android.authenticator.features.home.manual.presentation

import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.features.shared.entries.presentation.EntryModel

/**
 * The manual entry form; it can be saved once it has a title and a secret.
 */
data class HomeManualFormModel(
    val title: String,
    val secret: String,
    val issuer: String,
    val digits: Int,
    val timeInterval: Int,
    val algorithm: EntryAlgorithm,
    val type: EntryType,
    val isAdvanceOptionsVisible: Boolean
) {

    /**
     * Computed in the body, so each copy recomputes it. A title or secret made only of whitespace
     * counts as missing.
     */
    val isValid: Boolean = title.isNotBlank() && secret.isNotBlank()

    /**
     * Maps title to name and timeInterval to period, and every other field keeps its name.
     * isAdvanceOptionsVisible is only for the screen and is left out.
     */
    internal fun toParams() = EntryParams(
        name = title,
        secret = secret,
        issuer = issuer,
        period = timeInterval,
        digits = digits,
        algorithm = algorithm,
        type = type
    )

    companion object {

        // These lists are the digit and interval choices the form offers; their first items, 6 and
        // 30, are the defaults used by Empty.
        val DigitsOptions: List<Int> = listOf(6, 7, 8)

        val TimeIntervalOptions: List<Int> = listOf(30, 60)

        internal val Empty = HomeManualFormModel(
            title = "",
            secret = "",
            issuer = "",
            digits = DigitsOptions.first(),
            timeInterval = TimeIntervalOptions.first(),
            algorithm = EntryAlgorithm.SHA1,
            type = EntryType.TOTP,
            isAdvanceOptionsVisible = false
        )

        // Values outside DigitsOptions or TimeIntervalOptions are copied as they are, and the
        // advanced options start hidden even when editing.
        internal fun from(entryModel: EntryModel) = HomeManualFormModel(
            title = entryModel.name,
            secret = entryModel.secret,
            issuer = entryModel.issuer,
            digits = entryModel.digits,
            timeInterval = entryModel.period,
            algorithm = entryModel.algorithm,
            type = entryModel.type,
            isAdvanceOptionsVisible = false
        )

    }

}
