/*
 * Shared Compose building blocks for the sign-in screens. AuthScaffold gives each screen a top bar
 * with a back arrow and a scrolling column for its body. AuthTextField and AuthError show a
 * field's error and the screen's error, each only when one is given, both in the theme's error
 * colour. Fields and the screen error carry test tags, so tests can find them.
 */
package me.proton.core.auth.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import me.proton.core.auth.presentation.R

/** A sign-in screen: a top bar with [title] and a back arrow ([onClose]), and its [content] in a scrolling column. */
@Composable
fun AuthScaffold(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // The Scaffold's inner padding is applied before the 24 dp margin, so the content never lies
    // under the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        // The arrow's description comes from a string resource, so screen readers
                        // announce it.
                        Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.presentation_back))
                    }
                },
                actions = { actions() }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }
}

/** A labelled text field; [isPassword] hides what is typed, [error] is shown under it. */
@Composable
fun AuthTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    tag: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    keyboardType: KeyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Text,
    enabled: Boolean = true,
    error: String? = null
) {
    // The caller's modifier goes on the column, while the field always fills its width and carries
    // the tag.
    Column(modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            singleLine = true,
            enabled = enabled,
            isError = error != null,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            modifier = Modifier.fillMaxWidth().testTag(tag)
        )
        // The error text sits under the field only when one is given; isError above turns the
        // outline red in the same case.
        if (error != null) {
            Text(error, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}

/** A text of the screen's error, if any. */
@Composable
fun AuthError(message: String?) {
    // Nothing is composed when message is null, so TAG_ERROR is found only while there is an
    // error.
    if (message != null) Text(message, color = MaterialTheme.colors.error, modifier = Modifier.testTag(TAG_ERROR))
}

/**
 * The test tag of the screen-level error text.
 */
const val TAG_ERROR = "error"
