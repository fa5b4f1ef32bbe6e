/*
 * Moves the entries table from schema version 1 to 2 by rebuilding it so that is_deleted and
 * is_synced are declared with a default of 0. Every row is carried over and the id index is
 * restored.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AuthenticatorDatabase_AutoMigration_1_2_Impl extends Migration {
  public AuthenticatorDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite cannot change a column's default in place, so a new table is created, filled from the
    // old one, and only then swapped in. Dropping first would lose the rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_EntryEntity` (`id` TEXT NOT NULL, `encrypted_content` BLOB NOT NULL, `is_deleted` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `position` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_EntryEntity` (`id`,`encrypted_content`,`is_deleted`,`is_synced`,`position`,`modified_at`) SELECT `id`,`encrypted_content`,`is_deleted`,`is_synced`,`position`,`modified_at` FROM `EntryEntity`");
    db.execSQL("DROP TABLE `EntryEntity`");
    db.execSQL("ALTER TABLE `_new_EntryEntity` RENAME TO `EntryEntity`");
    // Dropping EntryEntity removed its indexes, so the id index has to be created again on the
    // renamed table.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_EntryEntity_id` ON `EntryEntity` (`id`)");
  }
}
