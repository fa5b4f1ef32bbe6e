/*
 * Room DAO for RecoveryFileEntity rows, which are located by recoverySecretHash for delete and
 * update and filtered by userId for bulk delete and reads. Insert, delete and update go through
 * adapters built once in the constructor and reused on every call. Each suspend method hands a
 * Callable to CoroutinesRoom.execute and wraps its database work in a transaction plus an optional
 * Sentry child span that is marked OK or INTERNAL_ERROR and then finished. One CommonConverters
 * instance turns UserId into a string when binding and back when reading rows. insertOrUpdate and
 * deleteChunked run their inherited logic inside Room's withTransaction, so that work commits or
 * rolls back as a unit.
 */
package me.proton.core.userrecovery.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import me.proton.core.userrecovery.data.entity.RecoveryFileEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceRecoveryDao_Impl extends DeviceRecoveryDao {
  // Database that every adapter and statement below is bound to, and that begins and ends the
  // transactions in each method.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so an entity whose key conflicts with an existing row is skipped
  // silently instead of replacing it or throwing.
  private final EntityInsertionAdapter<RecoveryFileEntity> __insertionAdapterOfRecoveryFileEntity;

  private final EntityDeletionOrUpdateAdapter<RecoveryFileEntity> __deletionAdapterOfRecoveryFileEntity;

  private final EntityDeletionOrUpdateAdapter<RecoveryFileEntity> __updateAdapterOfRecoveryFileEntity;

  // Compiled DELETE reused across deleteAll calls; each use must acquire it and release it
  // afterwards so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used on both the write and read paths, so the UserId-to-string mapping used when binding
  // matches the one used when reading.
  private final CommonConverters __commonConverters = new CommonConverters();

  public DeviceRecoveryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecoveryFileEntity = new EntityInsertionAdapter<RecoveryFileEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `RecoveryFileEntity` (`userId`,`createdAtUtcMillis`,`keyCount`,`recoveryFile`,`recoverySecretHash`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RecoveryFileEntity entity) {
        // A null from the converter is stored as SQL NULL, and getRecoveryFiles would reject such
        // a row with IllegalStateException.
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getCreatedAtUtcMillis());
        // keyCount is a nullable Integer, so null is bound as SQL NULL; passing it straight to
        // bindLong would unbox it and throw NullPointerException.
        if (entity.getKeyCount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getKeyCount());
        }
        // recoveryFile and recoverySecretHash are bound without a null check, so both must be
        // non-null on every entity passed in.
        statement.bindString(4, entity.getRecoveryFile());
        statement.bindString(5, entity.getRecoverySecretHash());
      }
    };
    this.__deletionAdapterOfRecoveryFileEntity = new EntityDeletionOrUpdateAdapter<RecoveryFileEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `RecoveryFileEntity` WHERE `recoverySecretHash` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RecoveryFileEntity entity) {
        statement.bindString(1, entity.getRecoverySecretHash());
      }
    };
    this.__updateAdapterOfRecoveryFileEntity = new EntityDeletionOrUpdateAdapter<RecoveryFileEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint failure throws, and the exception rolls back the transaction
        // opened in update.
        return "UPDATE OR ABORT `RecoveryFileEntity` SET `userId` = ?,`createdAtUtcMillis` = ?,`keyCount` = ?,`recoveryFile` = ?,`recoverySecretHash` = ? WHERE `recoverySecretHash` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RecoveryFileEntity entity) {
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getCreatedAtUtcMillis());
        if (entity.getKeyCount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getKeyCount());
        }
        statement.bindString(4, entity.getRecoveryFile());
        statement.bindString(5, entity.getRecoverySecretHash());
        // Parameter 6 is the WHERE key and gets the same hash as parameter 5, so the row is found
        // by its hash, its other columns are overwritten and the hash stays as it was.
        statement.bindString(6, entity.getRecoverySecretHash());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the entity adapters, this removes every row of one user, whatever its hash.
        final String _query = "DELETE FROM RecoveryFileEntity WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final RecoveryFileEntity[] entity,
      final Continuation<? super Unit> $completion) {
    // Passing true asks Room to run the Callable in its transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // With no active Sentry span, tracing is skipped and only the database work runs.
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if ( _sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db","me.proton.core.userrecovery.data.dao.DeviceRecoveryDao");
        }
        try {
          __db.beginTransaction();
          try {
            __insertionAdapterOfRecoveryFileEntity.insert(entity);
            // Marking success before endTransaction makes it commit; if insert throws, the flag is
            // never set and endTransaction rolls back.
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            // Rethrown so the suspending caller sees the failure; the outer finally still finishes
            // the span.
            throw _exception;
          } finally {
            __db.endTransaction();
          }
        } finally {
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final RecoveryFileEntity[] device,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if ( _sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db","me.proton.core.userrecovery.data.dao.DeviceRecoveryDao");
        }
        try {
          __db.beginTransaction();
          try {
            // handleMultiple runs one DELETE per entity; an entity whose hash matches no row
            // changes nothing, and the count it returns is discarded here.
            __deletionAdapterOfRecoveryFileEntity.handleMultiple(device);
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          } finally {
            __db.endTransaction();
          }
        } finally {
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RecoveryFileEntity[] device,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if ( _sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db","me.proton.core.userrecovery.data.dao.DeviceRecoveryDao");
        }
        try {
          __db.beginTransaction();
          try {
            // The result is the total number of rows changed across all entities; for example,
            // updating three entities where one hash has no row returns 2.
            final int _result = __updateAdapterOfRecoveryFileEntity.handleMultiple(device);
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          } finally {
            __db.endTransaction();
          }
        } finally {
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final RecoveryFileEntity[] entity,
      final Continuation<? super Unit> $completion) {
    // Runs the inherited insertOrUpdate body inside withTransaction, so all database work it does
    // commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceRecoveryDao_Impl.super.insertOrUpdate(entity, __cont), $completion);
  }

  @Override
  public <V extends Object> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> delete,
      final Continuation<? super Unit> $completion) {
    // As with insertOrUpdate, the inherited body and any delete calls it makes run inside a single
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceRecoveryDao_Impl.super.deleteChunked(entities, delete, __cont), $completion);
  }

  @Override
  public Object deleteAll(final UserId userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if ( _sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db","me.proton.core.userrecovery.data.dao.DeviceRecoveryDao");
        }
        try {
          // The shared statement is released in the finally below, after the transaction has
          // ended, so the next deleteAll call can reuse it.
          final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
          final String _tmp = __commonConverters.fromUserIdToString(userId);
          // A null converted userId is bound as NULL, and since "userId = NULL" matches no row in
          // SQL, nothing is deleted.
          if (_tmp == null) {
            _stmt.bindNull(1);
          } else {
            _stmt.bindString(1, _tmp);
          }
          try {
            __db.beginTransaction();
            try {
              // The affected row count is ignored, so a user with no rows completes normally with
              // nothing removed.
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              if (_sentry_span != null) {
                _sentry_span.setStatus(SpanStatus.OK);
              }
              return Unit.INSTANCE;
            } catch (Exception _exception) {
              if (_sentry_span != null) {
                _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span.setThrowable(_exception);
              }
              throw _exception;
            } finally {
              __db.endTransaction();
            }
          } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
          }
        } finally {
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecoveryFiles(final UserId userId,
      final Continuation<? super List<RecoveryFileEntity>> $completion) {
    // The query is built and bound on the calling thread before execute, and the statement is
    // released only in the outer finally once the cursor has been read.
    final String _sql = "SELECT * FROM RecoveryFileEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction; the cancellation signal lets Room cancel
    // the query if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecoveryFileEntity>>() {
      @Override
      public List<RecoveryFileEntity> call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if ( _sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db","me.proton.core.userrecovery.data.dao.DeviceRecoveryDao");
        }
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indices are looked up once by name; getColumnIndexOrThrow throws if a column
            // is missing, which fails the whole read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCreatedAtUtcMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtUtcMillis");
            final int _cursorIndexOfKeyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCount");
            final int _cursorIndexOfRecoveryFile = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryFile");
            final int _cursorIndexOfRecoverySecretHash = CursorUtil.getColumnIndexOrThrow(_cursor, "recoverySecretHash");
            // Sized to the row count; no matching rows gives an empty list rather than null.
            final List<RecoveryFileEntity> _result = new ArrayList<RecoveryFileEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RecoveryFileEntity _item;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfUserId);
              }
              final UserId _tmpUserId = __commonConverters.fromStringToUserId(_tmp);
              // Because the WHERE clause never matches NULL, this guard fires only when the
              // converter yields null for a stored string, and it aborts the whole read instead of
              // skipping the row.
              if (_tmpUserId == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              }
              final long _tmpCreatedAtUtcMillis;
              _tmpCreatedAtUtcMillis = _cursor.getLong(_cursorIndexOfCreatedAtUtcMillis);
              final Integer _tmpKeyCount;
              // keyCount is the only column read with an isNull check, which keeps a stored NULL
              // as a null Integer rather than 0.
              if (_cursor.isNull(_cursorIndexOfKeyCount)) {
                _tmpKeyCount = null;
              } else {
                _tmpKeyCount = _cursor.getInt(_cursorIndexOfKeyCount);
              }
              final String _tmpRecoveryFile;
              _tmpRecoveryFile = _cursor.getString(_cursorIndexOfRecoveryFile);
              final String _tmpRecoverySecretHash;
              _tmpRecoverySecretHash = _cursor.getString(_cursorIndexOfRecoverySecretHash);
              _item = new RecoveryFileEntity(_tmpUserId,_tmpCreatedAtUtcMillis,_tmpKeyCount,_tmpRecoveryFile,_tmpRecoverySecretHash);
              _result.add(_item);
            }
            // The span is marked OK only after every row has been mapped.
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          } finally {
            // Runs on both success and failure, so the cursor is always closed and the span always
            // finished.
            _cursor.close();
            if (_sentry_span != null) {
              _sentry_span.finish();
            }
          }
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so no type converter has to be supplied from outside; CommonConverters
  // is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
