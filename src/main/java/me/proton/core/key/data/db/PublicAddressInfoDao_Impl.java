/*
 * Stores and removes address-info rows in one SQLite table through Room, matched by email, with
 * two optional signed key lists each spread over five columns. Every write runs as a suspend call
 * inside a database transaction. When a Sentry span is active, the write is also wrapped in a
 * child span that is marked OK or INTERNAL_ERROR and always finished. The constructor builds the
 * insert, update and delete statements once, and every call reuses them. insertOrUpdate and
 * deleteChunked run inherited logic inside one transaction so that its steps commit or roll back
 * together.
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

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.key.data.entity.PublicAddressInfoEntity;
import me.proton.core.key.data.entity.SignedKeyListEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicAddressInfoDao_Impl extends PublicAddressInfoDao {
  // Converts the warnings list into a single text column; the insert and update binders both use
  // this one instance, so both encode warnings the same way.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Database that every method uses to open transactions and to prepare statements.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so SQLite silently skips a row that would break a uniqueness constraint
  // instead of raising an error or replacing the stored row.
  private final EntityInsertionAdapter<PublicAddressInfoEntity> __insertionAdapterOfPublicAddressInfoEntity;

  // Deletes by email alone; the other fields of the entity passed in play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<PublicAddressInfoEntity> __deletionAdapterOfPublicAddressInfoEntity;

  // Uses UPDATE OR ABORT, so a constraint violation aborts the statement and the exception reaches
  // the caller's transaction.
  private final EntityDeletionOrUpdateAdapter<PublicAddressInfoEntity> __updateAdapterOfPublicAddressInfoEntity;

  // Reusable statements, taken with acquire and given back with release, so the SQL is not rebuilt
  // on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEmail;

  // Only builds the adapters and shared statements; no SQL runs until one of the DAO methods is
  // called.
  public PublicAddressInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicAddressInfoEntity = new EntityInsertionAdapter<PublicAddressInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices below: 1 email, 2 warnings, 3 protonMx, 4
        // isProton, 5–9 the address key list, 10–14 the catch-all key list.
        return "INSERT OR IGNORE INTO `PublicAddressInfoEntity` (`email`,`warnings`,`protonMx`,`isProton`,`addressSignedKeyList_data`,`addressSignedKeyList_signature`,`addressSignedKeyList_minEpochId`,`addressSignedKeyList_maxEpochId`,`addressSignedKeyList_expectedMinEpochId`,`catchAllSignedKeyList_data`,`catchAllSignedKeyList_signature`,`catchAllSignedKeyList_minEpochId`,`catchAllSignedKeyList_maxEpochId`,`catchAllSignedKeyList_expectedMinEpochId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressInfoEntity value) {
        // Email is bound with no null branch, unlike the nullable columns that follow.
        stmt.bindString(1, value.getEmail());
        // If the converter returns null, the warnings column is stored as SQL NULL rather than as
        // a string.
        final String _tmp = __commonConverters.fromListOfStringToString(value.getWarnings());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // SQLite has no boolean type, so protonMx is stored as 1 for true and 0 for false.
        final int _tmp_1 = value.getProtonMx() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // isProton is already a number and is bound as is, with no boolean-to-integer step.
        stmt.bindLong(4, value.isProton());
        // Each field of a present key list is checked for null on its own, so a list with only
        // some fields set gets NULL in just the missing columns.
        final SignedKeyListEntity _tmpAddressSignedKeyList = value.getAddressSignedKeyList();
        if (_tmpAddressSignedKeyList != null) {
          if (_tmpAddressSignedKeyList.getData() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAddressSignedKeyList.getData());
          }
          if (_tmpAddressSignedKeyList.getSignature() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAddressSignedKeyList.getSignature());
          }
          if (_tmpAddressSignedKeyList.getMinEpochId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpAddressSignedKeyList.getMinEpochId());
          }
          if (_tmpAddressSignedKeyList.getMaxEpochId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpAddressSignedKeyList.getMaxEpochId());
          }
          if (_tmpAddressSignedKeyList.getExpectedMinEpochId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpAddressSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          // With no address key list, all five columns 5–9 become NULL, which stores it exactly
          // like a list whose fields are all null.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // The catch-all key list follows the same scheme, shifted to indices 10–14.
        final SignedKeyListEntity _tmpCatchAllSignedKeyList = value.getCatchAllSignedKeyList();
        if (_tmpCatchAllSignedKeyList != null) {
          if (_tmpCatchAllSignedKeyList.getData() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCatchAllSignedKeyList.getData());
          }
          if (_tmpCatchAllSignedKeyList.getSignature() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCatchAllSignedKeyList.getSignature());
          }
          if (_tmpCatchAllSignedKeyList.getMinEpochId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpCatchAllSignedKeyList.getMinEpochId());
          }
          if (_tmpCatchAllSignedKeyList.getMaxEpochId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpCatchAllSignedKeyList.getMaxEpochId());
          }
          if (_tmpCatchAllSignedKeyList.getExpectedMinEpochId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpCatchAllSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // Binds only the email into the WHERE clause; deleting an entity whose email is not stored
    // changes no rows.
    this.__deletionAdapterOfPublicAddressInfoEntity = new EntityDeletionOrUpdateAdapter<PublicAddressInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PublicAddressInfoEntity` WHERE `email` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressInfoEntity value) {
        stmt.bindString(1, value.getEmail());
      }
    };
    // Rewrites all 14 columns of the row whose email matches, including email itself.
    this.__updateAdapterOfPublicAddressInfoEntity = new EntityDeletionOrUpdateAdapter<PublicAddressInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PublicAddressInfoEntity` SET `email` = ?,`warnings` = ?,`protonMx` = ?,`isProton` = ?,`addressSignedKeyList_data` = ?,`addressSignedKeyList_signature` = ?,`addressSignedKeyList_minEpochId` = ?,`addressSignedKeyList_maxEpochId` = ?,`addressSignedKeyList_expectedMinEpochId` = ?,`catchAllSignedKeyList_data` = ?,`catchAllSignedKeyList_signature` = ?,`catchAllSignedKeyList_minEpochId` = ?,`catchAllSignedKeyList_maxEpochId` = ?,`catchAllSignedKeyList_expectedMinEpochId` = ? WHERE `email` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressInfoEntity value) {
        // Indices 1–14 repeat the insert binder exactly, so any change to the column layout must
        // be made in both binders.
        stmt.bindString(1, value.getEmail());
        final String _tmp = __commonConverters.fromListOfStringToString(value.getWarnings());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1 = value.getProtonMx() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.isProton());
        final SignedKeyListEntity _tmpAddressSignedKeyList = value.getAddressSignedKeyList();
        if (_tmpAddressSignedKeyList != null) {
          if (_tmpAddressSignedKeyList.getData() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAddressSignedKeyList.getData());
          }
          if (_tmpAddressSignedKeyList.getSignature() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAddressSignedKeyList.getSignature());
          }
          if (_tmpAddressSignedKeyList.getMinEpochId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpAddressSignedKeyList.getMinEpochId());
          }
          if (_tmpAddressSignedKeyList.getMaxEpochId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpAddressSignedKeyList.getMaxEpochId());
          }
          if (_tmpAddressSignedKeyList.getExpectedMinEpochId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpAddressSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final SignedKeyListEntity _tmpCatchAllSignedKeyList = value.getCatchAllSignedKeyList();
        if (_tmpCatchAllSignedKeyList != null) {
          if (_tmpCatchAllSignedKeyList.getData() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCatchAllSignedKeyList.getData());
          }
          if (_tmpCatchAllSignedKeyList.getSignature() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCatchAllSignedKeyList.getSignature());
          }
          if (_tmpCatchAllSignedKeyList.getMinEpochId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpCatchAllSignedKeyList.getMinEpochId());
          }
          if (_tmpCatchAllSignedKeyList.getMaxEpochId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpCatchAllSignedKeyList.getMaxEpochId());
          }
          if (_tmpCatchAllSignedKeyList.getExpectedMinEpochId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpCatchAllSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Index 15 fills WHERE `email` = ?, so the row is found by the entity's own email.
        stmt.bindString(15, value.getEmail());
      }
    };
    // Removes every row in the table at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicAddressInfoEntity";
        return _query;
      }
    };
    // Removes the row or rows whose email equals the bound parameter.
    this.__preparedStmtOfDeleteByEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicAddressInfoEntity WHERE email = ?";
        return _query;
      }
    };
  }

  // Inserts the whole array in a single transaction, so one failing row rolls back every insert in
  // this call.
  @Override
  public Object insertOrIgnore(final PublicAddressInfoEntity[] publicAddressInfoEntity,
      Continuation<? super Unit> $completion) {
    // The true argument tells Room the work is transactional, so Room runs it on its transaction
    // executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Gets the span active in the current Sentry scope and, if there is one, starts a "db"
        // child under it; with none active the span stays null and every later span call is
        // skipped.
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db", "me.proton.core.key.data.db.PublicAddressInfoDao");
        } else {
          _sentry_span = null;
        }
        // The transaction starts after the span, so the span's duration covers the whole
        // transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPublicAddressInfoEntity.insert(publicAddressInfoEntity);
          // Marks the transaction for commit; without this, endTransaction in finally would roll
          // the inserts back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _sentry_exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_exception);
          }
          throw _sentry_exception;
        } finally {
          // Commits or rolls back before the span is finished, so commit time is counted in the
          // span.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PublicAddressInfoEntity[] publicAddressInfoEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db", "me.proton.core.key.data.db.PublicAddressInfoDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // Runs the delete statement once per entity inside this one transaction; a failure
          // partway through undoes the earlier deletes too.
          __deletionAdapterOfPublicAddressInfoEntity.handleMultiple(publicAddressInfoEntity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _sentry_exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_exception);
          }
          throw _sentry_exception;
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
  public Object update(final PublicAddressInfoEntity[] publicAddressInfoEntity,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db", "me.proton.core.key.data.db.PublicAddressInfoDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          int _total = 0;
          // Sums the rows changed across all entities; for example, three entities of which two
          // emails exist in the table return 2.
          _total +=__updateAdapterOfPublicAddressInfoEntity.handleMultiple(publicAddressInfoEntity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (java.lang.Exception _sentry_exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_exception);
          }
          throw _sentry_exception;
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
  public Object insertOrUpdate(final PublicAddressInfoEntity[] publicAddressInfoEntity,
      Continuation<? super Unit> $completion) {
    // Runs the inherited insert-or-update logic inside one Room transaction, so all the reads and
    // writes it makes commit or roll back as a unit; this level adds no Sentry span.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(publicAddressInfoEntity, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> list,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      Continuation<? super Unit> $completion) {
    // Runs the inherited logic, together with the supplied delete function, inside one Room
    // transaction, so a failure in any call it makes rolls back every deletion made before it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteChunked(list, delete, __cont), $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db", "me.proton.core.key.data.db.PublicAddressInfoDao");
        } else {
          _sentry_span = null;
        }
        // The statement is taken from the shared pool before the transaction starts and returned
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        Unit _result;
        try {
          // The number of deleted rows is not used; the call completes with Unit whether or not
          // the table had rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (java.lang.Exception _sentry_exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_exception);
          }
          throw _sentry_exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        // Returning the statement lets the next deleteAll reuse it instead of preparing new SQL.
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object deleteByEmail(final String email, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db", "me.proton.core.key.data.db.PublicAddressInfoDao");
        } else {
          _sentry_span = null;
        }
        // The email is bound at index 1 before the transaction opens; if no row matches, the
        // delete succeeds and changes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmail.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, email);
        __db.beginTransaction();
        Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (java.lang.Exception _sentry_exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_exception);
          }
          throw _sentry_exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        // Hands the prepared delete back to the shared pool for the next deleteByEmail call.
        __preparedStmtOfDeleteByEmail.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Returns an empty list, so the database needs no converter instances supplied from outside for
  // this DAO; the one converter it uses is created in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
