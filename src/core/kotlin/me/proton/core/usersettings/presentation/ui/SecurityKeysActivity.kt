/*
 * Shows a title and, under it, the names of the security keys a user registered, read from
 * SecurityKeysInfoViewModel. The view model takes the user id from the extra that intent() puts.
 * While the list is still null only the title shows; an empty list shows the "none" text.
 */
package me.proton.core.usersettings.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.compose.theme.AppTheme
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.presentation.R
import me.proton.core.usersettings.presentation.compose.viewmodel.SecurityKeysInfoViewModel
import javax.inject.Inject

/** The security keys a user registered for the second factor. */
@AndroidEntryPoint(ComponentActivity::class)
class SecurityKeysActivity : Hilt_SecurityKeysActivity() {

    /**
     * The injected theme wraps all the content below.
     */
    @Inject
    lateinit var appTheme: AppTheme

    private val viewModel: SecurityKeysInfoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            appTheme {
                // Recomposes with each new list the view model emits, starting from null.
                val names by viewModel.keyNames.collectAsState()
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.usersettings_security_keys_title))
                    // null means not loaded yet, so nothing is drawn under the title. For an empty
                    // list only the "none" text appears, because forEach then adds nothing.
                    names?.let { list ->
                        if (list.isEmpty()) Text(stringResource(R.string.usersettings_security_keys_none))
                        list.forEach { Text(it) }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extra key must be the one SecurityKeysInfoViewModel reads, or it throws on the
         * missing id.
         */
        fun intent(context: Context, userId: UserId): Intent =
            Intent(context, SecurityKeysActivity::class.java).putExtra(SecurityKeysInfoViewModel.ARG_USER_ID, userId.id)
    }
}
