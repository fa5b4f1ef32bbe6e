/*
 * Stores public address rows in one SQLite table through Room, matched by email, and exposes them
 * to coroutine callers. The constructor builds reusable statement adapters and shared statements
 * against one database handle. The direct write methods run on Room's transaction path, each
 * inside its own transaction and a Sentry child span that ends as OK or INTERNAL_ERROR. The
 * optional signed key list is flattened into five signedKeyList_ columns on write and rebuilt from
 * them on read. insertOrUpdate and deleteChunked wrap the parent class's logic in withTransaction,
 * and findByEmail returns a Flow that re-queries when the table changes.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.key.data.entity.PublicAddressEntity;
import me.proton.core.key.data.entity.SignedKeyListEntity;

/**
 * Room DAO for PublicAddressEntity; every write begins and ends its transaction on __db, so a
 * failure inside one call rolls back only that call's changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicAddressDao_Impl extends PublicAddressDao {
  // Handle shared by every adapter and shared statement built in the constructor; all transactions
  // open and close on it.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR IGNORE, so a row that breaks a uniqueness constraint is skipped
  // instead of failing the whole batch.
  private final EntityInsertionAdapter<PublicAddressEntity> __insertionAdapterOfPublicAddressEntity;

  // Delete adapter that matches rows by email alone; the entity's other fields play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<PublicAddressEntity> __deletionAdapterOfPublicAddressEntity;

  // Update adapter using UPDATE OR ABORT, which stops the statement on a constraint conflict
  // instead of skipping or replacing the row.
  private final EntityDeletionOrUpdateAdapter<PublicAddressEntity> __updateAdapterOfPublicAddressEntity;

  // Shared statements are compiled once and handed out through acquire and release, so repeated
  // calls reuse them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEmail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Every adapter and statement is built up front against the same handle; none runs any SQL until
  // a DAO method uses it.
  public PublicAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicAddressEntity = new EntityInsertionAdapter<PublicAddressEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices 1 to 9 used in bind below; adding a column
        // means changing both together.
        return "INSERT OR IGNORE INTO `PublicAddressEntity` (`email`,`recipientType`,`mimeType`,`ignoreKT`,`signedKeyList_data`,`signedKeyList_signature`,`signedKeyList_minEpochId`,`signedKeyList_maxEpochId`,`signedKeyList_expectedMinEpochId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressEntity value) {
        // Email and recipientType are bound with no null check, so email must be non-null; each
        // later column checks for null and binds SQL NULL instead.
        stmt.bindString(1, value.getEmail());
        stmt.bindLong(2, value.getRecipientType());
        if (value.getMimeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMimeType());
        }
        if (value.getIgnoreKT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIgnoreKT());
        }
        // A null signed key list binds NULL to all five of its columns, indices 5 to 9.
        // findByEmail reads that all-NULL state back as a null entity.
        final me.proton.core.key.data.entity.SignedKeyListEntity tmp_signedKeyListEntity = value.getSignedKeyListEntity();
        if (tmp_signedKeyListEntity != null) {
          if (tmp_signedKeyListEntity.getData() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, tmp_signedKeyListEntity.getData());
          }
          if (tmp_signedKeyListEntity.getSignature() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, tmp_signedKeyListEntity.getSignature());
          }
          if (tmp_signedKeyListEntity.getMinEpochId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, tmp_signedKeyListEntity.getMinEpochId());
          }
          if (tmp_signedKeyListEntity.getMaxEpochId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, tmp_signedKeyListEntity.getMaxEpochId());
          }
          if (tmp_signedKeyListEntity.getExpectedMinEpochId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, tmp_signedKeyListEntity.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    // Only index 1 is bound, so two entities with the same email delete the same row.
    this.__deletionAdapterOfPublicAddressEntity = new EntityDeletionOrUpdateAdapter<PublicAddressEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PublicAddressEntity` WHERE `email` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressEntity value) {
        stmt.bindString(1, value.getEmail());
      }
    };
    // Binds the same nine columns as the insert adapter, then one extra value for the WHERE
    // clause.
    this.__updateAdapterOfPublicAddressEntity = new EntityDeletionOrUpdateAdapter<PublicAddressEntity>(__db) {
      @Override
      protected String createQuery() {
        // The email column is set and also matched in WHERE. Since both come from the same entity,
        // an update rewrites the other columns but never moves a row to a new email.
        return "UPDATE OR ABORT `PublicAddressEntity` SET `email` = ?,`recipientType` = ?,`mimeType` = ?,`ignoreKT` = ?,`signedKeyList_data` = ?,`signedKeyList_signature` = ?,`signedKeyList_minEpochId` = ?,`signedKeyList_maxEpochId` = ?,`signedKeyList_expectedMinEpochId` = ? WHERE `email` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressEntity value) {
        stmt.bindString(1, value.getEmail());
        stmt.bindLong(2, value.getRecipientType());
        if (value.getMimeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMimeType());
        }
        if (value.getIgnoreKT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIgnoreKT());
        }
        final me.proton.core.key.data.entity.SignedKeyListEntity tmp_signedKeyListEntity = value.getSignedKeyListEntity();
        if (tmp_signedKeyListEntity != null) {
          if (tmp_signedKeyListEntity.getData() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, tmp_signedKeyListEntity.getData());
          }
          if (tmp_signedKeyListEntity.getSignature() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, tmp_signedKeyListEntity.getSignature());
          }
          if (tmp_signedKeyListEntity.getMinEpochId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, tmp_signedKeyListEntity.getMinEpochId());
          }
          if (tmp_signedKeyListEntity.getMaxEpochId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, tmp_signedKeyListEntity.getMaxEpochId());
          }
          if (tmp_signedKeyListEntity.getExpectedMinEpochId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, tmp_signedKeyListEntity.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // Index 10 fills the WHERE clause; it repeats the value bound at index 1.
        stmt.bindString(10, value.getEmail());
      }
    };
    // Takes its email at bind time, so one compiled statement serves every deleteByEmail call.
    this.__preparedStmtOfDeleteByEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicAddressEntity WHERE email = ?";
        return _query;
      }
    };
    // Has no parameters and clears every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicAddressEntity";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction. An empty array commits an empty transaction, and
  // rows skipped by OR IGNORE are not reported back.
  @Override
  public Object insertOrIgnore(final PublicAddressEntity[] addresses,
      Continuation<? super Unit> continuation) {
    // true marks this as transactional work, so Room runs the callable on its transaction executor
    // and suspends the caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // When no Sentry span is active, span stays null and every tracing step below is skipped;
        // otherwise a child "db" span times the work.
        ISpan _ref_sentry_span = Sentry.getSpan();
        ISpan span = null;
        
        if (_ref_sentry_span != null) {
          span = _ref_sentry_span.startChild("db", "me.proton.core.key.data.db.PublicAddressDao");
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfPublicAddressEntity.insert(addresses);
          // Must run before endTransaction, which commits only if this flag was set and rolls back
          // otherwise.
          __db.setTransactionSuccessful();
          
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
          }
          // The error is rethrown after being recorded, so the coroutine fails.
          // setTransactionSuccessful was not reached, so endTransaction rolls the batch back.
          throw e;
        } finally {
          // Runs on both success and failure, so the transaction always closes before the span is
          // finished.
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, continuation);
  }

  // Deletes each entity's row by email in one transaction; an email with no row changes nothing
  // and raises no error.
  @Override
  public Object delete(final PublicAddressEntity[] addresses, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _ref_sentry_span = Sentry.getSpan();
        ISpan span = null;
        
        if (_ref_sentry_span != null) {
          span = _ref_sentry_span.startChild("db", "me.proton.core.key.data.db.PublicAddressDao");
        }
        __db.beginTransaction();
        try {
          __deletionAdapterOfPublicAddressEntity.handleMultiple(addresses);
          __db.setTransactionSuccessful();
          
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, continuation);
  }

  // Returns the total number of rows changed across the array. For example, three entities of
  // which two have stored emails return 2, and an empty array returns 0.
  @Override
  public Object update(final PublicAddressEntity[] addresses, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _ref_sentry_span = Sentry.getSpan();
        ISpan span = null;
        
        if (_ref_sentry_span != null) {
          span = _ref_sentry_span.startChild("db", "me.proton.core.key.data.db.PublicAddressDao");
        }
        __db.beginTransaction();
        try {
          // handleMultiple already sums the count per entity; _total only carries that sum out of
          // the try block.
          int _total = 0;
          _total += __updateAdapterOfPublicAddressEntity.handleMultiple(addresses);
          __db.setTransactionSuccessful();
          
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (Exception e) {
          if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, continuation);
  }

  // Runs the parent class's insertOrUpdate inside withTransaction, so all of its reads and writes
  // commit or roll back as one unit.
  @Override
  public Object insertOrUpdate(final PublicAddressEntity[] addresses,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PublicAddressDao_Impl.super.insertOrUpdate(addresses, __cont), continuation);
  }

  // The parent's logic and every call it makes to the caller's delete function share one
  // transaction, so a failure in a later call also undoes earlier ones.
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PublicAddressDao_Impl.super.deleteChunked(entities, delete, __cont), continuation);
  }

  // Removes the row whose email matches exactly; when there is no such row, the call completes
  // with no change.
  @Override
  public Object deleteByEmail(final String email, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _ref_sentry_span = Sentry.getSpan();
        ISpan span = null;
        
        if (_ref_sentry_span != null) {
          span = _ref_sentry_span.startChild("db", "me.proton.core.key.data.db.PublicAddressDao");
        }
        // The statement is acquired and bound before the transaction begins, and binding email at
        // index 1 replaces any value left by a previous caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEmail.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, email);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception e) {
          if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
        // Hands the statement back so the next deleteByEmail call can reuse it.
        __preparedStmtOfDeleteByEmail.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  // Clears the whole table in one transaction; on an empty table it succeeds with nothing deleted.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _ref_sentry_span = Sentry.getSpan();
        ISpan span = null;
        
        if (_ref_sentry_span != null) {
          span = _ref_sentry_span.startChild("db", "me.proton.core.key.data.db.PublicAddressDao");
        }
        // This statement has no parameters, so nothing is bound before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception e) {
          if (span != null) {
            span.setStatus(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (span != null) {
            span.finish();
          }
        }
        // Returned for reuse only after the transaction has ended.
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  // Emits the matching row, or null when none exists, and emits again each time Room reports a
  // change to PublicAddressEntity. The query is bound once here and re-run for every emission.
  @Override
  public Flow<PublicAddressEntity> findByEmail(final String email) {
    final String _sql = "SELECT * FROM PublicAddressEntity WHERE email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, email);
    // false means the read runs outside a transaction. The table name array tells Room which
    // table's changes re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PublicAddressEntity"}, new Callable<PublicAddressEntity>() {
      @Override
      public PublicAddressEntity call() throws Exception {
        ISpan _ref_sentry_span = Sentry.getSpan();
        ISpan span = null;
        
        if (_ref_sentry_span != null) {
          span = _ref_sentry_span.startChild("db", "me.proton.core.key.data.db.PublicAddressDao");
        }
        // maybeCopy is false, so the rows are read straight from the live cursor, which must be
        // closed on every path below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final PublicAddressEntity _result;
        try {
          try {
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws and ends in the catch blocks below.
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfRecipientType = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientType");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfIgnoreKT = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreKT");
            final int _cursorIndexOfSignedKeyListData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
            final int _cursorIndexOfSignedKeyListSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
            final int _cursorIndexOfSignedKeyListMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
            final int _cursorIndexOfSignedKeyListMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
            final int _cursorIndexOfSignedKeyListExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
            // Only the first row is read; an empty result gives a null emission instead of an
            // exception.
            if(_cursor.moveToFirst()) {
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              final int _tmpRecipientType;
              _tmpRecipientType = _cursor.getInt(_cursorIndexOfRecipientType);
              final String _tmpMimeType;
              if (_cursor.isNull(_cursorIndexOfMimeType)) {
                _tmpMimeType = null;
              } else {
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
              }
              final Integer _tmpIgnoreKT;
              if (_cursor.isNull(_cursorIndexOfIgnoreKT)) {
                _tmpIgnoreKT = null;
              } else {
                _tmpIgnoreKT = _cursor.getInt(_cursorIndexOfIgnoreKT);
              }
              final me.proton.core.key.data.entity.SignedKeyListEntity _tmpSignedKeyListEntity;
              // The signed key list is rebuilt when at least one of its five columns is non-null;
              // all five NULL gives null. For example, data NULL with a signature set still yields
              // an entity whose data is null.
              if (!(_cursor.isNull(_cursorIndexOfSignedKeyListData) && _cursor.isNull(_cursorIndexOfSignedKeyListSignature) && _cursor.isNull(_cursorIndexOfSignedKeyListMinEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListMaxEpochId) && _cursor.isNull(_cursorIndexOfSignedKeyListExpectedMinEpochId))) {
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfSignedKeyListData)) {
                  _tmpData = null;
                } else {
                  _tmpData = _cursor.getString(_cursorIndexOfSignedKeyListData);
                }
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignedKeyListSignature)) {
                  _tmpSignature = null;
                } else {
                  _tmpSignature = _cursor.getString(_cursorIndexOfSignedKeyListSignature);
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
                _tmpSignedKeyListEntity = new me.proton.core.key.data.entity.SignedKeyListEntity(_tmpData,_tmpSignature,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
              } else {
                _tmpSignedKeyListEntity = null;
              }
              // The constructor takes the signed key list before ignoreKT, which is not the
              // table's column order.
              _result = new PublicAddressEntity(_tmpEmail,_tmpRecipientType,_tmpMimeType,_tmpSignedKeyListEntity,_tmpIgnoreKT);
            } else {
              _result = null;
            }
          } catch (Exception e) {
            if (span != null) {
              span.setStatus(SpanStatus.INTERNAL_ERROR);
              span.setThrowable(e);
            }
            throw e;
          }
        } catch (Throwable e) {
          _cursor.close();
          if (span != null) {
            span.finish();
          }
          throw e;
        }
        // Success path: the cursor is closed only after the whole result has been built from it.
        _cursor.close();
        if (span != null) {
          // finish with OK both sets the status and ends the span in one call, unlike the write
          // methods.
          span.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The bound query stays alive for as long as this callable, because every re-run of the Flow
      // reuses it; it goes back to Room only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, since every column maps straight to a String or an integer with no
  // custom type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
