/*
 * The Room database behind the entries and keys tables, at schema version 2, whose DAOs are handed
 * out by the persistence module.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import me.proton.core.crypto.android.keystore.CryptoConverters
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntryEntity
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeyEntity
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao

/**
 * Room derives the 1 to 2 migration from the exported schemas of both versions. Raising VERSION
 * needs a migration entry for the new step here.
 */
@Database(
    entities = [EntryEntity::class, KeyEntity::class],
    version = AuthenticatorDatabase.VERSION,
    autoMigrations = [AutoMigration(from = 1, to = 2)]
)
/**
 * CryptoConverters lets Room store the EncryptedByteArray columns of both entities.
 */
@TypeConverters(CryptoConverters::class)
abstract class AuthenticatorDatabase : RoomDatabase() {

    abstract fun entriesDao(): EntriesDao

    abstract fun keysDao(): KeysDao

    companion object {

        const val VERSION = 2

        /**
         * The database file name given to Room's builder.
         */
        const val NAME = "authenticator_database"

    }

}
