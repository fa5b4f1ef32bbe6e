/*
 * Checks which destination AppNavigationNavigator shows as the stored step, navigation commands
 * and app lock state change. The test wires the real settings, steps and app-lock repositories
 * into an InMemoryQueryBus and an InMemoryCommandBus. Writes made through the update use cases
 * reach the same repositories the navigator observes through the query bus. Placeholder
 * destinations render only a text, and awaitShown polls until exactly one of the four texts is on
 * screen. Navigation commands go through one handler shared by the navigator and the tests.
 */
package proton.android.authenticator.navigation

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.applock.application.find.AppLockStateFinder_Factory
import proton.android.authenticator.business.applock.application.find.FindAppLockStateQuery
import proton.android.authenticator.business.applock.application.find.FindAppLockStateQueryHandler_Factory
import proton.android.authenticator.business.applock.application.update.AppLockStateUpdater_Factory
import proton.android.authenticator.business.applock.application.update.UpdateAppLockStateCommand
import proton.android.authenticator.business.applock.application.update.UpdateAppLockStateCommandHandler_Factory
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.business.applock.infrastructure.AppLockRepositoryImpl_Factory
import proton.android.authenticator.business.settings.application.find.FindSettingsQuery
import proton.android.authenticator.business.settings.application.find.FindSettingsQueryHandler_Factory
import proton.android.authenticator.business.settings.application.find.SettingsFinder_Factory
import proton.android.authenticator.business.settings.application.update.SettingsUpdater_Factory
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommand
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommandHandler_Factory
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.settings.infrastructure.SettingsRepositoryImpl_Factory
import proton.android.authenticator.business.settings.infrastructure.preferences.datastore.DataStoreSettingPreferencesDataSource_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory`
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory`
import proton.android.authenticator.business.steps.application.find.FindStepQuery
import proton.android.authenticator.business.steps.application.find.FindStepQueryHandler_Factory
import proton.android.authenticator.business.steps.application.find.StepFinder_Factory
import proton.android.authenticator.business.steps.application.update.StepUpdater_Factory
import proton.android.authenticator.business.steps.application.update.UpdateStepCommand
import proton.android.authenticator.business.steps.application.update.UpdateStepCommandHandler_Factory
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.business.steps.infrastructure.StepsRepositoryImpl_Factory
import proton.android.authenticator.business.steps.infrastructure.preferences.datastore.DataStoreStepPreferencesDataSource_Factory
import proton.android.authenticator.features.shared.usecases.applock.ObserveAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.usecases.steps.ObserveStepUseCase
import proton.android.authenticator.features.shared.usecases.steps.UpdateStepUseCase
import proton.android.authenticator.navigation.commands.InMemoryNavigationCommandHandler_Factory
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.graphs.home.HomeMasterNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.home.HomeNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.home.HomeScanNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.onboarding.OnboardingMasterNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.onboarding.OnboardingNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.unlock.UnlockNavigationDestination
import proton.android.authenticator.navigation.navigators.AppNavigationNavigator_Factory
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.SnackbarDispatcherImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

@RunWith(RobolectricTestRunner::class)
class AppNavigationNavigatorTest {

    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The committed handlers, finders, updaters and repositories over the app's stores, keyed as the modules key them.
    private val settingsRepository = SettingsRepositoryImpl_Factory.newInstance(
        DataStoreSettingPreferencesDataSource_Factory.newInstance(
            `BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory`
                .`provideSettingsPreferencesDataStore$shared_release`(context)
        )
    )
    /**
     * This store keeps the step that decides whether the app starts on onboarding or home.
     */
    private val stepsRepository = StepsRepositoryImpl_Factory.newInstance(
        DataStoreStepPreferencesDataSource_Factory.newInstance(
            `BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory`
                .`provideStepsPreferencesDataStore$shared_release`(context)
        )
    )
    /**
     * This keeps the locked or unlocked state the navigator reacts to.
     */
    private val appLockRepository = AppLockRepositoryImpl_Factory.newInstance()

