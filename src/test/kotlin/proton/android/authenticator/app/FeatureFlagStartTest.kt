package proton.android.authenticator.app

import android.content.Intent
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.ui.AddAccountActivity
import me.proton.core.auth.presentation.ui.LoginTwoStepActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The rollout toggles are fetched from the start of the app: a toggle on at the API reads on. */
class FeatureFlagStartTest : StartedApp() {

    @Test
    fun `the two step sign-in toggle on at the API makes sign-in start in two steps`() {
        server.events().setToggle(null, "LoginTwoStep", true)
        ProcessStart.start()
        val input = Intent(app, AddAccountActivity::class.java).putExtra(ARG_INPUT, AuthInput(AccountType.External))
        val addAccount = Robolectric.buildActivity(AddAccountActivity::class.java, input).setup().get()
        waitFor {
            addAccount.authOrchestrator.startLoginWorkflow(AccountType.External)
            shadowOf(addAccount).nextStartedActivityForResult?.intent?.component?.className
                ?.takeIf { it == LoginTwoStepActivity::class.java.name }
        }
    }
}
