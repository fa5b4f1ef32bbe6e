/*
 * Tests the Room database and entries DAO exactly as the shared persistence module provides them.
 * The first test encrypts a URI with the key-store-backed context and stores it. It then checks
 * that the raw column bytes lack the secret, that the row reads back equal, and that it decrypts
 * to the original bytes. The second test writes a version 1 schema and one row straight into the
 * file Room will open. It then opens that file through the module, which must migrate it to
 * version 2 with the row kept. The key store provider is installed before each test, and any
 * database made is closed after it.
 */
package proton.android.authenticator.business.shared

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.crypto.android.keystore.AndroidKeyStoreCrypto
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory`
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`
import proton.android.authenticator.business.shared.infrastructure.persistence.room.AuthenticatorDatabase
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntryEntity
import proton.android.authenticator.shared.crypto.infrastructure.contexts.KeyStoreEncryptionContextProvider
import stubs.keystore.AndroidKeyStoreProvider

@RunWith(RobolectricTestRunner::class)
class PersistenceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Set only inside entriesDao(), so close() checks isInitialized for a test that fails before
     * building it.
     */
    private lateinit var database: AuthenticatorDatabase

    @Before
    fun installKeyStore() {
        // Installed before each test so AndroidKeyStoreCrypto.default has a key store provider to
        // work with.
        AndroidKeyStoreProvider.install()
    }

    @After
    fun close() {
        if (::database.isInitialized) database.close()
    }

    /** The database and DAO as the shared persistence module provides them. */
    private fun entriesDao() =
        `BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory`
            .`provideAuthenticatorDatabase$shared_release`(context)
            .also { database = it }
            .let { `BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`.`provideEntriesDao$shared_release`(it) }

    @Test
    fun `an entry is stored encrypted under the key store's key and read back equal`() = runBlocking {
        val encryptionContextProvider = KeyStoreEncryptionContextProvider(AndroidKeyStoreCrypto.default)
        val content = "otpauth://totp/Issuer:me?secret=JBFHX9CSUMMI2IFV&issuer=Issuer".toByteArray()
        // Position 0 on the only row, so searchMaxPosition below must return 0.
        val entry = EntryEntity(
            id = "entry-1",
            content = encryptionContextProvider.withEncryptionContext { encrypt(content) },
            isDeleted = false,
            isSynced = false,
            position = 0,
            modifiedAt = 1_700_000_000_000
        )
        val dao = entriesDao()

        dao.upsert(entry)

        // Reads the column straight from SQLite, bypassing the DAO, so the bytes checked are
        // exactly those stored.
        val stored = database.openHelper.readableDatabase.query("SELECT encrypted_content FROM EntryEntity").use { cursor ->
            cursor.moveToFirst()
            cursor.getBlob(0)
        }
        // ISO_8859_1 maps each byte to one char, so any plain copy of the secret in the blob would
        // appear as a substring.
        assertFalse(String(stored, Charsets.ISO_8859_1).contains("JBFHX9CSUMMI2IFV"))
        val read = dao.observeById("entry-1").first()!!
        // The equality includes the content still encrypted, as it was stored.
        assertEquals(entry, read)
        // Decrypting through the same provider must give back the original bytes.
        assertArrayEquals(content, encryptionContextProvider.withEncryptionContext { decrypt(read.content) })
        assertEquals(0, dao.searchMaxPosition())
    }

    @Test
    fun `a version 1 database opens at version 2 through the auto-migration with its rows kept`() = runBlocking {
        // The same path Room uses for AuthenticatorDatabase.NAME; mkdirs creates the databases
        // folder if it is absent.
        val file = context.getDatabasePath(AuthenticatorDatabase.NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `EntryEntity` (`id` TEXT NOT NULL, `encrypted_content` BLOB NOT NULL, `is_deleted` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `position` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE INDEX `index_EntryEntity_id` ON `EntryEntity` (`id`)")
            v1.execSQL("CREATE TABLE `KeyEntity` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `symmetrically_encrypted_key` BLOB NOT NULL, `user_id` TEXT NOT NULL, `user_key_id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // Values follow column order: is_deleted and is_synced are 1, position is 4.
            v1.execSQL(
                "INSERT INTO `EntryEntity` VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any>("kept", byteArrayOf(1, 2, 3), 1, 1, 4, 1_600_000_000_000)
            )
            // Stamping version 1 makes Room run its auto-migration to version 2 when the module
            // opens the file.
            v1.version = 1
        }

        val dao = entriesDao()

        // The migrated row reads back with both flags as true and the blob wrapped as
        // EncryptedByteArray.
        assertEquals(
            listOf(EntryEntity("kept", EncryptedByteArray(byteArrayOf(1, 2, 3)), true, true, 4, 1_600_000_000_000)),
            dao.observeAll().first()
        )
        // Confirms the file itself now carries version 2.
        assertEquals(2, database.openHelper.readableDatabase.version)
    }

}
