/*
 * Wires the import path by hand from generated factories: an importer reading files through the
 * content resolver and writing through a repository over the database of an EntriesGraph, behind
 * an in-memory command bus and the import use case. Tests put bytes in a numbered cache file, pass
 * its file URI to importEntries and then read the stored entries back as one line of text each.
 * Sodium binds the system libsodium through JNA and loads it only on first use.
 */
package proton.android.authenticator.features.imports

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.sun.jna.Library
import com.sun.jna.Native
import java.io.File
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.EntriesGraph
import proton.android.authenticator.business.entries.application.importall.EntriesImporter
import proton.android.authenticator.business.entries.application.importall.ImportEntriesCommand
import proton.android.authenticator.business.entries.application.importall.ImportEntriesCommandHandler_Factory
import proton.android.authenticator.business.entries.infrastructure.EntriesRepositoryImpl_Factory
import proton.android.authenticator.business.entries.infrastructure.persistence.room.RoomEntriesPersistenceDataSource_Factory
import proton.android.authenticator.business.shared.infrastructure.files.FileReaderImpl_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`
import proton.android.authenticator.features.imports.shared.usecases.ImportEntriesUseCase_Factory
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.rust.di.RustModule

/**
 * The import part of the app's graph, joined as the entries module joins it, over the database of [entries].
 */
class ImportsGraph {

    /**
     * The clock is fixed to one instant, so time-based values in imported entries are the same on
     * every run.
     */
    val entries = EntriesGraph(nowMillis = 1_700_000_000_000)

    /**
     * The Robolectric application context, giving both the cache folder for files and the content
     * resolver that opens them.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Uses the graph's database DAO for the repository, so entries written here are the ones that
     * stored() later observes.
     */
    private val importer = EntriesImporter(
        AppDispatchersImpl(),
        RustModule.provideAuthenticatorImporter(),
        entries.authenticatorClient,
        entries.encryptionContextProvider,
        FileReaderImpl_Factory.newInstance(AppDispatchersImpl(), context.contentResolver),
        EntriesRepositoryImpl_Factory.newInstance(
            RoomEntriesPersistenceDataSource_Factory.newInstance(
                `BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`.`provideEntriesDao$shared_release`(entries.database)
            )
        ),
        entries.timeProvider
    )

    /**
     * The bus knows only the import command, routed to a handler around the importer above.
     */
    val importEntries = ImportEntriesUseCase_Factory.newInstance(
        InMemoryCommandBus(mapOf(ImportEntriesCommand::class.java to ImportEntriesCommandHandler_Factory.newInstance(importer)))
    )

    /**
     * Counts the files written, so each import gets a new name such as import-0 or import-1 and no
     * later file overwrites an earlier one.
     */
    private var files = 0

    /** A file holding [bytes], as the file picker hands it on. */
    fun file(bytes: ByteArray): Uri = File(context.cacheDir, "import-${files++}").apply { writeBytes(bytes) }.let(Uri::fromFile)

    /** The stored entries in their order: type, issuer/name, secret, digits/period/algorithm. */
    suspend fun stored(): List<String> = entries.observeEntryModels().first().map { entry ->
        "${entry.type} ${entry.issuer}/${entry.name} ${entry.secret} ${entry.digits}/${entry.period}/${entry.algorithm}"
    }

}

/** The system's libsodium, to seal an Ente export the way Ente does (Argon2id, XChaCha20-Poly1305 secretstream). */
@Suppress("FunctionName")
interface Sodium : Library {

    /**
     * Must run before any other libsodium call; INSTANCE calls it right after loading.
     */
    fun sodium_init(): Int

    /**
     * Lengths are passed as Long to match the C unsigned long long parameters; out must already
     * hold outLen bytes.
     */
    fun crypto_pwhash(out: ByteArray, outLen: Long, password: ByteArray, passwordLen: Long, salt: ByteArray, opsLimit: Long, memLimit: Long, alg: Int): Int

    /**
     * The size of the opaque state, which the caller allocates as a byte array.
     */
    fun crypto_secretstream_xchacha20poly1305_statebytes(): Long

    /**
     * Fills header with the bytes the receiver needs to start decrypting, and readies state for
     * the pushes that follow.
     */
    fun crypto_secretstream_xchacha20poly1305_init_push(state: ByteArray, header: ByteArray, key: ByteArray): Int

    /**
     * Writes message plus its added bytes to out; outLen and ad may be null when the size is known
     * and there is no added data.
     */
    fun crypto_secretstream_xchacha20poly1305_push(
        state: ByteArray, out: ByteArray, outLen: LongArray?, message: ByteArray, messageLen: Long, ad: ByteArray?, adLen: Long, tag: Byte
    ): Int

    companion object {
        /**
         * Lazy, so the native library is loaded only when a test first touches INSTANCE and other
         * tests run without libsodium.
         */
        val INSTANCE: Sodium by lazy { Native.load("sodium", Sodium::class.java).also { it.sodium_init() } }
    }

}
