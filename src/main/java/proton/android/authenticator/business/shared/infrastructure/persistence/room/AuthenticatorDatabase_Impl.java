/*
 * Implements the Room database over two tables, EntryEntity and KeyEntity. createOpenHelper hands
 * a RoomOpenHelper a delegate that creates, drops, validates and opens the schema at version 2,
 * and createInvalidationTracker watches the same two tables so observers hear about writes.
 * entriesDao and keysDao each build their DAO implementation once, bound to this database, and
 * return that same instance afterwards. Any column or index change has to appear in both
 * createAllTables and onValidateSchema, because validation compares the expected layout with what
 * is actually in the file.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao;
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao_Impl;
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao;
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthenticatorDatabase_Impl extends AuthenticatorDatabase {
  // Null until the first entriesDao call. It is volatile so the unlocked read there sees an
  // instance that another thread has fully published.
  private volatile EntriesDao _entriesDao;

  // Null until the first keysDao call. It is volatile for the same reason as _entriesDao.
  private volatile KeysDao _keysDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate describes schema version 2. RoomOpenHelper uses it to build a new file, or to
    // move an older one forward with the migrations from getAutoMigrations (here 1 to 2). The two
    // strings after the delegate are the identity hashes it checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // is_deleted and is_synced default to 0, so a row inserted without them starts not deleted
        // and not synced. position and modified_at have no default, so every insert must supply
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EntryEntity` (`id` TEXT NOT NULL, `encrypted_content` BLOB NOT NULL, `is_deleted` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0, `position` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The index name, column and order must match the TableInfo.Index built in
        // onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_EntryEntity_id` ON `EntryEntity` (`id`)");
        // All five KeyEntity columns are NOT NULL with no defaults, and id is the only key. No
        // extra index is created here, and validation expects none.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyEntity` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `symmetrically_encrypted_key` BLOB NOT NULL, `user_id` TEXT NOT NULL, `user_key_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room keeps its own bookkeeping table next to the entity tables. dropAllTables never
        // drops it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row even if this runs again. The
        // stored string is the same as the first hash passed to RoomOpenHelper below, which
        // compares the two on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c1f0b6e2d94f7c8b5e0d1a6f3c2b97')");
      }

      // Called when Room discards data instead of migrating. Only the two entity tables are
      // dropped. Each registered callback is then told through onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `EntryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `KeyEntity`");
        // mCallbacks is null when no callbacks were registered, so each loop in this delegate
        // checks for null first.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once, after createAllTables, on a newly built file. It only forwards to the
      // callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set first, so the invalidation tracker setup and the callbacks that follow
      // work against this open connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations run. This schema declares no FTS
        // tables (the shadow table map is empty).
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to run after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // file. The first mismatch returns an invalid result carrying both descriptions, so
      // KeyEntity is not checked when EntryEntity already fails. The result is valid only when
      // both tables match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsEntryEntity = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type, not-null, primary-key position and default. Position 1
        // marks the first key column and 0 marks a column outside the key. So id reads as TEXT,
        // not null, first key column, no default.
        _columnsEntryEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryEntity.put("encrypted_content", new TableInfo.Column("encrypted_content", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the text "0", matching DEFAULT 0 in the CREATE TABLE
        // statement. is_synced below works the same way.
        _columnsEntryEntity.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryEntity.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryEntity.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryEntity.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntryEntity = new HashSet<TableInfo.Index>(1);
        // The index is non-unique, covers the single column id in ascending order, and matches the
        // CREATE INDEX statement.
        _indicesEntryEntity.add(new TableInfo.Index("index_EntryEntity_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoEntryEntity = new TableInfo("EntryEntity", _columnsEntryEntity, _foreignKeysEntryEntity, _indicesEntryEntity);
        final TableInfo _existingEntryEntity = TableInfo.read(db, "EntryEntity");
        if (!_infoEntryEntity.equals(_existingEntryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EntryEntity(proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntryEntity).\n"
                  + " Expected:\n" + _infoEntryEntity + "\n"
                  + " Found:\n" + _existingEntryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsKeyEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsKeyEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyEntity.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyEntity.put("symmetrically_encrypted_key", new TableInfo.Column("symmetrically_encrypted_key", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyEntity.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyEntity.put("user_key_id", new TableInfo.Column("user_key_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyEntity = new TableInfo("KeyEntity", _columnsKeyEntity, _foreignKeysKeyEntity, _indicesKeyEntity);
        final TableInfo _existingKeyEntity = TableInfo.read(db, "KeyEntity");
        if (!_infoKeyEntity.equals(_existingKeyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "KeyEntity(proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeyEntity).\n"
                  + " Expected:\n" + _infoKeyEntity + "\n"
                  + " Found:\n" + _existingKeyEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c1f0b6e2d94f7c8b5e0d1a6f3c2b97", "5d2e8c4a1b7f3e9d6c0a2f8b4e1d7c35");
    // The SQLite configuration takes the name and context from Room's configuration plus the
    // callback built above. The factory that Room was configured with then builds the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The shadow-table and view maps are empty because there are no FTS tables or views. Writes to
  // EntryEntity or KeyEntity mark those tables as changed, so queries observing them run again.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EntryEntity","KeyEntity");
  }

  // assertNotMainThread makes this fail on the main thread. Both DELETEs commit together or not at
  // all. After the transaction ends, a full WAL checkpoint runs, and VACUUM runs only when no
  // outer transaction is still open, since VACUUM cannot run inside one. Table structure and
  // room_master_table are kept.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EntryEntity`");
      _db.execSQL("DELETE FROM `KeyEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converters its implementation reports, so Room can check that
  // they were supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EntriesDao.class, EntriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeysDao.class, KeysDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty, because the one auto migration needs no spec.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // There is one auto migration, from version 1 to 2. It needs no spec, so the passed map is not
  // read.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AuthenticatorDatabase_AutoMigration_1_2_Impl());
    return _autoMigrations;
  }

  // Double-checked locking: the fast path returns without a lock. The locked check makes sure only
  // one EntriesDao_Impl is ever created, so every caller shares it.
  @Override
  public EntriesDao entriesDao() {
    if (_entriesDao != null) {
      return _entriesDao;
    } else {
      synchronized(this) {
        if(_entriesDao == null) {
          _entriesDao = new EntriesDao_Impl(this);
        }
        return _entriesDao;
      }
    }
  }

  // Same pattern as entriesDao, here for the single KeysDao_Impl.
  @Override
  public KeysDao keysDao() {
    if (_keysDao != null) {
      return _keysDao;
    } else {
      synchronized(this) {
        if(_keysDao == null) {
          _keysDao = new KeysDao_Impl(this);
        }
        return _keysDao;
      }
    }
  }
}
