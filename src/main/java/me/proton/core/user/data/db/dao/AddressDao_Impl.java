/*
 * Stores and loads AddressEntity rows of the AddressEntity table through one RoomDatabase. Writes
 * take a Continuation and run through CoroutinesRoom.execute inside an explicit transaction. The
 * insert and update adapters bind the sixteen entity columns in the same fixed order. Reads bind
 * one key argument, run SELECT *, and rebuild each entity column by column, folding the five
 * signedKeyList_ columns into one nullable SignedKeyListEntity. Each method that runs a statement
 * itself opens a child Sentry span under the current span when one exists, and marks it OK or
 * INTERNAL_ERROR. insertOrUpdate and deleteChunked run the superclass body inside withTransaction,
 * so their several steps commit or roll back together.
 */
package me.proton.core.user.data.db.dao;

import android.annotation.SuppressLint;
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
import me.proton.core.key.data.entity.SignedKeyListEntity;
import me.proton.core.user.data.db.UserConverters;
import me.proton.core.user.data.entity.AddressEntity;
import me.proton.core.user.domain.entity.AddressId;

/**
 * Implements AddressDao over a single RoomDatabase. It holds two converter instances and five
 * statement helpers, all built once in the constructor and reused by every later call on this
 * instance. The read methods build a fresh query per call instead, because each call binds its own
 * key.
 */
@SuppressWarnings("unchecked")
public final class AddressDao_Impl extends AddressDao {
  /**
   * The database that every adapter, shared statement, query and transaction below is created on
   * or run against. The constructor passes it to each adapter, so they all belong to this same
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Turns a UserId into the String stored in the userId column and back. It is used for both
   * written rows and userId query arguments, so a stored value and a lookup key are encoded the
   * same way.
   */
  private final CommonConverters __commonConverters = new CommonConverters();

  /**
   * Turns an AddressId into the String stored in the addressId column and back. It serves the
   * insert, update and delete adapters, the addressId lookups, and the list-based delete.
   */
  private final UserConverters __userConverters = new UserConverters();

  /**
   * Inserts whole entities. Because the SQL is INSERT OR IGNORE, a row that breaks a key or
   * uniqueness constraint is skipped without an error. The other rows of the same batch are still
   * written, and the existing row is left unchanged.
   */
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity;

  /**
   * Deletes entities by their addressId column only. The other fields of the passed entity play no
   * part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<AddressEntity> __deletionAdapterOfAddressEntity;

  /**
   * Rewrites every column of the row whose addressId matches the entity. With OR ABORT, a
   * constraint violation makes the statement throw, and the surrounding transaction then rolls
   * back.
   */
  private final EntityDeletionOrUpdateAdapter<AddressEntity> __updateAdapterOfAddressEntity;

