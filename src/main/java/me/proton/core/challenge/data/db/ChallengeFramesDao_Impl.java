/*
 * Implements the challenge-frame data-access operations on top of a Room database, keeping rows of
 * the ChallengeFrameEntity table that each hold a frame id, a flow name, list-valued interaction
 * columns and a click count. List fields are turned into text by CommonConverters and
 * ChallengeConverters on the way in, and back into lists on the way out. Each write runs on Room's
 * transactional coroutine executor inside an explicit transaction, and each read runs a cursor
 * query and rebuilds entities column by column. Every operation opens a child Sentry span under
 * the current span, when one exists, and marks it OK or INTERNAL_ERROR before finishing it.
 */
package me.proton.core.challenge.data.db;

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

import me.proton.core.challenge.data.entity.ChallengeFrameEntity;
import me.proton.core.data.room.db.CommonConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeFramesDao_Impl extends ChallengeFramesDao {
  // Database all adapters and statements are bound to; every operation begins, ends and queries
  // through it.
  private final RoomDatabase __db;

  // Batch insert adapter; its INSERT OR IGNORE statement skips any item whose row conflicts with
  // an existing one rather than failing the batch.
  private final EntityInsertionAdapter<ChallengeFrameEntity> __insertionAdapterOfChallengeFrameEntity;

  // One converter instance is shared by all bind and read paths, so every list column is written
  // and read with the same text encoding.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Used only by updateFrame, to turn the List<Character> keys argument into text.
  private final ChallengeConverters __challengeConverters = new ChallengeConverters();

  // Deletes items by matching challengeFrame alone; the other fields of the passed entities are
  // not consulted.
  private final EntityDeletionOrUpdateAdapter<ChallengeFrameEntity> __deletionAdapterOfChallengeFrameEntity;

  // Rewrites every column of the row whose challengeFrame equals the item's challengeFrame.
  private final EntityDeletionOrUpdateAdapter<ChallengeFrameEntity> __updateAdapterOfChallengeFrameEntity;

  // Shared statements compile their SQL once and are handed out through acquire and release, so
  // one statement object serves repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFlow;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFrame;

  // Wires each adapter and shared statement to the given database; no SQL runs here, since the
  // anonymous classes only supply query text and binding logic.
  public ChallengeFramesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChallengeFrameEntity = new EntityInsertionAdapter<ChallengeFrameEntity>(__db) {
      @Override
      protected String createQuery() {
        // Seven placeholders in column order; bind below must fill exactly indexes 1 to 7 in that
        // same order.
        return "INSERT OR IGNORE INTO `ChallengeFrameEntity` (`challengeFrame`,`flow`,`focusTime`,`clicks`,`copy`,`paste`,`keys`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChallengeFrameEntity value) {
        // challengeFrame and flow are bound with bindString and have no null branch, so those two
        // getters are expected to return non-null text.
        stmt.bindString(1, value.getChallengeFrame());
        stmt.bindString(2, value.getFlow());
        // A converter result of null is bound as SQL NULL; any non-null text is stored as is in
        // the focusTime column.
        final String _tmp = __commonConverters.fromListOfIntToString(value.getFocusTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Clicks is a primitive int widened to long for binding, so it never binds as NULL.
        stmt.bindLong(4, value.getClicks());
        final String _tmp_1 = __commonConverters.fromListOfStringToString(value.getCopy());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __commonConverters.fromListOfStringToString(value.getPaste());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __commonConverters.fromListOfStringToString(value.getKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfChallengeFrameEntity = new EntityDeletionOrUpdateAdapter<ChallengeFrameEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the challengeFrame column identifies the row to remove, so index 1 is the sole
        // binding.
        return "DELETE FROM `ChallengeFrameEntity` WHERE `challengeFrame` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChallengeFrameEntity value) {
        stmt.bindString(1, value.getChallengeFrame());
      }
    };
    this.__updateAdapterOfChallengeFrameEntity = new EntityDeletionOrUpdateAdapter<ChallengeFrameEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw; inside update() that leaves the transaction
        // unmarked, so the whole batch is rolled back.
        return "UPDATE OR ABORT `ChallengeFrameEntity` SET `challengeFrame` = ?,`flow` = ?,`focusTime` = ?,`clicks` = ?,`copy` = ?,`paste` = ?,`keys` = ? WHERE `challengeFrame` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChallengeFrameEntity value) {
        stmt.bindString(1, value.getChallengeFrame());
        stmt.bindString(2, value.getFlow());
        final String _tmp = __commonConverters.fromListOfIntToString(value.getFocusTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getClicks());
        final String _tmp_1 = __commonConverters.fromListOfStringToString(value.getCopy());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __commonConverters.fromListOfStringToString(value.getPaste());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __commonConverters.fromListOfStringToString(value.getKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        // Index 8 is the WHERE value; it repeats the item's challengeFrame, so the row is located
        // by the same value it is given in index 1.
        stmt.bindString(8, value.getChallengeFrame());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete that empties the table.
        final String _query = "DELETE FROM ChallengeFrameEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFlow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the given flow, however many frames it holds.
        final String _query = "DELETE FROM ChallengeFrameEntity WHERE flow = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFrame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on flow only, so all rows sharing that flow receive the same five values;
        // challengeFrame and flow themselves are left untouched.
        final String _query = "UPDATE ChallengeFrameEntity SET focusTime = ?, clicks = ?, copy = ?, paste = ?, keys = ? WHERE flow = ?";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction; conflicting items are silently skipped, and an
  // empty array commits with no rows written.
  @Override
  public Object insertOrIgnore(final ChallengeFrameEntity[] items,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable on its transaction executor, and the result is
    // delivered through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan returns the active span or null; with no active span, every span call
        // below is skipped by the null checks.
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        // The explicit transaction makes the batch all-or-nothing: without
        // setTransactionSuccessful, endTransaction rolls back any rows already inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChallengeFrameEntity.insert(items);
          // Marked successful only after insert returns; an exception jumps past this line, so the
          // finally block rolls back.
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _innerSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // Runs on both the success and failure paths, committing or rolling back, and the span
          // is finished after that.
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Deletes each item by its challengeFrame in one transaction; items with no matching row are
  // simply not counted and cause no error.
  @Override
  public Object delete(final ChallengeFrameEntity[] items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        __db.beginTransaction();
        try {
          __deletionAdapterOfChallengeFrameEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _innerSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns the number of rows changed across all items; for example, three items of which only
  // two match stored frames yield 2.
  @Override
  public Object update(final ChallengeFrameEntity[] items,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple sums the per-item affected-row counts; _total starts at zero so an
          // empty array returns 0.
          _total +=__updateAdapterOfChallengeFrameEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception _exception) {
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _innerSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Runs the inherited insertOrUpdate inside withTransaction, so every insert and update it issues
  // commits together or not at all.
  @Override
  public Object insertOrUpdate(final ChallengeFrameEntity[] items,
      final Continuation<? super Unit> $completion) {
    // The lambda passes Room's transaction continuation to the superclass method, so the inherited
    // logic runs within that transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(items, __cont), $completion);
  }

  // Wraps the inherited chunked delete in one transaction, so a failure in any chunk rolls back
  // the chunks already deleted.
  @Override
  public <V> Object deleteChunked(final List<? extends V> items,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteChunked(items, delete, __cont), $completion);
  }

  // Returns a Flow that re-runs the full-table query whenever Room's invalidation tracker reports
  // a change to ChallengeFrameEntity.
  @Override
  public Flow<List<ChallengeFrameEntity>> getAll$challenge_data_release() {
    final String _sql = "SELECT * FROM ChallengeFrameEntity";
    // The query is acquired once, with zero bind arguments, and reused for every emission of the
    // Flow, so it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what ties the Flow to invalidation; the false flag means the query
    // is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ChallengeFrameEntity"}, new Callable<List<ChallengeFrameEntity>>() {
      @Override
      public List<ChallengeFrameEntity> call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        // The false argument is not a cancellation signal; this Flow query has no per-run
        // cancellation hook.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<ChallengeFrameEntity> _result;
        // The inner try tags the span for any Exception, and the outer catch closes the cursor and
        // finishes the span for any Throwable, so the cursor is closed on every exit.
        try {
          try {
            final int _cursorIndexOfChallengeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeFrame");
            final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
            final int _cursorIndexOfFocusTime = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTime");
            final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
            final int _cursorIndexOfCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
            final int _cursorIndexOfPaste = CursorUtil.getColumnIndexOrThrow(_cursor, "paste");
            final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
            // Capacity is sized to the cursor's row count, so the list does not grow while rows
            // are added; an empty table yields an empty list, not null.
            _result = new ArrayList<ChallengeFrameEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChallengeFrameEntity _item;
              final String _tmpChallengeFrame;
              _tmpChallengeFrame = _cursor.getString(_cursorIndexOfChallengeFrame);
              final String _tmpFlow;
              _tmpFlow = _cursor.getString(_cursorIndexOfFlow);
              final List<Integer> _tmpFocusTime;
              final String _tmp;
              // A NULL column is passed on as null; the converter then decides whether that
              // becomes a list.
              if (_cursor.isNull(_cursorIndexOfFocusTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfFocusTime);
              }
              // If the converter returns null, the whole read fails with IllegalStateException
              // instead of building an entity with a null list.
              final List<Integer> _tmp_1 = __commonConverters.fromStringToListOfInt(_tmp);
              if(_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
              } else {
                _tmpFocusTime = _tmp_1;
              }
              final int _tmpClicks;
              // Read as int to match the int constructor parameter; a NULL clicks column reads as
              // 0 through Cursor.getInt.
              _tmpClicks = _cursor.getInt(_cursorIndexOfClicks);
              final List<String> _tmpCopy;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCopy)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCopy);
              }
              final List<String> _tmp_3 = __commonConverters.fromStringToListOfString(_tmp_2);
              if(_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpCopy = _tmp_3;
              }
              final List<String> _tmpPaste;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPaste)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPaste);
              }
              final List<String> _tmp_5 = __commonConverters.fromStringToListOfString(_tmp_4);
              if(_tmp_5 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpPaste = _tmp_5;
              }
              final List<String> _tmpKeys;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfKeys)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfKeys);
              }
              final List<String> _tmp_7 = __commonConverters.fromStringToListOfString(_tmp_6);
              if(_tmp_7 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpKeys = _tmp_7;
              }
              // Constructor argument order mirrors the column order of the insert statement:
              // frame, flow, focusTime, clicks, copy, paste, keys.
              _item = new ChallengeFrameEntity(_tmpChallengeFrame,_tmpFlow,_tmpFocusTime,_tmpClicks,_tmpCopy,_tmpPaste,_tmpKeys);
              _result.add(_item);
            }
          } catch (Exception _exception) {
            if (_innerSpan != null) {
              _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _innerSpan.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          // Failure path: the span is finished here without a new status, keeping INTERNAL_ERROR
          // when the inner catch set it.
          _cursor.close();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
          throw _throwable;
        }
        // Success path: the cursor is closed before the span is finished with OK and the list is
        // returned.
        _cursor.close();
        if (_innerSpan != null) {
          _innerSpan.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The shared query outlives each run, so it is released back to Room's pool only when the
      // callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of every row whose flow equals the argument; no match gives an empty list.
  @Override
  public Object getByFlow$challenge_data_release(final String flow,
      final Continuation<? super List<ChallengeFrameEntity>> $completion) {
    final String _sql = "SELECT * FROM ChallengeFrameEntity WHERE flow = ?";
    // The statement comes from Room's pool with one argument slot, and it must be released on both
    // exit paths below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, flow);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChallengeFrameEntity>>() {
      @Override
      public List<ChallengeFrameEntity> call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        // The cancellation signal created above is passed only to execute, not to this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<ChallengeFrameEntity> _result;
        try {
          try {
            final int _cursorIndexOfChallengeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeFrame");
            final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
            final int _cursorIndexOfFocusTime = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTime");
            final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
            final int _cursorIndexOfCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
            final int _cursorIndexOfPaste = CursorUtil.getColumnIndexOrThrow(_cursor, "paste");
            final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
            _result = new ArrayList<ChallengeFrameEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChallengeFrameEntity _item;
              final String _tmpChallengeFrame;
              _tmpChallengeFrame = _cursor.getString(_cursorIndexOfChallengeFrame);
              final String _tmpFlow;
              _tmpFlow = _cursor.getString(_cursorIndexOfFlow);
              final List<Integer> _tmpFocusTime;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfFocusTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfFocusTime);
              }
              final List<Integer> _tmp_1 = __commonConverters.fromStringToListOfInt(_tmp);
              if(_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
              } else {
                _tmpFocusTime = _tmp_1;
              }
              final int _tmpClicks;
              _tmpClicks = _cursor.getInt(_cursorIndexOfClicks);
              final List<String> _tmpCopy;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCopy)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCopy);
              }
              final List<String> _tmp_3 = __commonConverters.fromStringToListOfString(_tmp_2);
              if(_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpCopy = _tmp_3;
              }
              final List<String> _tmpPaste;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPaste)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPaste);
              }
              final List<String> _tmp_5 = __commonConverters.fromStringToListOfString(_tmp_4);
              if(_tmp_5 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpPaste = _tmp_5;
              }
              final List<String> _tmpKeys;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfKeys)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfKeys);
              }
              final List<String> _tmp_7 = __commonConverters.fromStringToListOfString(_tmp_6);
              if(_tmp_7 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpKeys = _tmp_7;
              }
              // Each row is decoded as in the Flow query, so a null converter result here also
              // aborts the whole list.
              _item = new ChallengeFrameEntity(_tmpChallengeFrame,_tmpFlow,_tmpFocusTime,_tmpClicks,_tmpCopy,_tmpPaste,_tmpKeys);
              _result.add(_item);
            }
          } catch (Exception _exception) {
            if (_innerSpan != null) {
              _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _innerSpan.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          _cursor.close();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
          // Unlike the Flow query, this statement is single-use, so it is released here on failure
          // and again below on success.
          _statement.release();
          throw _throwable;
        }
        _cursor.close();
        if (_innerSpan != null) {
          _innerSpan.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  // Returns at most one entity for the flow and frame pair, or null when no row matches.
  @Override
  public Object getByFlowAndFrame$challenge_data_release(final String flow, final String frame,
      final Continuation<? super ChallengeFrameEntity> $completion) {
    final String _sql = "SELECT * FROM ChallengeFrameEntity WHERE flow = ? AND challengeFrame = ?";
    // Two slots, bound in order: flow at index 1, frame at index 2, matching the placeholder order
    // of the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, flow);
    _argIndex = 2;
    _statement.bindString(_argIndex, frame);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChallengeFrameEntity>() {
      @Override
      public ChallengeFrameEntity call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final ChallengeFrameEntity _result;
        try {
          try {
            final int _cursorIndexOfChallengeFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeFrame");
            final int _cursorIndexOfFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "flow");
            final int _cursorIndexOfFocusTime = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTime");
            final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
            final int _cursorIndexOfCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "copy");
            final int _cursorIndexOfPaste = CursorUtil.getColumnIndexOrThrow(_cursor, "paste");
            final int _cursorIndexOfKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
            // Only the first row is decoded; if several rows matched, the rest are ignored.
            if(_cursor.moveToFirst()) {
              final String _tmpChallengeFrame;
              _tmpChallengeFrame = _cursor.getString(_cursorIndexOfChallengeFrame);
              final String _tmpFlow;
              _tmpFlow = _cursor.getString(_cursorIndexOfFlow);
              final List<Integer> _tmpFocusTime;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfFocusTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfFocusTime);
              }
              final List<Integer> _tmp_1 = __commonConverters.fromStringToListOfInt(_tmp);
              if(_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
              } else {
                _tmpFocusTime = _tmp_1;
              }
              final int _tmpClicks;
              _tmpClicks = _cursor.getInt(_cursorIndexOfClicks);
              final List<String> _tmpCopy;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCopy)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCopy);
              }
              final List<String> _tmp_3 = __commonConverters.fromStringToListOfString(_tmp_2);
              if(_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpCopy = _tmp_3;
              }
              final List<String> _tmpPaste;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPaste)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPaste);
              }
              final List<String> _tmp_5 = __commonConverters.fromStringToListOfString(_tmp_4);
              if(_tmp_5 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpPaste = _tmp_5;
              }
              final List<String> _tmpKeys;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfKeys)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfKeys);
              }
              final List<String> _tmp_7 = __commonConverters.fromStringToListOfString(_tmp_6);
              if(_tmp_7 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              } else {
                _tmpKeys = _tmp_7;
              }
              _result = new ChallengeFrameEntity(_tmpChallengeFrame,_tmpFlow,_tmpFocusTime,_tmpClicks,_tmpCopy,_tmpPaste,_tmpKeys);
            } else {
              // No matching row is not an error: the span still finishes as OK and null is
              // returned.
              _result = null;
            }
          } catch (Exception _exception) {
            if (_innerSpan != null) {
              _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _innerSpan.setThrowable(_exception);
            }
            throw _exception;
          }
        } catch (Throwable _throwable) {
          _cursor.close();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
          // Released on the failure path so the pooled statement is returned even when decoding
          // throws.
          _statement.release();
          throw _throwable;
        }
        _cursor.close();
        if (_innerSpan != null) {
          _innerSpan.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  // Empties the table in one transaction and returns Unit; an already empty table is not an error.
  @Override
  public Object deleteAll$challenge_data_release(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        // The shared compiled statement is acquired before the transaction and handed back after
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception _exception) {
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _innerSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
        // Returns the statement so later deleteAll calls can reuse it.
        __preparedStmtOfDeleteAll.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Deletes every frame row with the given flow in one transaction; a flow with no rows deletes
  // nothing.
  @Override
  public Object deleteByFlow$challenge_data_release(final String flow, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        // Binding happens outside the transaction; index 1 is the only placeholder in the delete
        // SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFlow.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, flow);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception _exception) {
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _innerSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
        __preparedStmtOfDeleteByFlow.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Overwrites the interaction columns of every row in the given flow with the same values; a flow
  // with no rows changes nothing.
  @Override
  public Object updateFrame$challenge_data_release(final String flow, final long focusTime, final int clicks,
      final List<String> copy, final List<String> paste, final List<Character> keys,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _performanceSpan = Sentry.getSpan();
        ISpan _innerSpan = null;
        if (_performanceSpan != null) {
          _innerSpan = _performanceSpan.startChild("db","me.proton.core.challenge.data.db.ChallengeFramesDao");
        } else  {
          _innerSpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFrame.acquire();
        int _argIndex = 1;
        // Placeholders are bound in SQL order: focusTime 1, clicks 2, copy 3, paste 4, keys 5, and
        // the WHERE flow value last at 6.
        _stmt.bindLong(_argIndex, focusTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, clicks);
        _argIndex = 3;
        // Copy and paste use the same string-list converter as the entity adapters, and a null
        // result binds as SQL NULL.
        final String _tmp = __commonConverters.fromListOfStringToString(copy);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 4;
        final String _tmp_1 = __commonConverters.fromListOfStringToString(paste);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 5;
        // Keys arrive as a List<Character> and are turned into text by ChallengeConverters rather
        // than CommonConverters.
        final String _tmp_2 = __challengeConverters.fromListOfCharToString(keys);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 6;
        // Flow is the WHERE value, not an updated column, so it is bound last at index 6.
        _stmt.bindString(_argIndex, flow);
        // The update runs in its own transaction so it can be rolled back if executeUpdateDelete
        // throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception _exception) {
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _innerSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
        // Returns the compiled update statement to its shared slot for the next call.
        __preparedStmtOfUpdateFrame.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Reports an empty list of converter classes; the converter instances this class needs are built
  // in its field initializers above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
