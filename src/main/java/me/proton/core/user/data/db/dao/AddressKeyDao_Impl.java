/*
 * Stores and reads address key rows in a Room database, turning each AddressKeyEntity into the
 * fourteen columns of the AddressKeyEntity table and back. In the constructor, insert, delete and
 * update adapters and one shared delete statement are built once and then reused by the write
 * methods. Every database call runs inside a Callable handed to CoroutinesRoom. When a Sentry span
 * is active, each call opens a child "db" span, marks it OK or INTERNAL_ERROR, and finishes it in
 * a finally block. The three converter fields are used on both the write and read paths, so each
 * column is decoded the same way it was encoded. insertOrUpdate and deleteChunked run the
 * inherited AddressKeyDao logic inside one Room transaction.
 */
package me.proton.core.user.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.crypto.android.keystore.CryptoConverters;
import me.proton.core.crypto.common.keystore.EncryptedByteArray;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.key.domain.entity.key.KeyId;
import me.proton.core.user.data.db.UserConverters;
import me.proton.core.user.data.entity.AddressKeyEntity;
import me.proton.core.user.domain.entity.AddressId;

/**
 * Overrides the suspend methods of AddressKeyDao in their Continuation-taking form. Each returns
 * whatever CoroutinesRoom or withTransaction returns, instead of the result value directly.
 */
public final class AddressKeyDao_Impl extends AddressKeyDao {
  /**
   * The single database that every adapter, shared statement, query and transaction in this class
   * is bound to.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor. It prepares the INSERT OR IGNORE statement and binds each
   * entity's fourteen columns.
   */
  private final EntityInsertionAdapter<AddressKeyEntity> __insertionAdapterOfAddressKeyEntity;

  /**
   * Deletes rows by keyId only, so the other fields of the passed entity play no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter<AddressKeyEntity> __deletionAdapterOfAddressKeyEntity;

  /**
   * Rewrites every column of the row whose keyId matches the entity's keyId.
   */
  private final EntityDeletionOrUpdateAdapter<AddressKeyEntity> __updateAdapterOfAddressKeyEntity;

  /**
   * Holds a single DELETE statement that is acquired before binding and released after running, so
   * repeated calls reuse one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByAddressId;

  /**
   * Converts AddressId and KeyId to and from their stored string form. The read path relies on the
   * reverse methods of this same instance.
   */
  private final UserConverters __userConverters = new UserConverters();

  /**
   * Turns the EncryptedByteArray passphrase into a raw byte array for the blob column, and turns a
   * blob back into an EncryptedByteArray when reading.
   */
  private final CryptoConverters __cryptoConverters = new CryptoConverters();

  /**
   * Packs the fingerprints list into a single string column and unpacks it when reading.
   */
  private final CommonConverters __commonConverters = new CommonConverters();

