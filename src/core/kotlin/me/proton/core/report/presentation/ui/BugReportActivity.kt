/*
 * Screen that collects a bug report and reports the outcome to its caller. onCreate builds the
 * form and shows the log option only when the view model can attach a log. On Send it passes the
 * form fields, plus the username and email from the intent, to the view model. It renders each
 * view model state while started. A Sent state sets RESULT_OK and closes the screen, which
 * Contract reads as true.
 */
package me.proton.core.report.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.report.presentation.R
import me.proton.core.report.presentation.databinding.CoreReportActivityBugReportBinding
import me.proton.core.report.presentation.viewmodel.BugReportViewModel
import me.proton.core.report.presentation.viewmodel.BugReportViewModel.FormError
import me.proton.core.report.presentation.viewmodel.BugReportViewModel.State

/** The bug report form (title, description, the log when the app has one); it ends once the report is sent. */
@AndroidEntryPoint(FragmentActivity::class)
class BugReportActivity : Hilt_BugReportActivity() {

    data class Input(val username: String, val email: String)

    private val viewModel: BugReportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * The theme is set before super.onCreate so that views inflated afterwards use its
         * attributes.
         */
        setTheme(R.style.CoreTheme)
        super.onCreate(savedInstanceState)
        val binding = CoreReportActivityBugReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        /**
         * This is decided once, at creation, because canAttachLog is a fixed value of the view
         * model.
         */
        binding.bugReportAttachLogLayout.isVisible = viewModel.canAttachLog
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.menu.add(R.string.report_send).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener {
            // The username and email come from the intent extras, not from the form. A missing
            // extra becomes an empty string.
            viewModel.trySendingBugReport(
                title = binding.bugReportSubject.text?.toString().orEmpty(),
                description = binding.bugReportDescription.text?.toString().orEmpty(),
                username = intent.getStringExtra(ARG_USERNAME).orEmpty(),
                email = intent.getStringExtra(ARG_EMAIL).orEmpty(),
                attachLog = binding.bugReportAttachLog.isChecked
            )
            true
        }
        lifecycleScope.launch {
            // Collection stops when the screen stops and restarts when it starts again. Because
            // state is a StateFlow, the latest state is rendered again on restart, so a Failed
            // toast shows once more when the user comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect { binding.render(it) } }
        }
    }

    private fun CoreReportActivityBugReportBinding.render(state: State) {
        // Both errors are cleared first, so a field fixed since the last try loses its old
        // message.
        bugReportSubjectLayout.error = null
        bugReportDescriptionLayout.error = null
        when (state) {
            is State.FormInvalid -> state.errors.forEach { error ->
                when (error) {
                    // Each field gets at most one error, because validate's checks on one field
                    // exclude each other; for example, an empty title is never too long.
                    FormError.TitleMissing -> bugReportSubjectLayout.error = getString(R.string.report_title_missing)
                    FormError.TitleTooLong -> bugReportSubjectLayout.error = getString(R.string.report_title_too_long)
                    FormError.DescriptionMissing -> bugReportDescriptionLayout.error = getString(R.string.report_description_missing)
                    FormError.DescriptionTooShort -> bugReportDescriptionLayout.error = getString(R.string.report_description_too_short)
                    FormError.DescriptionTooLong -> bugReportDescriptionLayout.error = getString(R.string.report_description_too_long)
                }
            }
            State.Sent -> {
                Toast.makeText(this@BugReportActivity, R.string.report_sent, Toast.LENGTH_SHORT).show()
                // Contract.parseResult reads RESULT_OK as a sent report.
                setResult(Activity.RESULT_OK)
                finish()
            }
            is State.Failed -> Toast.makeText(this@BugReportActivity, state.message ?: getString(R.string.report_failed), Toast.LENGTH_LONG).show()
            // Nothing changes on screen while the job is queued or running.
            State.Idle, is State.Sending -> Unit
        }
    }

    /** Starts the form for a user; true when the report was sent. */
    class Contract : ActivityResultContract<Input, Boolean>() {
        override fun createIntent(context: Context, input: Input): Intent = intent(context, input)
        /**
         * Leaving without a sent report gives the default RESULT_CANCELED, which maps to false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    companion object {
        private const val ARG_USERNAME = "arg.username"
        private const val ARG_EMAIL = "arg.email"

        fun intent(context: Context, input: Input): Intent = Intent(context, BugReportActivity::class.java)
            .putExtra(ARG_USERNAME, input.username)
            .putExtra(ARG_EMAIL, input.email)
    }
}
