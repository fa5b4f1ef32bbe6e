/*
 * Room implementation of DeviceSecretDao over the DeviceSecretEntity table, whose rows hold user
 * id, device id, secret and token, and which every delete, update and query here matches by user
 * id. The direct writes run as suspend calls through CoroutinesRoom inside a database transaction,
 * using prebuilt adapters for insert, delete and update and a shared statement for deleting by
 * user. The reads map the first matching row to an entity or give null. Two operations run the
 * parent class's own logic wrapped in a Room transaction, and each direct query or write opens a
 * Sentry child span when a span is active, marking it OK or INTERNAL_ERROR.
 */
package me.proton.core.auth.data.dao;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.auth.data.db.AuthConverters;
import me.proton.core.auth.data.entity.DeviceSecretEntity;
import me.proton.core.auth.domain.entity.AuthDeviceId;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceSecretDao_Impl extends DeviceSecretDao {
  // Database that every adapter and query runs against; it also supplies the transaction calls
  // used by the write methods.
  private final RoomDatabase __db;

  // Converts UserId to and from the string stored in the userId column; a null result is bound as
  // SQL NULL.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Converts AuthDeviceId to and from the string stored in the deviceId column.
  private final AuthConverters __authConverters = new AuthConverters();

  private final EntityInsertionAdapter<DeviceSecretEntity> __insertionAdapterOfDeviceSecretEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceSecretEntity> __deletionAdapterOfDeviceSecretEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceSecretEntity> __updateAdapterOfDeviceSecretEntity;

  // Compiled delete-by-user statement; acquire hands out the shared statement, or a fresh one if
  // it is in use, and release returns it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and the shared statement up front; each one captures the converter
  // fields, which Java field initializers have already set before this body runs.
  public DeviceSecretDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapters are built once per DAO and reuse their compiled statements across calls.
    this.__insertionAdapterOfDeviceSecretEntity = new EntityInsertionAdapter<DeviceSecretEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips, without failing the batch, a row that would break a uniqueness
        // constraint; placeholders 1 to 4 follow the column list.
        return "INSERT OR IGNORE INTO `DeviceSecretEntity` (`userId`,`deviceId`,`secret`,`token`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceSecretEntity value) {
        // Binds by column position; a user id or device id that converts to null is bound as SQL
        // NULL rather than failing here.
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __authConverters.fromAuthDeviceIdToString(value.getDeviceId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindString(3, value.getSecret());
        stmt.bindString(4, value.getToken());
      }
    };
    this.__deletionAdapterOfDeviceSecretEntity = new EntityDeletionOrUpdateAdapter<DeviceSecretEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on userId alone, so deleting an entity removes every row with that user id,
        // whatever its device id, secret or token.
        return "DELETE FROM `DeviceSecretEntity` WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceSecretEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfDeviceSecretEntity = new EntityDeletionOrUpdateAdapter<DeviceSecretEntity>(__db) {
      @Override
      protected String createQuery() {
        // Slot 5 is the WHERE key, and both SET and WHERE take the entity's own user id, so this
        // overwrites the row for that user and cannot move a row to another user. OR ABORT fails
        // the statement on a constraint error, and the exception then ends the surrounding
        // transaction without it being marked successful.
        return "UPDATE OR ABORT `DeviceSecretEntity` SET `userId` = ?,`deviceId` = ?,`secret` = ?,`token` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DeviceSecretEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __authConverters.fromAuthDeviceIdToString(value.getDeviceId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindString(3, value.getSecret());
        stmt.bindString(4, value.getToken());
        final String _tmp_2;
        // Converted again for the WHERE slot, giving the same value as slot 1.
        _tmp_2 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same filter as the delete adapter, but keyed by a bare UserId, so no entity is needed.
        final String _query = "DELETE FROM DeviceSecretEntity WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final DeviceSecretEntity[] items,
      final Continuation<? super Unit> $completion) {
    // The true flag has Room run this callable on its transaction executor; the suspend call
    // resumes with Unit once the transaction has ended.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A child span is started only when a Sentry span is active; otherwise every span call
        // below is skipped.
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.auth.data.dao.DeviceSecretDao");
        }
        __db.beginTransaction();
        try {
          // Inserts all items in one transaction; an empty array commits with no change.
          __insertionAdapterOfDeviceSecretEntity.insert(items);
          // Must come before endTransaction, which otherwise rolls the inserts back.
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
          // Runs on success and failure alike: it commits or rolls back, then closes the span.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DeviceSecretEntity[] items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.auth.data.dao.DeviceSecretDao");
        }
        __db.beginTransaction();
        try {
          // Issues one delete per item, each removing all rows for that item's user id; an item
          // whose user has no rows changes nothing.
          __deletionAdapterOfDeviceSecretEntity.handleMultiple(items);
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
  public Object update(final DeviceSecretEntity[] items,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.auth.data.dao.DeviceSecretDao");
        }
        __db.beginTransaction();
        try {
          // Sum of the rows changed across all items, so 0 means no item matched an existing user
          // id; three items that each match one row give 3.
          int _result = __updateAdapterOfDeviceSecretEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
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
  public Object insertOrUpdate(final DeviceSecretEntity[] items,
      final Continuation<? super Unit> $completion) {
    // Runs the parent class's insertOrUpdate inside a Room transaction, so its steps commit
    // together or roll back together on failure.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceSecretDao_Impl.super.insertOrUpdate(items, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> values,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> delete,
      final Continuation<? super Unit> $completion) {
    // Runs the parent's chunked deletion, with the caller's delete function, in one Room
    // transaction, so the deletions made while it runs commit or roll back as a unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceSecretDao_Impl.super.deleteChunked(values,delete, __cont), $completion);
  }

  // Deletes every row for the user; a user id that converts to null matches nothing, since SQL
  // NULL never equals a column value.
  @Override
  public Object deleteAll(final UserId userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.auth.data.dao.DeviceSecretDao");
        }
        // Acquired and bound before the transaction starts; position 1 is the only placeholder.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The transaction covers only the execute step; binding happened above.
        __db.beginTransaction();
        final Unit _result;
        try {
          // The row count from executeUpdateDelete is discarded, so the caller learns only whether
          // the call succeeded or failed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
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
        // Returns the statement to the shared slot for the next deleteAll call.
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public Flow<DeviceSecretEntity> observeByUserId(final UserId userId) {
    // The query is built and bound once, and the flow reruns this same statement each time Room
    // reports that the DeviceSecretEntity table changed.
    final String _sql = "SELECT * FROM DeviceSecretEntity WHERE userId = ?";
    // Taken from Room's statement pool with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false keeps each re-query outside a transaction; the table list is what Room watches for
    // invalidation, so writes through any method here trigger a new run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DeviceSecretEntity"}, new Callable<DeviceSecretEntity>() {
      @Override
      public DeviceSecretEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.auth.data.dao.DeviceSecretDao");
        }
        // No cursor copy and no cancellation signal; the cursor is closed on both the success and
        // failure paths below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final DeviceSecretEntity _result;
        try {
          try {
            // Column indexes are looked up by name, so the order of columns in the table does not
            // matter; a missing column throws.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            // Only the first row is read and any further rows are ignored; with no matching row
            // the result is null.
            if (_cursor.moveToFirst()) {
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // A stored user id that converts to null fails the query with IllegalStateException
              // instead of building an entity with a null user id.
              final UserId _tmp_2 = __commonConverters.fromStringToUserId(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              } else {
                _tmpUserId = _tmp_2;
              }
              final AuthDeviceId _tmpDeviceId;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final AuthDeviceId _tmp_4 = __authConverters.fromStringToAuthDeviceId(_tmp_3);
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.auth.domain.entity.AuthDeviceId', but it was NULL.");
              } else {
                _tmpDeviceId = _tmp_4;
              }
              final String _tmpSecret;
              // Secret and token are read as stored, with no null conversion.
              _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
              final String _tmpToken;
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
              _result = new DeviceSecretEntity(_tmpUserId,_tmpDeviceId,_tmpSecret,_tmpToken);
            } else {
              _result = null;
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
        _cursor.close();
        if (_sentry_span != null) {
          // Finished with OK only after the row is mapped and the cursor closed.
          _sentry_span.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        // The statement must outlive each run because the flow reruns it, so it goes back to
        // Room's pool only when this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object getByUserId(final UserId userId,
      final Continuation<? super DeviceSecretEntity> $completion) {
    final String _sql = "SELECT * FROM DeviceSecretEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this one-shot read without a transaction; the result resumes the suspend caller
    // directly.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceSecretEntity>() {
      @Override
      public DeviceSecretEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.auth.data.dao.DeviceSecretDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final DeviceSecretEntity _result;
        try {
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            if (_cursor.moveToFirst()) {
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // Same null checks and row mapping as in observeByUserId; a missing row resumes the
              // caller with null.
              final UserId _tmp_2 = __commonConverters.fromStringToUserId(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              } else {
                _tmpUserId = _tmp_2;
              }
              final AuthDeviceId _tmpDeviceId;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final AuthDeviceId _tmp_4 = __authConverters.fromStringToAuthDeviceId(_tmp_3);
              if (_tmp_4 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.auth.domain.entity.AuthDeviceId', but it was NULL.");
              } else {
                _tmpDeviceId = _tmp_4;
              }
              final String _tmpSecret;
              _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
              final String _tmpToken;
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
              _result = new DeviceSecretEntity(_tmpUserId,_tmpDeviceId,_tmpSecret,_tmpToken);
            } else {
              _result = null;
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
          // Released on the failure path too, because this one-shot query is never rerun.
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        // Released only after the cursor is closed, which returns the statement to Room's pool.
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  // Empty, so the database builder has to supply no converter instances; both converters are
  // created directly as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
