/*
 * Stores user rows in a Room database and reads back one user together with its key rows. The
 * writers use three statement adapters built in the constructor, which map each UserEntity field
 * onto positional SQL parameters, including the five flattened recovery columns. Each write runs
 * in one transaction, inside a Sentry child span when a span is active. Both readers follow the
 * same path: query the user row, collect its userId, fetch the matching UserKeyEntity rows through
 * the private relation helper in a second query, then build a UserWithKeys from the first row.
 * Every database call commits only after its work succeeds, and the span records either OK or the
 * thrown exception.
 */
package me.proton.core.user.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.crypto.android.keystore.CryptoConverters;
import me.proton.core.crypto.common.keystore.EncryptedByteArray;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.key.domain.entity.key.KeyId;
import me.proton.core.network.domain.session.SessionId;
import me.proton.core.user.data.db.UserConverters;
import me.proton.core.user.data.entity.UserEntity;
import me.proton.core.user.data.entity.UserKeyEntity;
import me.proton.core.user.data.entity.UserRecoveryEntity;
import me.proton.core.user.data.entity.UserWithKeys;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserWithKeysDao_Impl extends UserWithKeysDao {
  // Database that every adapter, query and transaction in this class runs against. It is supplied
  // once, through the constructor.
  private final RoomDatabase __db;

  // Binds all 27 UserEntity columns for INSERT OR IGNORE. A row that violates a table constraint
  // is skipped instead of raising an error. Used by insertOrIgnore.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Deletes one row per entity, matched only on the converted userId. No other field of the passed
  // entity is read.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  // Rewrites all 27 columns of the row whose userId matches. The userId is bound twice: once as a
  // new value and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  // These converter instances are created here and shared by every bind and read routine, so
  // UserId, SessionId and flag-map values are translated the same way when writing and when
  // reading.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Translates the passphrase between EncryptedByteArray and the byte array stored in the
  // passphrase column.
  private final CryptoConverters __cryptoConverters = new CryptoConverters();

  // Used only when reading key rows, to turn the keyId text column into a KeyId.
  private final UserConverters __userConverters = new UserConverters();

  public UserWithKeysDao_Impl(RoomDatabase __db) {
    // The database reference is set before the adapters are built, because each adapter is
    // constructed against it.
    this.__db = __db;
    // Each adapter holds its SQL text and a bind routine. Parameters are bound by 1-based index,
    // in the same column order as the SQL.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // The order of the column list fixes the bind indexes below. Adding, removing or
        // reordering a column means changing both this list and every bind index after it.
        return "INSERT OR IGNORE INTO `UserEntity` (`userId`,`email`,`name`,`displayName`,`currency`,`credit`,`createdAtUtc`,`usedSpace`,`maxSpace`,`maxUpload`,`type`,`role`,`private`,`subscribed`,`services`,`delinquent`,`passphrase`,`flags`,`maxBaseSpace`,`maxDriveSpace`,`usedBaseSpace`,`usedDriveSpace`,`recovery_state`,`recovery_startTime`,`recovery_endTime`,`recovery_sessionId`,`recovery_reason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // UserId is stored as text through the converter. A null result is written as SQL NULL
        // rather than failing here.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        // Currency and the numeric columns from credit to maxUpload are bound directly, with no
        // NULL branch. The readers rely on this and read them without NULL checks.
        stmt.bindString(5, value.getCurrency());
        stmt.bindLong(6, value.getCredit());
        stmt.bindLong(7, value.getCreatedAtUtc());
        stmt.bindLong(8, value.getUsedSpace());
        stmt.bindLong(9, value.getMaxSpace());
        stmt.bindLong(10, value.getMaxUpload());
        // Nullable Integer fields such as type, role and delinquent get an explicit NULL branch,
        // because passing a null Integer to bindLong would fail when it is unboxed.
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getType());
        }
        if (value.getRole() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRole());
        }
        // SQLite has no boolean type, so isPrivate is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        final int _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getSubscribed());
        stmt.bindLong(15, value.getServices());
        if (value.getDelinquent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDelinquent());
        }
        // The encrypted passphrase goes through the converter and is stored as a BLOB. It is NULL
        // when the conversion gives null.
        final byte[] _tmp_2 = __cryptoConverters.fromEncryptedByteArrayToByteArray(value.getPassphrase());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, _tmp_2);
        }
        // The flags map is serialised into a single text column by the converter. A null result
        // leaves the column NULL.
        final String _tmp_3 = __commonConverters.fromMapOfStringBooleanToString(value.getFlags());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        if (value.getMaxBaseSpace() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMaxBaseSpace());
        }
        if (value.getMaxDriveSpace() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getMaxDriveSpace());
        }
        if (value.getUsedBaseSpace() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getUsedBaseSpace());
        }
        if (value.getUsedDriveSpace() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getUsedDriveSpace());
        }
        // The recovery object is flattened into five recovery_* columns. When it is absent, all
        // five are NULL, which is exactly the state the readers test to rebuild recovery as null.
        // A present recovery always writes non-NULL state, startTime and endTime, so the two cases
        // stay distinguishable.
        final UserRecoveryEntity _tmpRecovery = value.getRecovery();
        if (_tmpRecovery != null) {
          stmt.bindLong(23, _tmpRecovery.getState());
          stmt.bindLong(24, _tmpRecovery.getStartTime());
          stmt.bindLong(25, _tmpRecovery.getEndTime());
          // The session id is converted to text. If the conversion yields null, the column is
          // NULL. On reading, a SessionId that converts to null while recovery is present causes
          // an IllegalStateException.
          final String _tmp_4 = __commonConverters.fromSessionIdToString(_tmpRecovery.getSessionId());
          if (_tmp_4 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_4);
          }
          if (_tmpRecovery.getReason() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpRecovery.getReason());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // The statement text is fixed, so each handled entity reuses the same compiled DELETE with
    // only its key rebound.
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `UserEntity` WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Only the key is bound. An entity whose userId converts to null binds NULL, and because
        // `userId = NULL` is never true in SQL, nothing is deleted for it.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort the current statement and throw. The
        // surrounding transaction in update then rolls back every row already changed in that
        // call.
        return "UPDATE OR ABORT `UserEntity` SET `userId` = ?,`email` = ?,`name` = ?,`displayName` = ?,`currency` = ?,`credit` = ?,`createdAtUtc` = ?,`usedSpace` = ?,`maxSpace` = ?,`maxUpload` = ?,`type` = ?,`role` = ?,`private` = ?,`subscribed` = ?,`services` = ?,`delinquent` = ?,`passphrase` = ?,`flags` = ?,`maxBaseSpace` = ?,`maxDriveSpace` = ?,`usedBaseSpace` = ?,`usedDriveSpace` = ?,`recovery_state` = ?,`recovery_startTime` = ?,`recovery_endTime` = ?,`recovery_sessionId` = ?,`recovery_reason` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Indexes 1 to 27 mirror the insert binding exactly. Only parameter 28 is added.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        stmt.bindString(5, value.getCurrency());
        stmt.bindLong(6, value.getCredit());
        stmt.bindLong(7, value.getCreatedAtUtc());
        stmt.bindLong(8, value.getUsedSpace());
        stmt.bindLong(9, value.getMaxSpace());
        stmt.bindLong(10, value.getMaxUpload());
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getType());
        }
        if (value.getRole() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRole());
        }
        final int _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getSubscribed());
        stmt.bindLong(15, value.getServices());
        if (value.getDelinquent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDelinquent());
        }
        final byte[] _tmp_2 = __cryptoConverters.fromEncryptedByteArrayToByteArray(value.getPassphrase());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, _tmp_2);
        }
        final String _tmp_3 = __commonConverters.fromMapOfStringBooleanToString(value.getFlags());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        if (value.getMaxBaseSpace() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMaxBaseSpace());
        }
        if (value.getMaxDriveSpace() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getMaxDriveSpace());
        }
        if (value.getUsedBaseSpace() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getUsedBaseSpace());
        }
        if (value.getUsedDriveSpace() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getUsedDriveSpace());
        }
        final UserRecoveryEntity _tmpRecovery = value.getRecovery();
        if (_tmpRecovery != null) {
          stmt.bindLong(23, _tmpRecovery.getState());
          stmt.bindLong(24, _tmpRecovery.getStartTime());
          stmt.bindLong(25, _tmpRecovery.getEndTime());
          final String _tmp_4 = __commonConverters.fromSessionIdToString(_tmpRecovery.getSessionId());
          if (_tmp_4 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_4);
          }
          if (_tmpRecovery.getReason() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpRecovery.getReason());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // Parameter 28 is the WHERE key. It and parameter 1 come from the same userId, so the row
        // keeps its key. An entity with no matching row changes nothing and adds 0 to the count.
        final String _tmp_5 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
      }
    };
  }

  // Inserts every given user in one write transaction on Room's coroutine path. The Object return
  // type and the Continuation parameter are the Java form of a Kotlin suspend function returning
  // Unit.
  @Override
  public Object insertOrIgnore(final UserEntity[] users,
      Continuation<? super Unit> $completion) {
    // The true flag asks Room to run this callable as a transactional write. The callable still
    // opens its own transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If Sentry reports a current span, a child span named after this DAO times the call. With
        // no current span, every span call is skipped by the null checks.
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserWithKeysDao");
        }
        // The transaction opens before the insert. On an exception, endTransaction in the finally
        // block rolls back every row inserted so far.
        __db.beginTransaction();
        try {
          // A row that conflicts with an existing one is skipped by the SQL itself and does not
          // abort the rest of the array.
          __insertionAdapterOfUserEntity.insert(users);
          // The transaction is marked successful only after the insert returns. endTransaction
          // commits only when this flag is set.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          // The exception is recorded on the span and then rethrown unchanged, so callers see the
          // original failure.
          throw _exception;
        } finally {
          // The transaction ends before the span finishes, so the span's duration includes the
          // commit or rollback.
          __db.endTransaction();
          if (_sentry_span != null) _sentry_span.finish();
        }
      }
    }, $completion);
  }

  // Deletes each given user by userId in one transaction. Entities with no matching row are passed
  // over without an error.
  @Override
  public Object delete(final UserEntity[] users, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserWithKeysDao");
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per array element. An empty array executes nothing
          // and still commits an empty transaction.
          __deletionAdapterOfUserEntity.handleMultiple(users);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) _sentry_span.finish();
        }
      }
    }, $completion);
  }

  // Updates each given user by userId in one transaction and returns the number of rows actually
  // changed, summed across the array. For example, three entities of which only two userIds exist
  // in the table give 2.
  @Override
  public Object update(final UserEntity[] users, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserWithKeysDao");
        }
        __db.beginTransaction();
        try {
          int _total = 0;
          // _total starts at 0 and receives the adapter's sum of affected rows. If any element
          // throws, the partial count is discarded along with the rollback.
          _total += __updateAdapterOfUserEntity.handleMultiple(users);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
          return _total;
        } catch (Exception _exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) _sentry_span.finish();
        }
      }
    }, $completion);
  }

  // Runs the inherited insertOrUpdate inside Room's withTransaction. Any calls it makes on this
  // database join that one transaction and are committed or rolled back together.
  @Override
  public Object insertOrUpdate(final UserEntity[] users, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserWithKeysDao_Impl.super.insertOrUpdate(users, __cont),$completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> users,
      Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      Continuation<? super Unit> $completion) {
    // All database work done while the inherited deleteChunked runs shares one surrounding
    // transaction, including any calls of the passed delete function. A failure in a later step
    // therefore also undoes earlier ones.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserWithKeysDao_Impl.super.deleteChunked(users, delete,__cont),$completion);
  }

  // Returns a Flow that re-runs the lookup whenever UserEntity or UserKeyEntity changes. Each
  // emission is the user with its keys, or null when no row matches.
  @Override
  public Flow<UserWithKeys> observeByUserId(final UserId userId) {
    final String _sql = "SELECT * FROM UserEntity WHERE userId = ?";
    // The statement is acquired and bound once, outside the callable, because the Flow reuses it
    // for every re-query. It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Both tables are observed because the emitted value is built from both. A change to a key row
    // alone must also trigger a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"UserKeyEntity",
        "UserEntity"}, new Callable<UserWithKeys>() {
      @Override
      public UserWithKeys call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserWithKeysDao");
        }
        // The user query and the key query run in one transaction, so the emitted user and its
        // keys come from the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor;
          try {
            // A failure while opening the cursor is recorded on the span here, because there is
            // not yet a cursor for the inner finally to close.
            _cursor = DBUtil.query(__db, _statement, true, null);
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          }
          try {
            // Column positions are looked up by name and throw if a column is missing. A result
            // set lacking one of these columns therefore fails at once instead of reading the
            // wrong data.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
            final int _cursorIndexOfCreatedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtUtc");
            final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedSpace");
            final int _cursorIndexOfMaxSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpace");
            final int _cursorIndexOfMaxUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUpload");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
            final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
            final int _cursorIndexOfDelinquent = CursorUtil.getColumnIndexOrThrow(_cursor, "delinquent");
            final int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfMaxBaseSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBaseSpace");
            final int _cursorIndexOfMaxDriveSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDriveSpace");
            final int _cursorIndexOfUsedBaseSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedBaseSpace");
            final int _cursorIndexOfUsedDriveSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDriveSpace");
            final int _cursorIndexOfStateRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_state");
            final int _cursorIndexOfStartTimeRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_startTime");
            final int _cursorIndexOfEndTimeRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_endTime");
            final int _cursorIndexOfSessionIdRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_sessionId");
            final int _cursorIndexOfReasonRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_reason");
            // Maps each userId text seen in the result to a list, which the relation helper then
            // fills. Every scanned user gets an empty list first, so a user with no keys ends up
            // with an empty list rather than null.
            final androidx.collection.ArrayMap<String, ArrayList<UserKeyEntity>> _collectionKeys =new ArrayMap<String, ArrayList<UserKeyEntity>>();
            // The first pass over the cursor collects the distinct userIds. A repeated userId is
            // skipped by the containsKey check.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfUserId);
              if (!_collectionKeys.containsKey(_tmpKey)) {
                _collectionKeys.put(_tmpKey, new ArrayList<UserKeyEntity>());
              }
            }
            // Moves the cursor back to before the first row after the key scan, ready for the
            // second pass.
            _cursor.moveToPosition(-1);
            // Runs the second query, which appends the matching UserKeyEntity rows into the lists
            // in _collectionKeys.
            __fetchRelationshipUserKeyEntityAsmeProtonCoreUserDataEntityUserKeyEntity(_collectionKeys);
            final UserWithKeys _result;
            // Only the first row becomes the result. If the query returned no rows, the result is
            // null.
            if (_cursor.moveToFirst()) {
              final UserEntity _tmpUser;
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final UserId _tmp;
              // The stored userId must convert to a non-null UserId. Otherwise the read fails with
              // IllegalStateException instead of building a user with no id.
              _tmp = __commonConverters.fromStringToUserId(_tmpUserId);
              if (_tmp == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpCurrency;
              // Currency and the numeric columns up to maxUpload are read without NULL checks,
              // because the adapters always bind a value for them.
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              final int _tmpCredit;
              _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
              final long _tmpCreatedAtUtc;
              _tmpCreatedAtUtc = _cursor.getLong(_cursorIndexOfCreatedAtUtc);
              final long _tmpUsedSpace;
              _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
              final long _tmpMaxSpace;
              _tmpMaxSpace = _cursor.getLong(_cursorIndexOfMaxSpace);
              final long _tmpMaxUpload;
              _tmpMaxUpload = _cursor.getLong(_cursorIndexOfMaxUpload);
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              final Integer _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
              }
              final boolean _tmpIsPrivate;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
              // Reverses the 1/0 encoding: any non-zero integer reads as true. For example, 1
              // gives true and 0 gives false.
              _tmpIsPrivate = _tmp_1 != 0;
              final int _tmpSubscribed;
              _tmpSubscribed = _cursor.getInt(_cursorIndexOfSubscribed);
              final int _tmpServices;
              _tmpServices = _cursor.getInt(_cursorIndexOfServices);
              final Integer _tmpDelinquent;
              if (_cursor.isNull(_cursorIndexOfDelinquent)) {
                _tmpDelinquent = null;
              } else {
                _tmpDelinquent = _cursor.getInt(_cursorIndexOfDelinquent);
              }
              final byte[] _tmpPassphrase;
              if (_cursor.isNull(_cursorIndexOfPassphrase)) {
                _tmpPassphrase = null;
              } else {
                _tmpPassphrase = _cursor.getBlob(_cursorIndexOfPassphrase);
              }
              final EncryptedByteArray _tmpPassphrase_1;
              // The raw blob, or null when the column is NULL, is handed to the converter to
              // rebuild the EncryptedByteArray.
              _tmpPassphrase_1 = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmpPassphrase);
              final String _tmpFlags;
              if (_cursor.isNull(_cursorIndexOfFlags)) {
                _tmpFlags = null;
              } else {
                _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
              }
              final Map<String, Boolean> _tmpFlags_1;
              // The text column, possibly null, is passed to the converter to rebuild the flags
              // map.
              _tmpFlags_1 = __commonConverters.fromStringToMapOfStringBoolean(_tmpFlags);
              final Long _tmpMaxBaseSpace;
              if (_cursor.isNull(_cursorIndexOfMaxBaseSpace)) {
                _tmpMaxBaseSpace = null;
              } else {
                _tmpMaxBaseSpace = _cursor.getLong(_cursorIndexOfMaxBaseSpace);
              }
              final Long _tmpMaxDriveSpace;
              if (_cursor.isNull(_cursorIndexOfMaxDriveSpace)) {
                _tmpMaxDriveSpace = null;
              } else {
                _tmpMaxDriveSpace = _cursor.getLong(_cursorIndexOfMaxDriveSpace);
              }
              final Long _tmpUsedBaseSpace;
              if (_cursor.isNull(_cursorIndexOfUsedBaseSpace)) {
                _tmpUsedBaseSpace = null;
              } else {
                _tmpUsedBaseSpace = _cursor.getLong(_cursorIndexOfUsedBaseSpace);
              }
              final Long _tmpUsedDriveSpace;
              if (_cursor.isNull(_cursorIndexOfUsedDriveSpace)) {
                _tmpUsedDriveSpace = null;
              } else {
                _tmpUsedDriveSpace = _cursor.getLong(_cursorIndexOfUsedDriveSpace);
              }
              final UserRecoveryEntity _tmpRecovery;
              // Recovery is treated as absent only when all five recovery columns are NULL, which
              // matches how the writers flatten a null recovery. If any one column is non-NULL,
              // the object is rebuilt. For example, a row with only recovery_state set still
              // produces a UserRecoveryEntity, and it then needs a convertible session id.
              if (_cursor.isNull(_cursorIndexOfStateRecovery) && _cursor.isNull(_cursorIndexOfStartTimeRecovery) && _cursor.isNull(_cursorIndexOfEndTimeRecovery) && _cursor.isNull(_cursorIndexOfSessionIdRecovery) && _cursor.isNull(_cursorIndexOfReasonRecovery)) {
                _tmpRecovery = null;
              } else {
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfStateRecovery);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTimeRecovery);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTimeRecovery);
                final SessionId _tmpSessionId;
                final String _tmpSessionId_1;
                if (_cursor.isNull(_cursorIndexOfSessionIdRecovery)) {
                  _tmpSessionId_1 = null;
                } else {
                  _tmpSessionId_1 = _cursor.getString(_cursorIndexOfSessionIdRecovery);
                }
                // A present recovery requires a non-null SessionId after conversion. Otherwise the
                // whole read throws IllegalStateException, and the catch below records it on the
                // span.
                _tmpSessionId = __commonConverters.fromStringToSessionId(_tmpSessionId_1);
                if (_tmpSessionId == null) {
                  throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
                }
                final Integer _tmpReason;
                if (_cursor.isNull(_cursorIndexOfReasonRecovery)) {
                  _tmpReason = null;
                } else {
                  _tmpReason = _cursor.getInt(_cursorIndexOfReasonRecovery);
                }
                _tmpRecovery = new UserRecoveryEntity(_tmpState,_tmpStartTime,_tmpEndTime,_tmpSessionId,_tmpReason);
              }
              // The argument order differs from the column order: recovery is passed before
              // passphrase and flags. It follows the entity's constructor, not the table layout.
              _tmpUser = new UserEntity(_tmp,_tmpEmail,_tmpName,_tmpDisplayName,_tmpCurrency,_tmpCredit,_tmpCreatedAtUtc,_tmpUsedSpace,_tmpMaxSpace,_tmpMaxUpload,_tmpType,_tmpRole,_tmpIsPrivate,_tmpSubscribed,_tmpServices,_tmpDelinquent,_tmpRecovery,_tmpPassphrase_1,_tmpFlags_1,_tmpMaxBaseSpace,_tmpMaxDriveSpace,_tmpUsedBaseSpace,_tmpUsedDriveSpace);
              final ArrayList<UserKeyEntity> _tmpKeysCollection;
              // The key list is looked up by the same userId text that the first pass stored for
              // this row, so it is the list the relation helper filled.
              _tmpKeysCollection = _collectionKeys.get(_cursor.getString(_cursorIndexOfUserId));
              _result = new UserWithKeys(_tmpUser,_tmpKeysCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful even though nothing was written, so that
            // endTransaction ends the read transaction normally instead of rolling it back.
            __db.setTransactionSuccessful();
            if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
            return _result;
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          } finally {
            // The cursor is closed on every path, before the transaction ends in the outer
            // finally.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) _sentry_span.finish();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement goes back to Room's pool only when this callable is
        // garbage-collected, because the Flow may re-run the query at any time until then.
        _statement.release();
      }
    });
  }

  // One-shot suspend form of observeByUserId: the same query, relation fetch and row mapping,
  // returning the user with keys or null.
  @Override
  public Object getByUserId(final UserId userId,
      Continuation<? super UserWithKeys> $completion) {
    final String _sql = "SELECT * FROM UserEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The cancellation signal is passed to Room so that cancelling the calling coroutine can also
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<UserWithKeys>() {
      @Override
      public UserWithKeys call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.UserWithKeysDao");
        }
        // As in the Flow reader, the user query and the key query share one transaction so the
        // returned pair is consistent.
        __db.beginTransaction();
        try {
          final Cursor _cursor;
          try {
            // Query failures are recorded on the span before being rethrown, as in the Flow
            // reader.
            _cursor = DBUtil.query(__db, _statement, true, null);
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          }
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
            final int _cursorIndexOfCreatedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtUtc");
            final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedSpace");
            final int _cursorIndexOfMaxSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpace");
            final int _cursorIndexOfMaxUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUpload");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
            final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
            final int _cursorIndexOfDelinquent = CursorUtil.getColumnIndexOrThrow(_cursor, "delinquent");
            final int _cursorIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfMaxBaseSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBaseSpace");
            final int _cursorIndexOfMaxDriveSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDriveSpace");
            final int _cursorIndexOfUsedBaseSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedBaseSpace");
            final int _cursorIndexOfUsedDriveSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDriveSpace");
            final int _cursorIndexOfStateRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_state");
            final int _cursorIndexOfStartTimeRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_startTime");
            final int _cursorIndexOfEndTimeRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_endTime");
            final int _cursorIndexOfSessionIdRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_sessionId");
            final int _cursorIndexOfReasonRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_reason");
            // Seeding an empty list per userId before the key fetch makes a user without keys come
            // back with an empty list.
            final androidx.collection.ArrayMap<String, ArrayList<UserKeyEntity>> _collectionKeys =new ArrayMap<String, ArrayList<UserKeyEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfUserId);
              if (!_collectionKeys.containsKey(_tmpKey)) {
                _collectionKeys.put(_tmpKey, new ArrayList<UserKeyEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            // The key rows are fetched before the user row is mapped. A failure there propagates
            // through the catch below and rolls back the transaction.
            __fetchRelationshipUserKeyEntityAsmeProtonCoreUserDataEntityUserKeyEntity(_collectionKeys);
            final UserWithKeys _result;
            if (_cursor.moveToFirst()) {
              final UserEntity _tmpUser;
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final UserId _tmp;
              _tmp = __commonConverters.fromStringToUserId(_tmpUserId);
              // A userId that does not convert to a non-null UserId aborts the read with
              // IllegalStateException.
              if (_tmp == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpCurrency;
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              final int _tmpCredit;
              _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
              final long _tmpCreatedAtUtc;
              _tmpCreatedAtUtc = _cursor.getLong(_cursorIndexOfCreatedAtUtc);
              final long _tmpUsedSpace;
              _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
              final long _tmpMaxSpace;
              _tmpMaxSpace = _cursor.getLong(_cursorIndexOfMaxSpace);
              final long _tmpMaxUpload;
              _tmpMaxUpload = _cursor.getLong(_cursorIndexOfMaxUpload);
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              final Integer _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getInt(_cursorIndexOfRole);
              }
              final boolean _tmpIsPrivate;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
              _tmpIsPrivate = _tmp_1 != 0;
              final int _tmpSubscribed;
              _tmpSubscribed = _cursor.getInt(_cursorIndexOfSubscribed);
              final int _tmpServices;
              _tmpServices = _cursor.getInt(_cursorIndexOfServices);
              final Integer _tmpDelinquent;
              if (_cursor.isNull(_cursorIndexOfDelinquent)) {
                _tmpDelinquent = null;
              } else {
                _tmpDelinquent = _cursor.getInt(_cursorIndexOfDelinquent);
              }
              final byte[] _tmpPassphrase;
              if (_cursor.isNull(_cursorIndexOfPassphrase)) {
                _tmpPassphrase = null;
              } else {
                _tmpPassphrase = _cursor.getBlob(_cursorIndexOfPassphrase);
              }
              final EncryptedByteArray _tmpPassphrase_1;
              _tmpPassphrase_1 = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmpPassphrase);
              final String _tmpFlags;
              if (_cursor.isNull(_cursorIndexOfFlags)) {
                _tmpFlags = null;
              } else {
                _tmpFlags = _cursor.getString(_cursorIndexOfFlags);
              }
              final Map<String, Boolean> _tmpFlags_1;
              _tmpFlags_1 = __commonConverters.fromStringToMapOfStringBoolean(_tmpFlags);
              final Long _tmpMaxBaseSpace;
              if (_cursor.isNull(_cursorIndexOfMaxBaseSpace)) {
                _tmpMaxBaseSpace = null;
              } else {
                _tmpMaxBaseSpace = _cursor.getLong(_cursorIndexOfMaxBaseSpace);
              }
              final Long _tmpMaxDriveSpace;
              if (_cursor.isNull(_cursorIndexOfMaxDriveSpace)) {
                _tmpMaxDriveSpace = null;
              } else {
                _tmpMaxDriveSpace = _cursor.getLong(_cursorIndexOfMaxDriveSpace);
              }
              final Long _tmpUsedBaseSpace;
              if (_cursor.isNull(_cursorIndexOfUsedBaseSpace)) {
                _tmpUsedBaseSpace = null;
              } else {
                _tmpUsedBaseSpace = _cursor.getLong(_cursorIndexOfUsedBaseSpace);
              }
              final Long _tmpUsedDriveSpace;
              if (_cursor.isNull(_cursorIndexOfUsedDriveSpace)) {
                _tmpUsedDriveSpace = null;
              } else {
                _tmpUsedDriveSpace = _cursor.getLong(_cursorIndexOfUsedDriveSpace);
              }
              final UserRecoveryEntity _tmpRecovery;
              // This all-NULL check on the five recovery columns chooses between a null recovery
              // and a rebuilt one, using the same rule as the Flow reader.
              if (_cursor.isNull(_cursorIndexOfStateRecovery) && _cursor.isNull(_cursorIndexOfStartTimeRecovery) && _cursor.isNull(_cursorIndexOfEndTimeRecovery) && _cursor.isNull(_cursorIndexOfSessionIdRecovery) && _cursor.isNull(_cursorIndexOfReasonRecovery)) {
                _tmpRecovery = null;
              } else {
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfStateRecovery);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTimeRecovery);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTimeRecovery);
                final SessionId _tmpSessionId;
                final String _tmpSessionId_1;
                if (_cursor.isNull(_cursorIndexOfSessionIdRecovery)) {
                  _tmpSessionId_1 = null;
                } else {
                  _tmpSessionId_1 = _cursor.getString(_cursorIndexOfSessionIdRecovery);
                }
                _tmpSessionId = __commonConverters.fromStringToSessionId(_tmpSessionId_1);
                if (_tmpSessionId == null) {
                  throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
                }
                final Integer _tmpReason;
                if (_cursor.isNull(_cursorIndexOfReasonRecovery)) {
                  _tmpReason = null;
                } else {
                  _tmpReason = _cursor.getInt(_cursorIndexOfReasonRecovery);
                }
                _tmpRecovery = new UserRecoveryEntity(_tmpState,_tmpStartTime,_tmpEndTime,_tmpSessionId,_tmpReason);
              }
              // The argument order follows the entity constructor, with recovery placed before
              // passphrase and flags.
              _tmpUser = new UserEntity(_tmp,_tmpEmail,_tmpName,_tmpDisplayName,_tmpCurrency,_tmpCredit,_tmpCreatedAtUtc,_tmpUsedSpace,_tmpMaxSpace,_tmpMaxUpload,_tmpType,_tmpRole,_tmpIsPrivate,_tmpSubscribed,_tmpServices,_tmpDelinquent,_tmpRecovery,_tmpPassphrase_1,_tmpFlags_1,_tmpMaxBaseSpace,_tmpMaxDriveSpace,_tmpUsedBaseSpace,_tmpUsedDriveSpace);
              final ArrayList<UserKeyEntity> _tmpKeysCollection;
              _tmpKeysCollection = _collectionKeys.get(_cursor.getString(_cursorIndexOfUserId));
              _result = new UserWithKeys(_tmpUser,_tmpKeysCollection);
            } else {
              _result = null;
            }
            // Marked successful so that the read transaction ends normally in the outer finally.
            __db.setTransactionSuccessful();
            if (_sentry_span != null) _sentry_span.setStatus(SpanStatus.OK);
            return _result;
          } catch (Exception _exception) {
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_exception);
            }
            throw _exception;
          } finally {
            _cursor.close();
            // Unlike the Flow reader, this statement is used only once, so it is released right
            // after the cursor closes.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) _sentry_span.finish();
        }
      }
    }, $completion);
  }

  // Reports that no converter instances must be supplied from outside. The three converters used
  // here are created as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with the UserKeyEntity rows whose userId equals that list's key, using
  // one IN query per batch. It runs inside the caller's transaction, and keys with no matching
  // rows keep their empty lists.
  private void __fetchRelationshipUserKeyEntityAsmeProtonCoreUserDataEntityUserKeyEntity(
      final androidx.collection.ArrayMap<String, ArrayList<UserKeyEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no userIds there is nothing to fetch, so no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The IN list uses one bound parameter per key, and 999 is SQLite's traditional default limit
    // on bound parameters. Larger maps are split into smaller maps, and this method is re-entered
    // for each one, so no single query exceeds that limit.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipUserKeyEntityAsmeProtonCoreUserDataEntityUserKeyEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order of this SELECT is what makes the fixed indexes 0 to 10 below valid.
    _stringBuilder.append("SELECT `userId`,`keyId`,`version`,`privateKey`,`isPrimary`,`isUnlockable`,`fingerprint`,`activation`,`active`,`recoverySecretHash`,`recoverySecretSignature` FROM `UserKeyEntity` WHERE `userId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder is appended per key. For example, three userIds give `IN (?,?,?)`, bound as
    // parameters 1 to 3 in key-set iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount + 0);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // This cursor is read once, forward only, and is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The userId column is looked up by name so each row can be routed to its owner's list. If
      // the column is absent, the method returns and leaves the lists as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns use fixed positions that match the SELECT list above.
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfKeyId = 1;
      final int _cursorIndexOfVersion = 2;
      final int _cursorIndexOfPrivateKey = 3;
      final int _cursorIndexOfIsPrimary = 4;
      final int _cursorIndexOfIsUnlockable = 5;
      final int _cursorIndexOfFingerprint = 6;
      final int _cursorIndexOfActivation = 7;
      final int _cursorIndexOfActive = 8;
      final int _cursorIndexOfRecoverySecretHash = 9;
      final int _cursorIndexOfRecoverySecretSignature = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose userId has no list in the map are skipped.
        final ArrayList<UserKeyEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UserKeyEntity _item_1;
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final UserId _tmp;
          _tmp = __commonConverters.fromStringToUserId(_tmpUserId);
          // A key row whose userId or keyId does not convert to a non-null value aborts the whole
          // read with IllegalStateException.
          if (_tmp == null) {
            throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
          }
          final KeyId _tmpKeyId;
          final String _tmpKeyId_1;
          if (_cursor.isNull(_cursorIndexOfKeyId)) {
            _tmpKeyId_1 = null;
          } else {
            _tmpKeyId_1 = _cursor.getString(_cursorIndexOfKeyId);
          }
          _tmpKeyId = __userConverters.fromStringToKeyId(_tmpKeyId_1);
          if (_tmpKeyId == null) {
            throw new IllegalStateException("Expected NON-NULL 'me.proton.core.key.domain.entity.key.KeyId', but it was NULL.");
          }
          final int _tmpVersion;
          // version, privateKey, isPrimary and isUnlockable are read without NULL checks.
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          final String _tmpPrivateKey;
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
          final boolean _tmpIsPrimary;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
          // isPrimary and isUnlockable use the same non-zero-is-true rule as isPrivate on the user
          // row.
          _tmpIsPrimary = _tmp_1 != 0;
          final boolean _tmpIsUnlockable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnlockable);
          _tmpIsUnlockable = _tmp_2 != 0;
          final String _tmpFingerprint;
          if (_cursor.isNull(_cursorIndexOfFingerprint)) {
            _tmpFingerprint = null;
          } else {
            _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
          }
          final String _tmpActivation;
          if (_cursor.isNull(_cursorIndexOfActivation)) {
            _tmpActivation = null;
          } else {
            _tmpActivation = _cursor.getString(_cursorIndexOfActivation);
          }
          final Boolean _tmpActive;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfActive)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
          }
          // active has three values: NULL stays null, 0 becomes false and any other integer
          // becomes true.
          _tmpActive = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpRecoverySecretHash;
          if (_cursor.isNull(_cursorIndexOfRecoverySecretHash)) {
            _tmpRecoverySecretHash = null;
          } else {
            _tmpRecoverySecretHash = _cursor.getString(_cursorIndexOfRecoverySecretHash);
          }
          final String _tmpRecoverySecretSignature;
          if (_cursor.isNull(_cursorIndexOfRecoverySecretSignature)) {
            _tmpRecoverySecretSignature = null;
          } else {
            _tmpRecoverySecretSignature = _cursor.getString(_cursorIndexOfRecoverySecretSignature);
          }
          _item_1 = new UserKeyEntity(_tmp,_tmpKeyId,_tmpVersion,_tmpPrivateKey,_tmpIsPrimary,_tmpIsUnlockable,_tmpFingerprint,_tmpActivation,_tmpActive,_tmpRecoverySecretHash,_tmpRecoverySecretSignature);
          // Keys are appended in cursor order, after any entries already in the list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
