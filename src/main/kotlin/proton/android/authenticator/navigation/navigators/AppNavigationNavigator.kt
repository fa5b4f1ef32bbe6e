/*
 * Chooses the start destination once, from the first lock state and, when unlocked, the first
 * step, and draws nothing inside the theme until it is known; only then are the controller and
 * host created. Screens send commands through the onNavigate callback into the command handler,
 * and the controller applies what the handler's observe flow emits. A second effect recomputes the
 * lock on each lock or back stack change and pushes or removes the unlock graph. A third shows
 * dispatched snackbars one at a time on the host state handed to the graphs.
 */
package proton.android.authenticator.navigation.navigators

import android.content.Intent
import android.net.Uri
import android.provider.Settings as AndroidSettings
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.business.settings.domain.SettingsAppLockType
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.features.shared.usecases.applock.ObserveAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.steps.ObserveStepUseCase
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.domain.commands.NavigationCommandHandler
import proton.android.authenticator.navigation.domain.destinations.NavigationDestination
import proton.android.authenticator.navigation.domain.graphs.home.HomeNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.onboarding.OnboardingNavigationDestination
import proton.android.authenticator.navigation.domain.graphs.unlock.UnlockNavigationDestination
import proton.android.authenticator.navigation.domain.navigators.NavigationNavigator
import proton.android.authenticator.shared.common.domain.dispatchers.SnackbarDispatcher
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeType

/**
 * Starts on the unlock graph while a biometric lock holds, else where the step says (onboarding, then home); shows
 * the unlock graph over everything whenever the app gets locked and leaves it when it is unlocked; runs the commands
 * sent to the [NavigationCommandHandler] and shows the dispatched snackbars; draws all in the theme of the settings.
 */
