/*
 * Loads each listed generated view-binding class by name through reflection and calls its static
 * inflate method under a CoreTheme context. If inflation throws, the test fails with the binding's
 * name. A binding that has the three-argument inflate(inflater, parent, attachToParent) is called
 * without a parent. A binding that only has the two-argument form is given a throwaway FrameLayout
 * as its parent. The tests run in list order and stop at the first binding that fails.
 */
package me.proton.core.presentation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import java.lang.reflect.InvocationTargetException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every committed view binding that compiles inflates its layout through its committed `inflate(...)`: each bound id is
 * there, with the type the binding casts it to. Left aside: the sign-up bindings with the metadata input (a Hilt view,
 * inflated only in the library's Hilt screens) and the QR capture, whose scanner view is another module's.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBindingLayoutsTest {

    /**
     * CoreTheme is applied so that layouts using its attributes can resolve them during inflation.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.CoreTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingInflatesItsLayout() {
        for (name in BINDINGS) {
            // List entries are relative to the me.proton.core package, so each entry begins with
            // its module's package.
            val type = Class.forName("me.proton.core.$name")
            // The overload is chosen by name and parameter count alone. The three-parameter
            // inflate is the one that takes a parent and an attach flag.
            val withParent = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
            val binding = try {
                if (withParent != null) {
                    // A null parent with attachToParent set to false makes the binding's root the
                    // unattached root of the inflated layout.
                    withParent.invoke(null, inflater, null, false)
                } else {
                    // a <merge> layout inflates into its parent
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                } as ViewBinding
            } catch (e: InvocationTargetException) {
                // Reflection wraps whatever inflation throws in an InvocationTargetException.
                // Rethrowing its cause as an AssertionError tagged with the binding name points
                // straight at the layout that failed.
                throw AssertionError("$name: ${e.cause}", e.cause)
            }
            // Reaching this line already means the inflation and the binding's view lookups
            // succeeded. The check on root mainly names the binding that was checked.
            assertNotNull(name, binding.root)
        }
    }

    private companion object {
        /**
         * Each entry is a binding class name below me.proton.core. For a new layout to be checked
         * here, its binding has to be added to this list.
         */
        val BINDINGS = listOf(
        "accountmanager.presentation.databinding.AccountActionBinding",
        "accountmanager.presentation.databinding.AccountListViewBinding",
        "accountmanager.presentation.databinding.AccountPrimaryViewBinding",
        "accountmanager.presentation.databinding.AccountSectionBinding",
        "accountmanager.presentation.databinding.AccountViewBinding",
        "auth.presentation.databinding.DialogCancelCreationBinding",
        "auth.presentation.databinding.DialogConfirmPasswordBinding",
        "auth.presentation.databinding.DialogEnterPasswordBinding",
        "auth.presentation.databinding.FragmentAddAccountBinding",
        "auth.presentation.databinding.FragmentCreatingUserBinding",
        "auth.presentation.databinding.FragmentCredentialLessWelcomeBinding",
        "auth.presentation.databinding.FragmentPrivacyPolicyBinding",
        "auth.presentation.databinding.FragmentSignupChoosePasswordBinding",
        "auth.presentation.databinding.FragmentSignupFinishedBinding",
        "auth.presentation.databinding.FragmentSignupRecoveryBinding",
        "auth.presentation.databinding.FragmentTermsConditionsBinding",
        "auth.presentation.databinding.ListItemDomainBinding",
        "challenge.presentation.databinding.ProtonMetadataInputBinding",
        "country.presentation.databinding.FragmentCountryPickerBinding",
        "country.presentation.databinding.ItemCountryBinding",
        "humanverification.presentation.databinding.ContentHumanVerificationHelpManualBinding",
        "humanverification.presentation.databinding.ContentHumanVerificationHelpWebBinding",
        "humanverification.presentation.databinding.DialogHumanVerificationV3Binding",
        "humanverification.presentation.databinding.FragmentHumanVerificationHelpBinding",
        "payment.presentation.databinding.ActivityBillingBinding",
        "payment.presentation.databinding.ActivityPaymentTokenApprovalBinding",
        "payment.presentation.databinding.ItemPaymentMethodBinding",
        "payment.presentation.databinding.PlanShortDetailsBinding",
        "plan.presentation.databinding.DynamicPlanViewBinding",
        "plan.presentation.databinding.FragmentDynamicPlanListBinding",
        "plan.presentation.databinding.FragmentDynamicPlanSelectionBinding",
        "plan.presentation.databinding.FragmentDynamicSelectPlanBinding",
        "plan.presentation.databinding.PlanContentItemBinding",
        "plan.presentation.databinding.PlanItemBinding",
        "plan.presentation.databinding.PlanSpinnerItemBinding",
        "plan.presentation.databinding.PlansListViewBinding",
        "plan.presentation.databinding.StorageNearlyFullBinding",
        "presentation.databinding.ProtonAutocompleteInputBinding",
        "presentation.databinding.ProtonDialogSinglechoiceItemBinding",
        "presentation.databinding.ProtonInputBinding",
        "presentation.databinding.ProtonNavViewSectionHeaderBinding",
        "presentation.databinding.ProtonToastBinding",
        "presentation.databinding.ProtonWebviewActivityBinding",
        "report.presentation.databinding.CoreReportActivityBugReportBinding",
        "usersettings.presentation.databinding.ActivityPasswordManagementBinding",
        "usersettings.presentation.databinding.ActivityUpdateRecoveryEmailBinding",
        "usersettings.presentation.databinding.FragmentPasswordManagementBinding",
        "usersettings.presentation.databinding.FragmentUpdateRecoveryEmailBinding",
        )
    }
}
