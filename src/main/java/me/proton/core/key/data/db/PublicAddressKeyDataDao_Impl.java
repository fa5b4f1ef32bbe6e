/*
 * Stores public address key rows in a Room SQLite table and exposes suspending insert, delete,
 * update and delete-by-email calls over it. Each of those four runs on Room's write path through
 * CoroutinesRoom.execute, inside an explicit transaction and under a Sentry child span. The span
 * is marked OK, or INTERNAL_ERROR with the exception attached, and is finished in a finally block.
 * The adapters built in the constructor hold the SQL and the column binding, and the suspending
 * methods only drive them. insertOrUpdate and deleteChunked instead run the parent class's logic
 * inside one Room transaction.
 */
package me.proton.core.key.data.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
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

import me.proton.core.key.data.entity.PublicAddressKeyDataEntity;

public final class PublicAddressKeyDataDao_Impl extends PublicAddressKeyDataDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE means a row that hits a constraint conflict is skipped silently instead of
   * replacing the stored row or failing the batch.
   */
  private final EntityInsertionAdapter<PublicAddressKeyDataEntity> __insertionAdapterOfPublicAddressKeyDataEntity;

  private final EntityDeletionOrUpdateAdapter<PublicAddressKeyDataEntity> __deletionAdapterOfPublicAddressKeyDataEntity;

  private final EntityDeletionOrUpdateAdapter<PublicAddressKeyDataEntity> __updateAdapterOfPublicAddressKeyDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEmail;

  public PublicAddressKeyDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicAddressKeyDataEntity = new EntityInsertionAdapter<PublicAddressKeyDataEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `PublicAddressKeyDataEntity` (`email`,`emailAddressType`,`flags`,`publicKey`,`isPrimary`,`source`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressKeyDataEntity value) {
        // Placeholders are 1-based and follow the column list in the query, so reordering either
        // side silently shifts values between columns.
        stmt.bindString(1, value.getEmail());
        stmt.bindLong(2, value.getEmailAddressType());
        stmt.bindLong(3, value.getFlags());
        stmt.bindString(4, value.getPublicKey());
        final int _tmp;
        // SQLite has no boolean type, so isPrimary is stored as 1 or 0.
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // source is nullable, and passing null to bindLong would throw on unboxing, so null is
        // written as SQL NULL instead.
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSource());
        }
      }
    };
    // Rows are matched only on email and publicKey, so the other fields of the entity passed in
    // play no part in what gets deleted.
    this.__deletionAdapterOfPublicAddressKeyDataEntity = new EntityDeletionOrUpdateAdapter<PublicAddressKeyDataEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PublicAddressKeyDataEntity` WHERE `email` = ? AND `publicKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressKeyDataEntity value) {
        stmt.bindString(1, value.getEmail());
        stmt.bindString(2, value.getPublicKey());
      }
    };
    this.__updateAdapterOfPublicAddressKeyDataEntity = new EntityDeletionOrUpdateAdapter<PublicAddressKeyDataEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw, which the caller's catch turns into
        // a rolled-back transaction.
        return "UPDATE OR ABORT `PublicAddressKeyDataEntity` SET `email` = ?,`emailAddressType` = ?,`flags` = ?,`publicKey` = ?,`isPrimary` = ?,`source` = ? WHERE `email` = ? AND `publicKey` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressKeyDataEntity value) {
        stmt.bindString(1, value.getEmail());
        stmt.bindLong(2, value.getEmailAddressType());
        stmt.bindLong(3, value.getFlags());
        stmt.bindString(4, value.getPublicKey());
        final int _tmp;
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSource());
        }
        // The WHERE keys come from the same entity as the new values. The row found therefore
        // already has this email and publicKey, so an update can never change those two fields. An
        // entity with email a and key K rewrites only row (a, K), and if that row is absent it
        // changes nothing.
        stmt.bindString(7, value.getEmail());
        stmt.bindString(8, value.getPublicKey());
      }
    };
    // Compiled once and reused across calls through acquire and release instead of being prepared
    // on every delete.
    this.__preparedStmtOfDeleteByEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicAddressKeyDataEntity WHERE email = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final PublicAddressKeyDataEntity[] keys,
      Continuation<? super Unit> $completion) {
    // The true flag marks the callable as running in a transaction, so Room dispatches it for a
    // write rather than a plain read.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // getSpan returns the active span or null, and with no active span every tracing step
        // below is skipped.
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDataDao");
        } else {
          _sentry_span = null;
        }
        // The transaction is marked successful only after the whole batch is written. If any
        // insert throws, endTransaction rolls back every row of the call, so the batch is
        // all-or-nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPublicAddressKeyDataEntity.insert(keys);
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

  @Override
  public Object delete(final PublicAddressKeyDataEntity[] keys, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDataDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per entity, and its affected-row count is
          // discarded here.
          __deletionAdapterOfPublicAddressKeyDataEntity.handleMultiple(keys);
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

  @Override
  public Object update(final PublicAddressKeyDataEntity[] keys, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDataDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // _total is the sum of rows changed across all entities, and entities with no matching
          // row add 0. For example, three entities of which two exist give 2.
          int _total = __updateAdapterOfPublicAddressKeyDataEntity.handleMultiple(keys);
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

  @Override
  public Object insertOrUpdate(final PublicAddressKeyDataEntity[] entities,
      Continuation<? super Unit> $completion) {
    // withTransaction groups every statement the parent implementation issues into one
    // transaction, so they commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(entities, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> values,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      Continuation<? super Unit> $completion) {
    // Each call the parent makes to the supplied delete function runs inside this single
    // transaction, so a failure part-way rolls back all of them.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteChunked(values,delete, __cont), $completion);
  }

  @Override
  public Object deleteByEmail(final String email, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressKeyDataDao");
        } else {
          _sentry_span = null;
        }
        // The shared statement is acquired and bound before the transaction starts, and the same
        // compiled statement is reused across calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmail.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, email);
        __db.beginTransaction();
        Unit _result;
        try {
          // The deleted-row count is discarded, so an email with no rows completes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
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
        // Hands the statement back to the shared holder so later calls can reuse the compiled
        // query.
        __preparedStmtOfDeleteByEmail.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  /**
   * This DAO needs no type converters, so Room gets an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
