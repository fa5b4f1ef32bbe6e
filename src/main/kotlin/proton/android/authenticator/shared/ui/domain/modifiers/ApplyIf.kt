package proton.android.authenticator.shared.ui.domain.modifiers

import androidx.compose.ui.Modifier

/**
 * Chains [block] only when [condition] holds; inline, so the block may call composable modifiers.
 */
inline fun Modifier.applyIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier = if (condition) {
    block()
} else {
    // When the condition is false, the chain is returned unchanged.
    this
}