  /**
   * Reusable statement for deleting one user's rows. Each call acquires it, binds the userId, and
   * gives it back with release, so the compiled form can serve the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable parameterless statement that empties the whole table, for every user at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Builds the three entity adapters and the two shared statements against the same database
   * instance. The SQL text they return from createQuery is fixed here, so later calls only need to
   * bind values.
   */
  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressEntity = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen named columns match sixteen placeholders. bind below has to fill indexes 1 to 16
        // in exactly this order; moving a column here without moving its bind call would put
        // values into the wrong columns.
        return "INSERT OR IGNORE INTO `AddressEntity` (`userId`,`addressId`,`email`,`displayName`,`signature`,`domainId`,`canSend`,`canReceive`,`enabled`,`type`,`order`,`signedKeyList_data`,`signedKeyList_signature`,`signedKeyList_minEpochId`,`signedKeyList_maxEpochId`,`signedKeyList_expectedMinEpochId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        // The userId goes through the converter first. When the converter returns null, the
        // placeholder gets SQL NULL instead of a string.
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __userConverters.fromAddressIdToString(value.getAddressId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // email is bound with no null check, unlike the nullable text fields after it. The
        // entity's email is therefore expected to be non-null whenever it is written.
        stmt.bindString(3, value.getEmail());
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getDomainId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDomainId());
        }
        // SQLite has no boolean type, so each flag is stored as an integer. canSend true binds 1
        // and false binds 0; the readers below turn any non-zero value back into true.
        final int _tmp_2;
        _tmp_2 = value.getCanSend() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCanReceive() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        // type is a nullable Integer. It is unboxed only after the null check, and a missing type
        // is stored as SQL NULL.
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getType());
        }
        // order is a primitive int, so it is bound on every call with no null branch.
        stmt.bindLong(11, value.getOrder());
        // The embedded signed key list is flattened into columns 12 to 16. When the whole object
        // is null, all five get NULL. A list whose five fields are all null writes the same five
        // NULLs, and the readers map five NULL columns back to a null list, so the two cases read
        // back alike.
        final SignedKeyListEntity _tmpSignedKeyList = value.getSignedKeyList();
        if (_tmpSignedKeyList != null) {
          if (_tmpSignedKeyList.getData() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSignedKeyList.getData());
          }
          if (_tmpSignedKeyList.getSignature() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSignedKeyList.getSignature());
          }
          if (_tmpSignedKeyList.getMinEpochId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpSignedKeyList.getMinEpochId());
          }
          if (_tmpSignedKeyList.getMaxEpochId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpSignedKeyList.getMaxEpochId());
          }
          if (_tmpSignedKeyList.getExpectedMinEpochId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Delete adapter. Its single placeholder is filled from the entity's addressId through the
    // same converter the insert adapter uses.
    this.__deletionAdapterOfAddressEntity = new EntityDeletionOrUpdateAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AddressEntity` WHERE `addressId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        final String _tmp;
        _tmp = __userConverters.fromAddressIdToString(value.getAddressId());
        // When the converted addressId is null, NULL is bound. In SQL, "addressId = NULL" matches
        // no row, so nothing is deleted for that entity.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    // Update adapter. It binds the same sixteen values in the same order as the insert adapter,
    // then the key for the WHERE clause.
    this.__updateAdapterOfAddressEntity = new EntityDeletionOrUpdateAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: sixteen SET values, then the addressId at position 17 that picks
        // the row.
        return "UPDATE OR ABORT `AddressEntity` SET `userId` = ?,`addressId` = ?,`email` = ?,`displayName` = ?,`signature` = ?,`domainId` = ?,`canSend` = ?,`canReceive` = ?,`enabled` = ?,`type` = ?,`order` = ?,`signedKeyList_data` = ?,`signedKeyList_signature` = ?,`signedKeyList_minEpochId` = ?,`signedKeyList_maxEpochId` = ?,`signedKeyList_expectedMinEpochId` = ? WHERE `addressId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __userConverters.fromAddressIdToString(value.getAddressId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindString(3, value.getEmail());
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSignature());
        }
        if (value.getDomainId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDomainId());
        }
        final int _tmp_2;
        _tmp_2 = value.getCanSend() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCanReceive() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getType());
        }
        stmt.bindLong(11, value.getOrder());
        final SignedKeyListEntity _tmpSignedKeyList = value.getSignedKeyList();
        if (_tmpSignedKeyList != null) {
          if (_tmpSignedKeyList.getData() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSignedKeyList.getData());
          }
          if (_tmpSignedKeyList.getSignature() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSignedKeyList.getSignature());
          }
          if (_tmpSignedKeyList.getMinEpochId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpSignedKeyList.getMinEpochId());
          }
          if (_tmpSignedKeyList.getMaxEpochId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpSignedKeyList.getMaxEpochId());
          }
          if (_tmpSignedKeyList.getExpectedMinEpochId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Index 17 binds the addressId again for the WHERE clause. Index 2 gets the same value, so
        // an update rewrites a row in place and never moves it to a different key.
        final String _tmp_5;
        _tmp_5 = __userConverters.fromAddressIdToString(value.getAddressId());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
      }
    };
    // SQL for removing every address row that belongs to one user. The userId placeholder is bound
    // on each call in deleteAll(UserId).
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddressEntity WHERE userId = ?";
        return _query;
      }
    };
    // SQL for removing all address rows, whichever user they belong to.
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddressEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole array inside one transaction. Example: for three entities where the second
   * clashes with an existing row, the first and third are stored and the second is skipped. The
   * call still completes with Unit.
   */
  @Override
  public Object insertOrIgnore(final AddressEntity[] address,
      final Continuation<? super Unit> continuation) {
    // Passing true asks CoroutinesRoom.execute to run the Callable in transaction mode, off the
    // caller's thread. The explicit begin and end calls inside then group all rows of the array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @SuppressLint("RestrictedApi")
      @Override
      public Unit call() throws Exception {
        // A child span is started only when a current span exists. When it is null, every later
        // span call is skipped and only the database work runs.
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        // beginTransaction sits before the try, so endTransaction in the finally only runs for a
        // transaction that was actually opened.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAddressEntity.insert(address);
          // Marking the transaction successful has to happen before endTransaction. Without it,
          // endTransaction would roll back every inserted row.
          __db.setTransactionSuccessful();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          // The transaction is closed before the span finishes, so the span's duration includes
          // the commit or rollback.
          __db.endTransaction();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Deletes each given entity by addressId, all inside one transaction. handleMultiple runs the
   * delete once per entity. Entities with no stored row change nothing, and the row count it
   * returns is dropped, since this method returns Unit.
   */
  @Override
  public Object delete(final AddressEntity[] address,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @SuppressLint("RestrictedApi")
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        __db.beginTransaction();
        try {
          __deletionAdapterOfAddressEntity.handleMultiple(address);
          __db.setTransactionSuccessful();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Rewrites each given entity's row and returns how many rows changed. Example: for three
   * entities of which two exist in the table, handleMultiple reports 1, 0 and 1, so _total is 2.
   * All updates share one transaction, so an aborting constraint undoes the whole batch.
   */
  @Override
  public Object update(final AddressEntity[] address,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @SuppressLint("RestrictedApi")
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        __db.beginTransaction();
        try {
          int _total = 0;
          // _total starts at 0 and takes the single sum from handleMultiple. An empty array
          // therefore returns 0.
          _total +=__updateAdapterOfAddressEntity.handleMultiple(address);
          __db.setTransactionSuccessful();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Runs AddressDao's own insertOrUpdate body inside withTransaction. The reads and writes it
   * makes through this DAO then commit together or not at all. This override only adds the
   * transaction around the superclass logic.
   */
  @Override
  public Object insertOrUpdate(final AddressEntity[] address,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.insertOrUpdate(address, __cont);
    }, continuation);
  }

  /**
   * Passes the items and the block, unchanged, to the superclass deleteChunked inside one
   * withTransaction call. When any chunk's block throws, the deletes made by earlier chunks roll
   * back with it.
   */
  @Override
  public <V> Object deleteChunked(final List<? extends V> items,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> block,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.deleteChunked(items, block, __cont);
    }, continuation);
  }

  /**
   * Deletes every row whose userId matches. The shared statement is acquired and bound before the
   * transaction starts, run inside it, and released afterwards. A user with no rows completes
   * normally with nothing deleted.
   */
  @Override
  public Object deleteAll(final UserId userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @SuppressLint("RestrictedApi")
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        // acquire hands out the compiled statement held by the shared helper. The matching release
        // after the transaction hands it back for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        final String _tmp;
        // The userId is encoded with the same converter the insert adapter uses. Without that, the
        // stored text would not match this argument.
        _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        Unit _unit;
        try {
          // executeUpdateDelete returns the number of deleted rows. The count is not used, because
          // the method returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.OK);
          }
          _unit = Unit.INSTANCE;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
        // The statement is released only after endTransaction has run, on the path where the try
        // completed normally.
        __preparedStmtOfDeleteAll.release(_stmt);
        return _unit;
      }
    }, continuation);
  }

  /**
   * Empties the table for every user. It follows the same acquire, transaction and release steps
   * as deleteAll(UserId), but has no argument to bind.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @SuppressLint("RestrictedApi")
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
        __db.beginTransaction();
        Unit _unit;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.OK);
          }
          _unit = Unit.INSTANCE;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
        __preparedStmtOfDeleteAll_1.release(_stmt);
        return _unit;
      }
    }, continuation);
  }

  /**
   * Returns a Flow that emits the row with this addressId, or null while no such row exists. The
   * query is acquired and bound once, when the Flow is built, and the Callable re-runs it each
   * time the observed table changes.
   */
  @Override
  public Flow<AddressEntity> observeByAddressId(final AddressId addressId) {
    final String _sql = "SELECT * FROM AddressEntity WHERE addressId = ?";
    // The 1 passed to acquire is the number of bind arguments the query will hold, matching the
    // single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __userConverters.fromAddressIdToString(addressId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false means each re-query runs outside a transaction. The table array names AddressEntity,
    // so any write to that table triggers a new emission, even a write to some other address.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"AddressEntity"}, new Callable<AddressEntity>() {
      @SuppressLint("RestrictedApi")
      @Override
      public AddressEntity call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        // A new cursor is opened on every run of the Callable, from the same bound statement. That
        // is how one statement object can serve many emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
        try {
          // Column positions are looked up by name on each run rather than assumed from the SELECT
          // * order. getColumnIndexOrThrow throws when a column is absent from the table.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domainId");
          final int _cursorIndexOfCanSend = CursorUtil.getColumnIndexOrThrow(_cursor, "canSend");
          final int _cursorIndexOfCanReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "canReceive");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfSignedKeyListData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
          final int _cursorIndexOfSignedKeyListSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
          final int _cursorIndexOfSignedKeyListMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
          final int _cursorIndexOfSignedKeyListMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
          final int _cursorIndexOfSignedKeyListExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
          final AddressEntity _result;
          // Only the first row is read. When the cursor is empty, moveToFirst returns false and
          // the result is null.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_1;
            // userId is read as nullable text and then converted. When the converter gives null,
            // an IllegalStateException is thrown; the catch below records it on the span and
            // rethrows it into the Flow.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final AddressId _tmpAddressId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAddressId);
            }
            _tmpAddressId = __userConverters.fromStringToAddressId(_tmp_2);
            if (_tmpAddressId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.user.domain.entity.AddressId', but it was NULL.");
            }
            final String _tmpEmail;
            // email is read with getString and no isNull check, matching the unchecked bind on the
            // write side.
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpDomainId;
            if (_cursor.isNull(_cursorIndexOfDomainId)) {
              _tmpDomainId = null;
            } else {
              _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
            }
            // Each flag is stored as an integer. A stored 1 becomes true and 0 becomes false, and
            // so does any other non-zero value, which becomes true.
            final boolean _tmpCanSend;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanSend);
            _tmpCanSend = _tmp_3 != 0;
            final boolean _tmpCanReceive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanReceive);
            _tmpCanReceive = _tmp_4 != 0;
            final boolean _tmpEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_5 != 0;
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            // The signed key list is rebuilt only when at least one of its five columns is
            // non-null. Example: data NULL, signature NULL, minEpochId 5, the other two NULL gives
            // a SignedKeyListEntity holding only minEpochId 5. Five NULLs give a null list.
            final SignedKeyListEntity _tmpSignedKeyList;
            if (_cursor.isNull(_cursorIndexOfSignedKeyListData) && _cursor.isNull(_cursorIndexOfSignedKeyListSignature) && _cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
              _tmpSignedKeyList = null;
            } else {
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfSignedKeyListData);
              }
              final String _tmpSignature_1;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListSignature)) {
                _tmpSignature_1 = null;
              } else {
                _tmpSignature_1 = _cursor.getString(_cursorIndexOfSignedKeyListSignature);
              }
              final Integer _tmpMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId)) {
                _tmpMinEpochId = null;
              } else {
                _tmpMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMinEpochId);
              }
              final Integer _tmpMaxEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId)) {
                _tmpMaxEpochId = null;
              } else {
                _tmpMaxEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMaxEpochId);
              }
              final Integer _tmpExpectedMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
                _tmpExpectedMinEpochId = null;
              } else {
                _tmpExpectedMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListExpectedMinEpochId);
              }
              _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature_1,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
            }
            // The arguments follow AddressEntity's constructor order. Reordering them would
            // silently swap same-typed fields such as displayName, signature and domainId.
            _result = new AddressEntity(_tmpUserId,_tmpAddressId,_tmpEmail,_tmpDisplayName,_tmpSignature,_tmpDomainId,_tmpCanSend,_tmpCanReceive,_tmpEnabled,_tmpType,_tmpOrder,_tmpSignedKeyList);
          } else {
            _result = null;
          }
          // The success flag is set only after the result is fully built. The finally block uses
          // it to choose between finishing the span as OK and finishing it with whatever status it
          // already has.
          _sentry_success = true;
          return _result;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          // The cursor is closed on every run, whether the mapping succeeded or threw, before the
          // span is finished.
          _cursor.close();
          if (_sentry_tracingChildSpan != null) {
            if (_sentry_success) {
              _sentry_tracingChildSpan.finish(SpanStatus.OK);
            } else {
              _sentry_tracingChildSpan.finish();
            }
          }
        }
      }

      // The bound statement is released here, not in the Callable's finally. The Flow runs call
      // again on every table change and needs the statement still bound each time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Flow of every address row for this user. Each change to the AddressEntity table
   * re-runs the query and emits a fresh list. A user with no rows gets an empty list, not null.
   */
  @Override
  public Flow<List<AddressEntity>> observeAllByUserId(final UserId userId) {
    final String _sql = "SELECT * FROM AddressEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The userId argument is encoded by the same converter that wrote the column, so that stored
    // rows and the lookup key compare as equal strings.
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Same observation setup as observeByAddressId: the query runs outside a transaction and is
    // re-run whenever AddressEntity is written.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"AddressEntity"}, new Callable<List<AddressEntity>>() {
      @SuppressLint("RestrictedApi")
      @Override
      public List<AddressEntity> call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domainId");
          final int _cursorIndexOfCanSend = CursorUtil.getColumnIndexOrThrow(_cursor, "canSend");
          final int _cursorIndexOfCanReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "canReceive");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfSignedKeyListData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
          final int _cursorIndexOfSignedKeyListSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
          final int _cursorIndexOfSignedKeyListMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
          final int _cursorIndexOfSignedKeyListMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
          final int _cursorIndexOfSignedKeyListExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
          // The list's initial capacity is the cursor's row count, so adding every row never needs
          // to grow it.
          final List<AddressEntity> _result = new ArrayList<AddressEntity>(_cursor.getCount());
          // A fresh cursor starts before its first row, so moveToNext visits each row exactly once
          // and ends the loop after the last.
          while(_cursor.moveToNext()) {
            final AddressEntity _item;
            final UserId _tmpUserId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // A row whose userId converts to null stops the whole emission with
            // IllegalStateException. No partial list is emitted.
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final AddressId _tmpAddressId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAddressId);
            }
            _tmpAddressId = __userConverters.fromStringToAddressId(_tmp_2);
            if (_tmpAddressId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.user.domain.entity.AddressId', but it was NULL.");
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpDomainId;
            if (_cursor.isNull(_cursorIndexOfDomainId)) {
              _tmpDomainId = null;
            } else {
              _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
            }
            final boolean _tmpCanSend;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanSend);
            _tmpCanSend = _tmp_3 != 0;
            final boolean _tmpCanReceive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanReceive);
            _tmpCanReceive = _tmp_4 != 0;
            final boolean _tmpEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_5 != 0;
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final SignedKeyListEntity _tmpSignedKeyList;
            // The signed key list uses the same five-column test as the single-row reader: all
            // NULL gives a null list, and anything else builds an entity with the NULL fields
            // kept.
            if (_cursor.isNull(_cursorIndexOfSignedKeyListData) && _cursor.isNull(_cursorIndexOfSignedKeyListSignature) && _cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
              _tmpSignedKeyList = null;
            } else {
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfSignedKeyListData);
              }
              final String _tmpSignature_1;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListSignature)) {
                _tmpSignature_1 = null;
              } else {
                _tmpSignature_1 = _cursor.getString(_cursorIndexOfSignedKeyListSignature);
              }
              final Integer _tmpMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId)) {
                _tmpMinEpochId = null;
              } else {
                _tmpMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMinEpochId);
              }
              final Integer _tmpMaxEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId)) {
                _tmpMaxEpochId = null;
              } else {
                _tmpMaxEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMaxEpochId);
              }
              final Integer _tmpExpectedMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
                _tmpExpectedMinEpochId = null;
              } else {
                _tmpExpectedMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListExpectedMinEpochId);
              }
              _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature_1,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
            }
            _item = new AddressEntity(_tmpUserId,_tmpAddressId,_tmpEmail,_tmpDisplayName,_tmpSignature,_tmpDomainId,_tmpCanSend,_tmpCanReceive,_tmpEnabled,_tmpType,_tmpOrder,_tmpSignedKeyList);
            // Rows are added in cursor order. The SQL has no ORDER BY, so the order is the one
            // SQLite returns.
            _result.add(_item);
          }
          // The flag is only reached after the loop completes. Any row that fails mapping leaves
          // it false, and the span then finishes without being marked OK.
          _sentry_success = true;
          return _result;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          _cursor.close();
          if (_sentry_tracingChildSpan != null) {
            if (_sentry_success) {
              _sentry_tracingChildSpan.finish(SpanStatus.OK);
            } else {
              _sentry_tracingChildSpan.finish();
            }
          }
        }
      }

      // The statement is released when the Callable is garbage-collected, since the Flow may call
      // it again for as long as it is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the row for one addressId once and returns it, or null when no row matches. Unlike
   * observeByAddressId, the query runs a single time, so the statement is released in this
   * Callable's finally.
   */
  @Override
  public Object getByAddressId(final AddressId addressId,
      final Continuation<? super AddressEntity> continuation) {
    final String _sql = "SELECT * FROM AddressEntity WHERE addressId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __userConverters.fromAddressIdToString(addressId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // A cancellation signal is created and handed to CoroutinesRoom.execute alongside the
    // Callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction. The result reaches the caller through the
    // continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AddressEntity>() {
      @SuppressLint("RestrictedApi")
      @Override
      public AddressEntity call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domainId");
          final int _cursorIndexOfCanSend = CursorUtil.getColumnIndexOrThrow(_cursor, "canSend");
          final int _cursorIndexOfCanReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "canReceive");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfSignedKeyListData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
          final int _cursorIndexOfSignedKeyListSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
          final int _cursorIndexOfSignedKeyListMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
          final int _cursorIndexOfSignedKeyListMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
          final int _cursorIndexOfSignedKeyListExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
          final AddressEntity _result;
          // Only the first matching row is mapped, using the same per-column rules as the
          // observers. An empty cursor gives null.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // A null userId after conversion throws IllegalStateException instead of returning a
            // partial entity.
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final AddressId _tmpAddressId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAddressId);
            }
            _tmpAddressId = __userConverters.fromStringToAddressId(_tmp_2);
            if (_tmpAddressId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.user.domain.entity.AddressId', but it was NULL.");
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpDomainId;
            if (_cursor.isNull(_cursorIndexOfDomainId)) {
              _tmpDomainId = null;
            } else {
              _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
            }
            final boolean _tmpCanSend;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanSend);
            _tmpCanSend = _tmp_3 != 0;
            final boolean _tmpCanReceive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanReceive);
            _tmpCanReceive = _tmp_4 != 0;
            final boolean _tmpEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_5 != 0;
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final SignedKeyListEntity _tmpSignedKeyList;
            // When all five signedKeyList_ columns are NULL, the entity gets a null list.
            // Otherwise each column is copied with its own null check.
            if (_cursor.isNull(_cursorIndexOfSignedKeyListData) && _cursor.isNull(_cursorIndexOfSignedKeyListSignature) && _cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
              _tmpSignedKeyList = null;
            } else {
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfSignedKeyListData);
              }
              final String _tmpSignature_1;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListSignature)) {
                _tmpSignature_1 = null;
              } else {
                _tmpSignature_1 = _cursor.getString(_cursorIndexOfSignedKeyListSignature);
              }
              final Integer _tmpMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId)) {
                _tmpMinEpochId = null;
              } else {
                _tmpMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMinEpochId);
              }
              final Integer _tmpMaxEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId)) {
                _tmpMaxEpochId = null;
              } else {
                _tmpMaxEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMaxEpochId);
              }
              final Integer _tmpExpectedMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
                _tmpExpectedMinEpochId = null;
              } else {
                _tmpExpectedMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListExpectedMinEpochId);
              }
              _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature_1,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
            }
            _result = new AddressEntity(_tmpUserId,_tmpAddressId,_tmpEmail,_tmpDisplayName,_tmpSignature,_tmpDomainId,_tmpCanSend,_tmpCanReceive,_tmpEnabled,_tmpType,_tmpOrder,_tmpSignedKeyList);
          } else {
            _result = null;
          }
          // Reaching this line means mapping finished without an exception. The finally then
          // closes the span with OK.
          _sentry_success = true;
          return _result;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          _cursor.close();
          if (_sentry_tracingChildSpan != null) {
            if (_sentry_success) {
              _sentry_tracingChildSpan.finish(SpanStatus.OK);
            } else {
              _sentry_tracingChildSpan.finish();
            }
          }
          // The statement is released after the cursor is closed and the span is finished, because
          // this one-shot query never runs again.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads every row for one user once and returns them as a list. A user without rows gives an
   * empty list. The statement is released in the finally after the single run.
   */
  @Override
  public Object getByUserId(final UserId userId,
      final Continuation<? super List<AddressEntity>> continuation) {
    final String _sql = "SELECT * FROM AddressEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // As in getByAddressId, a cancellation signal goes to CoroutinesRoom.execute together with the
    // read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AddressEntity>>() {
      @SuppressLint("RestrictedApi")
      @Override
      public List<AddressEntity> call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domainId");
          final int _cursorIndexOfCanSend = CursorUtil.getColumnIndexOrThrow(_cursor, "canSend");
          final int _cursorIndexOfCanReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "canReceive");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfSignedKeyListData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
          final int _cursorIndexOfSignedKeyListSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
          final int _cursorIndexOfSignedKeyListMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
          final int _cursorIndexOfSignedKeyListMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
          final int _cursorIndexOfSignedKeyListExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
          // The list's initial capacity is the cursor's row count, so an empty cursor yields an
          // empty ArrayList and no element is added.
          final List<AddressEntity> _result = new ArrayList<AddressEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AddressEntity _item;
            final UserId _tmpUserId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // Any row whose userId converts to null aborts the whole read with
            // IllegalStateException. The caller gets no partial list.
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final AddressId _tmpAddressId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAddressId);
            }
            _tmpAddressId = __userConverters.fromStringToAddressId(_tmp_2);
            if (_tmpAddressId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.user.domain.entity.AddressId', but it was NULL.");
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpDomainId;
            if (_cursor.isNull(_cursorIndexOfDomainId)) {
              _tmpDomainId = null;
            } else {
              _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
            }
            final boolean _tmpCanSend;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanSend);
            _tmpCanSend = _tmp_3 != 0;
            final boolean _tmpCanReceive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanReceive);
            _tmpCanReceive = _tmp_4 != 0;
            final boolean _tmpEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_5 != 0;
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final SignedKeyListEntity _tmpSignedKeyList;
            // A null SignedKeyListEntity is chosen only when every one of the five embedded
            // columns is NULL.
            if (_cursor.isNull(_cursorIndexOfSignedKeyListData) && _cursor.isNull(_cursorIndexOfSignedKeyListSignature) && _cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
              _tmpSignedKeyList = null;
            } else {
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfSignedKeyListData);
              }
              final String _tmpSignature_1;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListSignature)) {
                _tmpSignature_1 = null;
              } else {
                _tmpSignature_1 = _cursor.getString(_cursorIndexOfSignedKeyListSignature);
              }
              final Integer _tmpMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId)) {
                _tmpMinEpochId = null;
              } else {
                _tmpMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMinEpochId);
              }
              final Integer _tmpMaxEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId)) {
                _tmpMaxEpochId = null;
              } else {
                _tmpMaxEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListMaxEpochId);
              }
              final Integer _tmpExpectedMinEpochId;
              if (_cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId)) {
                _tmpExpectedMinEpochId = null;
              } else {
                _tmpExpectedMinEpochId = _cursor.getInt(_cursorIndexOfSignedKeyListExpectedMinEpochId);
              }
              _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature_1,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
            }
            _item = new AddressEntity(_tmpUserId,_tmpAddressId,_tmpEmail,_tmpDisplayName,_tmpSignature,_tmpDomainId,_tmpCanSend,_tmpCanReceive,_tmpEnabled,_tmpType,_tmpOrder,_tmpSignedKeyList);
            // Rows are appended in the order the cursor yields them, with no sorting applied here.
            _result.add(_item);
          }
          _sentry_success = true;
          return _result;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          _cursor.close();
          if (_sentry_tracingChildSpan != null) {
            if (_sentry_success) {
              _sentry_tracingChildSpan.finish(SpanStatus.OK);
            } else {
              _sentry_tracingChildSpan.finish();
            }
          }
          // Released in the finally, so the statement goes back after both successful and failed
          // reads.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the rows whose addressId is in the list, in one statement. Because the placeholder
   * count depends on the list size, the SQL is built and compiled fresh on every call instead of
   * using a shared statement.
   */
  @Override
  public Object delete(final List<AddressId> addresses,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @SuppressLint("RestrictedApi")
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_tracingChildSpan = _sentry_tracingSpan != null ? _sentry_tracingSpan.startChild("db", "me.proton.core.user.data.db.dao.AddressDao") : null;
        // The SQL is assembled as the fixed prefix, then one placeholder per id, then the closing
        // parenthesis. Example: three ids give "DELETE FROM AddressEntity WHERE addressId IN
        // (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM AddressEntity WHERE addressId IN (");
        final int _inputSize = addresses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement prepares the SQL that was just built. That SQL matches this call's list
        // size only, so it is not kept for later calls.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite bind indexes start at 1. The loop advances the index once per id, so the ids fill
        // the placeholders in list order.
        int _argIndex = 1;
        for (AddressId _item : addresses) {
          final String _tmp;
          _tmp = __userConverters.fromAddressIdToString(_item);
          // An id that converts to null is bound as NULL. Inside IN, a NULL matches no row, so
          // that entry deletes nothing.
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The single delete runs in its own transaction. A failure rolls it back and is recorded
        // on the span before being rethrown.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _sentry_ex) {
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingChildSpan.setThrowable(_sentry_ex);
          }
          throw _sentry_ex;
        } finally {
          __db.endTransaction();
          if (_sentry_tracingChildSpan != null) {
            _sentry_tracingChildSpan.finish();
          }
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list. This class creates its two converter instances directly in its fields,
   * so it reports no converters that have to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
