/*
 * Hosts the whole UI in one activity. It registers itself with the view model's auth orchestrator
 * on create and unregisters on destroy. It collects review requests while started, and it builds
 * the navigation host from the onboarding, home, settings and sync graphs plus an unlock
 * destination. The home graph's entry-created, rearranged and open-settings events all feed the
 * review decision. Sign-in and sign-up requests from the home and sync graphs go to the view
 * model. Unlocking writes the Unlocked state through the app-lock use case.
 */
package proton.android.authenticator.app.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.composable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import proton.android.authenticator.app.handler.RequestReviewHandler
import proton.android.authenticator.app.presentation.MainViewModel
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase
import proton.android.authenticator.features.unlock.master.ui.UnlockMasterScreen
import proton.android.authenticator.navigation.domain.graphs.home.homeNavigationGraph
import proton.android.authenticator.navigation.domain.graphs.onboarding.onboardingNavigationGraph
import proton.android.authenticator.navigation.domain.graphs.settings.settingsNavigationGraph
import proton.android.authenticator.navigation.domain.graphs.sync.syncNavigationGraph
import proton.android.authenticator.navigation.domain.graphs.unlock.UnlockNavigationDestination
import proton.android.authenticator.navigation.domain.navigators.NavigationNavigator

/**
 * The app's one activity: the navigation host over the app's graphs (the unlock screen shown first while the app is
 * locked, left once biometrics unlock it).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * The generated Hilt base class fills this field during super.onCreate, so it is usable only
     * after that call.
     */
    @Inject
    lateinit var navigationNavigator: NavigationNavigator

    @Inject
    lateinit var updateAppLockStateUseCase: UpdateAppLockStateUseCase

    @Inject
    lateinit var requestReviewHandler: RequestReviewHandler

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the result caller before the UI is built; onDestroy holds the
        // matching unregister.
        viewModel.onRegister(this)

        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and starts again on return, so the
            // review prompt appears only while the activity is started. A request made in between
            // waits in the conflated channel.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // this@MainActivity names the activity, because inside this lambda this refers to
                // the coroutine scope.
                viewModel.reviewRequestFlow.collect { requestReviewHandler.request(this@MainActivity) }
            }
        }

        setContent {
            navigationNavigator.NavGraphs { snackbarHostState, onNavigate ->
                onboardingNavigationGraph(onNavigate = onNavigate)
                // Three separate events share onUserEngaged, so each of them can trigger the
                // review check.
                homeNavigationGraph(
                    snackbarHostState = snackbarHostState,
                    onLaunchNavigationFlow = viewModel::onLaunchNavigationFlow,
                    onEntryCreated = viewModel::onUserEngaged,
                    onEntriesRearranged = viewModel::onUserEngaged,
                    onOpenSettings = viewModel::onUserEngaged,
                    onNavigate = onNavigate
                )
                settingsNavigationGraph(snackbarHostState = snackbarHostState, onNavigate = onNavigate)
                syncNavigationGraph(onLaunchNavigationFlow = viewModel::onLaunchNavigationFlow, onNavigate = onNavigate)
                // The navigator leaves the unlock screen once the lock state says unlocked.
                composable<UnlockNavigationDestination> {
                    // The use case suspends, so it runs in lifecycleScope and is cancelled if the
                    // activity is destroyed first.
                    UnlockMasterScreen(onUnlocked = { lifecycleScope.launch { updateAppLockStateUseCase(AppLockState.Unlocked) } })
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, the reverse of onCreate's order.
        viewModel.onUnregister()
        super.onDestroy()
    }

}
