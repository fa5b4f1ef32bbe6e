/*
 * Stores and reads user records in the UserEntity table of a RoomDatabase through insert, delete,
 * full update, single-column setters and lookups by user id, exposed as suspend functions and one
 * Flow. The constructor builds the SQL adapters and shared statements once. Each write binds
 * entity fields to placeholders through the shared CommonConverters and CryptoConverters
 * instances, and the nested recovery object is flattened into five recovery_ columns, then rebuilt
 * on read. Each method that runs its own SQL opens a Sentry child span when a span is active,
 * marks it OK or INTERNAL_ERROR, and finishes it. Writes commit only when their statement
 * completes without throwing.
 */
package me.proton.core.user.data.db.dao;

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
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.crypto.android.keystore.CryptoConverters;
import me.proton.core.crypto.common.keystore.EncryptedByteArray;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.network.domain.session.SessionId;
import me.proton.core.user.data.entity.UserEntity;
import me.proton.core.user.data.entity.UserRecoveryEntity;

/**
 * Concrete UserDao bound to a single RoomDatabase. The adapters and shared statements are created
 * once in the constructor and reused by every call, so they live as long as this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // The database that every adapter, shared statement and query runs against. It also owns the
  // transactions opened with beginTransaction, setTransactionSuccessful and endTransaction in the
  // methods below.
  private final RoomDatabase __db;

  // Writes a full entity with INSERT OR IGNORE across 27 columns; insertOrIgnore uses it.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Converts UserId, SessionId and the flags map to and from strings. The same instance serves
  // every bind and every read in this class.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Turns the EncryptedByteArray passphrase into the raw bytes stored in the passphrase BLOB
  // column, and back on read.
  private final CryptoConverters __cryptoConverters = new CryptoConverters();

  // Deletes by userId alone, so every other field of the passed entities is ignored.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  // Rewrites all 27 columns of a row, matched by the entity's userId.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  // Shared UPDATE that replaces only the passphrase column; setPassphrase acquires and releases it
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfSetPassphrase;

  // Shared UPDATE for the usedSpace column; setUsedSpace uses it.
  private final SharedSQLiteStatement __preparedStmtOfSetUsedSpace;

  // Shared UPDATE for the usedBaseSpace column; setUsedBaseSpace uses it.
  private final SharedSQLiteStatement __preparedStmtOfSetUsedBaseSpace;

  // Shared UPDATE for the usedDriveSpace column; setUsedDriveSpace uses it.
  private final SharedSQLiteStatement __preparedStmtOfSetUsedDriveSpace;

  // Builds every adapter and statement against the given database. Each anonymous class supplies
  // its SQL in createQuery and its placeholder binding in bind.
  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // The UserId goes through the converter first. If the converter returns null, the column
        // gets SQL NULL rather than a string.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Email, name and displayName are nullable strings, so each one binds NULL when absent.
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
        // Currency is bound with no null branch, unlike the nullable strings above, so the entity
        // has to supply a value.
        stmt.bindString(5, value.getCurrency());
        // Credit, creation time, used space, max space and max upload are primitives and are bound
        // directly as integers.
        stmt.bindLong(6, value.getCredit());
        stmt.bindLong(7, value.getCreatedAtUtc());
        stmt.bindLong(8, value.getUsedSpace());
        stmt.bindLong(9, value.getMaxSpace());
        stmt.bindLong(10, value.getMaxUpload());
        // Type and role are nullable Integers; a missing value is stored as NULL, not 0.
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
        // The boolean is stored as 1 for true and 0 for false. Readers map any non-zero value back
        // to true.
        final int _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getSubscribed());
        stmt.bindLong(15, value.getServices());
        if (value.getDelinquent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDelinquent());
        }
        // The passphrase is converted to bytes and stored as a BLOB. If the converted bytes are
        // null, the column becomes NULL.
        final byte[] _tmp_2 = __cryptoConverters.fromEncryptedByteArrayToByteArray(value.getPassphrase());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, _tmp_2);
        }
        // The whole flags map is serialized by the converter into one string column.
        final String _tmp_3 = __commonConverters.fromMapOfStringBooleanToString(value.getFlags());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        // The base and drive space limits and usages are nullable Longs, each stored as NULL when
        // absent.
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
        // The recovery object is flattened into columns 23 to 27. When recovery is null, all five
        // are NULL, which is the exact condition the readers use to rebuild a null recovery.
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
      }

      // Under INSERT OR IGNORE, a row that breaks a uniqueness or key constraint is skipped
      // silently. An existing user is therefore left unchanged rather than overwritten.
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `UserEntity` (`userId`,`email`,`name`,`displayName`,`currency`,`credit`,`createdAtUtc`,`usedSpace`,`maxSpace`,`maxUpload`,`type`,`role`,`private`,`subscribed`,`services`,`delinquent`,`passphrase`,`flags`,`maxBaseSpace`,`maxDriveSpace`,`usedBaseSpace`,`usedDriveSpace`,`recovery_state`,`recovery_startTime`,`recovery_endTime`,`recovery_sessionId`,`recovery_reason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete adapter binds only the key, so a caller may pass partially filled entities as
    // long as userId is correct.
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // With a null userId string, the statement compares against NULL, so no row matches.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        // Matches rows by userId equality only.
        return "DELETE FROM `UserEntity` WHERE `userId` = ?";
      }
    };
    // The update adapter binds the same 27 values as insert, plus the key again for the WHERE
    // clause.
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Positions 1 to 27 mirror the insert binding, including the five-NULL encoding of an
        // absent recovery.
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
        // Position 28 is the WHERE userId, taken from the same entity. The row is found by the id
        // it already has, and the SET rewrites that id to the same value.
        final String _tmp_5 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
      }

      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw. The caller's transaction then ends
        // without being marked successful.
        return "UPDATE OR ABORT `UserEntity` SET `userId` = ?,`email` = ?,`name` = ?,`displayName` = ?,`currency` = ?,`credit` = ?,`createdAtUtc` = ?,`usedSpace` = ?,`maxSpace` = ?,`maxUpload` = ?,`type` = ?,`role` = ?,`private` = ?,`subscribed` = ?,`services` = ?,`delinquent` = ?,`passphrase` = ?,`flags` = ?,`maxBaseSpace` = ?,`maxDriveSpace` = ?,`usedBaseSpace` = ?,`usedDriveSpace` = ?,`recovery_state` = ?,`recovery_startTime` = ?,`recovery_endTime` = ?,`recovery_sessionId` = ?,`recovery_reason` = ? WHERE `userId` = ?";
      }
    };
    this.__preparedStmtOfSetPassphrase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the passphrase changes; the caller binds the bytes at position 1 and the user id
        // string at position 2.
        return "UPDATE UserEntity SET passphrase = ? WHERE userId = ?";
      }
    };
    this.__preparedStmtOfSetUsedSpace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 is the new usedSpace value and position 2 is the user id string.
        return "UPDATE UserEntity SET usedSpace = ? WHERE userId = ?";
      }
    };
    this.__preparedStmtOfSetUsedBaseSpace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 is the new usedBaseSpace value and position 2 is the user id string.
        return "UPDATE UserEntity SET usedBaseSpace = ? WHERE userId = ?";
      }
    };
    this.__preparedStmtOfSetUsedDriveSpace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 is the new usedDriveSpace value and position 2 is the user id string.
        return "UPDATE UserEntity SET usedDriveSpace = ? WHERE userId = ?";
      }
    };
  }

  // Inserts all given users in one transaction and skips any that conflict. Passing true to
  // CoroutinesRoom.execute runs the callable in Room's transaction context, and the continuation
  // resumes with Unit.
  @Override
  public Object insertOrIgnore(final UserEntity[] users, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan returns the currently active span or null. A child span with operation
        // "db" is created only when a parent exists, so without one the call runs untraced.
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        // The whole array goes through one transaction. If the insert throws part way,
        // setTransactionSuccessful is never reached and endTransaction rolls everything back. For
        // example, three users with a failure on the second leaves none inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity.insert(users);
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

  // Deletes each given user by userId within a single transaction. An empty array deletes nothing
  // and still commits.
  @Override
  public Object delete(final UserEntity[] users, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per entity; users with no matching row are skipped
          // without error.
          __deletionAdapterOfUserEntity.handleMultiple(users);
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

  // Rewrites each given user and returns how many rows changed in total. For three entities of
  // which two exist in the table, the result is 2, because an entity with no matching userId adds
  // 0.
  @Override
  public Object update(final UserEntity[] users, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // The summed count from handleMultiple is the method's result, returned only after the
          // transaction is marked successful.
          int _total = __updateAdapterOfUserEntity.handleMultiple(users);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _total;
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

  // Runs the inherited UserDao implementation inside withTransaction. Every statement it issues
  // commits together, or all are rolled back if it throws.
  @Override
  public Object insertOrUpdate(final UserEntity[] entities, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.insertOrUpdate(entities, continuation),
        $completion);
  }

  // Wraps the inherited chunked delete in one transaction. The supplied delete function and the
  // entity list are passed through unchanged, so every chunk commits or fails together.
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.deleteChunked(entities, delete, continuation),
        $completion);
  }

  // Replaces the stored passphrase of one user. The arguments are bound before the transaction
  // opens, the shared statement is executed inside it, and the statement is then returned for
  // reuse.
  @Override
  public Object setPassphrase(final UserId userId, final EncryptedByteArray passphrase,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        // acquire hands out the shared compiled statement. It must be released below so the next
        // setPassphrase call can use it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPassphrase.acquire();
        int _argIndex = 1;
        // The encrypted passphrase is converted to bytes. If the result is null, NULL is bound,
        // clearing the stored passphrase.
        final byte[] _tmp = __cryptoConverters.fromEncryptedByteArrayToByteArray(passphrase);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The user id string fills the WHERE placeholder; a null conversion binds NULL and matches
        // no row.
        final String _tmp_1 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
          // The changed-row count is ignored. An unknown userId updates nothing and still
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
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
        // Release happens after the transaction has ended and the span is finished, on the success
        // path.
        __preparedStmtOfSetPassphrase.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Overwrites usedSpace for one user. The value is a primitive long, so it is always bound, never
  // NULL.
  @Override
  public Object setUsedSpace(final UserId userId, final long usedSpace,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        // Same acquire, bind, execute, release order as setPassphrase, using the usedSpace
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUsedSpace.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, usedSpace);
        _argIndex = 2;
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // If no row has this userId, nothing changes and no error is raised.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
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
        // Returns the shared statement for the next setUsedSpace call.
        __preparedStmtOfSetUsedSpace.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Overwrites usedBaseSpace for one user. The column is nullable in the entity, but this setter
  // always writes a number.
  @Override
  public Object setUsedBaseSpace(final UserId userId, final long usedBaseSpace,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        // Uses the usedBaseSpace shared statement; the value goes in position 1 and the id in
        // position 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUsedBaseSpace.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, usedBaseSpace);
        _argIndex = 2;
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // A missing user leaves the table unchanged, and the method still returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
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
        // Returns the shared statement for the next setUsedBaseSpace call.
        __preparedStmtOfSetUsedBaseSpace.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Overwrites usedDriveSpace for one user with a non-null long, following the same pattern as the
  // other space setters.
  @Override
  public Object setUsedDriveSpace(final UserId userId, final long usedDriveSpace,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        // Uses the usedDriveSpace shared statement with the value in position 1 and the id in
        // position 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUsedDriveSpace.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, usedDriveSpace);
        _argIndex = 2;
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // The number of rows changed is not checked, so an unknown userId passes silently.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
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
        // Returns the shared statement for the next setUsedDriveSpace call.
        __preparedStmtOfSetUsedDriveSpace.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Returns a Flow that re-runs the same lookup whenever the UserEntity table is invalidated. It
  // emits the current row, or null while no row has this userId.
  @Override
  public Flow<UserEntity> observeByUserId(final UserId userId) {
    final String _sql = "SELECT * FROM UserEntity WHERE userId = ?";
    // The query is built and bound once, and every re-run of the Flow reuses it with the same user
    // id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false means the read does not run in a transaction. The table-name array tells Room which
    // table's changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"UserEntity"}, new Callable<UserEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UserEntity call() throws Exception {
        // Each emission gets its own child span, created only when a parent span is active on the
        // executing thread.
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        // No cancellation signal is passed here; cancellation of the Flow's collector is left to
        // Room's Flow machinery.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final UserEntity _result;
        try {
          try {
            // Columns are located by name, so the column order of SELECT * does not matter. A
            // missing column makes getColumnIndexOrThrow throw.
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
            final int _cursorIndexOfRecoveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_state");
            final int _cursorIndexOfRecoveryStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_startTime");
            final int _cursorIndexOfRecoveryEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_endTime");
            final int _cursorIndexOfRecoverySessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_sessionId");
            final int _cursorIndexOfRecoveryReason = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_reason");
            // Only the first row is read. With no matching row, the result is null.
            if(_cursor.moveToFirst()) {
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // A NULL userId column, or a converter result of null, ends the read with
              // IllegalStateException instead of a user without an id.
              _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
              if (_tmpUserId == null) {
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
              // Currency is read with no null check, matching the unconditional bind on write.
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
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrivate);
              // Any non-zero stored value counts as private: 1 gives true and 0 gives false.
              _tmpIsPrivate = _tmp_2 != 0;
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
              final EncryptedByteArray _tmpPassphrase;
              final byte[] _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPassphrase)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getBlob(_cursorIndexOfPassphrase);
              }
              // The passphrase bytes, or null for a NULL column, go through the crypto converter
              // to produce the entity's EncryptedByteArray.
              _tmpPassphrase = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp_3);
              final Map<String, Boolean> _tmpFlags;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfFlags)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfFlags);
              }
              // The flags string is parsed back into a map; a NULL column passes null to the
              // converter.
              _tmpFlags = __commonConverters.fromStringToMapOfStringBoolean(_tmp_4);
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
              // A recovery object is built only when at least one of the five recovery columns is
              // non-NULL. All five NULL, as written for a null recovery, yields null.
              if (! (_cursor.isNull(_cursorIndexOfRecoveryState) && _cursor.isNull(_cursorIndexOfRecoveryStartTime) && _cursor.isNull(_cursorIndexOfRecoveryEndTime) && _cursor.isNull(_cursorIndexOfRecoverySessionId) && _cursor.isNull(_cursorIndexOfRecoveryReason))) {
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfRecoveryState);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfRecoveryStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfRecoveryEndTime);
                final SessionId _tmpSessionId;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRecoverySessionId)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfRecoverySessionId);
                }
                // A row with recovery data but a NULL session id cannot become a recovery object
                // and throws IllegalStateException.
                _tmpSessionId = __commonConverters.fromStringToSessionId(_tmp_5);
                if (_tmpSessionId == null) {
                  throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
                }
                final Integer _tmpReason;
                if (_cursor.isNull(_cursorIndexOfRecoveryReason)) {
                  _tmpReason = null;
                } else {
                  _tmpReason = _cursor.getInt(_cursorIndexOfRecoveryReason);
                }
                // The recovery reason may stay null; state, start time and end time are read as
                // primitives.
                _tmpRecovery = new UserRecoveryEntity(_tmpState,_tmpStartTime,_tmpEndTime,_tmpSessionId,_tmpReason);
              } else {
                _tmpRecovery = null;
              }
              // The constructor takes recovery right after delinquent and before passphrase, which
              // is not the column order, so arguments must follow the entity's parameter order.
              _result = new UserEntity(_tmpUserId,_tmpEmail,_tmpName,_tmpDisplayName,_tmpCurrency,_tmpCredit,_tmpCreatedAtUtc,_tmpUsedSpace,_tmpMaxSpace,_tmpMaxUpload,_tmpType,_tmpRole,_tmpIsPrivate,_tmpSubscribed,_tmpServices,_tmpDelinquent,_tmpRecovery,_tmpPassphrase,_tmpFlags,_tmpMaxBaseSpace,_tmpMaxDriveSpace,_tmpUsedBaseSpace,_tmpUsedDriveSpace);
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
        // On success, the cursor is closed and the span is finished with status OK before the
        // entity, or null, is returned.
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        return _result;
      }
    });
  }

  // One-shot lookup of a user by id, resuming with the entity or null. Unlike the Flow version,
  // its query is released after this single run.
  @Override
  public Object getByUserId(final UserId userId, Continuation<? super UserEntity> $completion) {
    final String _sql = "SELECT * FROM UserEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The cancellation signal lets cancelling the calling coroutine abort a query that is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction: the single SELECT runs on its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        // The same cursor mapping as observeByUserId follows, so a change to one copy has to be
        // made in both.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final UserEntity _result;
        try {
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
            final int _cursorIndexOfRecoveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_state");
            final int _cursorIndexOfRecoveryStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_startTime");
            final int _cursorIndexOfRecoveryEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_endTime");
            final int _cursorIndexOfRecoverySessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_sessionId");
            final int _cursorIndexOfRecoveryReason = CursorUtil.getColumnIndexOrThrow(_cursor, "recovery_reason");
            // If no row matches, the result is null rather than an exception.
            if(_cursor.moveToFirst()) {
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // A NULL or unconvertible stored userId throws IllegalStateException.
              _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
              if (_tmpUserId == null) {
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
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrivate);
              // Any non-zero stored value becomes true.
              _tmpIsPrivate = _tmp_2 != 0;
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
              final EncryptedByteArray _tmpPassphrase;
              final byte[] _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPassphrase)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getBlob(_cursorIndexOfPassphrase);
              }
              _tmpPassphrase = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp_3);
              final Map<String, Boolean> _tmpFlags;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfFlags)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfFlags);
              }
              _tmpFlags = __commonConverters.fromStringToMapOfStringBoolean(_tmp_4);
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
              // Recovery becomes null only when all five recovery columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfRecoveryState) && _cursor.isNull(_cursorIndexOfRecoveryStartTime) && _cursor.isNull(_cursorIndexOfRecoveryEndTime) && _cursor.isNull(_cursorIndexOfRecoverySessionId) && _cursor.isNull(_cursorIndexOfRecoveryReason))) {
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfRecoveryState);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfRecoveryStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfRecoveryEndTime);
                final SessionId _tmpSessionId;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfRecoverySessionId)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfRecoverySessionId);
                }
                // When recovery columns are present, a NULL session id throws instead of producing
                // a partial recovery.
                _tmpSessionId = __commonConverters.fromStringToSessionId(_tmp_5);
                if (_tmpSessionId == null) {
                  throw new IllegalStateException("Expected NON-NULL 'me.proton.core.network.domain.session.SessionId', but it was NULL.");
                }
                final Integer _tmpReason;
                if (_cursor.isNull(_cursorIndexOfRecoveryReason)) {
                  _tmpReason = null;
                } else {
                  _tmpReason = _cursor.getInt(_cursorIndexOfRecoveryReason);
                }
                _tmpRecovery = new UserRecoveryEntity(_tmpState,_tmpStartTime,_tmpEndTime,_tmpSessionId,_tmpReason);
              } else {
                _tmpRecovery = null;
              }
              // The argument order follows the entity constructor, with recovery placed before
              // passphrase.
              _result = new UserEntity(_tmpUserId,_tmpEmail,_tmpName,_tmpDisplayName,_tmpCurrency,_tmpCredit,_tmpCreatedAtUtc,_tmpUsedSpace,_tmpMaxSpace,_tmpMaxUpload,_tmpType,_tmpRole,_tmpIsPrivate,_tmpSubscribed,_tmpServices,_tmpDelinquent,_tmpRecovery,_tmpPassphrase,_tmpFlags,_tmpMaxBaseSpace,_tmpMaxDriveSpace,_tmpUsedBaseSpace,_tmpUsedDriveSpace);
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
          // On failure, the cursor is closed, the span finished and the query released before the
          // exception propagates.
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // This one-shot query is released on both paths, unlike the Flow query, which stays
          // alive for re-runs.
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        // The success path closes the cursor, finishes the span with OK and releases the query
        // before returning.
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  // Reads only the stored passphrase of one user. It resumes with null when no row matches, and
  // otherwise with whatever the crypto converter makes of the stored bytes.
  @Override
  public Object getPassphrase(final UserId userId,
      Continuation<? super EncryptedByteArray> $completion) {
    final String _sql = "SELECT passphrase FROM UserEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true plus the explicit beginTransaction below runs this single SELECT inside a transaction,
    // and the cancellation signal allows the coroutine to abort it.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<EncryptedByteArray>() {
      @Override
      public EncryptedByteArray call() throws Exception {
        ISpan parent = Sentry.getSpan();
        ISpan _sentry_span;
        if (parent != null) {
          _sentry_span = parent.startChild("db", "me.proton.core.user.data.db.dao.UserDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // The cursor is opened inside the transaction, so it is closed before endTransaction
          // runs in the outer finally.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final EncryptedByteArray _result;
            if(_cursor.moveToFirst()) {
              final byte[] _tmp;
              // Index 0 is valid because the query selects exactly one column.
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getBlob(0);
              }
              // A NULL passphrase column hands null to the converter rather than skipping the
              // conversion.
              _result = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp);
            } else {
              // No matching row gives null, and the transaction is still marked successful.
              _result = null;
            }
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // The cursor is closed and the query released whether the read succeeded or threw,
            // before the transaction ends.
            _cursor.close();
            _statement.release();
          }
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

  // Returns an empty list because both converters are instantiated directly as fields and need no
  // outside instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
