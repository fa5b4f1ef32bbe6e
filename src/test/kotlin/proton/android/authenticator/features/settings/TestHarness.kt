/*
 * Builds the app's settings-side business for tests from the same factories and module providers
 * the app uses. Settings and steps live in DataStores from the context, and an app-lock repository
 * lives in memory. Two in-memory buses route queries and commands to handlers over shared
 * repositories, so a command's write is visible to the matching query. launch() shows the real
 * navigator in a FragmentActivity. The remaining helpers let a test supply its own Hilt component
 * and place a ready-made view model where Compose screens look it up.
 */
package proton.android.authenticator.features.settings

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.biometrics.BiometricManager as FrameworkBiometricManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.test.core.app.ActivityScenario
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import proton.android.authenticator.business.applock.application.find.AppLockStateFinder_Factory
import proton.android.authenticator.business.applock.application.find.FindAppLockStateQuery
import proton.android.authenticator.business.applock.application.find.FindAppLockStateQueryHandler_Factory
import proton.android.authenticator.business.applock.application.update.AppLockStateUpdater_Factory
import proton.android.authenticator.business.applock.application.update.UpdateAppLockStateCommand
import proton.android.authenticator.business.applock.application.update.UpdateAppLockStateCommandHandler_Factory
import proton.android.authenticator.business.applock.infrastructure.AppLockRepositoryImpl_Factory
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommand
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommandHandler_Factory
import proton.android.authenticator.business.biometrics.application.authentication.BiometricAuthenticator_Factory
import proton.android.authenticator.business.biometrics.application.find.BiometricFinder_Factory
import proton.android.authenticator.business.biometrics.application.find.FindBiometricQuery
import proton.android.authenticator.business.biometrics.application.find.FindBiometricQueryHandler_Factory
import proton.android.authenticator.business.biometrics.di.`BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory`
import proton.android.authenticator.business.biometrics.infrastructure.BiometricManagerBiometricRepository_Factory
import proton.android.authenticator.business.protonapps.application.find.FindUninstalledProtonAppsQuery
import proton.android.authenticator.business.protonapps.application.find.FindUninstalledProtonAppsQueryHandler_Factory
import proton.android.authenticator.business.protonapps.application.find.UninstalledProtonAppsFinder_Factory
import proton.android.authenticator.business.protonapps.infrastructure.PackageManagerProtonAppsRepository_Factory
import proton.android.authenticator.business.settings.application.find.FindSettingsQuery
import proton.android.authenticator.business.settings.application.find.FindSettingsQueryHandler_Factory
import proton.android.authenticator.business.settings.application.find.SettingsFinder_Factory
import proton.android.authenticator.business.settings.application.update.SettingsUpdater_Factory
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommand
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommandHandler_Factory
import proton.android.authenticator.business.settings.domain.SettingsRepository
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
import proton.android.authenticator.business.steps.domain.StepsRepository
import proton.android.authenticator.business.steps.infrastructure.StepsRepositoryImpl_Factory
import proton.android.authenticator.business.steps.infrastructure.preferences.datastore.DataStoreStepPreferencesDataSource_Factory
import proton.android.authenticator.features.shared.usecases.applock.ObserveAppLockStateUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.steps.ObserveStepUseCase
import proton.android.authenticator.navigation.commands.InMemoryNavigationCommandHandler_Factory
import proton.android.authenticator.navigation.domain.commands.NavigationCommand
import proton.android.authenticator.navigation.navigators.AppNavigationNavigator_Factory
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.SnackbarDispatcherImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

/**
 * The app's business as its modules join it (the committed handlers, finders, updaters and repositories over the
 * app's stores, keyed as the modules key them), a new in-memory app-lock state per instance (as per process).
 */
