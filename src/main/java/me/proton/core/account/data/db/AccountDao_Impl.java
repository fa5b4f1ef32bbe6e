/*
 * Room-style DAO for AccountEntity rows. Writes go through entity adapters or shared one-row
 * statements, each inside a transaction run by CoroutinesRoom.execute. Reads are either Flows that
 * re-query whenever the AccountEntity table changes, or one-shot suspend queries. Values are
 * mapped both ways through CommonConverters and AccountConverters. __bindEntity fixes the column
 * order 1 to 7 that the insert and update statements share. Shared statements hand out one
 * compiled statement, so every acquire must be paired with a release.
 */
package me.proton.core.account.data.db;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.account.data.entity.AccountEntity;
import me.proton.core.account.domain.entity.AccountState;
import me.proton.core.account.domain.entity.SessionState;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.network.domain.session.SessionId;

/** Room DAO implementation for AccountEntity rows, keyed by userId (written in Room's generated style). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl extends AccountDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE skips an entity whose row would break a key or unique constraint, so an
  // existing account is left unchanged.
  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  // Deletes match on userId alone; the entity's other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<AccountEntity> __deletionAdapterOfAccountEntity;

  private final EntityDeletionOrUpdateAdapter<AccountEntity> __updateAdapterOfAccountEntity;

  // Each shared statement is compiled once and reused. Its placeholder order must match the order
  // in which its caller builds the argument array.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSessionState;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSession;

  private final SharedSQLiteStatement __preparedStmtOfSetPrimaryAt;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Converters are created per DAO instance, so getRequiredConverters has nothing to ask the
  // database for.
  private final CommonConverters __commonConverters = new CommonConverters();

  private final AccountConverters __accountConverters = new AccountConverters();

  public AccountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list must stay in the order __bindEntity binds, indexes 1 to 7.
        return "INSERT OR IGNORE INTO `AccountEntity` (`userId`,`username`,`email`,`state`,`sessionId`,`sessionState`,`primaryAtUtc`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AccountEntity entity) {
        __bindEntity(statement, entity);
      }
    };
    this.__deletionAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `AccountEntity` WHERE `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AccountEntity entity) {
        // Only index 1 is bound, for the WHERE userId placeholder.
        __bindString(statement, 1, __commonConverters.fromUserIdToString(entity.getUserId()));
      }
    };
    this.__updateAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eighth placeholder is the entity's own userId. SET userId therefore rewrites the
        // same value, and only rows that already exist are changed.
        return "UPDATE OR ABORT `AccountEntity` SET `userId` = ?,`username` = ?,`email` = ?,`state` = ?,`sessionId` = ?,`sessionState` = ?,`primaryAtUtc` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AccountEntity entity) {
        __bindEntity(statement, entity);
        // Binds the WHERE clause after the seven SET values filled by __bindEntity.
        __bindString(statement, 8, __commonConverters.fromUserIdToString(entity.getUserId()));
      }
    };
    this.__preparedStmtOfUpdateAccountState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // State is bound at index 1 and userId at index 2, matching the array updateAccountState
        // builds.
        return "UPDATE AccountEntity SET state = ? WHERE userId = ?";
      }
    };
    this.__preparedStmtOfUpdateSessionState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row holding this session id is updated, not just one.
        return "UPDATE AccountEntity SET sessionState = ? WHERE sessionId = ?";
      }
    };
    this.__preparedStmtOfRemoveSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears both session columns together, so no row keeps a session state without a session
        // id.
        return "UPDATE AccountEntity SET sessionId = NULL, sessionState = NULL WHERE sessionId = ?";
      }
    };
    this.__preparedStmtOfSetPrimaryAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // primaryAtUtc is the first placeholder, which is why __executeUpdate binds its long
        // argument before the string arguments.
        return "UPDATE AccountEntity SET primaryAtUtc = ? WHERE userId = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AccountEntity WHERE userId = ?";
      }
    };
  }

  // Turns a null value into SQL NULL, so converters that return null for a null input bind
  // cleanly.
  private static void __bindString(final androidx.sqlite.db.SupportSQLiteProgram statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // A primaryAtUtc of null is bound as NULL; otherwise it is bound as a long.
  private void __bindEntity(final SupportSQLiteStatement statement, final AccountEntity entity) {
    __bindString(statement, 1, __commonConverters.fromUserIdToString(entity.getUserId()));
    __bindString(statement, 2, entity.getUsername());
    __bindString(statement, 3, entity.getEmail());
    __bindString(statement, 4, __accountConverters.fromAccountStateToString(entity.getState()));
    __bindString(statement, 5, __commonConverters.fromSessionIdToString(entity.getSessionId()));
    __bindString(statement, 6, __accountConverters.fromSessionStateToString(entity.getSessionState()));
    if (entity.getPrimaryAtUtc() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getPrimaryAtUtc());
    }
  }

  // Columns are looked up by name, so the result does not depend on column order. A missing column
  // throws.
  private AccountEntity __entityCursorConverter_meProtonCoreAccountDataEntityAccountEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
    final int _cursorIndexOfSessionState = CursorUtil.getColumnIndexOrThrow(cursor, "sessionState");
    final int _cursorIndexOfPrimaryAtUtc = CursorUtil.getColumnIndexOrThrow(cursor, "primaryAtUtc");
    // userId and state are required. A NULL in either column throws IllegalStateException, while
    // username, email, session and primaryAtUtc may be null.
    final UserId _tmpUserId = __commonConverters.fromStringToUserId(cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getString(_cursorIndexOfUserId));
    if (_tmpUserId == null) {
      throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
    }
    final String _tmpUsername = cursor.isNull(_cursorIndexOfUsername) ? null : cursor.getString(_cursorIndexOfUsername);
    final String _tmpEmail = cursor.isNull(_cursorIndexOfEmail) ? null : cursor.getString(_cursorIndexOfEmail);
    final AccountState _tmpState = __accountConverters.fromStringToAccountState(cursor.isNull(_cursorIndexOfState) ? null : cursor.getString(_cursorIndexOfState));
    if (_tmpState == null) {
      throw new IllegalStateException("Expected NON-NULL 'me.proton.core.account.domain.entity.AccountState', but it was NULL.");
    }
    final SessionId _tmpSessionId = __commonConverters.fromStringToSessionId(cursor.isNull(_cursorIndexOfSessionId) ? null : cursor.getString(_cursorIndexOfSessionId));
    final SessionState _tmpSessionState = __accountConverters.fromStringToSessionState(cursor.isNull(_cursorIndexOfSessionState) ? null : cursor.getString(_cursorIndexOfSessionState));
    final Long _tmpPrimaryAtUtc = cursor.isNull(_cursorIndexOfPrimaryAtUtc) ? null : cursor.getLong(_cursorIndexOfPrimaryAtUtc);
    return new AccountEntity(_tmpUserId, _tmpUsername, _tmpEmail, _tmpState, _tmpSessionId, _tmpSessionState, _tmpPrimaryAtUtc);
  }

  // Binds longArg at index 1 when given, then the strings in order. For setPrimaryAt, index 1 is
  // the timestamp and index 2 is the userId. The outer finally returns the statement to the shared
  // pool even when the update throws.
  private Object __executeUpdate(final SharedSQLiteStatement shared, final String[] args, final Long longArg,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = shared.acquire();
        int _argIndex = 1;
        if (longArg != null) {
          _stmt.bindLong(_argIndex++, longArg);
        }
        for (String _arg : args) {
          __bindString(_stmt, _argIndex++, _arg);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this the transaction rolls back at endTransaction.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          shared.release(_stmt);
        }
      }
    }, $completion);
  }

  // The whole array goes in one transaction, so the inserts commit or roll back together, and
  // conflicting entities are skipped.
  @Override
  public Object insertOrIgnore(final AccountEntity[] entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccountEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Each entity runs its own delete by userId inside one transaction.
  @Override
  public Object delete(final AccountEntity[] entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAccountEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the total number of rows changed. Three entities of which two exist give 2.
  @Override
  public Object update(final AccountEntity[] entities, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfAccountEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The inherited insertOrUpdate runs inside one Room transaction, so its steps commit or roll
  // back together.
  @Override
  public Object insertOrUpdate(final AccountEntity[] entities, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AccountDao_Impl.super.insertOrUpdate(entities, __cont), $completion);
  }

  // The inherited chunked delete runs in one transaction, so a failure in any chunk rolls back the
  // earlier chunks.
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AccountDao_Impl.super.deleteChunked(entities, delete, __cont), $completion);
  }

  @Override
  public Object updateAccountState(final UserId userId, final AccountState state, final Continuation<? super Unit> $completion) {
    // The argument order is state then userId, matching the statement's placeholders.
    return __executeUpdate(__preparedStmtOfUpdateAccountState, new String[] {__accountConverters.fromAccountStateToString(state), __commonConverters.fromUserIdToString(userId)}, null, $completion);
  }

  @Override
  public Object updateSessionState(final SessionId sessionId, final SessionState state, final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfUpdateSessionState, new String[] {__accountConverters.fromSessionStateToString(state), __commonConverters.fromSessionIdToString(sessionId)}, null, $completion);
  }

  @Override
  public Object removeSession(final SessionId sessionId, final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfRemoveSession, new String[] {__commonConverters.fromSessionIdToString(sessionId)}, null, $completion);
  }

  @Override
  public Object setPrimaryAt(final UserId userId, final long primaryAtUtc, final Continuation<? super Unit> $completion) {
    // The timestamp travels as longArg and is bound before the userId.
    return __executeUpdate(__preparedStmtOfSetPrimaryAt, new String[] {__commonConverters.fromUserIdToString(userId)}, primaryAtUtc, $completion);
  }

  @Override
  public Object delete(final UserId userId, final Continuation<? super Unit> $completion) {
    return __executeUpdate(__preparedStmtOfDelete, new String[] {__commonConverters.fromUserIdToString(userId)}, null, $completion);
  }

  // The Flow re-runs the query on each change to AccountEntity and reuses the same statement. That
  // statement is released only when the callable is finalized.
  @Override
  public Flow<List<AccountEntity>> findAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AccountEntity", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AccountEntity"}, new Callable<List<AccountEntity>>() {
      @Override
      @NonNull
      public List<AccountEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, not null.
          final List<AccountEntity> _result = new ArrayList<AccountEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_meProtonCoreAccountDataEntityAccountEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // userId is bound once when the Flow is created, and every re-query uses that binding.
  @Override
  public Flow<AccountEntity> findByUserId(final UserId userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AccountEntity WHERE userId = ?", 1);
    __bindString(_statement, 1, __commonConverters.fromUserIdToString(userId));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AccountEntity"}, new Callable<AccountEntity>() {
      @Override
      public AccountEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Emits null when no row has this userId.
          return _cursor.moveToFirst() ? __entityCursorConverter_meProtonCoreAccountDataEntityAccountEntity(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<UserId> findPrimaryUserId() {
    // Only accounts in state Ready count; the latest primaryAtUtc wins. With values 100 and 200
    // the 200 one is returned. SQLite sorts NULL lowest, so accounts never set primary come last.
    // No Ready account gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT userId FROM AccountEntity WHERE state = 'Ready' ORDER BY primaryAtUtc DESC LIMIT 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AccountEntity"}, new Callable<UserId>() {
      @Override
      public UserId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column 0 is the only selected column, userId.
          return _cursor.moveToFirst() ? __commonConverters.fromStringToUserId(_cursor.isNull(0) ? null : _cursor.getString(0)) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A one-shot query whose cancellation signal lets the coroutine cancel it. The statement is
  // released in finally because it is not reused.
  private Object __getOne(final String sql, final String arg, final Continuation<? super AccountEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    __bindString(_statement, 1, arg);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AccountEntity>() {
      @Override
      public AccountEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row the cursor returns is used when several match, which can happen for
          // a sessionId.
          return _cursor.moveToFirst() ? __entityCursorConverter_meProtonCoreAccountDataEntityAccountEntity(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByUserId(final UserId userId, final Continuation<? super AccountEntity> $completion) {
    return __getOne("SELECT * FROM AccountEntity WHERE userId = ?", __commonConverters.fromUserIdToString(userId), $completion);
  }

  @Override
  public Object getBySessionId(final SessionId sessionId, final Continuation<? super AccountEntity> $completion) {
    return __getOne("SELECT * FROM AccountEntity WHERE sessionId = ?", __commonConverters.fromSessionIdToString(sessionId), $completion);
  }

  // The converters are created in this class with new, so the database supplies none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
