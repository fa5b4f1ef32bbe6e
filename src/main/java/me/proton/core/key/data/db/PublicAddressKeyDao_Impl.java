/*
 * Stores and reads public address keys in the PublicAddressKeyEntity table through Room, where
 * delete and update identify a row by its email and publicKey together. The single-statement
 * writes run through CoroutinesRoom.execute, each inside its own database transaction. Each is
 * wrapped in a Sentry child span when a parent span is active; the span is marked OK or
 * INTERNAL_ERROR and then finished. The constructor builds the insert, delete and update adapters
 * and the two shared delete statements once, and every method reuses them against the same
 * database. insertOrUpdate and deleteChunked run inherited logic inside withTransaction, and
 * findAllByEmail returns a Flow that re-runs its query whenever the table changes.
 */
package me.proton.core.key.data.db;

import android.database.Cursor;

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

import me.proton.core.key.data.entity.PublicAddressKeyEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicAddressKeyDao_Impl extends PublicAddressKeyDao {
  // Database that every adapter, statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Insert adapter. Because of OR IGNORE, a row that would break a table constraint is skipped
  // silently instead of failing the whole batch.
  private final EntityInsertionAdapter<PublicAddressKeyEntity> __insertionAdapterOfPublicAddressKeyEntity;

  // Delete adapter. A row is removed only when both its email and its publicKey match the entity.
  private final EntityDeletionOrUpdateAdapter<PublicAddressKeyEntity> __deletionAdapterOfPublicAddressKeyEntity;

  // Update adapter. With OR ABORT, a constraint conflict aborts the statement with an exception,
  // which then rolls back the surrounding transaction.
  private final EntityDeletionOrUpdateAdapter<PublicAddressKeyEntity> __updateAdapterOfPublicAddressKeyEntity;

  // Statements are acquired and released on each call, so one compiled statement is reused across
  // calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEmail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PublicAddressKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicAddressKeyEntity = new EntityInsertionAdapter<PublicAddressKeyEntity>(__db) {
      @Override
      protected String createQuery() {
        // The bind positions below must follow this column order: email, flags, publicKey,
        // isPrimary.
        return "INSERT OR IGNORE INTO `PublicAddressKeyEntity` (`email`,`flags`,`publicKey`,`isPrimary`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressKeyEntity value) {
        stmt.bindString(1, value.getEmail());
        stmt.bindLong(2, value.getFlags());
        stmt.bindString(3, value.getPublicKey());
        final int _tmp;
        // SQLite has no boolean type, so isPrimary is stored as 1 or 0 and read back as true for
        // any non-zero value.
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfPublicAddressKeyEntity = new EntityDeletionOrUpdateAdapter<PublicAddressKeyEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PublicAddressKeyEntity` WHERE `email` = ? AND `publicKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressKeyEntity value) {
        stmt.bindString(1, value.getEmail());
        stmt.bindString(2, value.getPublicKey());
      }
    };
    this.__updateAdapterOfPublicAddressKeyEntity = new EntityDeletionOrUpdateAdapter<PublicAddressKeyEntity>(__db) {
      @Override
      protected String createQuery() {
        // Positions 5 and 6 bind the same entity's email and publicKey as positions 1 and 3. Only
        // a row already holding that pair is matched, so in effect this changes flags and
        // isPrimary.
        return "UPDATE OR ABORT `PublicAddressKeyEntity` SET `email` = ?,`flags` = ?,`publicKey` = ?,`isPrimary` = ? WHERE `email` = ? AND `publicKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressKeyEntity value) {
        stmt.bindString(1, value.getEmail());
        stmt.bindLong(2, value.getFlags());
        stmt.bindString(3, value.getPublicKey());
        final int _tmp;
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindString(5, value.getEmail());
        stmt.bindString(6, value.getPublicKey());
      }
    };
    this.__preparedStmtOfDeleteByEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every key stored for one email, whatever its publicKey.
        final String _query = "DELETE FROM PublicAddressKeyEntity WHERE email = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicAddressKeyEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final PublicAddressKeyEntity[] entities,
      Continuation<? super Unit> $completion) {
    // The true argument makes Room run the callable on its transaction executor. The callable then
    // opens the actual transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        // When Sentry has no active span, this stays null and every span call below is skipped.
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDao") : null;
        // One transaction covers the whole array, so an exception on any entity rolls back the
        // entities already inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPublicAddressKeyEntity.insert(entities);
          // Must come before the finally block: endTransaction commits only when the transaction
          // is marked successful, and rolls back otherwise.
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception throwable) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(throwable);
          }
          // Rethrown after being recorded on the span, so the calling coroutine still receives the
          // failure.
          throw throwable;
        } finally {
          // Runs on both success and failure. The span is finished after the transaction ends, so
          // its duration includes the commit or rollback.
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PublicAddressKeyEntity[] entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDao") : null;
        __db.beginTransaction();
        try {
          // Runs the delete once per entity. An entity with no matching row changes nothing and
          // raises no error.
          __deletionAdapterOfPublicAddressKeyEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception throwable) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(throwable);
          }
          throw throwable;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PublicAddressKeyEntity[] entities, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDao") : null;
        __db.beginTransaction();
        try {
          // Sum of rows changed across all entities. For example, three entities where one has no
          // matching row give 2.
          int _total = __updateAdapterOfPublicAddressKeyEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception throwable) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(throwable);
          }
          throw throwable;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final PublicAddressKeyEntity[] entities,
      Continuation<? super Unit> $completion) {
    // Runs the inherited implementation inside one Room transaction. Any DAO calls it makes join
    // that transaction and commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> super.insertOrUpdate(entities, continuation), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> entities, final Function2<? super List
      <? extends V>, ? super Continuation<? super Unit>, ?> delete, Continuation<? super Unit> $completion) {
    // The delete callback passed in is invoked by the inherited code inside this transaction, so
    // all chunks commit or roll back as one.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> super.deleteChunked(entities, delete, continuation), $completion);
  }

  @Override
  public Object deleteByEmail(final String email, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDao") : null;
        // The statement is bound outside the transaction. Position 1 is the only parameter, the
        // email.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmail.acquire();
        _stmt.bindString(1, email);
        __db.beginTransaction();
        Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception throwable) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(throwable);
          }
          throw throwable;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
        // Returns the statement to the shared holder so the next deleteByEmail call can reuse it.
        __preparedStmtOfDeleteByEmail.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        Unit _result;
        try {
          // The statement has no WHERE clause, so this empties the table.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception throwable) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(throwable);
          }
          throw throwable;
        } finally {
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public Flow<List<PublicAddressKeyEntity>> findAllByEmail(final String email) {
    final String _sql = "SELECT * FROM PublicAddressKeyEntity WHERE email = ?";
    // The second argument is the parameter count, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, email);
    // false means the query runs without a transaction. Listing the table makes the Flow re-emit
    // after any write to PublicAddressKeyEntity, including those made by this class.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"PublicAddressKeyEntity"}, new Callable<List<PublicAddressKeyEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PublicAddressKeyEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDao") : null;
        // The cursor is closed in the finally block below, whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query run. A missing column throws before any
          // row is read.
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          // Sized from the row count. If no row has this email, the Flow emits an empty list
          // rather than null.
          final List<PublicAddressKeyEntity> _result = new ArrayList<PublicAddressKeyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PublicAddressKeyEntity _item;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final String _tmpPublicKey;
            _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            final boolean _tmpIsPrimary;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
            _tmpIsPrimary = _tmp != 0;
            // Arguments follow the entity constructor order: email, flags, publicKey, isPrimary.
            _item = new PublicAddressKeyEntity(_tmpEmail,_tmpFlags,_tmpPublicKey,_tmpIsPrimary);
            _result.add(_item);
          }
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception throwable) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(throwable);
          }
          throw throwable;
        } finally {
          _cursor.close();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    });
  }

  // Returns an empty list because no type converters are needed: every column maps directly to
  // String, int or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
