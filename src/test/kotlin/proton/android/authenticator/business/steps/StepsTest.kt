/*
 * Checks the step use cases through the real updater, finder, repository and DataStore source,
 * wired by hand into a command bus and a query bus. With the module's own store and nothing
 * written yet, the observed step is Onboarding; after an update to Home it is Home. The DataStore
 * file is then copied and opened through a second store on a new scope, which must also read Home,
 * showing the step reached disk. That scope is cancelled and joined at the end so the second
 * store's coroutines stop before the test returns.
 */
package proton.android.authenticator.business.steps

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
import proton.android.authenticator.business.shared.infrastructure.persistence.datastore.StepPreferencesSerializer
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
import proton.android.authenticator.features.shared.usecases.steps.ObserveStepUseCase
import proton.android.authenticator.features.shared.usecases.steps.UpdateStepUseCase
import proton.android.authenticator.proto.preferences.steps.StepPreferences
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

@RunWith(RobolectricTestRunner::class)
class StepsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The use cases over the committed handlers, finder, updater, repository and data source, keyed as the module keys them. */
    private fun useCases(store: DataStore<StepPreferences>): Pair<UpdateStepUseCase, ObserveStepUseCase> {
        // One repository sits behind both handlers, so the reader sees the updater's write.
        val repository = StepsRepositoryImpl_Factory.newInstance(DataStoreStepPreferencesDataSource_Factory.newInstance(store))
        val commandBus = InMemoryCommandBus(
            mapOf(UpdateStepCommand::class.java to UpdateStepCommandHandler_Factory.newInstance(StepUpdater_Factory.newInstance(repository)))
        )
        val queryBus = InMemoryQueryBus(
            mapOf(FindStepQuery::class.java to FindStepQueryHandler_Factory.newInstance(StepFinder_Factory.newInstance(repository)))
        )
        // The first element writes and the second reads; the test destructures the pair or takes
        // only second.
        return UpdateStepUseCase(commandBus) to ObserveStepUseCase(queryBus)
    }

    @Test
    fun `the first run starts at onboarding and the step set after it is kept in the DataStore file`() = runBlocking {
        val (update, observe) = useCases(
            `BusinessSharedPersistenceModule_Companion_ProvideStepsPreferencesDataStore$shared_releaseFactory`
                .`provideStepsPreferencesDataStore$shared_release`(context)
        )
        // Nothing has been written yet, so this is the value read on a first run.
        assertEquals(Step.Onboarding, observe().first())

        assertEquals(Answer.Success(Unit), update(Step.Home))
        assertEquals(Step.Home, observe().first())

        // Copied because DataStore allows only one active instance per file in a process, and the
        // module's store still holds the original.
        val file = File(context.filesDir, "datastore/step_preferences.pb").copyTo(File(context.filesDir, "copy.pb"))
        // A separate scope for the second store, so it can be stopped on its own.
        val reopened = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val store = DataStoreFactory.create(serializer = StepPreferencesSerializer, scope = reopened, produceFile = { file })
        // A fresh pair of use cases over the copy; only its reader is used.
        assertEquals(Step.Home, useCases(store).second().first())
        // Cancels the scope and waits, so the second store stops before runBlocking returns.
        reopened.coroutineContext.job.cancelAndJoin()
    }

}
