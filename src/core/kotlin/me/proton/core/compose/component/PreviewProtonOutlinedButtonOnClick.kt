package me.proton.core.compose.component

/**
 * A stateless singleton, so every preview shares one click handler instance.
 */
private object PreviewProtonOutlinedButtonOnClick : Function0<Unit> {
    public override operator fun invoke() {
        // No-op click handler for the preview
    }
}
