/*
 * Draws the manual entry form from a HomeManualFormModel and reports every change through
 * callbacks; it keeps no state of its own. The model alone decides which fields appear: the issuer
 * field and the digits, interval and algorithm tabs follow the type, and the advanced section
 * replaces its link only after the view model has set the flag. A generic tab helper maps any list
 * of options onto FormTab by index.
 */
package proton.android.authenticator.features.home.manual.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.features.home.manual.R
import proton.android.authenticator.features.home.manual.presentation.HomeManualFormModel
import proton.android.authenticator.shared.ui.domain.components.tabs.FormTab
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * The form: title, secret and (for TOTP) issuer; the advanced options (type, then for TOTP digits, time interval and
 * algorithm) once asked for. A Steam entry's other parameters are fixed.
 */
@Composable
internal fun HomeManualContent(
    modifier: Modifier,
    formModel: HomeManualFormModel,
    onTitleChange: (String) -> Unit,
    onSecretChange: (String) -> Unit,
    onIssuerChange: (String) -> Unit,
    onDigitsChange: (Int) -> Unit,
    onTimeIntervalChange: (Int) -> Unit,
    onAlgorithmChange: (EntryAlgorithm) -> Unit,
    onTypeChange: (EntryType) -> Unit,
    onShowAdvanceOptions: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)
    ) {
        // Only the title field has a placeholder; the others pass null, so none is drawn.
        HomeManualTextField(
            value = formModel.title,
            onValueChange = onTitleChange,
            label = stringResource(R.string.home_manual_form_title_label),
            placeholder = stringResource(R.string.home_manual_form_title_placeholder)
        )

        HomeManualTextField(
            value = formModel.secret,
            onValueChange = onSecretChange,
            label = stringResource(R.string.home_manual_form_secret_label)
        )

        // Switching away from TOTP hides the issuer field, but its value stays in the model and is
        // still sent in EntryParams.
        if (formModel.type == EntryType.TOTP) {
            HomeManualTextField(
                value = formModel.issuer,
                onValueChange = onIssuerChange,
                label = stringResource(R.string.home_manual_form_issuer_label)
            )
        }

        // No callback in this form sets the flag back to false, so once shown the options stay for
        // the rest of the form's life.
        if (formModel.isAdvanceOptionsVisible) {
            HomeManualAdvancedOptions(
                formModel = formModel,
                onDigitsChange = onDigitsChange,
                onTimeIntervalChange = onTimeIntervalChange,
                onAlgorithmChange = onAlgorithmChange,
                onTypeChange = onTypeChange
            )
        } else {
            // Tapping calls onShowAdvanceOptions; once the model's flag turns true, recomposition
            // swaps this text for the options.
            Text(
                text = stringResource(R.string.home_manual_form_advanced_options_title),
                modifier = Modifier
                    .clickable(onClick = onShowAdvanceOptions)
                    .padding(vertical = ThemePadding.Small),
                color = Theme.colorScheme.accent,
                style = Theme.typography.body1Medium
            )
        }
    }
}

@Composable
private fun HomeManualAdvancedOptions(
    formModel: HomeManualFormModel,
    onDigitsChange: (Int) -> Unit,
    onTimeIntervalChange: (Int) -> Unit,
    onAlgorithmChange: (EntryAlgorithm) -> Unit,
    onTypeChange: (EntryType) -> Unit
) {
    // The type tabs come first and list every EntryType in declaration order. Picking one
    // recomposes the form and shows or hides the tabs below.
    HomeManualOptions(
        title = stringResource(R.string.home_manual_form_time_type_title),
        options = EntryType.entries,
        selected = formModel.type,
        onSelected = onTypeChange
    )

    // Hiding these tabs for other types leaves the stored digits, interval and algorithm in the
    // model.
    if (formModel.type == EntryType.TOTP) {
        HomeManualOptions(
            title = stringResource(R.string.home_manual_form_digits_title),
            options = HomeManualFormModel.DigitsOptions,
            selected = formModel.digits,
            onSelected = onDigitsChange
        )

        HomeManualOptions(
            title = stringResource(R.string.home_manual_form_time_interval_title),
            options = HomeManualFormModel.TimeIntervalOptions,
            selected = formModel.timeInterval,
            onSelected = onTimeIntervalChange
        )

        HomeManualOptions(
            title = stringResource(R.string.home_manual_form_time_algorithm_title),
            options = EntryAlgorithm.entries,
            selected = formModel.algorithm,
            onSelected = onAlgorithmChange
        )
    }
}

@Composable
private fun HomeManualTextField(value: String, onValueChange: (String) -> Unit, label: String, placeholder: String? = null) {
    // singleLine keeps Enter from adding a newline. The placeholder lambda is built only when a
    // placeholder was given, since the parameter takes a nullable composable.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = label) },
        placeholder = placeholder?.let { text -> { Text(text = text) } },
        singleLine = true
    )
}

/** A value other than the options (an imported entry's) leaves none selected. */
@Composable
private fun <T> HomeManualOptions(title: String, options: List<T>, selected: T, onSelected: (T) -> Unit) {
    // Tabs are labelled with toString, so an enum shows its entry name and an Int shows its
    // number, for example 30. A missing value gives indexOf -1. Tapping index i calls onSelected
    // with options[i].
    FormTab(
        title = title,
        selectedTabIndex = options.indexOf(selected),
        tabs = options.map { option -> option.toString() },
        onTabSelected = { index -> onSelected(options[index]) }
    )
}
