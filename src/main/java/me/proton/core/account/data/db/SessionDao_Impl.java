/*
 * Stores session rows (user id, session id, access token, refresh token, scopes, product) in the
 * SessionEntity table and reads them back as SessionEntity objects or bare SessionId values.
 * Writes go through insertion, deletion and update adapters or shared prepared statements, all
 * built once in the constructor and bound to the same database. Each write runs inside a database
 * transaction through CoroutinesRoom.execute. Reads either return a Flow that re-runs its query
 * whenever SessionEntity changes, or run once as a suspend call that can be cancelled. Every
 * method that runs SQL directly opens a Sentry child span when a parent span is active and marks
 * it OK or INTERNAL_ERROR. One CommonConverters instance handles every conversion between domain
 * types and stored strings.
 */
package me.proton.core.account.data.db;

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

import kotlinx.coroutines.flow.Flow;

import me.proton.core.account.data.entity.SessionEntity;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.Product;
import me.proton.core.domain.entity.UserId;
import me.proton.core.network.domain.session.SessionId;

/**
 * Suspend methods take a Continuation and return Object, following the Kotlin suspend convention:
 * the value is either the finished result or the suspension marker passed back from CoroutinesRoom
 * or withTransaction.
 */
@SuppressWarnings("unchecked")
public final class SessionDao_Impl extends SessionDao {
  /**
   * Every adapter, shared statement, transaction, query and Flow in this class is tied to this one
   * database instance.
   */
  private final RoomDatabase __db;

