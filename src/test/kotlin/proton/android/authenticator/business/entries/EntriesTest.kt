/*
 * Tests entry creation, reordering and editing end to end through the use cases, each on a fresh
 * EntriesGraph whose clock is fixed. graph() records every graph it makes, so close() can shut
 * each one's database after the test. One test closes its database and builds a second graph over
 * the same file, to show the new order was stored. The other checks that an edit keeps the entry's
 * id and place, and that an invalid edit is refused with nothing changed.
 */
package proton.android.authenticator.business.entries

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.entries.application.update.UpdateEntryReason
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.features.home.manual.usecases.CreateEntryUseCase_Factory
import proton.android.authenticator.features.home.manual.usecases.UpdateEntryUseCase_Factory
import proton.android.authenticator.features.home.master.usecases.SortEntriesUseCase_Factory
import proton.android.authenticator.shared.common.domain.answers.Answer

@RunWith(RobolectricTestRunner::class)
class EntriesTest {

    private val graphs = mutableListOf<EntriesGraph>()

    /**
     * Every graph is registered for close(), including second graphs built inside a test.
     */
    private fun graph() = EntriesGraph(nowMillis = 1_700_000_000_000).also(graphs::add)

    @After
    fun close() {
        graphs.forEach { graph -> graph.database.close() }
    }

    private fun params(name: String, secret: String = "JBFHX9CSUMMI2IFV") =
        EntryParams(name, secret, issuer = "Site", period = 30, digits = 6, algorithm = EntryAlgorithm.SHA1, type = EntryType.TOTP)

    @Test
    fun `entries moved in the list keep their new order in a new database`() = runBlocking {
        val graph = graph()
        val createEntry = CreateEntryUseCase_Factory.newInstance(graph.commandBus)
        listOf("a", "b", "c").forEach { name -> assertEquals(Answer.Success(Unit), createEntry(params(name))) }
        // Maps name to id; the three names are distinct, so no key is lost.
        val ids = graph.observeEntryModels().first().associate { entryModel -> entryModel.name to entryModel.id }

        // Each id maps to its new position (c to 0, a to 1, b to 2), so the expected order is c,
        // a, b.
        val answer = SortEntriesUseCase_Factory.newInstance(graph.commandBus)(mapOf(ids["c"]!! to 0, ids["a"]!! to 1, ids["b"]!! to 2))
        // Closed before checking, so the second graph must read the order from the file rather
        // than from this connection.
        graph.database.close()

        assertEquals(Answer.Success(Unit), answer)
        assertEquals(listOf("c", "a", "b"), graph().observeEntryModels().first().map { entryModel -> entryModel.name })
    }

    @Test
    fun `an edit replaces what the entry is made of and keeps its id and place, an invalid one changes nothing`() = runBlocking {
        val graph = graph()
        val createEntry = CreateEntryUseCase_Factory.newInstance(graph.commandBus)
        val updateEntry = UpdateEntryUseCase_Factory.newInstance(graph.commandBus)
        createEntry(params("first"))
        createEntry(params("second"))
        // Index 1 is the entry created second, since models come back in position order.
        val second = graph.observeEntryModels().first()[1]

        val edited = params("renamed", secret = "GEZDGNBVGY3TQOJQ").copy(issuer = "Other", period = 60, digits = 8, algorithm = EntryAlgorithm.SHA256)
        assertEquals(Answer.Success(Unit), updateEntry(second.id, edited))
        // An empty secret is refused as InvalidEntry; the checks below show the earlier edit still
        // stands.
        assertEquals(Answer.Failure(UpdateEntryReason.InvalidEntry), updateEntry(second.id, params("renamed", secret = "")))

        val models = graph.observeEntryModels().first()
        assertEquals(listOf("first", "renamed"), models.map { entryModel -> entryModel.name })
        with(models[1]) {
            assertEquals(second.id, id)
            // Rebuilds EntryParams from the model's fields so every edited field is compared at
            // once.
            assertEquals(edited, EntryParams(name, secret, issuer, period, digits, algorithm, type))
        }
        // The single-entry use case must yield the same model as the list gives.
        assertEquals(models[1], graph.getEntryModel(second.id))
    }

}