    /**
     * Each query class is mapped to its handler. Both buses share the three repositories, so a
     * command's write is what the next query reads.
     */
    private val queryBus = InMemoryQueryBus(
        mapOf(
            FindSettingsQuery::class.java to FindSettingsQueryHandler_Factory.newInstance(SettingsFinder_Factory.newInstance(settingsRepository)),
            FindStepQuery::class.java to FindStepQueryHandler_Factory.newInstance(StepFinder_Factory.newInstance(stepsRepository)),
            FindAppLockStateQuery::class.java to FindAppLockStateQueryHandler_Factory.newInstance(AppLockStateFinder_Factory.newInstance(appLockRepository))
        )
    )
    /**
     * These are the same three repositories as the query bus, written through command handlers.
     */
    private val commandBus = InMemoryCommandBus(
        mapOf(
            UpdateSettingsCommand::class.java to UpdateSettingsCommandHandler_Factory.newInstance(SettingsUpdater_Factory.newInstance(settingsRepository)),
            UpdateStepCommand::class.java to UpdateStepCommandHandler_Factory.newInstance(StepUpdater_Factory.newInstance(stepsRepository)),
            UpdateAppLockStateCommand::class.java to UpdateAppLockStateCommandHandler_Factory.newInstance(AppLockStateUpdater_Factory.newInstance(appLockRepository))
        )
    )
    /**
     * This instance is created once per test. The navigator reads the commands the tests send
     * through it.
     */
    private val navigationCommandHandler = InMemoryNavigationCommandHandler_Factory.newInstance()

    /**
     * Observers and the snackbar dispatcher are given fresh instances. Only the buses and
     * navigationCommandHandler carry state the tests set up.
     */
    private fun showNavGraphs() {
        val navigator = AppNavigationNavigator_Factory.newInstance(
            ObserveAppLockStateUseCase(queryBus),
            ObserveSettingsUseCase(queryBus),
            ObserveStepUseCase(queryBus),
            navigationCommandHandler,
            SnackbarDispatcherImpl()
        )
        compose.setContent {
            // The builder's two parameters are not used; each destination renders only a text that
            // awaitShown looks for.
            navigator.NavGraphs { _, _ ->
                navigation<OnboardingNavigationDestination>(startDestination = OnboardingMasterNavigationDestination) {
                    composable<OnboardingMasterNavigationDestination> { Text("onboarding") }
                }
                navigation<HomeNavigationDestination>(startDestination = HomeMasterNavigationDestination) {
                    composable<HomeMasterNavigationDestination> { Text("home") }
                    composable<HomeScanNavigationDestination> { Text("scan") }
                }
                composable<UnlockNavigationDestination> { Text("unlock") }
            }
        }
    }

    /** Waits until [text]'s destination is the only one shown. */
    private fun awaitShown(text: String) {
        compose.waitUntil(timeoutMillis = 5_000) {
            // Every one of the four texts must match: present for the target and absent for the
            // rest. For example, after NavigateTo(scan), this waits until "scan" shows and "home"
            // has left composition.
            listOf("onboarding", "home", "scan", "unlock").all { shown ->
                compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() == (shown == text)
            }
        }
    }

    @Test
    fun `a first run starts on onboarding`() {
        showNavGraphs()

        awaitShown("onboarding")
    }

    @Test
    fun `after onboarding it starts on home, where commands sent to the handler move it`() {
        // The step is written before the navigator exists, so its first read already gives Home.
        runBlocking { UpdateStepUseCase(commandBus)(Step.Home) }
        showNavGraphs()
        awaitShown("home")

        // NavigateTo pushes scan onto home's graph, and NavigateUp pops back to home.
        navigationCommandHandler.handle(NavigationCommand.NavigateTo(navDestination = HomeScanNavigationDestination))
        awaitShown("scan")

        navigationCommandHandler.handle(NavigationCommand.NavigateUp)
        awaitShown("home")
    }

    @Test
    fun `with the biometric lock on, the unlock destination is shown while locked and gives way to where the app was`() {
        runBlocking {
            UpdateStepUseCase(commandBus)(Step.Home)
            // The step and the biometric lock type are both stored before composing. The test
            // expects the unlock destination first, with no lock state written yet.
            UpdateSettingsUseCase(commandBus)(Settings.Default.copy(appLockType = SettingsAppLockType.Biometric))
        }
        val updateAppLockState = UpdateAppLockStateUseCase(commandBus)
        showNavGraphs()
        awaitShown("unlock")

        runBlocking { updateAppLockState(AppLockState.Unlocked) }
        // Unlocking gives way to home, the start of the stored step's graph.
        awaitShown("home")
        navigationCommandHandler.handle(NavigationCommand.NavigateTo(navDestination = HomeScanNavigationDestination))
        awaitShown("scan")

        // Locking while on scan replaces it with unlock.
        runBlocking { updateAppLockState(AppLockState.Locked) }
        awaitShown("unlock")

        runBlocking { updateAppLockState(AppLockState.Unlocked) }
        // Unlocking again returns to scan, not home, so the place in the app survives the lock.
        awaitShown("scan")
    }

}
