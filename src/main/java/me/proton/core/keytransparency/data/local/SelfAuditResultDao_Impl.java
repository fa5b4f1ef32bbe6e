/*
 * Stores one self-audit timestamp per user in a Room SQLite table keyed by userId, and exposes it
 * through suspend operations. The constructor builds three statement adapters. They bind an
 * entity's userId, turned into a string by CommonConverters, and its timestamp into INSERT OR
 * IGNORE, DELETE and UPDATE statements. The insert, delete and update methods run those adapters
 * inside one database transaction on Room's coroutine executor. When a Sentry span is active,
 * those methods and the timestamp query record the work in a child span, set it to OK or
 * INTERNAL_ERROR, and finish it on both success and failure. insertOrUpdate and deleteChunked run
 * the parent class's logic inside withTransaction.
 */
package me.proton.core.keytransparency.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.keytransparency.data.local.entity.SelfAuditResultEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelfAuditResultDao_Impl extends SelfAuditResultDao {
  private final RoomDatabase __db;

  // Because of OR IGNORE, an entity that hits a constraint conflict is skipped silently instead of
  // failing the whole insert.
  private final EntityInsertionAdapter<SelfAuditResultEntity> __insertionAdapterOfSelfAuditResultEntity;

  private final EntityDeletionOrUpdateAdapter<SelfAuditResultEntity> __deletionAdapterOfSelfAuditResultEntity;

  private final EntityDeletionOrUpdateAdapter<SelfAuditResultEntity> __updateAdapterOfSelfAuditResultEntity;

  // One converter instance is shared by every adapter bind and by the query, so UserId always maps
  // to the same string column form.
  private final CommonConverters __commonConverters = new CommonConverters();

  public SelfAuditResultDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelfAuditResultEntity = new EntityInsertionAdapter<SelfAuditResultEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `SelfAuditResultEntity` (`userId`,`timestamp`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final SelfAuditResultEntity value) {
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        // A null converter result is bound as SQL NULL, so the placeholder is still filled.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfSelfAuditResultEntity = new EntityDeletionOrUpdateAdapter<SelfAuditResultEntity>(__db) {
      @Override
      protected String createQuery() {
        // The match is on userId only, so deleting an entity removes that user's row whatever
        // timestamp the entity carries.
        return "DELETE FROM `SelfAuditResultEntity` WHERE `userId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final SelfAuditResultEntity value) {
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfSelfAuditResultEntity = new EntityDeletionOrUpdateAdapter<SelfAuditResultEntity>(__db) {
      @Override
      protected String createQuery() {
        // userId is bound twice from the same entity: placeholder 1 sets the column and
        // placeholder 3 selects the row, so in effect only timestamp changes. With OR ABORT, a
        // constraint violation throws, and the surrounding transaction is then rolled back.
        return "UPDATE OR ABORT `SelfAuditResultEntity` SET `userId` = ?,`timestamp` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final SelfAuditResultEntity value) {
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getTimestamp());
        final String _tmp_1 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object insertOrIgnore(final SelfAuditResultEntity[] entities,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the callable in a transaction context, off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db", "me.proton.core.keytransparency.data.local.SelfAuditResultDao");
        }
        // setTransactionSuccessful is reached only if every insert succeeded, so endTransaction in
        // the finally block commits all entities or none.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSelfAuditResultEntity.insert(entities);
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {_sentrySpan.setStatus(SpanStatus.OK);}
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          // The exception is rethrown after being recorded on the span, so the calling coroutine
          // still fails with it.
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SelfAuditResultEntity[] entities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db", "me.proton.core.keytransparency.data.local.SelfAuditResultDao");
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per entity; the affected-row count it returns is
          // discarded here.
          __deletionAdapterOfSelfAuditResultEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {_sentrySpan.setStatus(SpanStatus.OK);}
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SelfAuditResultEntity[] entities,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db", "me.proton.core.keytransparency.data.local.SelfAuditResultDao");
        }
        __db.beginTransaction();
        try {
          int _total = 0;
          // _total is the sum of rows each per-entity UPDATE changed. For example, updating two
          // entities when only one of their userIds has a stored row yields 1.
          _total +=__updateAdapterOfSelfAuditResultEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {_sentrySpan.setStatus(SpanStatus.OK);}
          return _total;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdate(final SelfAuditResultEntity[] entities,
      final Continuation<? super Unit> continuation) {
    // withTransaction wraps the inherited insertOrUpdate so that its separate statements commit or
    // roll back together. __cont is the continuation that withTransaction supplies to the lambda.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SelfAuditResultDao_Impl.super.insertOrUpdate(entities, __cont), continuation);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> listOfV,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> deletion,
      final Continuation<? super Unit> continuation) {
    // Every chunk passed to the caller's deletion function runs in one transaction, so a failure
    // in a later chunk also rolls back the earlier chunks.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SelfAuditResultDao_Impl.super.deleteChunked(listOfV, deletion, __cont), continuation);
  }

  @Override
  public Object getTimestampOfSelfAudit(final UserId userId,
      final Continuation<? super Long> continuation) {
    final String _sql = "SELECT timestamp FROM SelfAuditResultEntity WHERE userId = ?";
    // The pooled statement takes exactly one argument and must be released; both exit paths below
    // call release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means this read runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db", "me.proton.core.keytransparency.data.local.SelfAuditResultDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Long _result;
        try {
          try {
            // When no row matches, such as a user never audited, the result is null. A stored NULL
            // timestamp also yields null, so callers cannot tell the two cases apart.
            if(_cursor.moveToFirst()) {
              final Long _tmp_1;
              if (_cursor.isNull(0)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(0);
              }
              _result = _tmp_1;
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (_sentrySpan != null) {
              _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentrySpan.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          // On failure the span keeps the status set above
          _cursor.close();
          // The span is finished without a new status here, so it keeps INTERNAL_ERROR if the
          // inner catch set it.
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
          throw e;
        }
        // On success the cursor is closed, the span is finished as OK and the statement is
        // released, the same cleanup order as the failure path.
        _cursor.close();
        if (_sentrySpan != null) {
          _sentrySpan.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // An empty list means the table needs no extra converter classes; CommonConverters is created
    // directly as a field.
    return Collections.emptyList();
  }
}
