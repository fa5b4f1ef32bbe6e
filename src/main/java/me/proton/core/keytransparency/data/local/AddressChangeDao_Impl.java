/*
 * Stores, reads and removes encrypted address-change records in a Room SQLite table keyed by user
 * id and change id, and offers each operation as a suspending call. The constructor prepares one
 * insert adapter, one delete adapter, one update adapter and one reusable delete statement. All of
 * them turn a UserId and the public-key list into strings through the shared CommonConverters
 * instance. Each write runs inside a database transaction on Room's coroutine executor. When a
 * parent span is active, each method wraps its work in a Sentry child span and marks it OK or
 * INTERNAL_ERROR. Reads map each cursor row back into an AddressChangeEntity.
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

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.keytransparency.data.local.entity.AddressChangeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressChangeDao_Impl extends AddressChangeDao {
  // The database whose transactions and executors every method uses; each adapter and statement
  // below is bound to it at construction.
  private final RoomDatabase __db;

  // Shared by every adapter and query, so UserId and List<String> values are converted the same
  // way on write and on read.
  private final CommonConverters __commonConverters = new CommonConverters();

  // The insert skips any row that would break a uniqueness constraint and leaves the stored row as
  // it was, so the rest of the batch still goes through.
  private final EntityInsertionAdapter<AddressChangeEntity> __insertionAdapterOfAddressChangeEntity;

  private final EntityDeletionOrUpdateAdapter<AddressChangeEntity> __deletionAdapterOfAddressChangeEntity;

  // Matches rows by userId and changeId; its count of affected rows becomes the result of update.
  private final EntityDeletionOrUpdateAdapter<AddressChangeEntity> __updateAdapterOfAddressChangeEntity;

  // Reused by deleteAddressChange, which acquires it before binding and releases it after the
  // delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddressChange;

  // Builds every adapter and statement once per DAO, so later calls reuse them instead of
  // rebuilding the SQL.
  public AddressChangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressChangeEntity = new EntityInsertionAdapter<AddressChangeEntity>(__db) {
      @Override
      protected String createQuery() {
        // This column order fixes bind indexes 1 to 8 below, so a column that is added or moved
        // must be changed in both places.
        return "INSERT OR IGNORE INTO `AddressChangeEntity` (`userId`,`changeId`,`counterEncrypted`,`emailEncrypted`,`epochIdEncrypted`,`creationTimestampEncrypted`,`publicKeysEncrypted`,`isObsolete`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddressChangeEntity value) {
        final String _tmp;
        // A null result from the converter is bound as SQL NULL, not as an empty string.
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindString(2, value.getChangeId());
        stmt.bindString(3, value.getCounterEncrypted());
        stmt.bindString(4, value.getEmailEncrypted());
        stmt.bindString(5, value.getEpochIdEncrypted());
        stmt.bindString(6, value.getCreationTimestampEncrypted());
        final String _tmp_1;
        // The key list is stored in one text column; getAddressChanges turns it back into a list
        // with fromStringToListOfString.
        _tmp_1 = __commonConverters.fromListOfStringToString(value.getPublicKeysEncrypted());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindString(8, value.isObsolete());
      }
    };
    this.__deletionAdapterOfAddressChangeEntity = new EntityDeletionOrUpdateAdapter<AddressChangeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the two key fields of each entity are bound, so its other fields play no part in
        // which row is removed.
        return "DELETE FROM `AddressChangeEntity` WHERE `userId` = ? AND `changeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddressChangeEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindString(2, value.getChangeId());
      }
    };
    this.__updateAdapterOfAddressChangeEntity = new EntityDeletionOrUpdateAdapter<AddressChangeEntity>(__db) {
      @Override
      protected String createQuery() {
        // Ten placeholders: the first eight set every column and the last two pick the row, so the
        // key columns are rewritten with the same values they are matched on.
        return "UPDATE OR ABORT `AddressChangeEntity` SET `userId` = ?,`changeId` = ?,`counterEncrypted` = ?,`emailEncrypted` = ?,`epochIdEncrypted` = ?,`creationTimestampEncrypted` = ?,`publicKeysEncrypted` = ?,`isObsolete` = ? WHERE `userId` = ? AND `changeId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddressChangeEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindString(2, value.getChangeId());
        stmt.bindString(3, value.getCounterEncrypted());
        stmt.bindString(4, value.getEmailEncrypted());
        stmt.bindString(5, value.getEpochIdEncrypted());
        stmt.bindString(6, value.getCreationTimestampEncrypted());
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromListOfStringToString(value.getPublicKeysEncrypted());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindString(8, value.isObsolete());
        final String _tmp_2;
        // Indexes 9 and 10 bind the WHERE clause from the same entity, so an entity with no stored
        // row updates nothing and adds 0 to the count.
        _tmp_2 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        stmt.bindString(10, value.getChangeId());
      }
    };
    this.__preparedStmtOfDeleteAddressChange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddressChangeEntity \n"
                + "        WHERE userId = ? AND changeId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final AddressChangeEntity[] changes,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor; the explicit begin and end
    // below group the whole array into one transaction, so either all rows are written or none
    // are.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _currentSentryTransaction = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_currentSentryTransaction != null) {
          // A child span opens only when a span is already active; with no active span, every
          // Sentry step below is skipped.
          _sentry_child = _currentSentryTransaction.startChild("db", "me.proton.core.keytransparency.data.local.AddressChangeDao");
        }
        __db.beginTransaction();
        try {
          // An empty array commits an empty transaction and changes nothing.
          __insertionAdapterOfAddressChangeEntity.insert(changes);
          __db.setTransactionSuccessful();
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception e) {
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          // If insert throws, setTransactionSuccessful is never reached, so ending the transaction
          // here rolls back every row of this call.
          __db.endTransaction();
          if(_sentry_child != null){
              _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AddressChangeEntity[] changes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _currentSentryTransaction = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_currentSentryTransaction != null) {
          _sentry_child = _currentSentryTransaction.startChild("db", "me.proton.core.keytransparency.data.local.AddressChangeDao");
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once for each entity; an entity with no matching row is
          // passed over without error.
          __deletionAdapterOfAddressChangeEntity.handleMultiple(changes);
          __db.setTransactionSuccessful();
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception e) {
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if(_sentry_child != null){
              _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final AddressChangeEntity[] changes, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _currentSentryTransaction = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_currentSentryTransaction != null) {
          _sentry_child = _currentSentryTransaction.startChild("db", "me.proton.core.keytransparency.data.local.AddressChangeDao");
        }
        __db.beginTransaction();
        try {
          int _total = 0;
          // Example: three entities where only two have stored rows give _total = 2, because the
          // value is the number of rows changed, not the array length.
          _total += __updateAdapterOfAddressChangeEntity.handleMultiple(changes);
          __db.setTransactionSuccessful();
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch(Exception e) {
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if(_sentry_child != null){
              _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final AddressChangeEntity[] changes,
      final Continuation<? super Unit> $completion) {
    // Runs the inherited insertOrUpdate inside withTransaction, so every read and write it makes
    // on this database commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AddressChangeDao_Impl.super.insertOrUpdate(changes, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> items,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> block,
      final Continuation<? super Unit> $completion) {
    // Everything the inherited deleteChunked does, including any call to block, runs in one
    // withTransaction, so a failure rolls back every deletion made earlier in the same call.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AddressChangeDao_Impl.super.deleteChunked(items, block, __cont), $completion);
  }

  @Override
  public Object deleteAddressChange(final UserId userId, final String addressChangeId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _currentSentryTransaction = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_currentSentryTransaction != null) {
          _sentry_child = _currentSentryTransaction.startChild("db", "me.proton.core.keytransparency.data.local.AddressChangeDao");
        }
        // The statement is taken from the shared pool and its parameters are bound before the
        // transaction starts; release below hands it back for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddressChange.acquire();
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        _stmt.bindString(2, addressChangeId);
        __db.beginTransaction();
        try {
          // Removes only the rows that match both the user and the change id; when nothing
          // matches, the transaction still commits without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.OK);
          }
        } catch(Exception e) {
          if(_sentry_child != null){
              _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if(_sentry_child != null){
              _sentry_child.finish();
          }
        }
        __preparedStmtOfDeleteAddressChange.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object getAddressChanges(final UserId userId,
      final Continuation<? super List<AddressChangeEntity>> $completion) {
    // Returns every row for the user, whatever its isObsolete value, and asks for no order, so
    // rows come back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM AddressChangeEntity WHERE userId = ?";
    // The query and its one argument are prepared before Room schedules the read, outside the
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // Lets Room cancel the running SQLite query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AddressChangeEntity>>() {
      @Override
      public List<AddressChangeEntity> call() throws Exception {
        final ISpan _currentSentryTransaction = Sentry.getSpan();
        ISpan _sentry_child = null;
        if (_currentSentryTransaction != null) {
          _sentry_child = _currentSentryTransaction.startChild("db", "me.proton.core.keytransparency.data.local.AddressChangeDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<AddressChangeEntity> _result;
        try {
          try {
            // Each column position is looked up once by name before the loop; a missing column
            // throws here rather than reading the wrong field.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfChangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "changeId");
            final int _cursorIndexOfCounterEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "counterEncrypted");
            final int _cursorIndexOfEmailEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "emailEncrypted");
            final int _cursorIndexOfEpochIdEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "epochIdEncrypted");
            final int _cursorIndexOfCreationTimestampEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestampEncrypted");
            final int _cursorIndexOfPublicKeysEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKeysEncrypted");
            final int _cursorIndexOfIsObsolete = CursorUtil.getColumnIndexOrThrow(_cursor, "isObsolete");
            // Sized from the cursor's row count; with no rows the loop is skipped and an empty
            // list is returned, never null.
            _result = new ArrayList<AddressChangeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AddressChangeEntity _item;
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // If the converter yields null, the exception below aborts the whole read, because
              // the entity needs a non-null UserId.
              _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
              if (_tmpUserId == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
              }
              final String _tmpChangeId;
              _tmpChangeId = _cursor.getString(_cursorIndexOfChangeId);
              final String _tmpCounterEncrypted;
              _tmpCounterEncrypted = _cursor.getString(_cursorIndexOfCounterEncrypted);
              final String _tmpEmailEncrypted;
              _tmpEmailEncrypted = _cursor.getString(_cursorIndexOfEmailEncrypted);
              final String _tmpEpochIdEncrypted;
              _tmpEpochIdEncrypted = _cursor.getString(_cursorIndexOfEpochIdEncrypted);
              final String _tmpCreationTimestampEncrypted;
              _tmpCreationTimestampEncrypted = _cursor.getString(_cursorIndexOfCreationTimestampEncrypted);
              final List<String> _tmpPublicKeysEncrypted;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPublicKeysEncrypted)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPublicKeysEncrypted);
              }
              // The key list follows the same rule: a null converter result throws rather than
              // building an entity with no list.
              _tmpPublicKeysEncrypted = __commonConverters.fromStringToListOfString(_tmp_2);
              if (_tmpPublicKeysEncrypted == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
              }
              final String _tmpIsObsolete;
              // isObsolete is read back as text, which matches how insert and update bind it.
              _tmpIsObsolete = _cursor.getString(_cursorIndexOfIsObsolete);
              _item = new AddressChangeEntity(_tmpUserId,_tmpChangeId,_tmpCounterEncrypted,_tmpEmailEncrypted,_tmpEpochIdEncrypted,_tmpCreationTimestampEncrypted,_tmpPublicKeysEncrypted,_tmpIsObsolete);
              _result.add(_item);
            }
          } catch(Exception e) {
            // The inner catch only records the failure on the span; the outer catch does the
            // cleanup, so it runs once for any Throwable.
            if(_sentry_child != null){
                _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_child.setThrowable(e);
            }
            throw e;
          }
        } catch(Throwable e) {
          // On failure the cursor is closed, the span is finished and the query goes back to its
          // pool before the error is rethrown.
          _cursor.close();
          if (_sentry_child != null) {
              _sentry_child.finish();
          }
          _statement.release();
          throw e;
        }
        _cursor.close();
        if(_sentry_child != null){
            // The OK status is set only on this success path, because the failure path has already
            // finished the span with INTERNAL_ERROR.
            _sentry_child.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  // Empty because the only converter this class uses is created directly in the __commonConverters
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
