/*
 * Sends a bug report from end to end. The report view model checks the form and enqueues the
 * report through WorkManager. The report worker then uploads it, together with the log file, to a
 * local API server, where the test reads it back. Everything is wired by hand from generated
 * Dagger factories around an AccountGraph and TestWorkers. The worker's assisted factory is
 * registered in TestWorkers before any work runs, so WorkManager can build the worker. Main is
 * replaced with Unconfined for each test and restored in tearDown, which also closes the graph.
 */
package me.proton.core.report

import androidx.work.WorkInfo
import java.io.File
import java.util.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.accountrecovery.await
import me.proton.core.report.dagger.AppUtils_Factory
import me.proton.core.report.dagger.CoreReportModule
import me.proton.core.report.dagger.CoreReportModule_ProvideBugReportMetaFactory
import me.proton.core.report.data.SendBugReportImpl_Factory
import me.proton.core.report.data.repository.ReportRepositoryImpl_Factory
import me.proton.core.report.data.work.BugReportWorker
import me.proton.core.report.data.work.BugReportWorker_AssistedFactory_Impl
import me.proton.core.report.data.work.BugReportWorker_Factory
import me.proton.core.report.domain.provider.BugReportLogProvider
import me.proton.core.report.presentation.viewmodel.BugReportViewModel.FormError
import me.proton.core.report.presentation.viewmodel.BugReportViewModel.State
import me.proton.core.report.presentation.viewmodel.BugReportViewModel_Factory
import me.proton.core.testing.TestWorkers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BugReportTest {

    private lateinit var graph: AccountGraph
    private lateinit var workers: TestWorkers

    @Before
    fun setUp() {
        // With an Unconfined Main, coroutines the view model starts on Main run at once on the
        // calling thread. This lets the invalid-form state be asserted straight after the call
        // returns.
        Dispatchers.setMain(Dispatchers.Unconfined)
        graph = AccountGraph(ApiServer.start(0))
        workers = TestWorkers()
    }

    @After
    fun tearDown() {
        graph.close()
        Dispatchers.resetMain()
    }

    @Test
    fun aBugReportReachesTheStandInWithItsFields() = runBlocking {
        val log = File.createTempFile("app", ".log").apply { writeText("started\ncrashed") }
        val logs: Optional<BugReportLogProvider> = Optional.of(object : BugReportLogProvider {
            override suspend fun getLog() = log
        })
        val repository = ReportRepositoryImpl_Factory.newInstance(graph.apiProvider, logs)
        // The factory is registered as a lambda, so the worker factory is only built when
        // WorkManager asks for a BugReportWorker.
        workers.factories[BugReportWorker::class.java] = {
            BugReportWorker_AssistedFactory_Impl.create(BugReportWorker_Factory.create { repository }).get()
        }
        val meta = CoreReportModule_ProvideBugReportMetaFactory.provideBugReportMeta(
            CoreReportModule(), AppUtils_Factory.newInstance(graph.context), graph.product
        )
        val viewModel = BugReportViewModel_Factory.newInstance(
            SendBugReportImpl_Factory.newInstance({ meta }, workers.workManager), logs
        )

        // An empty title and a five-character description both fail. The errors are listed in this
        // order: TitleMissing, then DescriptionTooShort.
        viewModel.trySendingBugReport("", "short", "kim", "kim@authenticator.test", attachLog = true)
        assertEquals(State.FormInvalid(listOf(FormError.TitleMissing, FormError.DescriptionTooShort)), viewModel.state.value)

        // The spaces around the title are trimmed before sending, as the stored Title shows.
        viewModel.trySendingBugReport(" Codes wrong ", "The codes do not match the website.", "kim", "kim@authenticator.test", true)
        // The call only enqueues the report. It runs when TestWorkers.run releases it, and after
        // that the view model's state is awaited until it reaches Sent.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(BugReportWorker::class.java))
        viewModel.state.await { it == State.Sent }

        val report = graph.server.reports().reports().single()
        assertEquals("Codes wrong", report.getString("Title"))
        assertEquals("The codes do not match the website.", report.getString("Description"))
        assertEquals("kim" to "kim@authenticator.test", report.getString("Username") to report.getString("Email"))
        // The Logs field carries the temp file's contents unchanged, including the newline.
        assertEquals("started\ncrashed", report.getString("Logs"))
        assertEquals("Android", report.getString("OS"))
        assertTrue(report.getString("Client").endsWith("(Authenticator)"))
    }
}
