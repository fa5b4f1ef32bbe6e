/*
 * Stores and reads per-session sign-in details in the SessionDetailsEntity table through Room,
 * with each suspend operation running on Room's coroutine executor and wrapped in a Sentry child
 * span when a span is active. Entities are written through three adapters (insert-or-ignore,
 * delete by key, update by key) and two shared statements (delete by session id and clear
 * secrets). Rows are read back either as a Flow that re-queries whenever the table changes or as a
 * one-shot suspend lookup. Both paths map columns to fields with the same three converter
 * instances. The insert-or-update and chunked-delete operations reuse inherited bodies inside a
 * Room transaction.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.account.data.entity.SessionDetailsEntity;
import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.crypto.android.keystore.CryptoConverters;
import me.proton.core.crypto.common.keystore.EncryptedByteArray;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.network.domain.session.SessionId;

/**
 * Each write method follows the same order: open an optional span, begin a transaction, run the
 * statement, mark the transaction successful, then end the transaction and finish the span. A
 * maintainer adding a method should keep that order so failures roll back and spans are always
 * closed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDetailsDao_Impl extends SessionDetailsDao {
  // Database every adapter, statement and query in this class is bound to; all transactions begin
  // and end on it.
  private final RoomDatabase __db;

  // Inserts whole entities with INSERT OR IGNORE, so a row that would violate a table constraint
  // is skipped silently instead of raising an error.
  private final EntityInsertionAdapter<SessionDetailsEntity> __insertionAdapterOfSessionDetailsEntity;

  // Deletes entities by matching only their sessionId; the other fields of the passed entity play
  // no part.
  private final EntityDeletionOrUpdateAdapter<SessionDetailsEntity> __deletionAdapterOfSessionDetailsEntity;

  // Rewrites every column of the row whose sessionId matches the entity, with UPDATE OR ABORT
  // semantics.
  private final EntityDeletionOrUpdateAdapter<SessionDetailsEntity> __updateAdapterOfSessionDetailsEntity;

  // Reusable statement that removes a row by a bare SessionId, without needing a full entity.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that nulls only the passphrase and password columns of one session's row.
  private final SharedSQLiteStatement __preparedStmtOfClearAuthSecrets;

  // Turns SessionId to and from its String column form; used for every sessionId bind and read.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Turns AccountType to and from the String stored in requiredAccountType.
  private final AccountConverters __accountConverters = new AccountConverters();

  // Turns EncryptedByteArray to and from the raw blob stored in passphrase.
  private final CryptoConverters __cryptoConverters = new CryptoConverters();

  // Only builds the adapters and statements with their SQL; nothing touches the database until a
  // method is called.
  public SessionDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionDetailsEntity = new EntityInsertionAdapter<SessionDetailsEntity>(__db) {
      @Override
      protected String createQuery() {
        // The eight placeholders are filled by bind below in exactly this column order, so adding
        // a column means changing both the list and the bind indices.
        return "INSERT OR IGNORE INTO `SessionDetailsEntity` (`sessionId`,`initialEventId`,`requiredAccountType`,`secondFactorEnabled`,`twoPassModeEnabled`,`passphrase`,`password`,`fido2AuthenticationOptionsJson`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionDetailsEntity value) {
        // A null conversion result is bound as SQL NULL rather than failing here; any constraint
        // on the column then decides the outcome.
        final String _tmp = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getInitialEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInitialEventId());
        }
        final String _tmp_1 = __accountConverters.fromAccountTypeToString(value.getRequiredAccountType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Booleans are stored as integers, so true becomes 1 and false becomes 0; the read paths
        // treat any nonzero value as true.
        final int _tmp_2 = value.getSecondFactorEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.getTwoPassModeEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        // The encrypted passphrase is stored as an opaque blob; a null passphrase is stored as
        // NULL.
        final byte[] _tmp_4 = __cryptoConverters.fromEncryptedByteArrayToByteArray(value.getPassphrase());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, _tmp_4);
        }
        if (value.getPassword() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPassword());
        }
        if (value.getFido2AuthenticationOptionsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFido2AuthenticationOptionsJson());
        }
      }
    };
    this.__deletionAdapterOfSessionDetailsEntity = new EntityDeletionOrUpdateAdapter<SessionDetailsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only one placeholder; bind fills it from the entity's sessionId.
        return "DELETE FROM `SessionDetailsEntity` WHERE `sessionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionDetailsEntity value) {
        final String _tmp = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfSessionDetailsEntity = new EntityDeletionOrUpdateAdapter<SessionDetailsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Nine placeholders: 1 to 8 set the columns and 9 is the WHERE key. Both 1 and 9 come from
        // the same sessionId, so an update never moves a row to another key. An entity with no
        // matching row changes nothing. OR ABORT makes a constraint violation throw, which rolls
        // back the surrounding transaction.
        return "UPDATE OR ABORT `SessionDetailsEntity` SET `sessionId` = ?,`initialEventId` = ?,`requiredAccountType` = ?,`secondFactorEnabled` = ?,`twoPassModeEnabled` = ?,`passphrase` = ?,`password` = ?,`fido2AuthenticationOptionsJson` = ? WHERE `sessionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionDetailsEntity value) {
        final String _tmp = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getInitialEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInitialEventId());
        }
        final String _tmp_1 = __accountConverters.fromAccountTypeToString(value.getRequiredAccountType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final int _tmp_2 = value.getSecondFactorEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.getTwoPassModeEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final byte[] _tmp_4 = __cryptoConverters.fromEncryptedByteArrayToByteArray(value.getPassphrase());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, _tmp_4);
        }
        if (value.getPassword() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPassword());
        }
        if (value.getFido2AuthenticationOptionsJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFido2AuthenticationOptionsJson());
        }
        // Same sessionId as index 1, bound again for the WHERE clause.
        final String _tmp_5 = __commonConverters.fromSessionIdToString(value.getSessionId());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SessionDetailsEntity WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAuthSecrets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leaves every other column intact. For example, the second-factor and two-pass flags and
        // the FIDO2 options survive, so the row still describes the session after its secrets are
        // dropped.
        final String _query = "UPDATE SessionDetailsEntity SET passphrase = null, password = null WHERE sessionId = ?";
        return _query;
      }
    };
  }

  // Runs on Room's write path with all entities in one transaction, so an exception while
  // inserting any one of them undoes the whole batch. Rows ignored by the OR IGNORE clause do not
  // count as failures.
  @Override
  public Object insertOrIgnore(final SessionDetailsEntity[] entities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A child span is created only when the current Sentry scope has an active span; otherwise
        // every span call below is skipped through the null checks.
        ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDetailsDao") : null;
        __db.beginTransaction();
        try {
          __insertionAdapterOfSessionDetailsEntity.insert(entities);
          // Must precede endTransaction in the finally block, because ending a transaction not
          // marked successful rolls it back.
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  // Deletes each entity by sessionId in a single transaction; entities with no matching row are
  // passed over without error.
  @Override
  public Object delete(final SessionDetailsEntity[] entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDetailsDao") : null;
        __db.beginTransaction();
        try {
          __deletionAdapterOfSessionDetailsEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns the summed count of rows changed. For example, three entities of which two exist in
  // the table yield 2.
  @Override
  public Object update(final SessionDetailsEntity[] entities, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDetailsDao") : null;
        __db.beginTransaction();
        try {
          // Adds up the per-entity row counts reported by the update adapter.
          int _total = __updateAdapterOfSessionDetailsEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  // Runs the inherited insertOrUpdate body inside withTransaction, so every statement it issues
  // commits or rolls back together.
  @Override
  public Object insertOrUpdate(final SessionDetailsEntity[] entities,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SessionDetailsDao_Impl.super.insertOrUpdate(entities, __cont), $completion);
  }

  @Override
  public <V extends Object> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      Continuation<? super Unit> $completion) {
    // Wraps the inherited chunked delete in one transaction, so a failure in a later chunk also
    // undoes the earlier chunks.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SessionDetailsDao_Impl.super.deleteChunked(entities, delete, __cont), $completion);
  }

  // Deletes by key without building an entity. An id with no row changes nothing and still
  // completes normally.
  @Override
  public Object delete(final SessionId sessionId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDetailsDao") : null;
        // The shared statement is acquired and bound before the transaction begins; the binding
        // only sets parameters and touches no data.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        final String _tmp = __commonConverters.fromSessionIdToString(sessionId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        Unit _unit;
        try {
          // The affected-row count is discarded, so callers cannot tell whether a row existed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          _unit = Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
        // Hands the statement back so the next call can reuse it instead of preparing the SQL
        // again.
        __preparedStmtOfDelete.release(_stmt);
        return _unit;
      }
    }, $completion);
  }

  // Same acquire, bind, transaction and release sequence as delete by id, but it nulls the two
  // secret columns instead of removing the row.
  @Override
  public Object clearAuthSecrets(final SessionId sessionId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDetailsDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAuthSecrets.acquire();
        final String _tmp = __commonConverters.fromSessionIdToString(sessionId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        Unit _unit;
        try {
          // A missing sessionId updates zero rows and is not treated as an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          _unit = Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
        // Returns the shared statement for reuse once the update has committed.
        __preparedStmtOfClearAuthSecrets.release(_stmt);
        return _unit;
      }
    }, $completion);
  }

  // Returns a Flow that re-runs the query each time the SessionDetailsEntity table is invalidated
  // and emits null while no matching row exists. The query is bound once here and reused on every
  // re-run.
  @Override
  public Flow<SessionDetailsEntity> findBySessionId(final SessionId sessionId) {
    final String _sql = "SELECT * FROM SessionDetailsEntity WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __commonConverters.fromSessionIdToString(sessionId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The table name array tells Room which invalidations trigger a new emission; false means the
    // query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SessionDetailsEntity"}, new Callable<SessionDetailsEntity>() {
      @Override
      public SessionDetailsEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDetailsDao") : null;
        // Runs the bound query directly; the span covers both the query and the mapping of the
        // row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final SessionDetailsEntity _result;
        try {
          try {
            // Columns are located by name, so the SELECT * column order does not matter. A missing
            // column throws, which the catch blocks below report on the span.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfInitialEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "initialEventId");
            final int _cursorIndexOfRequiredAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredAccountType");
            final int _cursorIndexOfSecondFactorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "secondFactorEnabled");
            final int _cursorIndexOfTwoPassModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoPassModeEnabled");
            final int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfFido2AuthenticationOptionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fido2AuthenticationOptionsJson");
            // Only the first row is mapped; any further rows are ignored.
            if(_cursor.moveToFirst()) {
              final SessionId _tmpSessionId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSessionId);
              }
              // sessionId must convert to a non-null SessionId. Otherwise the emission fails with
              // IllegalStateException instead of yielding a partial entity.
              final SessionId _tmp_2 = __commonConverters.fromStringToSessionId(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
              } else {
                _tmpSessionId = _tmp_2;
              }
              final String _tmpInitialEventId;
              if (_cursor.isNull(_cursorIndexOfInitialEventId)) {
                _tmpInitialEventId = null;
              } else {
                _tmpInitialEventId = _cursor.getString(_cursorIndexOfInitialEventId);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfRequiredAccountType)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfRequiredAccountType);
              }
              // requiredAccountType is mandatory in the same way: a NULL column or an
              // unconvertible value throws.
              final AccountType _tmpRequiredAccountType = __accountConverters.fromStringToAccountType(_tmp_3);
              if (_tmpRequiredAccountType == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.account.domain.entity.AccountType', but it was NULL.");
              }
              final boolean _tmpSecondFactorEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfSecondFactorEnabled);
              // Any nonzero value reads as true. For example, a stored 1 or 2 gives true, and 0
              // gives false.
              _tmpSecondFactorEnabled = _tmp_4 != 0;
              final boolean _tmpTwoPassModeEnabled;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTwoPassModeEnabled);
              _tmpTwoPassModeEnabled = _tmp_5 != 0;
              final byte[] _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPassphrase)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getBlob(_cursorIndexOfPassphrase);
              }
              // passphrase is nullable: a NULL column is passed to the converter as null rather
              // than rejected.
              final EncryptedByteArray _tmpPassphrase = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp_6);
              final String _tmpPassword;
              if (_cursor.isNull(_cursorIndexOfPassword)) {
                _tmpPassword = null;
              } else {
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
              }
              final String _tmpFido2AuthenticationOptionsJson;
              if (_cursor.isNull(_cursorIndexOfFido2AuthenticationOptionsJson)) {
                _tmpFido2AuthenticationOptionsJson = null;
              } else {
                _tmpFido2AuthenticationOptionsJson = _cursor.getString(_cursorIndexOfFido2AuthenticationOptionsJson);
              }
              _result = new SessionDetailsEntity(_tmpSessionId,_tmpInitialEventId,_tmpRequiredAccountType,_tmpSecondFactorEnabled,_tmpTwoPassModeEnabled,_tmpPassphrase,_tmpPassword,_tmpFido2AuthenticationOptionsJson);
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (_sentry_child != null) {
              _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
          throw e;
        }
        // On success the cursor is closed before the span is finished with status OK.
        _cursor.close();
        if (_sentry_child != null) {
          _sentry_child.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The query statement is shared by every re-run of the Flow, so it is released only when
      // this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup that returns the matching entity, or null if there is none. Unlike the Flow
  // version, it releases its statement on every exit path.
  @Override
  public Object getBySessionId(final SessionId sessionId,
      Continuation<? super SessionDetailsEntity> $completion) {
    final String _sql = "SELECT * FROM SessionDetailsEntity WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __commonConverters.fromSessionIdToString(sessionId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // Lets cancelling the calling coroutine abort the running query through the cancellation
    // signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionDetailsEntity>() {
      @Override
      public SessionDetailsEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.account.data.db.SessionDetailsDao") : null;
        // Same mapping as findBySessionId; the two bodies must stay identical when columns change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final SessionDetailsEntity _result;
        try {
          try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfInitialEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "initialEventId");
            final int _cursorIndexOfRequiredAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredAccountType");
            final int _cursorIndexOfSecondFactorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "secondFactorEnabled");
            final int _cursorIndexOfTwoPassModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoPassModeEnabled");
            final int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfFido2AuthenticationOptionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fido2AuthenticationOptionsJson");
            if(_cursor.moveToFirst()) {
              final SessionId _tmpSessionId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSessionId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSessionId);
              }
              final SessionId _tmp_2 = __commonConverters.fromStringToSessionId(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
              } else {
                _tmpSessionId = _tmp_2;
              }
              final String _tmpInitialEventId;
              if (_cursor.isNull(_cursorIndexOfInitialEventId)) {
                _tmpInitialEventId = null;
              } else {
                _tmpInitialEventId = _cursor.getString(_cursorIndexOfInitialEventId);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfRequiredAccountType)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfRequiredAccountType);
              }
              final AccountType _tmpRequiredAccountType = __accountConverters.fromStringToAccountType(_tmp_3);
              if (_tmpRequiredAccountType == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.account.domain.entity.AccountType', but it was NULL.");
              }
              final boolean _tmpSecondFactorEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfSecondFactorEnabled);
              _tmpSecondFactorEnabled = _tmp_4 != 0;
              final boolean _tmpTwoPassModeEnabled;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTwoPassModeEnabled);
              _tmpTwoPassModeEnabled = _tmp_5 != 0;
              final byte[] _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPassphrase)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getBlob(_cursorIndexOfPassphrase);
              }
              final EncryptedByteArray _tmpPassphrase = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp_6);
              final String _tmpPassword;
              if (_cursor.isNull(_cursorIndexOfPassword)) {
                _tmpPassword = null;
              } else {
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
              }
              final String _tmpFido2AuthenticationOptionsJson;
              if (_cursor.isNull(_cursorIndexOfFido2AuthenticationOptionsJson)) {
                _tmpFido2AuthenticationOptionsJson = null;
              } else {
                _tmpFido2AuthenticationOptionsJson = _cursor.getString(_cursorIndexOfFido2AuthenticationOptionsJson);
              }
              _result = new SessionDetailsEntity(_tmpSessionId,_tmpInitialEventId,_tmpRequiredAccountType,_tmpSecondFactorEnabled,_tmpTwoPassModeEnabled,_tmpPassphrase,_tmpPassword,_tmpFido2AuthenticationOptionsJson);
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (_sentry_child != null) {
              _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_child.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
          // Released on the failure path as well, since this statement serves one call only.
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (_sentry_child != null) {
          _sentry_child.finish(SpanStatus.OK);
        }
        // Released after the cursor is closed and the span finished, just before the result is
        // returned.
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  // Returns an empty immutable list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
