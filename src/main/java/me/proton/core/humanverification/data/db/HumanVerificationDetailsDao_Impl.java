/*
 * Stores and reads human-verification records in SQLite through Room. The constructor prepares two
 * reusable statements on one database: an upsert adapter and a delete-by-clientId statement. Each
 * suspend method hands its work to CoroutinesRoom.execute, which runs it off the caller's thread
 * and resumes the continuation with the result. Both writes wrap their SQL in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls the change back. Reads turn rows
 * into entities through read, and observeAll returns a Flow that queries again whenever the
 * HumanVerificationEntity table changes.
 */
package me.proton.core.humanverification.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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

import kotlinx.coroutines.flow.Flow;

import me.proton.core.humanverification.data.entity.HumanVerificationEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HumanVerificationDetailsDao_Impl extends HumanVerificationDetailsDao {
  private final RoomDatabase __db;

  // Compiled once and reused by every insertOrUpdate call.
  private final EntityInsertionAdapter<HumanVerificationEntity> __insertionAdapterOfHumanVerificationEntity;

  // Lent out through acquire and handed back through release, so each use must release it for the
  // next caller to reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByClientId;

  public HumanVerificationDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHumanVerificationEntity = new EntityInsertionAdapter<HumanVerificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any row that clashes on a key constraint and writes the new one, so
        // saving the same entity twice leaves one row holding the latest values. The seven
        // placeholders are filled in column order by bind below.
        return "INSERT OR REPLACE INTO `HumanVerificationEntity` (`clientId`,`clientIdType`,`verificationMethods`,`verificationToken`,`state`,`tokenType`,`tokenCode`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HumanVerificationEntity value) {
        // Slots 1, 2, 3 and 5 use bindString directly and so expect non-null values; slots 4, 6
        // and 7 go through bindNullable.
        stmt.bindString(1, value.getClientId());
        stmt.bindString(2, value.getClientIdType());
        stmt.bindString(3, value.getVerificationMethods());
        bindNullable(stmt, 4, value.getVerificationToken());
        stmt.bindString(5, value.getState());
        bindNullable(stmt, 6, value.getTokenType());
        bindNullable(stmt, 7, value.getTokenCode());
      }
    };
    this.__preparedStmtOfDeleteByClientId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM HumanVerificationEntity WHERE clientId = ?";
      }
    };
  }

  // Writes SQL NULL for a Java null instead of passing null to bindString.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object insertOrUpdate(final HumanVerificationEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run this on its transaction executor, and the explicit transaction
    // keeps the insert all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHumanVerificationEntity.insert(entity);
          // If this is skipped because insert threw, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByClientId(final String clientId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClientId.acquire();
        // If no row has this clientId, executeUpdateDelete changes nothing and the call still
        // completes normally.
        _stmt.bindString(1, clientId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the statement even when the transaction throws.
          __preparedStmtOfDeleteByClientId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<HumanVerificationEntity>> observeAll() {
    // Built with zero arguments and kept for the Flow's whole life, because every re-run after a
    // table change reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HumanVerificationEntity", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"HumanVerificationEntity"}, new Callable<List<HumanVerificationEntity>>() {
      @Override
      public List<HumanVerificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; an empty table gives an empty list, not null.
          final List<HumanVerificationEntity> _result = new ArrayList<HumanVerificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this Callable is finalized, since the Flow may run the query many
        // times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Object getByClientId(final String clientId, final Continuation<? super HumanVerificationEntity> $completion) {
    // One-shot query: bound once here and released in the finally below after its single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HumanVerificationEntity WHERE clientId = ?", 1);
    _statement.bindString(1, clientId);
    // Lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HumanVerificationEntity>() {
      @Override
      public HumanVerificationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first matching row is read; no match resumes the caller with null.
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Columns are found by name, so their order in SELECT * does not matter, and a missing column
  // makes getColumnIndexOrThrow throw. Arguments follow the constructor order: clientId,
  // clientIdType, verificationMethods, verificationToken, state, tokenType, tokenCode.
  private static HumanVerificationEntity read(Cursor _cursor) {
    return new HumanVerificationEntity(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "clientId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "clientIdType")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "verificationMethods")),
        nullableString(_cursor, "verificationToken"),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "state")),
        nullableString(_cursor, "tokenType"),
        nullableString(_cursor, "tokenCode"));
  }

  private static String nullableString(Cursor _cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // The isNull check returns null for SQL NULL directly rather than depending on what getString
    // gives for it.
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  // No outside type converters are needed, because every column is read and written as a plain
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