  public AddressKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter binds the entity's properties into the fourteen placeholders, in the same
    // order as the column list of its query.
    this.__insertionAdapterOfAddressKeyEntity = new EntityInsertionAdapter<AddressKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a row that would break a uniqueness constraint is skipped and the
        // existing row is kept, so inserting a duplicate neither fails nor overwrites anything.
        return "INSERT OR IGNORE INTO `AddressKeyEntity` (`addressId`,`keyId`,`version`,`privateKey`,`isPrimary`,`isUnlockable`,`flags`,`passphrase`,`token`,`signature`,`fingerprint`,`fingerprints`,`activation`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list of the query: addressId is 1,
      // keyId is 2, and so on up to active at 14. Adding or reordering a column means renumbering
      // every bind call after it.
      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AddressKeyEntity value) {
        // A null result from the converter is bound as SQL NULL rather than passed to bindString.
        final String _tmp = __userConverters.fromAddressIdToString(value.getAddressId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindLong(3, value.getVersion());
        // privateKey is bound with no null branch, so the entity's private key must be present.
        stmt.bindString(4, value.getPrivateKey());
        // Booleans are stored as 1 or 0. The read path turns any nonzero value back into true.
        final int _tmp_2 = value.isPrimary() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3 = value.isUnlockable() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindLong(7, value.getFlags());
        // The passphrase is stored as a blob. When the converter yields null, the column becomes
        // NULL.
        final byte[] _tmp_4 = __cryptoConverters.fromEncryptedByteArrayToByteArray(value.getPassphrase());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, _tmp_4);
        }
        // token, signature, fingerprint and activation are optional strings, so each one is bound
        // as NULL when absent.
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSignature());
        }
        if (value.getFingerprint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFingerprint());
        }
        // The whole fingerprints list is stored in one text column, in the form produced by
        // CommonConverters.
        final String _tmp_5 = __commonConverters.fromListOfStringToString(value.getFingerprints());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getActivation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActivation());
        }
        final int _tmp_6 = value.getActive() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
      }
    };
    // The delete adapter binds only the keyId into its single placeholder.
    this.__deletionAdapterOfAddressKeyEntity = new EntityDeletionOrUpdateAdapter<AddressKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Each entity removes at most the rows whose keyId equals its own. An entity with no
        // matching row deletes nothing and raises no error.
        return "DELETE FROM `AddressKeyEntity` WHERE `keyId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AddressKeyEntity value) {
        final String _tmp = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    // The update adapter binds fifteen parameters: the fourteen new column values, then the keyId
    // again for the WHERE clause.
    this.__updateAdapterOfAddressKeyEntity = new EntityDeletionOrUpdateAdapter<AddressKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation aborts the statement with an error. keyId is both
        // set and matched, so the value written is the same one used to find the row.
        return "UPDATE OR ABORT `AddressKeyEntity` SET `addressId` = ?,`keyId` = ?,`version` = ?,`privateKey` = ?,`isPrimary` = ?,`isUnlockable` = ?,`flags` = ?,`passphrase` = ?,`token` = ?,`signature` = ?,`fingerprint` = ?,`fingerprints` = ?,`activation` = ?,`active` = ? WHERE `keyId` = ?";
      }

      // Parameters 1 to 14 mirror the insert binding exactly. Only parameter 15 is extra.
      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AddressKeyEntity value) {
        final String _tmp = __userConverters.fromAddressIdToString(value.getAddressId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindLong(3, value.getVersion());
        stmt.bindString(4, value.getPrivateKey());
        final int _tmp_2 = value.isPrimary() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3 = value.isUnlockable() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindLong(7, value.getFlags());
        final byte[] _tmp_4 = __cryptoConverters.fromEncryptedByteArrayToByteArray(value.getPassphrase());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, _tmp_4);
        }
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSignature());
        }
        if (value.getFingerprint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFingerprint());
        }
        final String _tmp_5 = __commonConverters.fromListOfStringToString(value.getFingerprints());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        if (value.getActivation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActivation());
        }
        final int _tmp_6 = value.getActive() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        // Parameter 15 selects the row to update. For example, an entity whose keyId has no stored
        // row updates zero rows.
        final String _tmp_7 = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
      }
    };
    // Binds one placeholder to an address id, which callers fill in after acquire.
    this.__preparedStmtOfDeleteAllByAddressId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AddressKeyEntity WHERE addressId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole array in one transaction. Either every non-conflicting row is committed, or,
   * if any insert throws, none of them are.
   */
  @Override
  public Object insertOrIgnore(final AddressKeyEntity[] entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan may return null. In that case no child span is made, and every later span
        // step is skipped through the null checks.
        final ISpan _span = Sentry.getSpan();
        final ISpan _sqliteSpan = _span != null ? _span.startChild("db", "me.proton.core.user.data.db.dao.AddressKeyDao") : null;
        // The transaction is begun before the try block, so the finally block always has an open
        // transaction to end.
        __db.beginTransaction();
        try {
          // Inserts each array element in turn, using the shared prepared insert statement.
          __insertionAdapterOfAddressKeyEntity.insert(entities);
          // Marks the transaction as successful. The commit happens only when endTransaction runs
          // after this call. If an exception skips this line, the transaction is rolled back.
          __db.setTransactionSuccessful();
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sqliteSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // Always closes the transaction, committing or rolling back, before the span is
          // finished.
          __db.endTransaction();
          if (_sqliteSpan != null) {
            _sqliteSpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Deletes every entity in the array by keyId in one transaction. The count of deleted rows is
   * not returned.
   */
  @Override
  public Object delete(final AddressKeyEntity[] entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _sqliteSpan = _span != null ? _span.startChild("db", "me.proton.core.user.data.db.dao.AddressKeyDao") : null;
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete statement once per element. A failure on any element
          // rolls back the deletes that came before it.
          __deletionAdapterOfAddressKeyEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sqliteSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sqliteSpan != null) {
            _sqliteSpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Updates every entity by keyId in one transaction and returns the total number of rows changed.
   */
  @Override
  public Object update(final AddressKeyEntity[] entities, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _sqliteSpan = _span != null ? _span.startChild("db", "me.proton.core.user.data.db.dao.AddressKeyDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the affected-row counts. For example, three entities, one of which has no stored
          // keyId, give 2.
          _total += __updateAdapterOfAddressKeyEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception _exception) {
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sqliteSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sqliteSpan != null) {
            _sqliteSpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Runs the inherited insertOrUpdate inside withTransaction, so every DAO call it makes commits
   * or rolls back together.
   */
  @Override
  public Object insertOrUpdate(final AddressKeyEntity[] entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AddressKeyDao_Impl.super.insertOrUpdate(entities, __cont), $completion);
  }

  /**
   * Runs the inherited deleteChunked inside one transaction. The delete callback it is given runs
   * inside that same transaction, so a failure in any chunk undoes the earlier chunks.
   */
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> delete,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AddressKeyDao_Impl.super.deleteChunked(entities, delete, __cont), $completion);
  }

  /**
   * Removes every row whose addressId equals the given one. If no row matches, nothing is deleted
   * and the call still completes normally.
   */
  @Override
  public Object deleteAllByAddressId(final AddressId addressId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _sqliteSpan = _span != null ? _span.startChild("db", "me.proton.core.user.data.db.dao.AddressKeyDao") : null;
        // The shared statement is acquired before binding, so the bound value belongs to this
        // call's statement instance.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByAddressId.acquire();
        // The address id is converted to its stored string. A null result binds NULL, and
        // `addressId = NULL` matches no rows in SQL.
        final String _tmp = __userConverters.fromAddressIdToString(addressId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but the result is ignored
          // here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception _exception) {
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sqliteSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sqliteSpan != null) {
            _sqliteSpan.finish();
          }
        }
        // Hands the statement back to the shared holder so the next call can reuse it.
        __preparedStmtOfDeleteAllByAddressId.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Returns a Flow that re-runs the query whenever Room reports a change to the AddressKeyEntity
   * table. The address id is bound once, when the flow is created.
   */
  @Override
  public Flow<List<AddressKeyEntity>> observeAllByAddressId(final AddressId addressId) {
    final String _sql = "SELECT * FROM AddressKeyEntity WHERE addressId = ?";
    // Gets a query object with one argument slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __userConverters.fromAddressIdToString(addressId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The tables array names the table whose invalidation triggers a fresh emission. Passing false
    // means each query runs without an explicit transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AddressKeyEntity"}, new Callable<List<AddressKeyEntity>>() {
      @Override
      public List<AddressKeyEntity> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _sqliteSpan = _span != null ? _span.startChild("db", "me.proton.core.user.data.db.dao.AddressKeyDao") : null;
        // No cancellation signal is passed, so each run reads the cursor to the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *. A missing column throws before any row is read.
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfIsUnlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlockable");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
          final int _cursorIndexOfFingerprints = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprints");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // The list is pre-sized to the cursor's row count, to avoid growing it during the loop.
          final List<AddressKeyEntity> _result = new ArrayList<AddressKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AddressKeyEntity _item;
            final AddressId _tmpAddressId;
            final String _tmp_1;
            // A NULL column is passed on as null, leaving the converter to decide how null is
            // handled.
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAddressId);
            }
            _tmpAddressId = __userConverters.fromStringToAddressId(_tmp_1);
            // The entity needs an AddressId. If the converter gives null, an IllegalStateException
            // ends this run and is recorded on the span.
            if (_tmpAddressId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.user.domain.entity.AddressId', but it was NULL.");
            }
            final KeyId _tmpKeyId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfKeyId);
            }
            // The KeyId follows the same rule: a null conversion result aborts the whole read.
            _tmpKeyId = __userConverters.fromStringToKeyId(_tmp_2);
            if (_tmpKeyId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.key.domain.entity.key.KeyId', but it was NULL.");
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpPrivateKey;
            _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            final boolean _tmpIsPrimary;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrimary);
            // A stored value of 1 becomes true and 0 becomes false. Any nonzero value counts as
            // true.
            _tmpIsPrimary = _tmp_3 != 0;
            final boolean _tmpIsUnlockable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlockable);
            _tmpIsUnlockable = _tmp_4 != 0;
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final EncryptedByteArray _tmpPassphrase;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPassphrase)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfPassphrase);
            }
            // The converter receives null for a NULL passphrase column, and its result is passed
            // straight to the entity.
            _tmpPassphrase = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp_5);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpFingerprint;
            if (_cursor.isNull(_cursorIndexOfFingerprint)) {
              _tmpFingerprint = null;
            } else {
              _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
            }
            final List<String> _tmpFingerprints;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFingerprints)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFingerprints);
            }
            // The stored fingerprints string, or null, is expanded back into a list by the same
            // converter family that packed it.
            _tmpFingerprints = __commonConverters.fromStringToListOfString(_tmp_6);
            final String _tmpActivation;
            if (_cursor.isNull(_cursorIndexOfActivation)) {
              _tmpActivation = null;
            } else {
              _tmpActivation = _cursor.getString(_cursorIndexOfActivation);
            }
            final boolean _tmpActive;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_7 != 0;
            // Constructor arguments follow the same column order used by the insert and update
            // bindings.
            _item = new AddressKeyEntity(_tmpAddressId,_tmpKeyId,_tmpVersion,_tmpPrivateKey,_tmpIsPrimary,_tmpIsUnlockable,_tmpFlags,_tmpPassphrase,_tmpToken,_tmpSignature,_tmpFingerprint,_tmpFingerprints,_tmpActivation,_tmpActive);
            _result.add(_item);
          }
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.OK);
          }
          // The list is returned only after every row has been mapped, so a failure in any row
          // produces no partial result.
          return _result;
        } catch (Exception _exception) {
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sqliteSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // The cursor is closed after every run. The query object is kept, because the flow may
          // run it again later.
          _cursor.close();
          if (_sqliteSpan != null) {
            _sqliteSpan.finish();
          }
        }
      }

      // The query object is released only when this Callable is finalized, since it has to stay
      // bound across repeated flow runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row for the given address once, as a suspend call. An address with no rows gives
   * an empty list.
   */
  @Override
  public Object getAllByAddressId(final AddressId addressId,
      final Continuation<? super List<AddressKeyEntity>> $completion) {
    final String _sql = "SELECT * FROM AddressKeyEntity WHERE addressId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __userConverters.fromAddressIdToString(addressId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The cancellation signal is created here and handed to CoroutinesRoom.execute together with
    // the Callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AddressKeyEntity>>() {
      @Override
      public List<AddressKeyEntity> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _sqliteSpan = _span != null ? _span.startChild("db", "me.proton.core.user.data.db.dao.AddressKeyDao") : null;
        // The read runs the query bound above, and each row is mapped with the same per-column
        // rules as the observing query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfIsUnlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlockable");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
          final int _cursorIndexOfFingerprints = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprints");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<AddressKeyEntity> _result = new ArrayList<AddressKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AddressKeyEntity _item;
            final AddressId _tmpAddressId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAddressId);
            }
            // A stored row whose addressId converts to null makes the whole call throw instead of
            // returning partial data.
            _tmpAddressId = __userConverters.fromStringToAddressId(_tmp_1);
            if (_tmpAddressId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.user.domain.entity.AddressId', but it was NULL.");
            }
            final KeyId _tmpKeyId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfKeyId);
            }
            _tmpKeyId = __userConverters.fromStringToKeyId(_tmp_2);
            if (_tmpKeyId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.key.domain.entity.key.KeyId', but it was NULL.");
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpPrivateKey;
            _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            final boolean _tmpIsPrimary;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrimary);
            _tmpIsPrimary = _tmp_3 != 0;
            final boolean _tmpIsUnlockable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlockable);
            _tmpIsUnlockable = _tmp_4 != 0;
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final EncryptedByteArray _tmpPassphrase;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPassphrase)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfPassphrase);
            }
            _tmpPassphrase = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp_5);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpFingerprint;
            if (_cursor.isNull(_cursorIndexOfFingerprint)) {
              _tmpFingerprint = null;
            } else {
              _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
            }
            final List<String> _tmpFingerprints;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFingerprints)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFingerprints);
            }
            _tmpFingerprints = __commonConverters.fromStringToListOfString(_tmp_6);
            final String _tmpActivation;
            if (_cursor.isNull(_cursorIndexOfActivation)) {
              _tmpActivation = null;
            } else {
              _tmpActivation = _cursor.getString(_cursorIndexOfActivation);
            }
            final boolean _tmpActive;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_7 != 0;
            _item = new AddressKeyEntity(_tmpAddressId,_tmpKeyId,_tmpVersion,_tmpPrivateKey,_tmpIsPrimary,_tmpIsUnlockable,_tmpFlags,_tmpPassphrase,_tmpToken,_tmpSignature,_tmpFingerprint,_tmpFingerprints,_tmpActivation,_tmpActive);
            _result.add(_item);
          }
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.OK);
          }
          // Returns the fully built list after the span has been marked OK.
          return _result;
        } catch (Exception _exception) {
          if (_sqliteSpan != null) {
            _sqliteSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sqliteSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          _cursor.close();
          if (_sqliteSpan != null) {
            _sqliteSpan.finish();
          }
          // The query runs only once here, so it is released in finally together with closing the
          // cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No converters need to be supplied from outside. This class creates its three converters itself
   * as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
