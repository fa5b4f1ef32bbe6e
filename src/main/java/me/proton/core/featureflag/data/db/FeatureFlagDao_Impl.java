/*
 * Stores and reads feature-flag rows in the `FeatureFlagEntity` table through a Room database, one
 * row per user and feature with a text scope and two 0/1 boolean columns. The constructor prepares
 * reusable insert, delete and update adapters plus two cached statements for fixed SQL. Suspending
 * writes run in a database transaction through CoroutinesRoom, and list-based queries build their
 * SQL with one placeholder per list item. Every query and write opens a Sentry child span under
 * the current span when one exists, marks it OK or INTERNAL_ERROR, and finishes it. Scope values
 * go to and from the database only through the two private switch mappers at the end.
 */
package me.proton.core.featureflag.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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
import me.proton.core.featureflag.data.entity.FeatureFlagEntity;
import me.proton.core.featureflag.domain.entity.Scope;

/**
 * Each public method overrides an abstract or open member of FeatureFlagDao, and all of them share
 * the one RoomDatabase passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureFlagDao_Impl extends FeatureFlagDao {
  // Database used by every adapter, statement and transaction in this class; it owns the
  // connection and transaction state.
  private final RoomDatabase __db;

  // Holds one compiled INSERT OR IGNORE statement and rebinds it for each entity passed to
  // insertOrIgnore.
  private final EntityInsertionAdapter<FeatureFlagEntity> __insertionAdapterOfFeatureFlagEntity;

  // Converts UserId to and from its stored string; one instance is created here rather than being
  // supplied from outside, which is why getRequiredConverters can return an empty list.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Deletes rows matched by the (userId, featureId) pair taken from each entity; other fields of
  // the entity are ignored.
  private final EntityDeletionOrUpdateAdapter<FeatureFlagEntity> __deletionAdapterOfFeatureFlagEntity;

  // Rewrites every column of the row matched by the entity's (userId, featureId) pair.
  private final EntityDeletionOrUpdateAdapter<FeatureFlagEntity> __updateAdapterOfFeatureFlagEntity;

  // Cached statement for deleting one user's rows in one scope; acquire and release must be paired
  // so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Cached statement for flipping only the `value` column of one user's feature row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateValue;

  // Builds the adapters and shared statements eagerly; none of them touch the database until a DAO
  // method runs.
  public FeatureFlagDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureFlagEntity = new EntityInsertionAdapter<FeatureFlagEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a uniqueness conflict the new row is skipped and the stored row stays as it was, so
        // this never overwrites existing values.
        return "INSERT OR IGNORE INTO `FeatureFlagEntity` (`userId`,`featureId`,`scope`,`defaultValue`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeatureFlagEntity entity) {
        // A null converted id is bound as SQL NULL instead of failing here; whether the table
        // accepts it is up to the schema.
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getFeatureId());
        // Scope is stored as its constant's name text, so the value written here must match what
        // __Scope_stringToEnum accepts when read back.
        statement.bindString(3, FeatureFlagDao_Impl.this.__Scope_enumToString(entity.getScope()));
        // Booleans are stored as integers: true becomes 1, false becomes 0.
        final int _tmp_1 = entity.getDefaultValue() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.getValue() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
      }
    };
    this.__deletionAdapterOfFeatureFlagEntity = new EntityDeletionOrUpdateAdapter<FeatureFlagEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key pair is bound, so two entities with the same userId and featureId delete
        // the same row.
        return "DELETE FROM `FeatureFlagEntity` WHERE `userId` = ? AND `featureId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeatureFlagEntity entity) {
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getFeatureId());
      }
    };
    this.__updateAdapterOfFeatureFlagEntity = new EntityDeletionOrUpdateAdapter<FeatureFlagEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The entity's key pair fills both the SET part (indices 1 and 2) and the WHERE part
        // (indices 6 and 7), so keys are rewritten with their own values. OR ABORT makes a
        // constraint violation throw, which rolls back the surrounding transaction.
        return "UPDATE OR ABORT `FeatureFlagEntity` SET `userId` = ?,`featureId` = ?,`scope` = ?,`defaultValue` = ?,`value` = ? WHERE `userId` = ? AND `featureId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeatureFlagEntity entity) {
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getFeatureId());
        statement.bindString(3, FeatureFlagDao_Impl.this.__Scope_enumToString(entity.getScope()));
        final int _tmp_1 = entity.getDefaultValue() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.getValue() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        // The user id is converted a second time for the WHERE clause; it must match the value
        // bound at index 1 or a different row would be targeted.
        final String _tmp_3 = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        statement.bindString(7, entity.getFeatureId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Fixed SQL with exactly two parameters: index 1 is the user id and index 2 is the scope
        // text.
        final String _query = "DELETE FROM FeatureFlagEntity WHERE userId = ? AND scope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateValue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter order is value, user id, feature id, matching the binds in updateValue.
        final String _query = "UPDATE FeatureFlagEntity SET value = ? WHERE userId = ? AND featureId = ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insertOrIgnore(@NonNull final FeatureFlagEntity[] featureFlag,
      @NonNull final Continuation<? super Unit> $completion) {
    // Passing true runs the callable inside a transaction context on Room's transaction
    // dispatcher; the result is suspended until the insert finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span;
        // When no span is active the method still runs normally, and each span call below is
        // skipped by the null checks.
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        // All entities are inserted in one transaction, so a failure part way leaves none of them
        // stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeatureFlagEntity.insert(featureFlag);
          // Marked successful only after every insert returns; if an exception skips this line,
          // endTransaction in finally rolls back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          // Always ends the transaction, committing only if setTransactionSuccessful ran, then
          // closes the span.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object delete(@NonNull final FeatureFlagEntity[] featureFlag,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span;
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple returns the total number of rows removed, but this method discards it
          // and returns Unit.
          __deletionAdapterOfFeatureFlagEntity.handleMultiple(featureFlag);
          __db.setTransactionSuccessful();
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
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
  @Nullable
  public Object update(@NonNull final FeatureFlagEntity[] featureFlag,
      @NonNull final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_span;
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // The returned count sums the rows changed for each entity; an entity with no matching
          // row adds 0, so updating three entities where one is absent yields 2.
          final int _result = __updateAdapterOfFeatureFlagEntity.handleMultiple(featureFlag);
          __db.setTransactionSuccessful();
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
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
  @Nullable
  public Object insertOrUpdate(@NonNull final FeatureFlagEntity[] featureFlag,
      @NonNull final Continuation<? super Unit> $completion) {
    // Runs the superclass's insertOrUpdate inside one suspending transaction, so every insert and
    // update it makes commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> FeatureFlagDao_Impl.super.insertOrUpdate(featureFlag, continuation), $completion);
  }

  @Override
  @Nullable
  public <V> Object deleteChunked(@NonNull final List<? extends V> list,
      @NonNull final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> deleteQuery,
      @NonNull final Continuation<? super Unit> $completion) {
    // Wraps the inherited chunked delete in a single transaction: each chunk's deleteQuery call
    // shares it, so a failing chunk undoes the chunks already deleted.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> FeatureFlagDao_Impl.super.deleteChunked(list, deleteQuery, continuation), $completion);
  }

  @Override
  @Nullable
  public Object deleteAll$feature_flag_data_release(@NonNull final UserId userId, @NonNull final Scope scope,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span;
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        // Acquires the cached compiled statement; binding replaces any values left from its
        // previous use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Scope text is bound at index 2 to match the WHERE order in the shared SQL.
        _stmt.bindString(_argIndex, FeatureFlagDao_Impl.this.__Scope_enumToString(scope));
        __db.beginTransaction();
        try {
          // Removes every row for this user in this scope; rows for the same user in other scopes
          // stay.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        // Releasing after the transaction returns the statement to the shared slot so the next
        // call can reuse it.
        __preparedStmtOfDeleteAll.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // A blocking, non-suspending write that runs on the caller's thread.
  @Override
  public void updateValue$feature_flag_data_release(@NonNull final UserId userId, @NonNull final String featureId,
      final boolean value) {
    ISpan _sentry_span;
    ISpan _sentry_tracer = Sentry.getSpan();
    if (_sentry_tracer != null) {
      _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
    } else {
      _sentry_span = null;
    }
    // Throws if the caller is inside a suspending Room transaction, where a blocking write on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValue.acquire();
    int _argIndex = 1;
    // The new flag value is bound as 1 or 0 at index 1, before the key values.
    final int _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final String _tmp_1 = __commonConverters.fromUserIdToString(userId);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _stmt.bindString(_argIndex, featureId);
    __db.beginTransaction();
    try {
      // Changes only the `value` column; if no row matches the pair, nothing is written and no
      // error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null){
        _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch (Exception exception) {
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_span.setThrowable(exception);
      }
      throw exception;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
    }
    __preparedStmtOfUpdateValue.release(_stmt);
  }

  @Override
  @Nullable
  public Object getAll$feature_flag_data_release(@NonNull final Scope scope,
      @NonNull final Continuation<? super List<FeatureFlagEntity>> $completion) {
    // Reads every user's rows in the given scope, not just one user's.
    final String _sql = "SELECT * FROM FeatureFlagEntity WHERE scope = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, FeatureFlagDao_Impl.this.__Scope_enumToString(scope));
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FeatureFlagEntity>>() {
      @Override
      @NonNull
      public List<FeatureFlagEntity> call() throws Exception {
        ISpan _sentry_span;
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per query, and a missing column throws before any
          // row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureId");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Capacity comes from the row count so the list does not need to grow while rows are
          // added.
          final List<FeatureFlagEntity> _result = new ArrayList<FeatureFlagEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserId);
            }
            // A NULL user id column, or a string the converter maps to null, ends the whole read
            // with IllegalStateException instead of skipping that row.
            final UserId _tmpUserId = __commonConverters.fromStringToUserId(_tmp);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final String _tmpFeatureId;
            _tmpFeatureId = _cursor.getString(_cursorIndexOfFeatureId);
            final Scope _tmpScope;
            // A scope text outside the five known names throws IllegalArgumentException and fails
            // the whole read.
            _tmpScope = FeatureFlagDao_Impl.this.__Scope_stringToEnum(_cursor.getString(_cursorIndexOfScope));
            final boolean _tmpDefaultValue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultValue);
            // Any nonzero integer reads as true, so a stored 2 becomes true and only 0 becomes
            // false.
            _tmpDefaultValue = _tmp_1 != 0;
            final boolean _tmpValue;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfValue);
            _tmpValue = _tmp_2 != 0;
            _result.add(new FeatureFlagEntity(_tmpUserId, _tmpFeatureId, _tmpScope, _tmpDefaultValue, _tmpValue));
          }
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // The query object is used only once, so it is released in finally after the cursor is
          // closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  public Flow<List<FeatureFlagEntity>> observe$feature_flag_data_release(@NonNull final List<UserId> userIds,
      @NonNull final Scope scope) {
    // The SQL is built per call because the IN list needs one placeholder for each user id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FeatureFlagEntity WHERE scope = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND userId IN (");
    final int _inputSize = userIds.size();
    // Appends comma-separated question marks; with three ids the clause becomes `userId IN
    // (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Scope takes one parameter and the ids take the rest: three ids give 4 arguments, with scope
    // at index 1 and ids at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, FeatureFlagDao_Impl.this.__Scope_enumToString(scope));
    _argIndex = 2;
    for (UserId _item : userIds) {
      final String _tmp = __commonConverters.fromUserIdToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The flow reruns the callable and emits a fresh list whenever the FeatureFlagEntity table is
    // invalidated, so changes from any write in this DAO reach observers.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FeatureFlagEntity"}, new Callable<List<FeatureFlagEntity>>() {
      @Override
      @NonNull
      public List<FeatureFlagEntity> call() throws Exception {
        ISpan _sentry_span;
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        // The same bound statement is queried again on each emission, so its bindings must not
        // change after the flow is built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureId");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<FeatureFlagEntity> _result = new ArrayList<FeatureFlagEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UserId _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final String _tmpFeatureId;
            _tmpFeatureId = _cursor.getString(_cursorIndexOfFeatureId);
            final Scope _tmpScope;
            _tmpScope = FeatureFlagDao_Impl.this.__Scope_stringToEnum(_cursor.getString(_cursorIndexOfScope));
            final boolean _tmpDefaultValue;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultValue);
            _tmpDefaultValue = _tmp_2 != 0;
            final boolean _tmpValue;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfValue);
            _tmpValue = _tmp_3 != 0;
            _result.add(new FeatureFlagEntity(_tmpUserId, _tmpFeatureId, _tmpScope, _tmpDefaultValue, _tmpValue));
          }
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Because every emission reuses the statement, it is released only when the callable is
      // garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Flow<List<FeatureFlagEntity>> observe$feature_flag_data_release(@NonNull final List<UserId> userIds,
      @NonNull final List<String> featureIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Both IN lists vary in size, so the SQL is rebuilt on each call with placeholders for feature
    // ids first and user ids second.
    _stringBuilder.append("SELECT * FROM FeatureFlagEntity WHERE featureId IN (");
    final int _inputSize = featureIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND userId IN (");
    final int _inputSize_1 = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // With 2 feature ids and 3 user ids the SQL is `featureId IN (?,?) AND userId IN (?,?,?)` and
    // 5 arguments are reserved.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Feature ids fill indices 1 up to the feature-id count, in list order.
    for (String _item : featureIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // User ids start just past the feature ids: with 2 feature ids the first user id goes to index
    // 3.
    _argIndex = 1 + _inputSize;
    for (UserId _item_1 : userIds) {
      final String _tmp = __commonConverters.fromUserIdToString(_item_1);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Unlike the scope overload this query has no scope filter, so it emits matching rows from
    // every scope.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"FeatureFlagEntity"}, new Callable<List<FeatureFlagEntity>>() {
      @Override
      @NonNull
      public List<FeatureFlagEntity> call() throws Exception {
        ISpan _sentry_span;
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureId");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValue");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Row mapping here is the same as in getAll, including the exceptions thrown for a null
          // user id or an unknown scope text.
          final List<FeatureFlagEntity> _result = new ArrayList<FeatureFlagEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UserId _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final String _tmpFeatureId;
            _tmpFeatureId = _cursor.getString(_cursorIndexOfFeatureId);
            final Scope _tmpScope;
            _tmpScope = FeatureFlagDao_Impl.this.__Scope_stringToEnum(_cursor.getString(_cursorIndexOfScope));
            final boolean _tmpDefaultValue;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultValue);
            _tmpDefaultValue = _tmp_2 != 0;
            final boolean _tmpValue;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfValue);
            _tmpValue = _tmp_3 != 0;
            _result.add(new FeatureFlagEntity(_tmpUserId, _tmpFeatureId, _tmpScope, _tmpDefaultValue, _tmpValue));
          }
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // The statement outlives single queries because the flow re-queries it, so it is freed only
      // at finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @Nullable
  public Object deleteAll$feature_flag_data_release(@NonNull final List<UserId> userIds,
      @NonNull final Continuation<? super Unit> $completion) {
    // Runs as a suspending write inside a transaction context, like the other delete methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span;
        ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.featureflag.data.db.FeatureFlagDao");
        } else {
          _sentry_span = null;
        }
        // Built inside the callable because the placeholder count depends on the list size, so no
        // shared cached statement can hold it.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM FeatureFlagEntity WHERE userId IN (");
        final int _inputSize = userIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is compiled for each call instead of coming from a
        // SharedSQLiteStatement, so nothing needs to be released back to a cache.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UserId _item : userIds) {
          final String _tmp = __commonConverters.fromUserIdToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Removes rows in every scope for the listed users.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null){
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // No converters need to be supplied from outside, because CommonConverters is created directly
  // as a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes each Scope as its constant's name. A constant added to Scope without a case here falls
  // to default and throws, which blocks every insert or query that binds it.
  private String __Scope_enumToString(@NonNull final Scope _value) {
    switch (_value) {
      case Unknown: return "Unknown";
      case Local: return "Local";
      case User: return "User";
      case Global: return "Global";
      case Unleash: return "Unleash";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The exact inverse of __Scope_enumToString and case-sensitive, so "user" throws while "User"
  // maps to Scope.User; stored text must stay in step with the names used above.
  private Scope __Scope_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Unknown": return Scope.Unknown;
      case "Local": return Scope.Local;
      case "User": return Scope.User;
      case "Global": return Scope.Global;
      case "Unleash": return Scope.Unleash;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
