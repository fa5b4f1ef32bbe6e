/*
 * Forwards the bars and the content to Material's Scaffold, which measures the bars and passes the
 * space they take to content as PaddingValues. Content must apply those values, or it lies under
 * the bars.
 */
package proton.android.authenticator.shared.ui.domain.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A screen with optional bars and snackbars; its background is the caller's (the modifier's), so the container is
 * transparent.
 */
@Composable
fun ScaffoldScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState? = null,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // With no host state the snackbar slot stays empty, so no snackbar can appear.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = { snackbarHostState?.let { hostState -> SnackbarHost(hostState = hostState) } },
        containerColor = Color.Transparent,
        content = content
    )
}