class AppHarness private constructor(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val stepsRepository: StepsRepository
) {

    /**
     * Builds both repositories over the DataStores the persistence module provides for this
     * context. The private constructor takes them ready-made so that restarted() can reuse the
     * same instances.
     */
    constructor(context: Context) : this(
        context,
        SettingsRepositoryImpl_Factory.newInstance(
            DataStoreSettingPreferencesDataSource_Factory.newInstance(
                `BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory`
                    .`provideSettingsPreferencesDataStore$shared_release`(context)
            )
        ),
        StepsRepositoryImpl_Factory.newInstance(
            DataStoreStepPreferencesDataSource_Factory.newInstance(
                `BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory`
                    .`provideStepsPreferencesDataStore$shared_release`(context)
            )
        )
    )

    /** The app started again: what is stored is kept, what is in memory (the app-lock state) is new. */
    fun restarted(): AppHarness = AppHarness(context, settingsRepository, stepsRepository)

    /**
     * This is a property initializer, so it runs again for every instance, which is why
     * restarted() gets a fresh app-lock state. It must stay declared above the buses, because
     * initializers run in order and the buses read it.
     */
    private val appLockRepository = AppLockRepositoryImpl_Factory.newInstance()
    /**
     * The biometric manager comes from the biometrics module's provider for this context. Tests
     * change what it reports through setBiometricsEnrolled.
     */
    private val biometricRepository = BiometricManagerBiometricRepository_Factory.newInstance(
        `BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory`
            .`provideBiometricManager$biometrics_release`(context)
    )
    /**
     * The repository reads the context's package manager, which Robolectric shadows.
     * DiscoverAppsTest installs packages there to decide what counts as uninstalled.
     */
    private val protonAppsRepository = PackageManagerProtonAppsRepository_Factory.newInstance(context)

    /**
     * Each query class is a key mapped to its handler, which is chained to a finder over one of
     * the repositories above. A query class with no key here has no handler on this bus.
     */
    val queryBus = InMemoryQueryBus(
        mapOf(
            FindSettingsQuery::class.java to FindSettingsQueryHandler_Factory.newInstance(SettingsFinder_Factory.newInstance(settingsRepository)),
            FindStepQuery::class.java to FindStepQueryHandler_Factory.newInstance(StepFinder_Factory.newInstance(stepsRepository)),
            FindAppLockStateQuery::class.java to FindAppLockStateQueryHandler_Factory.newInstance(AppLockStateFinder_Factory.newInstance(appLockRepository)),
            FindBiometricQuery::class.java to FindBiometricQueryHandler_Factory.newInstance(BiometricFinder_Factory.newInstance(biometricRepository)),
            FindUninstalledProtonAppsQuery::class.java to FindUninstalledProtonAppsQueryHandler_Factory.newInstance(
                UninstalledProtonAppsFinder_Factory.newInstance(protonAppsRepository)
            )
        )
    )

    /**
     * The command handlers write through the same repository instances the query bus reads. For
     * example, an UpdateSettingsCommand is then seen by ObserveSettingsUseCase built over
     * queryBus.
     */
    val commandBus = InMemoryCommandBus(
        mapOf(
            UpdateSettingsCommand::class.java to UpdateSettingsCommandHandler_Factory.newInstance(SettingsUpdater_Factory.newInstance(settingsRepository)),
            UpdateStepCommand::class.java to UpdateStepCommandHandler_Factory.newInstance(StepUpdater_Factory.newInstance(stepsRepository)),
            UpdateAppLockStateCommand::class.java to UpdateAppLockStateCommandHandler_Factory.newInstance(AppLockStateUpdater_Factory.newInstance(appLockRepository)),
            AuthenticateBiometricCommand::class.java to AuthenticateBiometricCommandHandler_Factory.newInstance(
                BiometricAuthenticator_Factory.newInstance(biometricRepository)
            )
        )
    )

    /**
     * There is one handler per harness. The navigator built in launch() receives it, so tests can
     * reach the same handler the screens use.
     */
    val navigationCommandHandler = InMemoryNavigationCommandHandler_Factory.newInstance()

    /**
     * Launches a FragmentActivity (the biometric prompt needs one) showing the app's navigator over [navGraphs].
     */
    fun launch(navGraphs: NavGraphBuilder.(onNavigate: (NavigationCommand) -> Unit) -> Unit) {
        // The navigator is built at each launch from use cases over this harness's query bus. The
        // screens therefore reflect the state that the harness's commands change.
        val navigator = AppNavigationNavigator_Factory.newInstance(
            ObserveAppLockStateUseCase(queryBus),
            ObserveSettingsUseCase(queryBus),
            ObserveStepUseCase(queryBus),
            navigationCommandHandler,
            SnackbarDispatcherImpl()
        )
        // ActivityScenario resolves the activity through the package manager, so FragmentActivity
        // has to be registered first.
        shadowOf(context.packageManager).addOrUpdateActivity(
            ActivityInfo().apply {
                // The fully qualified class name, which must match the component ActivityScenario
                // starts.
                name = FragmentActivity::class.java.name
                // The app's own package, so the registered entry resolves for this context.
                packageName = context.packageName
            }
        )
        // onActivity runs on the main thread. setContent replaces the activity's views with the
        // Compose tree.
        ActivityScenario.launch(FragmentActivity::class.java).onActivity { activity ->
            activity.setContent { navigator.NavGraphs { _, onNavigate -> navGraphs(onNavigate) } }
        }
    }

    companion object {

        /**
         * This sits in the companion and takes a context, so a test can call it before any harness
         * exists.
         */
        fun setBiometricsEnrolled(context: Context) {
            // Gets Robolectric's shadow of the framework BiometricManager system service and makes
            // it report that authentication is possible.
            Shadow.extract<ShadowBiometricManager>(context.getSystemService(FrameworkBiometricManager::class.java))
                .setCanAuthenticate(true)
        }

    }

}

/**
 * An application whose Hilt component is the [component] a test sets: the initializers take their entry points
 * from it, as they take them from the app's component.
 */
class TestEntryPointsApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * Unit implements no entry-point interface, so a test must assign a component before any
     * initializer asks this application for one.
     */
    var component: Any = Unit

    /**
     * Hilt's entry-point lookups reach the component through GeneratedComponentManager, so
     * whatever is in component at call time is what they get.
     */
    override fun generatedComponent(): Any = component

}

/**
 * Shows [content] with [viewModel] in the view-model store, under the key hiltViewModel() looks it up by, so that a
 * screen gets the view model the test made through the committed factories.
 */
@Composable
fun WithViewModel(viewModel: ViewModel, content: @Composable () -> Unit) {
    // Keyed on the view model, so recomposition keeps the same owner and store. A different view
    // model gets a new owner.
    val owner = remember(viewModel) { viewModelStoreOwnerOf(viewModel) }
    // Screens inside content that ask LocalViewModelStoreOwner for a view model get this owner's
    // store.
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner, content = content)
}

/**
 * Each call creates a new store holding only the given view model.
 */
fun viewModelStoreOwnerOf(viewModel: ViewModel): ViewModelStoreOwner = object : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}.also { owner ->
    val factory = object : ViewModelProvider.Factory {
        // Returns the given instance for any requested class. The cast throws if the requested
        // class does not accept it.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(viewModel)!!
    }
    // Requesting the view model's runtime class stores it under the provider's default key for
    // that class. Later lookups of the same class in this store then return this instance without
    // calling a factory.
    ViewModelProvider(owner.viewModelStore, factory)[viewModel.javaClass]
}