class AppNavigationNavigator @Inject constructor(
    private val observeAppLockStateUseCase: ObserveAppLockStateUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val observeStepUseCase: ObserveStepUseCase,
    private val navigationCommandHandler: NavigationCommandHandler,
    private val snackbarDispatcher: SnackbarDispatcher
) : NavigationNavigator {

    /**
     * Recomposes when settings or the start destination change; the start is set once, so
     * afterwards only the theme follows settings, and moves come from the navigation effects.
     */
    @Composable
    override fun NavGraphs(
        navGraphs: NavGraphBuilder.(snackbarHostState: SnackbarHostState, onNavigate: (NavigationCommand) -> Unit) -> Unit
    ) {
        // remember keeps one flow across recompositions; until the first settings arrive the value
        // is null, which toThemeType reads as System.
        val settings by remember { observeSettingsUseCase() }.collectAsState(initial = null)
        // No keys, so the start is computed once while this stays composed; later lock changes go
        // through onLockChanged instead.
        val startDestination by produceState<NavigationDestination?>(initialValue = null) {
            // Locked with a biometric lock gives the unlock graph; otherwise the step decides,
            // e.g. Step.Onboarding gives the onboarding graph.
            value = if (observeIsLocked().first()) UnlockNavigationDestination else findStepDestination()
        }

        Theme(themeType = settings?.themeType.toThemeType()) {
            // Null until the start is known, so the host and its effects are made only once the
            // start destination is fixed.
            startDestination?.let { start ->
                val navController = rememberNavController()
                // The same state goes to the graphs and to the snackbar effect, so the screen that
                // hosts it shows what the effect sends.
                val snackbarHostState = remember { SnackbarHostState() }
                val context = LocalContext.current

                NavHost(
                    navController = navController,
                    startDestination = start,
                    modifier = Modifier.fillMaxSize().backgroundScreenGradient()
                ) {
                    // Screens call handle; the commands come back through observe in the first
                    // effect below and are applied by run.
                    navGraphs(snackbarHostState, navigationCommandHandler::handle)
                }

                // The controller is driven on the main thread only, whatever thread a command or a state comes from.
                LaunchedEffect(navController) {
                    withContext(Dispatchers.Main.immediate) {
                        // Commands are applied one at a time, in the order observe emits them.
                        navigationCommandHandler.observe().collect { command -> navController.run(command) }
                    }
                }

                // Also on every move, so that backing out of the unlock graph while locked brings it back.
                LaunchedEffect(navController) {
                    withContext(Dispatchers.Main.immediate) {
                        // The back stack value is only a trigger; onLockChanged reads the current
                        // stack itself and does nothing when the stack already matches the lock.
                        combine(observeIsLocked(), navController.currentBackStack) { isLocked, _ -> isLocked }
                            .collect { isLocked -> navController.onLockChanged(isLocked) }
                    }
                }

                LaunchedEffect(snackbarHostState) {
                    // showSnackbar suspends until the snackbar is dismissed or acted on, so events
                    // are shown one after another, never two at once.
                    snackbarDispatcher.observe().collect { event ->
                        val result = snackbarHostState.showSnackbar(
                            message = context.getString(event.messageResId),
                            actionLabel = event.action?.let { action -> context.getString(action.labelResId) }
                        )
                        // The action runs only after a click on its label; on dismissal or timeout
                        // it is dropped. The next snackbar waits until the action returns.
                        if (result == SnackbarResult.ActionPerformed) event.action?.onAction?.invoke()
                    }
                }
            }
        }
    }

    /**
     * True only for the biometric lock type with the state Locked; null settings count as
     * unlocked. E.g. Biometric and Locked gives true, Biometric and Unlocked gives false, any
     * other type gives false. distinctUntilChanged passes on only changes.
     */
    private fun observeIsLocked(): Flow<Boolean> = combine(
        observeAppLockStateUseCase(),
        observeSettingsUseCase()
    ) { appLockState, settings ->
        settings?.appLockType == SettingsAppLockType.Biometric && appLockState == AppLockState.Locked
    }.distinctUntilChanged()

    /**
     * Takes the first step value and stops collecting; later step changes do not move the start.
     */
    private suspend fun findStepDestination(): NavigationDestination = when (observeStepUseCase().first()) {
        Step.Onboarding -> OnboardingNavigationDestination
        Step.Home -> HomeNavigationDestination
    }

    private suspend fun NavHostController.onLockChanged(isLocked: Boolean) {
        val backStack = currentBackStack.value
        // Shown when any entry's own destination has the unlock route.
        val isUnlockShown = backStack.any { entry -> entry.destination.hasRoute<UnlockNavigationDestination>() }

        // Pushed on top, so what was shown stays below and comes back after unlocking.
        if (isLocked && !isUnlockShown) {
            navigate(UnlockNavigationDestination)
        } else if (!isLocked && isUnlockShown) {
            // Graph entries, such as the root graph, are skipped; a screen counts only if no level
            // of its hierarchy is the unlock graph.
            val isAnyDestinationBelow = backStack.any { entry ->
                entry.destination !is NavGraph &&
                    entry.destination.hierarchy.none { destination -> destination.hasRoute<UnlockNavigationDestination>() }
            }
            // Started locked, nothing is below the unlock graph: it gives way to where the step says.
            if (isAnyDestinationBelow) {
                // Removes the unlock graph and everything above it, back to the screen under it.
                popBackStack(UnlockNavigationDestination, inclusive = true)
            } else {
                // The inclusive popUpTo removes the unlock graph too, so going back from the
                // step's screen does not return to it.
                navigate(findStepDestination()) { popUpTo(UnlockNavigationDestination) { inclusive = true } }
            }
        }
    }

    /**
     * Each command maps to one controller call or, for the two external cases, one activity start
     * through the context the command carries.
     */
    private fun NavHostController.run(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.NavigateTo -> navigate(command.navDestination)
            is NavigationCommand.NavigateToWithPopup -> navigate(command.navDestination) {
                // Not inclusive: entries above popUpToDestination are popped, and it stays.
                popUpTo(command.popUpToDestination)
            }
            is NavigationCommand.PopupTo -> popBackStack(command.popUpToDestination, inclusive = command.isInclusive)
            // NavigateUp is an object, matched by equality; whether navigateUp moved is not used.
            NavigationCommand.NavigateUp -> navigateUp()
            is NavigationCommand.NavigateToAppSettings -> command.context.startActivity(
                Intent(AndroidSettings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", command.context.packageName, null))
            )
            is NavigationCommand.NavigateToUrl -> command.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(command.url)))
        }
    }

    /**
     * Null, before settings load, maps to System just like the System setting.
     */
    private fun SettingsThemeType?.toThemeType(): ThemeType = when (this) {
        SettingsThemeType.Light -> ThemeType.Light
        SettingsThemeType.Dark -> ThemeType.Dark
        SettingsThemeType.System, null -> ThemeType.System
    }

}
