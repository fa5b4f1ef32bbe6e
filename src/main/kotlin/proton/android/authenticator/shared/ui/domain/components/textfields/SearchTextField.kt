/*
 * A controlled text field: it shows only the value it is given and reports each edit through the
 * callback. The caller must store the new text and pass it back as value, or the typed characters
 * never appear.
 */
package proton.android.authenticator.shared.ui.domain.components.textfields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius

/**
 * A one-line search field; every change of the text goes to [onValueChanged].
 */
@Composable
fun SearchTextField(value: String, onValueChanged: (String) -> Unit, modifier: Modifier = Modifier) {
    // clip comes before background, so the fill takes the 12 dp rounded shape. The padding after
    // the background keeps the text 12 dp inside that fill. The text uses the normal text colour
    // and the cursor uses the accent.
    BasicTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier
            .clip(shape = RoundedCornerShape(ThemeRadius.Medium))
            .background(color = Theme.colorScheme.inputBackground)
            .padding(all = ThemePadding.MediumSmall),
        singleLine = true,
        textStyle = Theme.typography.body1Regular.copy(color = Theme.colorScheme.textNorm),
        cursorBrush = SolidColor(Theme.colorScheme.accent)
    )
}
