/*
 * Persists key salt rows in the KeySaltEntity table, keyed by user id and key id, on top of a Room
 * database. Each write is a suspend call run by CoroutinesRoom.execute inside a transaction. Each
 * write is timed by a Sentry child span when a parent span is active. Reads return a Flow that
 * Room re-runs whenever the KeySaltEntity table changes. UserId and KeyId values go through
 * converters to strings for binding and back when rows are read. insertOrUpdate and deleteChunked
 * run the superclass logic inside a Room transaction.
 */
package me.proton.core.key.data.db;

import android.database.Cursor;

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
import me.proton.core.key.data.entity.KeySaltEntity;
import me.proton.core.key.domain.entity.key.KeyId;
import me.proton.core.user.data.db.UserConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeySaltDao_Impl extends KeySaltDao {
  // Every adapter, shared statement and transaction below runs against this database.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that breaks a table constraint is skipped without failing the
  // whole batch.
  private final EntityInsertionAdapter<KeySaltEntity> __insertionAdapterOfKeySaltEntity;

  // These converter instances are shared by every binder and by the cursor mapping in
  // findAllByUserId.
  private final CommonConverters __commonConverters = new CommonConverters();

  private final UserConverters __userConverters = new UserConverters();

  // Deletes by the entity's userId and keyId only; the keySalt value plays no part in matching.
  private final EntityDeletionOrUpdateAdapter<KeySaltEntity> __deletionAdapterOfKeySaltEntity;

  private final EntityDeletionOrUpdateAdapter<KeySaltEntity> __updateAdapterOfKeySaltEntity;

  // Shared statements are compiled once and handed out through acquire/release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KeySaltDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeySaltEntity = new EntityInsertionAdapter<KeySaltEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `KeySaltEntity` (`userId`,`keyId`,`keySalt`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, KeySaltEntity value) {
        // A converter result of null binds SQL NULL rather than the string "null".
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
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
        // keySalt is nullable, so a missing salt is stored as NULL.
        if (value.getKeySalt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeySalt());
        }
      }
    };
    this.__deletionAdapterOfKeySaltEntity = new EntityDeletionOrUpdateAdapter<KeySaltEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the userId/keyId pair identifies the row to remove.
        return "DELETE FROM `KeySaltEntity` WHERE `userId` = ? AND `keyId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, KeySaltEntity value) {
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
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
      }
    };
    this.__updateAdapterOfKeySaltEntity = new EntityDeletionOrUpdateAdapter<KeySaltEntity>(__db) {
      @Override
      protected String createQuery() {
        // Parameters 1–3 are the new values and 4–5 locate the existing row. Both sets come from
        // the same entity, so in effect only keySalt changes. For example, (u1, k1, "s2") rewrites
        // the row (u1, k1) with salt "s2".
        return "UPDATE OR ABORT `KeySaltEntity` SET `userId` = ?,`keyId` = ?,`keySalt` = ? WHERE `userId` = ? AND `keyId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, KeySaltEntity value) {
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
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
        if (value.getKeySalt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeySalt());
        }
        // The WHERE values are converted again from the same entity, so they match parameters 1
        // and 2.
        final String _tmp_2 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __userConverters.fromKeyIdToString(value.getKeyId());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every salt belonging to one user.
        final String _query = "DELETE FROM KeySaltEntity WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM KeySaltEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final KeySaltEntity[] KeySaltEntities,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor. The suspend call
    // resumes with the callable's result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A child span is created only when a Sentry span is already active; otherwise every span
        // call below is skipped.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db", "me.proton.core.key.data.db.KeySaltDao") : null;
        // The whole array is inserted in one transaction, so an exception rolls back all rows in
        // it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfKeySaltEntity.insert(KeySaltEntities);
          // Marks the transaction for commit. Without this call, endTransaction in the finally
          // block would roll back.
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        } finally {
          // Runs on both paths. It commits when setTransactionSuccessful was reached and rolls
          // back otherwise. The span is closed after this.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final KeySaltEntity[] KeySaltEntities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db", "me.proton.core.key.data.db.KeySaltDao") : null;
        __db.beginTransaction();
        try {
          // handleMultiple returns the number of deleted rows, but this method discards it and
          // returns Unit.
          __deletionAdapterOfKeySaltEntity.handleMultiple(KeySaltEntities);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final KeySaltEntity[] KeySaltEntities, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db", "me.proton.core.key.data.db.KeySaltDao") : null;
        __db.beginTransaction();
        try {
          // The result is the count of rows the UPDATE matched. With three entities of which only
          // two exist in the table, _total is 2.
          int _total = 0;
          _total += __updateAdapterOfKeySaltEntity.handleMultiple(KeySaltEntities);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final KeySaltEntity[] arrayOfKeySaltEntity,
      final Continuation<? super Unit> $completion) {
    // Runs the superclass's insertOrUpdate inside withTransaction, so all of its steps commit or
    // roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> KeySaltDao_Impl.super.insertOrUpdate(arrayOfKeySaltEntity, __cont) , $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> entityIds,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    // Wraps the superclass's chunked deletion in one transaction. Every chunk passed to delete is
    // then part of a single atomic operation.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> KeySaltDao_Impl.super.deleteChunked(entityIds,delete, __cont) , $completion);
  }

  @Override
  public Object deleteByUserId(final UserId userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db", "me.proton.core.key.data.db.KeySaltDao") : null;
        // The shared statement is acquired and bound before the transaction starts. The statement
        // is reused between calls, so it must be returned with release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is ignored; deleting for a user with no rows is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        // Hands the statement back so the next deleteByUserId call can reuse the compiled query.
        __preparedStmtOfDeleteByUserId.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db", "me.proton.core.key.data.db.KeySaltDao") : null;
        // No parameters are bound here because the statement deletes every row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        // Returns the shared statement after the transaction has ended.
        __preparedStmtOfDeleteAll.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Flow<List<KeySaltEntity>> findAllByUserId(final UserId userId) {
    final String _sql = "SELECT * FROM KeySaltEntity WHERE userId = ?";
    // Acquires a pooled query with one argument slot. The argument is bound once, up front, and
    // reused on every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // Passes false, so reads are not wrapped in a transaction. Room re-runs the callable and emits
    // a new list whenever KeySaltEntity is invalidated.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"KeySaltEntity"}, new Callable<List<KeySaltEntity>>() {
      @Override
      public List<KeySaltEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db", "me.proton.core.key.data.db.KeySaltDao") : null;
        // Runs the query without cancellation support; the false argument turns off cursor
        // copying.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        List<KeySaltEntity> _result;
        try {
          try {
            // Column indices are resolved by name once per query, and a missing column throws
            // before any row is read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfKeySalt = CursorUtil.getColumnIndexOrThrow(_cursor, "keySalt");
            // Sizes the list to the cursor's row count so it does not grow while being filled.
            _result = new ArrayList<KeySaltEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final KeySaltEntity _item;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUserId);
              }
              // A NULL userId, or one the converter cannot turn into a UserId, aborts the whole
              // query with IllegalStateException.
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
              // KeyId is required in the same way as userId; a NULL value stops the mapping with
              // an exception.
              final KeyId _tmp_3 = __userConverters.fromStringToKeyId(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.key.domain.entity.key.KeyId', but it was NULL.");
              }
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfKeySalt)) {
                _tmp_4 = null;
              } else {
                // The salt is passed through as-is, so an entity may carry a null keySalt.
                _tmp_4 = _cursor.getString(_cursorIndexOfKeySalt);
              }
              _item = new KeySaltEntity(_tmp_1,_tmp_3,_tmp_4);
              _result.add(_item);
            }
          } catch (Exception e) {
            if (_span != null) {
              _span.setStatus(SpanStatus.INTERNAL_ERROR);
              _span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          throw e;
        }
        // On success the cursor is closed before the span is finished with status OK.
        _cursor.close();
        if (_span != null) {
          _span.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The pooled query is released when this callable is garbage-collected. Its lifetime is
      // therefore tied to the Flow that owns the callable, not to one emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters supplied from outside; it creates its own
  // converter instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
