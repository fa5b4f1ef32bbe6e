/*
 * Stores, reads and removes user key rows in the `UserKeyEntity` SQLite table through Room, keyed
 * by `keyId` and grouped by `userId`. The three entity adapters and the shared delete statement
 * are built once in the constructor. Each suspending method then reuses them inside a transaction.
 * Reads run one query and rebuild each row into a `UserKeyEntity`, either once or as a `Flow` that
 * re-queries when the table changes. Every operation opens a Sentry "db" child span when a span is
 * active, marks it OK or INTERNAL_ERROR, and finishes it on every exit path.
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

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.key.domain.entity.key.KeyId;
import me.proton.core.user.data.db.UserConverters;
import me.proton.core.user.data.entity.UserKeyEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserKeyDao_Impl extends UserKeyDao {
  // Database that owns every statement below; all transactions and queries in this class go
  // through it.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that breaks a table constraint is skipped without error rather
  // than replacing the stored row.
  private final EntityInsertionAdapter<UserKeyEntity> __insertionAdapterOfUserKeyEntity;

  // Deletes match on `keyId` alone; the other fields of the passed entity are never read.
  private final EntityDeletionOrUpdateAdapter<UserKeyEntity> __deletionAdapterOfUserKeyEntity;

  // Overwrites every column of the row whose `keyId` matches the entity's own `keyId`.
  private final EntityDeletionOrUpdateAdapter<UserKeyEntity> __updateAdapterOfUserKeyEntity;

  // One compiled statement shared across calls; each use must acquire it, bind, execute and
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUserId;

  // Turns `UserId` to and from its stored string; the same instance serves both writes and reads.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Turns `KeyId` to and from its stored string for binding and for rebuilding rows.
  private final UserConverters __userConverters = new UserConverters();

  // Builds each adapter once so every later call reuses the same SQL text and bind logic.
  public UserKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserKeyEntity = new EntityInsertionAdapter<UserKeyEntity>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // The eleven placeholders follow the column order listed, and `bind` below fills them by
        // index 1 to 11 in that same order.
        return "INSERT OR IGNORE INTO `UserKeyEntity` (`userId`,`keyId`,`version`,`privateKey`,`isPrimary`,`isUnlockable`,`fingerprint`,`activation`,`active`,`recoverySecretHash`,`recoverySecretSignature`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull UserKeyEntity value) {
        // A converter result of null is bound as SQL NULL instead of a string.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // `version`, `privateKey` and the two flags have no null branch and are bound directly.
        statement.bindLong(3, value.getVersion());
        statement.bindString(4, value.getPrivateKey());
        // Booleans are stored as integers, so `isPrimary` true is written as 1 and false as 0.
        final int _tmp_2 = value.isPrimary() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = value.isUnlockable() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        if (value.getFingerprint() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getFingerprint());
        }
        if (value.getActivation() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getActivation());
        }
        // `active` is a nullable Boolean with three stored states: null becomes SQL NULL, true
        // becomes 1 and false becomes 0.
        final Integer _tmp_4;
        if (value.getActive() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getActive() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        if (value.getRecoverySecretHash() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRecoverySecretHash());
        }
        if (value.getRecoverySecretSignature() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getRecoverySecretSignature());
        }
      }
    };
    this.__deletionAdapterOfUserKeyEntity = new EntityDeletionOrUpdateAdapter<UserKeyEntity>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Only the key id is bound, so deleting an entity whose other fields differ from the
        // stored row still removes that row.
        return "DELETE FROM `UserKeyEntity` WHERE `keyId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull UserKeyEntity value) {
        final String _tmp = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfUserKeyEntity = new EntityDeletionOrUpdateAdapter<UserKeyEntity>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT binds all eleven columns and then `keyId` once more for the WHERE
        // clause, so the key column is rewritten with its own value.
        return "UPDATE OR ABORT `UserKeyEntity` SET `userId` = ?,`keyId` = ?,`version` = ?,`privateKey` = ?,`isPrimary` = ?,`isUnlockable` = ?,`fingerprint` = ?,`activation` = ?,`active` = ?,`recoverySecretHash` = ?,`recoverySecretSignature` = ? WHERE `keyId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement,
          @NonNull UserKeyEntity value) {
        // Parameters 1 to 11 match the insert bind order, so changes to columns must be made in
        // both adapters.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        statement.bindLong(3, value.getVersion());
        statement.bindString(4, value.getPrivateKey());
        final int _tmp_2 = value.isPrimary() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = value.isUnlockable() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        if (value.getFingerprint() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getFingerprint());
        }
        if (value.getActivation() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getActivation());
        }
        final Integer _tmp_4;
        if (value.getActive() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getActive() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        if (value.getRecoverySecretHash() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRecoverySecretHash());
        }
        if (value.getRecoverySecretSignature() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getRecoverySecretSignature());
        }
        // Parameter 12 is the WHERE key; it is taken from the same entity, so an entity can only
        // update the row that already has its key id.
        final String _tmp_5 = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfDeleteAllByUserId = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The `userId` string produced by the converter is bound into this single placeholder at
        // call time.
        final String _query = "DELETE FROM UserKeyEntity WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final UserKeyEntity[] entities,
      final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable on its transaction executor, and the caller
    // suspends until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // When no Sentry span is active, `_sentry_span` stays null and every span step below is
        // skipped.
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserKeyDao");
        }
        // All entities are inserted in one transaction, so an exception partway through the array
        // rolls back the rows inserted before it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserKeyEntity.insert(entities);
          // Marking success before `endTransaction` is what commits the work; when an exception
          // skips this line, ending the transaction rolls it back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          // Runs on success and failure alike, so the transaction is always closed before the span
          // is finished.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final UserKeyEntity[] entities, final Continuation<? super Unit> $completion) {
    // Same transaction and span pattern as the insert, applied to the key-id delete adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserKeyDao");
        }
        __db.beginTransaction();
        try {
          // Runs the delete once per entity; entities whose key id is not stored remove nothing
          // and raise no error.
          __deletionAdapterOfUserKeyEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final UserKeyEntity[] entities, final Continuation<? super Integer> $completion) {
    // Returns the number of changed rows as the suspended result.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserKeyDao");
        }
        __db.beginTransaction();
        try {
          int _total = 0;
          // `handleMultiple` sums rows changed per entity, so three entities of which two exist in
          // the table give a total of 2.
          _total += __updateAdapterOfUserKeyEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final UserKeyEntity[] entities,
      final Continuation<? super Unit> $completion) {
    // Runs the parent class's own `insertOrUpdate` body inside one Room transaction, so the
    // suspending DAO calls it makes all join that transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(entities, __cont),
        $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    // Wraps the parent's `deleteChunked` in one transaction, so every chunk passed to `delete`
    // commits together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteChunked(entities, delete, __cont),
        $completion);
  }

  @Override
  public Object deleteAllByUserId(final UserId userId, final Continuation<? super Unit> $completion) {
    // Deletes every key row of one user in a transaction; the count of deleted rows is discarded
    // and the call returns `Unit`.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserKeyDao");
        }
        // The shared statement is acquired and bound before the transaction starts, so binding
        // happens outside it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUserId.acquire();
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        final Unit result;
        try {
          // Zero matching rows is not an error; the statement simply deletes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          result = Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        // Returns the shared statement so later calls can reuse it.
        __preparedStmtOfDeleteAllByUserId.release(_stmt);
        return result;
      }
    }, $completion);
  }

  @Override
  public Flow<List<UserKeyEntity>> observeAllByUserId(final UserId userId) {
    final String _sql = "SELECT * FROM UserKeyEntity WHERE userId = ?";
    // Acquires a pooled query sized for one argument; the `userId` is bound once here and reused
    // for every re-run of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The flow re-runs `call` whenever Room marks the `UserKeyEntity` table changed; false means
    // each read runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"UserKeyEntity"}, new Callable<List<UserKeyEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<UserKeyEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserKeyDao");
        }
        // Each run opens a fresh cursor over the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<UserKeyEntity> _result;
        try {
          try {
            // Column positions are looked up by name on each run and throw if a column is missing,
            // so the loop can read by index.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
            final int _cursorIndexOfIsUnlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlockable");
            final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
            final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfRecoverySecretHash = CursorUtil.getColumnIndexOrThrow(_cursor, "recoverySecretHash");
            final int _cursorIndexOfRecoverySecretSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "recoverySecretSignature");
            // Presizes the list to the row count; an empty result gives an empty list rather than
            // null.
            _result = new ArrayList<UserKeyEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final UserKeyEntity _item;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUserId);
              }
              // A row whose `userId` maps to null throws `IllegalStateException`, which ends the
              // read with an error instead of returning a partial list.
              final UserId _tmp_1 = __commonConverters.fromStringToUserId(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfKeyId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfKeyId);
              }
              // Same non-null rule for the key id: a null converter result aborts the whole read.
              final KeyId _tmp_3 = __userConverters.fromStringToKeyId(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.key.domain.entity.key.KeyId', but it was NULL.");
              }
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVersion);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfPrivateKey);
              final boolean _tmp_6;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrimary);
              // Any non-zero stored value reads as true, so 1 and 2 both give true and only 0
              // gives false.
              _tmp_6 = _tmp_7 != 0;
              final boolean _tmp_8;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsUnlockable);
              _tmp_8 = _tmp_9 != 0;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfFingerprint)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfFingerprint);
              }
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfActivation)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfActivation);
              }
              final Boolean _tmp_12;
              final Integer _tmp_13;
              // NULL in `active` gives a null Boolean, 0 gives false and any other integer gives
              // true, undoing the three-state write.
              if (_cursor.isNull(_cursorIndexOfActive)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfActive);
              }
              if (_tmp_13 == null) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _tmp_13 != 0;
              }
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfRecoverySecretHash)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfRecoverySecretHash);
              }
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfRecoverySecretSignature)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfRecoverySecretSignature);
              }
              // Argument order matches the column order of the insert statement.
              _item = new UserKeyEntity(_tmp_1,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_14,_tmp_15);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          throw e;
        }
        // Success path closes the cursor and finishes the span with OK before the list is emitted.
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        return _result;
      }
    });
  }

  @Override
  public Object getAllByUserId(final UserId userId,
      final Continuation<? super List<UserKeyEntity>> $completion) {
    final String _sql = "SELECT * FROM UserKeyEntity WHERE userId = ?";
    // Same query and binding as the observed read, but used for a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False runs the read without a transaction; the caller suspends until the list is built.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserKeyEntity>>() {
      @Override
      @NonNull
      public List<UserKeyEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserKeyDao");
        }
        // The cursor reads the rows matching the bound `userId`; none gives an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<UserKeyEntity> _result;
        try {
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
            final int _cursorIndexOfIsUnlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlockable");
            final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
            final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfRecoverySecretHash = CursorUtil.getColumnIndexOrThrow(_cursor, "recoverySecretHash");
            final int _cursorIndexOfRecoverySecretSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "recoverySecretSignature");
            _result = new ArrayList<UserKeyEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final UserKeyEntity _item;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUserId);
              }
              // A null `UserId` from the converter aborts the read with `IllegalStateException`.
              final UserId _tmp_1 = __commonConverters.fromStringToUserId(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfKeyId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfKeyId);
              }
              // A null `KeyId` likewise aborts the whole read.
              final KeyId _tmp_3 = __userConverters.fromStringToKeyId(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.key.domain.entity.key.KeyId', but it was NULL.");
              }
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfVersion);
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfPrivateKey);
              final boolean _tmp_6;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrimary);
              // Stored integers map back to booleans: 0 is false, anything else true.
              _tmp_6 = _tmp_7 != 0;
              final boolean _tmp_8;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsUnlockable);
              _tmp_8 = _tmp_9 != 0;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfFingerprint)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfFingerprint);
              }
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfActivation)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfActivation);
              }
              final Boolean _tmp_12;
              final Integer _tmp_13;
              // Restores the three-state `active` value: NULL to null, 0 to false, other to true.
              if (_cursor.isNull(_cursorIndexOfActive)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfActive);
              }
              if (_tmp_13 == null) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _tmp_13 != 0;
              }
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfRecoverySecretHash)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfRecoverySecretHash);
              }
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfRecoverySecretSignature)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfRecoverySecretSignature);
              }
              _item = new UserKeyEntity(_tmp_1,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_14,_tmp_15);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        // Releases the pooled query after the list is built, since it is not reused.
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  // The empty list means no converters have to be supplied from outside; both are created as
  // fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
