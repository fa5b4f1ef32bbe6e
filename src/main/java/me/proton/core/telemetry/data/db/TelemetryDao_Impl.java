/*
 * Stores and reads telemetry events in a Room table, one row per TelemetryEventEntity, each with
 * an id and an optional user. The write methods suspend through CoroutinesRoom.execute, and each
 * wraps its work in its own transaction. The two getAll readers run synchronously on the calling
 * thread. Every operation opens a child Sentry span when one is active, marks it OK or
 * INTERNAL_ERROR, and finishes it. One CommonConverters instance turns UserId to text and back,
 * and rows with a NULL userId are the ones the UnAuth methods read and delete.
 */
package me.proton.core.telemetry.data.db;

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

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.telemetry.data.entity.TelemetryEventEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TelemetryDao_Impl extends TelemetryDao {
  // The database that every adapter and shared statement below is bound to; the methods also open
  // and close their transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TelemetryEventEntity> __insertionAdapterOfTelemetryEventEntity;

  // Shared by insert, update, delete-by-user and both readers, so a UserId is written and compared
  // as the same text everywhere.
  private final CommonConverters __commonConverters = new CommonConverters();

  private final EntityDeletionOrUpdateAdapter<TelemetryEventEntity> __deletionAdapterOfTelemetryEventEntity;

  private final EntityDeletionOrUpdateAdapter<TelemetryEventEntity> __updateAdapterOfTelemetryEventEntity;

  // Compiled statements reused across calls; each acquire() is paired with a release() so the next
  // caller can take the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUnAuth;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and statement object up front; their SQL strings are handed to the
  // database when a statement is first acquired.
  public TelemetryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTelemetryEventEntity = new EntityInsertionAdapter<TelemetryEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so a new entity with id 0 does not store
        // the literal 0 as its key; for an integer primary key SQLite then assigns the id. OR
        // IGNORE skips any row that breaks a constraint, such as an existing id, without failing
        // the rest.
        return "INSERT OR IGNORE INTO `TelemetryEventEntity` (`id`,`userId`,`group`,`name`,`values`,`dimensions`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TelemetryEventEntity value) {
        stmt.bindLong(1, value.getId());
        // A null converter result is bound as SQL NULL, which is exactly what the userId IS NULL
        // statements later match.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // These columns are bound without null checks, so the entity getters must return non-null
        // values here.
        stmt.bindString(3, value.getGroup());
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getValues());
        stmt.bindString(6, value.getDimensions());
        stmt.bindLong(7, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfTelemetryEventEntity = new EntityDeletionOrUpdateAdapter<TelemetryEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches by id alone; the other fields of the passed entity play no part in the delete.
        return "DELETE FROM `TelemetryEventEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TelemetryEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTelemetryEventEntity = new EntityDeletionOrUpdateAdapter<TelemetryEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw, which propagates out of the batch and rolls
        // the whole transaction back.
        return "UPDATE OR ABORT `TelemetryEventEntity` SET `id` = ?,`userId` = ?,`group` = ?,`name` = ?,`values` = ?,`dimensions` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TelemetryEventEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindString(3, value.getGroup());
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getValues());
        stmt.bindString(6, value.getDimensions());
        stmt.bindLong(7, value.getTimestamp());
        // Parameter 8 is the WHERE id and is bound from the same getter as parameter 1, so an
        // update rewrites a row in place and never moves it to another id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllUnAuth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TelemetryEventEntity WHERE userId IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding NULL here matches no rows, since userId = NULL is never true in SQL; rows
        // without a user are removed by the IS NULL statement instead.
        final String _query = "DELETE FROM TelemetryEventEntity WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final TelemetryEventEntity[] items,
      Continuation<? super Unit> $completion) {
    // The true flag tells Room the callable runs in a transaction, so it is dispatched on Room's
    // transaction executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // When no span is active, _span stays null and every span call below is skipped; the
        // database work runs the same either way.
        final ISpan _current = Sentry.getSpan();
        final ISpan _span;
        if (_current == null) {
          _span = null;
        } else {
          _span = _current.startChild("db", "me.proton.core.telemetry.data.db.TelemetryDao");
        }
        __db.beginTransaction();
        try {
          // All items go in one transaction. Ignored rows raise no error, so the caller cannot
          // tell from here which items were skipped.
          __insertionAdapterOfTelemetryEventEntity.insert(items);
          // Marked successful only after the insert returns. If insert throws, this line is
          // skipped and endTransaction in finally rolls back every row of the batch.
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
          // Rethrown after the span records it, so the suspending caller resumes with the same
          // exception.
          throw e;
        } finally {
          // Commits only when setTransactionSuccessful ran; sitting in finally, it closes the
          // transaction on both the success and the failure path.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final TelemetryEventEntity[] items, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _current = Sentry.getSpan();
        final ISpan _span;
        if (_current == null) {
          _span = null;
        } else {
          _span = _current.startChild("db", "me.proton.core.telemetry.data.db.TelemetryDao");
        }
        __db.beginTransaction();
        try {
          // Deletes each item by id in the same transaction; an id with no row is passed over
          // without error.
          __deletionAdapterOfTelemetryEventEntity.handleMultiple(items);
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
  public Object update(final TelemetryEventEntity[] items, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _current = Sentry.getSpan();
        final ISpan _span;
        if (_current == null) {
          _span = null;
        } else {
          _span = _current.startChild("db", "me.proton.core.telemetry.data.db.TelemetryDao");
        }
        __db.beginTransaction();
        try {
          // Sums the rows changed across all items. For example, three items where one id has no
          // row give 2.
          int _result = __updateAdapterOfTelemetryEventEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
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
  public Object insertOrUpdate(final TelemetryEventEntity[] items,
      Continuation<? super Unit> $completion) {
    // Runs TelemetryDao's own insertOrUpdate inside one suspending transaction, so a failure
    // thrown from it rolls back every write made within that transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TelemetryDao_Impl.super.insertOrUpdate(items, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> items,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> deleteOperation,
      Continuation<? super Unit> $completion) {
    // Runs TelemetryDao's deleteChunked inside one suspending transaction; if any chunk throws,
    // deletions already made within that transaction are rolled back too.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TelemetryDao_Impl.super.deleteChunked(items, deleteOperation, __cont), $completion);
  }

  @Override
  public Object deleteAllUnAuth$telemetry_data_release(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _current = Sentry.getSpan();
        final ISpan _span;
        if (_current == null) {
          _span = null;
        } else {
          _span = _current.startChild("db", "me.proton.core.telemetry.data.db.TelemetryDao");
        }
        // The shared statement is taken before the transaction opens and given back after it ends,
        // so another caller can reuse the compiled delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUnAuth.acquire();
        __db.beginTransaction();
        Unit _result;
        try {
          // Removes every row whose userId is NULL, whatever its group, name or timestamp.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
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
        __preparedStmtOfDeleteAllUnAuth.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object deleteAll$telemetry_data_release(final UserId userId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _current = Sentry.getSpan();
        final ISpan _span;
        if (_current == null) {
          _span = null;
        } else {
          _span = _current.startChild("db", "me.proton.core.telemetry.data.db.TelemetryDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The UserId is converted exactly as on insert, so the bound text equals the stored value.
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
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
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Returns the newest NULL-user events first, at most limit of them.
  @Override
  public List<TelemetryEventEntity> getAllUnAuth$telemetry_data_release(final int limit) {
    final ISpan _current = Sentry.getSpan();
    final ISpan _span;
    if (_current == null) {
      _span = null;
    } else {
      _span = _current.startChild("db", "me.proton.core.telemetry.data.db.TelemetryDao");
    }
    // LIMIT caps the newest-first list. For example, limit 50 over 120 matching rows returns the
    // 50 latest; in SQLite, 0 gives an empty list and a negative limit removes the cap.
    final String _sql = "SELECT * FROM TelemetryEventEntity WHERE userId IS NULL ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // These readers block their thread, so the assertion throws if one is called inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // maybeCopy false keeps the live cursor instead of copying it into memory, and the null
    // argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<TelemetryEventEntity> _result;
    try {
      try {
        // Column positions are looked up by name once, so the loop does not depend on the column
        // order of SELECT *; a missing column throws here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
        final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        // Presized to the row count, which is at most limit.
        _result = new ArrayList<TelemetryEventEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TelemetryEventEntity _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final UserId _tmpUserId;
          final String _tmp;
          // A NULL column is read as null text and handed to the converter like any other value.
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfUserId);
          }
          _tmpUserId = __commonConverters.fromStringToUserId(_tmp);
          final String _tmpGroup;
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpValues;
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
          final String _tmpDimensions;
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item = new TelemetryEventEntity(_tmpId,_tmpUserId,_tmpGroup,_tmpName,_tmpValues,_tmpDimensions,_tmpTimestamp);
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
      _statement.release();
      throw e;
    }
    // On success the cursor and statement are freed in the same order, and the span is closed with
    // OK.
    _cursor.close();
    if (_span != null) {
      _span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  // Same read as getAllUnAuth, but filtered to one user's rows, newest first, at most limit of
  // them.
  @Override
  public List<TelemetryEventEntity> getAll$telemetry_data_release(final UserId userId, final int limit) {
    final ISpan _current = Sentry.getSpan();
    final ISpan _span;
    if (_current == null) {
      _span = null;
    } else {
      _span = _current.startChild("db", "me.proton.core.telemetry.data.db.TelemetryDao");
    }
    final String _sql = "SELECT * FROM TelemetryEventEntity WHERE userId = ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL matches nothing, so the result is an empty list;
    // rows without a user come only from getAllUnAuth.
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Parameter 2 is the LIMIT, so it follows the user id in bind order.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final List<TelemetryEventEntity> _result;
    try {
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
        final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        _result = new ArrayList<TelemetryEventEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TelemetryEventEntity _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final UserId _tmpUserId;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
          }
          _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
          final String _tmpGroup;
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpValues;
          _tmpValues = _cursor.getString(_cursorIndexOfValues);
          final String _tmpDimensions;
          _tmpDimensions = _cursor.getString(_cursorIndexOfDimensions);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item = new TelemetryEventEntity(_tmpId,_tmpUserId,_tmpGroup,_tmpName,_tmpValues,_tmpDimensions,_tmpTimestamp);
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
      _statement.release();
      throw e;
    }
    _cursor.close();
    if (_span != null) {
      _span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  // The DAO asks for no converters from outside; it creates its CommonConverters itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
