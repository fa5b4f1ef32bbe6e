/*
 * Wraps a Material Divider using its default color, thickness and indent.
 */
package me.proton.core.accountmanager.presentation.compose

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

@Composable
public fun AccountSettingsScreenDivider() {
    Divider()
}
