/*
 * Fills the element with the dropdown colour of the current scheme, so it changes between dark and
 * light.
 */
package proton.android.authenticator.shared.ui.domain.modifiers

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import proton.android.authenticator.shared.ui.domain.theme.Theme

@Composable
fun Modifier.backgroundDropdownMenu(): Modifier = background(color = Theme.colorScheme.backgroundDropdown)
