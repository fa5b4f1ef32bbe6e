/*
 * Checks the settings use cases through the real updater, finder, repository and DataStore source,
 * wired by hand into a command bus and a query bus. The first test writes changed settings through
 * the module's own DataStore and reads them back. It then copies the DataStore file and opens a
 * second store on the copy, showing the values reached disk. The second test points a store at a
 * file that was never written and expects Settings.Default. Each hand-made store gets its own
 * scope, which is cancelled and joined at the end so its coroutines stop before the test returns.
 */
package proton.android.authenticator.business.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.settings.application.find.FindSettingsQuery
import proton.android.authenticator.business.settings.application.find.FindSettingsQueryHandler_Factory
import proton.android.authenticator.business.settings.application.find.SettingsFinder_Factory
import proton.android.authenticator.business.settings.application.update.SettingsUpdater_Factory
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommand
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommandHandler_Factory
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.business.settings.infrastructure.SettingsRepositoryImpl_Factory
import proton.android.authenticator.business.settings.infrastructure.preferences.datastore.DataStoreSettingPreferencesDataSource_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.datastore.SettingsPreferencesSerializer
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory`
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.proto.preferences.settings.SettingsPreferences
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * produceFile lets a test aim a store at any file. The given scope runs the store's work, so
     * the caller must cancel it when done.
     */
    private fun store(file: File, scope: CoroutineScope): DataStore<SettingsPreferences> =
        DataStoreFactory.create(serializer = SettingsPreferencesSerializer, scope = scope, produceFile = { file })

    /** The use cases over the committed handlers, finder, updater, repository and data source, keyed as the module keys them. */
    private fun useCases(store: DataStore<SettingsPreferences>): Pair<UpdateSettingsUseCase, ObserveSettingsUseCase> {
        // One repository sits behind both handlers, so the reader observes exactly what the
        // updater wrote.
        val repository = SettingsRepositoryImpl_Factory.newInstance(DataStoreSettingPreferencesDataSource_Factory.newInstance(store))
        val commandBus = InMemoryCommandBus(
            mapOf(UpdateSettingsCommand::class.java to UpdateSettingsCommandHandler_Factory.newInstance(SettingsUpdater_Factory.newInstance(repository)))
        )
        val queryBus = InMemoryQueryBus(
            mapOf(FindSettingsQuery::class.java to FindSettingsQueryHandler_Factory.newInstance(SettingsFinder_Factory.newInstance(repository)))
        )
        // The first element writes and the second reads; tests destructure the pair or take only
        // second.
        return UpdateSettingsUseCase(commandBus) to ObserveSettingsUseCase(queryBus)
    }

    @Test
    fun `an updated setting is observed and kept in the DataStore file`() = runBlocking {
        // The module's own store, as the app gets it, rather than one over a chosen file.
        val (update, observe) = useCases(
            `BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory`
                .`provideSettingsPreferencesDataStore$shared_release`(context)
        )
        // Three fields differ from the defaults, so the round trip shows more than one field
        // survives.
        val changed = Settings.Default.copy(themeType = SettingsThemeType.Dark, isFirstRun = false, installationTime = 1_700_000_000_123)

        assertEquals(Answer.Success(Unit), update(changed))
        assertEquals(changed, observe().first())

        // Copied to a new name because DataStore allows only one active instance per file in a
        // process, and the module's store still holds the original.
        val file = File(context.filesDir, "datastore/settings_preferences.pb").copyTo(File(context.filesDir, "copy.pb"))
        // The SupervisorJob keeps one failing child from cancelling the rest of the store's scope;
        // Dispatchers.IO carries the file reads.
        val reopened = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        assertEquals(changed, useCases(store(file, reopened)).second().first())
        // Cancels the scope and waits for it, so the second store stops before runBlocking
        // returns.
        reopened.coroutineContext.job.cancelAndJoin()
    }

    @Test
    fun `with no file the settings are the defaults`() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // missing.pb is never written, so the read meets an absent file and the serializer's
        // default applies.
        val (_, observe) = useCases(store(File(context.filesDir, "missing.pb"), scope))

        assertEquals(Settings.Default, observe().first())
        scope.coroutineContext.job.cancelAndJoin()
    }

}