  /**
   * Built on INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped
   * silently rather than replacing the stored row or throwing.
   */
  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  /**
   * Matches rows by sessionId only; the entity's other fields play no part in which rows are
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<SessionEntity> __deletionAdapterOfSessionEntity;

  /**
   * Rewrites all six columns of the row whose sessionId matches the entity's own sessionId.
   */
  private final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  /**
   * The shared statements are compiled once and handed out by acquire(); each caller binds its
   * arguments, runs the statement and then hands it back with release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateScopes;

  private final SharedSQLiteStatement __preparedStmtOfUpdateToken;

  /**
   * Used for binding parameters and for reading cursors in every method, so stored strings always
   * go through the same format in both directions.
   */
  private final CommonConverters __commonConverters = new CommonConverters();

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: userId is 1, sessionId 2, accessToken 3,
        // refreshToken 4, scopes 5, product 6.
        return "INSERT OR IGNORE INTO `SessionEntity` (`userId`,`sessionId`,`accessToken`,`refreshToken`,`scopes`,`product`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // When a converter returns null, the column is bound as SQL NULL; a null userId is stored
        // this way, which is what getUnauthenticatedSessionId later searches for with IS NULL.
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Both tokens are bound with no null branch, so the entity must carry non-null tokens for
        // the insert to bind.
        stmt.bindString(3, value.getAccessToken());
        stmt.bindString(4, value.getRefreshToken());
        final String _tmp_2;
        // The scope list is stored as one string column; the read methods turn it back into a list
        // with fromStringToListOfString.
        _tmp_2 = __commonConverters.fromListOfStringToString(value.getScopes());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __commonConverters.fromProductToString(value.getProduct());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only one placeholder, bound below from the entity's sessionId.
        return "DELETE FROM `SessionEntity` WHERE `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: six new column values, then the sessionId again for the WHERE
        // clause. Because the new sessionId and the matched sessionId both come from the same
        // entity, this update never moves a row to a different session id. With OR ABORT, a
        // constraint violation stops the statement and the exception reaches the caller.
        return "UPDATE OR ABORT `SessionEntity` SET `userId` = ?,`sessionId` = ?,`accessToken` = ?,`refreshToken` = ?,`scopes` = ?,`product` = ? WHERE `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindString(3, value.getAccessToken());
        stmt.bindString(4, value.getRefreshToken());
        final String _tmp_2;
        _tmp_2 = __commonConverters.fromListOfStringToString(value.getScopes());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __commonConverters.fromProductToString(value.getProduct());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // Seventh binding for the WHERE clause; it must equal the second binding for the update to
        // find the row it is rewriting.
        final String _tmp_4;
        _tmp_4 = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same delete condition as the deletion adapter, but bound from a bare SessionId, so
        // callers do not need a full entity.
        final String _query = "DELETE FROM SessionEntity WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScopes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the scopes column; the other columns of the matched row are left as they
        // are.
        final String _query = "UPDATE SessionEntity SET scopes = ? WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces both token columns together in one statement, leaving scopes, product and
        // userId unchanged.
        final String _query = "UPDATE SessionEntity SET accessToken = ?, refreshToken = ? WHERE sessionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final SessionEntity[] sessionEntity,
      Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the Callable as a transaction on the database's
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan returns the active span or null; a child span labelled "db" is opened
        // only when there is a parent, and every later span call is guarded by the null check.
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        // The whole array is inserted in one transaction, so if one row fails, none of the rows
        // from this call stay in the table.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSessionEntity.insert(sessionEntity);
          // Marking the transaction successful before endTransaction is what makes the finally
          // block commit; if an exception skips this line, endTransaction rolls back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _exception) {
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          // The original exception is rethrown after it is recorded on the span, so the calling
          // coroutine fails with it unchanged.
          throw _exception;

        } finally {
          // Runs on success and on failure, so the transaction is always closed and the span
          // always finished.
          __db.endTransaction();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SessionEntity[] sessionEntity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // Deletes each entity in turn by sessionId; entities with no matching row change nothing
          // and raise no error. The affected-row count is discarded here.
          __deletionAdapterOfSessionEntity.handleMultiple(sessionEntity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _exception) {
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;

        } finally {
          __db.endTransaction();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SessionEntity[] sessionEntity,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // The result is the number of rows actually changed. For example, three entities of
          // which two exist in the table give 2, and the suspend call returns that count.
          int _result = __updateAdapterOfSessionEntity.handleMultiple(sessionEntity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (java.lang.Exception _exception) {
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;

        } finally {
          __db.endTransaction();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final SessionEntity[] sessionEntity,
      Continuation<? super Unit> $completion) {
    // Runs the superclass implementation inside withTransaction, so every database call it makes
    // on this database commits together or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(sessionEntity, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      Continuation<? super Unit> $completion) {
    // The entities and the delete function are handed to the superclass unchanged; wrapping the
    // call in withTransaction makes all the deletes it performs one atomic unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteChunked(entities, delete, __cont), $completion);
  }

  @Override
  public Object delete(final SessionId sessionId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        // The shared statement is acquired and bound before the transaction begins and handed back
        // with release only after the transaction block completes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        final String _tmp;
        // If the converter yields null, the parameter is bound as NULL. In SQL, "sessionId = NULL"
        // is never true, so such a call deletes nothing.
        _tmp = __commonConverters.fromSessionIdToString(sessionId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so deleting a session that is not stored finishes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (java.lang.Exception _exception) {
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;

        } finally {
          __db.endTransaction();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
        }
        __preparedStmtOfDelete.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object updateScopes(final SessionId sessionId, final String scopes,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScopes.acquire();
        // The scopes string is bound as given, without fromListOfStringToString, so the caller
        // must pass it already in the stored string format that the read methods can parse.
        _stmt.bindString(1, scopes);
        final String _tmp;
        _tmp = __commonConverters.fromSessionIdToString(sessionId);
        if (_tmp == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (java.lang.Exception _exception) {
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;

        } finally {
          __db.endTransaction();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
        }
        __preparedStmtOfUpdateScopes.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object updateToken(final SessionId sessionId, final String accessToken,
      final String refreshToken, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToken.acquire();
        // Both tokens are bound with no null branch, so both must be non-null.
        _stmt.bindString(1, accessToken);
        _stmt.bindString(2, refreshToken);
        final String _tmp;
        _tmp = __commonConverters.fromSessionIdToString(sessionId);
        if (_tmp == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (java.lang.Exception _exception) {
          if (_sentry_span != null)   {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;

        } finally {
          __db.endTransaction();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
        }
        __preparedStmtOfUpdateToken.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Flow<List<SessionEntity>> findAll(final Product product) {
    // Every row whose product column equals the converted product is returned, in the order SQLite
    // yields them, since the query has no ORDER BY.
    final String _sql = "SELECT * FROM SessionEntity WHERE product = ?";
    // The pooled query is bound once here and reused by every re-run of the Flow below, so its
    // argument stays fixed for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromProductToString(product);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The false flag means no transaction is used, and the table list means any write to
    // SessionEntity triggers a fresh run of call(), so collectors receive the full, updated list
    // after every change.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SessionEntity"}, new Callable<List<SessionEntity>>() {
      @Override
      public List<SessionEntity> call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        // Runs the query without copying the cursor and with no cancellation signal; the cursor
        // must be closed on every path, which both catch blocks below do.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<SessionEntity> _result;
        try {
          try {
            // Column indexes are looked up by name once per run; a missing column throws before
            // any row is read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
            final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            // Sized from the cursor's row count, so an empty table yields an empty list rather
            // than null.
            _result = new ArrayList<SessionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SessionEntity _item;
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // userId is passed through with no null check, so rows with a NULL userId produce
              // entities without a user.
              _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
              final SessionId _tmpSessionId;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              _tmpSessionId = __commonConverters.fromStringToSessionId(_tmp_2);
              // sessionId, scopes and product must convert to non-null values; if a stored value
              // converts to null, an IllegalStateException ends this run of the query and the Flow
              // fails with it.
              if (_tmpSessionId == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
              }
              final String _tmpAccessToken;
              // Tokens are read straight from the cursor with no isNull branch.
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
              final String _tmpRefreshToken;
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
              final List<String> _tmpScopes;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfScopes)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfScopes);
              }
              _tmpScopes = __commonConverters.fromStringToListOfString(_tmp_3);
              if (_tmpScopes == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final Product _tmpProduct;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProduct)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
              }
              _tmpProduct = __commonConverters.fromStringToProduct(_tmp_4);
              if (_tmpProduct == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.Product', but it was NULL.");
              }
              _item = new SessionEntity(_tmpUserId,_tmpSessionId,_tmpAccessToken,_tmpRefreshToken,_tmpScopes,_tmpProduct);
              _result.add(_item);
            }
          } catch (Exception _exception) {
            if (_sentry_span != null)   {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
          throw _throwable;
        }
        // On success the cursor is closed and the span finished with OK before the list is
        // emitted.
        _cursor.close();
        if (_sentry_span != null)   {
          _sentry_span.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The pooled query is given back only when this Callable is finalized, because the Flow may
      // re-run it any number of times while it is being collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<SessionEntity> findBySessionId(final SessionId sessionId) {
    // Only the first row of the result is used; if no row matches, the Flow emits null rather than
    // failing.
    final String _sql = "SELECT * FROM SessionEntity WHERE sessionId = ?";
    // As in findAll, this query is bound once and reused on every re-run triggered by a change to
    // SessionEntity.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromSessionIdToString(sessionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Re-emits whenever any row of SessionEntity changes, even a row for another session, since
    // invalidation is tracked per table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SessionEntity"}, new Callable<SessionEntity>() {
      @Override
      public SessionEntity call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final SessionEntity _result;
        try {
          try {
            // Column indexes are found by name, so the order of columns in the table does not
            // affect reading.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
            final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            // moveToFirst returns false on an empty cursor, which leads to the null result in the
            // else branch.
            if (_cursor.moveToFirst()) {
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // A NULL userId is allowed and passed through to the entity as the converter's
              // result.
              _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
              final SessionId _tmpSessionId;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              _tmpSessionId = __commonConverters.fromStringToSessionId(_tmp_2);
              // A null sessionId, scopes or product throws IllegalStateException, failing the Flow
              // rather than emitting a partial entity.
              if (_tmpSessionId == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
              }
              final String _tmpAccessToken;
              // Tokens are read with no isNull branch.
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
              final String _tmpRefreshToken;
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
              final List<String> _tmpScopes;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfScopes)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfScopes);
              }
              _tmpScopes = __commonConverters.fromStringToListOfString(_tmp_3);
              if (_tmpScopes == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final Product _tmpProduct;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProduct)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
              }
              _tmpProduct = __commonConverters.fromStringToProduct(_tmp_4);
              if (_tmpProduct == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.Product', but it was NULL.");
              }
              _result = new SessionEntity(_tmpUserId,_tmpSessionId,_tmpAccessToken,_tmpRefreshToken,_tmpScopes,_tmpProduct);
            } else {
              // No stored session with this id: the Flow emits null.
              _result = null;
            }
          } catch (Exception _exception) {
            if (_sentry_span != null)   {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          // Closes the cursor and finishes the span before rethrowing, so a failed run leaves no
          // open cursor.
          _cursor.close();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
          throw _throwable;
        }
        _cursor.close();
        if (_sentry_span != null)   {
          _sentry_span.finish(SpanStatus.OK);
        }
        return _result;
      }

      // Pooled query released only on finalization, for the same reason as in findAll.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object get(final SessionId sessionId, Continuation<? super SessionEntity> $completion) {
    // One-shot lookup returning the same entity that findBySessionId would emit, or null when no
    // row matches.
    final String _sql = "SELECT * FROM SessionEntity WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromSessionIdToString(sessionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The cancellation signal lets CoroutinesRoom abort the running query when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      public SessionEntity call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        // The single-use query bound above is released at the end of this call on both paths,
        // unlike in the Flow methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final SessionEntity _result;
        try {
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
            final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            // Only the first matching row is converted; more matches would be ignored.
            if (_cursor.moveToFirst()) {
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
              final SessionId _tmpSessionId;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSessionId);
              }
              _tmpSessionId = __commonConverters.fromStringToSessionId(_tmp_2);
              // A row whose sessionId, scopes or product converts to null makes the call throw
              // IllegalStateException instead of returning.
              if (_tmpSessionId == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
              }
              final String _tmpAccessToken;
              // Tokens are read with no isNull branch.
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
              final String _tmpRefreshToken;
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
              final List<String> _tmpScopes;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfScopes)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfScopes);
              }
              _tmpScopes = __commonConverters.fromStringToListOfString(_tmp_3);
              if (_tmpScopes == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final Product _tmpProduct;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProduct)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfProduct);
              }
              _tmpProduct = __commonConverters.fromStringToProduct(_tmp_4);
              if (_tmpProduct == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.Product', but it was NULL.");
              }
              _result = new SessionEntity(_tmpUserId,_tmpSessionId,_tmpAccessToken,_tmpRefreshToken,_tmpScopes,_tmpProduct);
            } else {
              // Null signals that no session with this id is stored.
              _result = null;
            }
          } catch (java.lang.Exception _exception) {
            if (_sentry_span != null)   {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
          // Released before rethrowing so the pooled query goes back to the pool even when reading
          // fails.
          _statement.release();
          throw _throwable;
        }
        _cursor.close();
        if (_sentry_span != null)   {
          _sentry_span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object getSessionId(final UserId userId, Continuation<? super SessionId> $completion) {
    // Reads only the sessionId column of the first row for the user. A null userId binds NULL, and
    // "userId = NULL" never matches, so this method cannot find sessions without a user;
    // getUnauthenticatedSessionId covers that case.
    final String _sql = "SELECT sessionId FROM SessionEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Cancelling the calling coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionId>() {
      @Override
      public SessionId call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final SessionId _result;
        try {
          try {
            // With a single-column projection the value is always at index 0.
            if (_cursor.moveToFirst()) {
              final String _tmp_1;
              if (_cursor.isNull(0)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(0);
              }
              // No non-null check here: whatever the converter returns, null included, becomes the
              // result.
              _result = __commonConverters.fromStringToSessionId(_tmp_1);
            } else {
              // No row for this user gives null.
              _result = null;
            }
          } catch (java.lang.Exception _exception) {
            if (_sentry_span != null)   {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
          // Released before rethrowing so a failed read still returns the query to the pool.
          _statement.release();
          throw _throwable;
        }
        _cursor.close();
        if (_sentry_span != null)   {
          _sentry_span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object getUnauthenticatedSessionId(Continuation<? super SessionId> $completion) {
    // Selects sessions stored without a user. There is no ORDER BY, so if several such rows exist,
    // the query does not fix which one is returned.
    final String _sql = "SELECT sessionId FROM SessionEntity WHERE userId IS NULL";
    // Zero arguments, since the condition IS NULL needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionId>() {
      @Override
      public SessionId call() throws Exception {
        io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
        io.sentry.ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDao");
        } else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final SessionId _result;
        try {
          try {
            // Only the first matching row is read; the value at index 0 is the sessionId.
            if (_cursor.moveToFirst()) {
              final String _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(0);
              }
              // The converter's result is returned as is, so a NULL column gives whatever
              // fromStringToSessionId returns for null.
              _result = __commonConverters.fromStringToSessionId(_tmp);
            } else {
              // No session without a user is stored: the result is null.
              _result = null;
            }
          } catch (java.lang.Exception _exception) {
            if (_sentry_span != null)   {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          _cursor.close();
          if (_sentry_span != null)   {
            _sentry_span.finish();
          }
          // Released on the failure path too, so the pooled query is returned whether reading
          // succeeds or throws.
          _statement.release();
          throw _throwable;
        }
        _cursor.close();
        if (_sentry_span != null)   {
          _sentry_span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Returns an empty list, so the database needs no converter instances supplied from outside;
   * this class creates its own CommonConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
