/*
 * Stores public address records in Room and reads each one back with its public keys attached. The
 * write methods bind a record's fields, flattening its optional signed key list into five nullable
 * columns, and run inside a write transaction. Each of those also records a Sentry child span, if
 * a span is active, marked OK or INTERNAL_ERROR. The two readers run the same query by email. They
 * first gather the matching emails, then load all key rows for those emails in one IN query, and
 * finally build the first address row together with its key list.
 */
package me.proton.core.key.data.db;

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
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.key.data.entity.PublicAddressEntity;
import me.proton.core.key.data.entity.PublicAddressKeyEntity;
import me.proton.core.key.data.entity.PublicAddressWithKeys;
import me.proton.core.key.data.entity.SignedKeyListEntity;

/**
 * Implements the abstract DAO over one RoomDatabase; every query and transaction goes through
 * __db, and the three adapters hold the prepared SQL for insert, delete and update.
 */
@SuppressWarnings("unchecked")
public final class PublicAddressWithKeysDao_Impl extends PublicAddressWithKeysDao {
  /**
   * Shared by every method here for transactions, queries and change tracking; the relation helper
   * relies on its caller's transaction on this same database.
   */
  private final RoomDatabase __db;

  /**
   * Binds all nine columns of a record for INSERT OR IGNORE, so a row that breaks a constraint is
   * skipped instead of failing the batch.
   */
  private final EntityInsertionAdapter<PublicAddressEntity> __insertionAdapterOfPublicAddressEntity;

  /**
   * Deletes by email alone, so only getEmail() of each passed entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<PublicAddressEntity> __deletionAdapterOfPublicAddressEntity;

  /**
   * Rewrites all nine columns of the row matched by the entity's current email.
   */
  private final EntityDeletionOrUpdateAdapter<PublicAddressEntity> __updateAdapterOfPublicAddressEntity;

  /**
   * Builds the adapters once; each keeps its SQL and binds parameters by position, so the bind
   * order must match the column list in its query.
   */
  public PublicAddressWithKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicAddressEntity = new EntityInsertionAdapter<PublicAddressEntity>(__db) {
      @Override
      protected String createQuery() {
        // The nine placeholders map to parameters 1 to 9 in bind() below; adding a column means
        // changing both the list and the binds.
        return "INSERT OR IGNORE INTO `PublicAddressEntity` (`email`,`recipientType`,`mimeType`,`ignoreKT`,`signedKeyList_data`,`signedKeyList_signature`,`signedKeyList_minEpochId`,`signedKeyList_maxEpochId`,`signedKeyList_expectedMinEpochId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublicAddressEntity value) {
        // Email and recipient type are bound without null checks, unlike the nullable columns that
        // follow.
        stmt.bindString(1, value.getEmail());
        stmt.bindLong(2, value.getRecipientType());
        if (value.getMimeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMimeType());
        }
        // ignoreKT is a nullable Integer, so SQL NULL is kept distinct from 0.
        if (value.getIgnoreKT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIgnoreKT());
        }
        // The embedded signed key list is flattened into columns 5 to 9; each of its fields may be
        // null on its own.
        final SignedKeyListEntity _tmpSignedKeyListEntity = value.getSignedKeyListEntity();
        if (_tmpSignedKeyListEntity != null) {
          if (_tmpSignedKeyListEntity.getData() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpSignedKeyListEntity.getData());
          }
          if (_tmpSignedKeyListEntity.getSignature() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpSignedKeyListEntity.getSignature());
          }
          if (_tmpSignedKeyListEntity.getMinEpochId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpSignedKeyListEntity.getMinEpochId());
          }
          if (_tmpSignedKeyListEntity.getMaxEpochId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpSignedKeyListEntity.getMaxEpochId());
          }
          if (_tmpSignedKeyListEntity.getExpectedMinEpochId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpSignedKeyListEntity.getExpectedMinEpochId());
          }
        } else {
          // A missing signed key list writes NULL to all five columns. On read, five NULL columns
          // become a null list again, so a list whose fields are all null also reads back as null.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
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
    this.__updateAdapterOfPublicAddressEntity = new EntityDeletionOrUpdateAdapter<PublicAddressEntity>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE key is the same email that is written into SET, so an update can never move a
        // row to another email. An entity with a new email matches no row.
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
        final SignedKeyListEntity _tmpSignedKeyListEntity = value.getSignedKeyListEntity();
        if (_tmpSignedKeyListEntity != null) {
          if (_tmpSignedKeyListEntity.getData() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpSignedKeyListEntity.getData());
          }
          if (_tmpSignedKeyListEntity.getSignature() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpSignedKeyListEntity.getSignature());
          }
          if (_tmpSignedKeyListEntity.getMinEpochId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpSignedKeyListEntity.getMinEpochId());
          }
          if (_tmpSignedKeyListEntity.getMaxEpochId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpSignedKeyListEntity.getMaxEpochId());
          }
          if (_tmpSignedKeyListEntity.getExpectedMinEpochId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpSignedKeyListEntity.getExpectedMinEpochId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // Parameter 10 is the WHERE key. It is filled from the same getEmail() as parameter 1.
        stmt.bindString(10, value.getEmail());
      }
    };
  }

  /**
   * Inserts the whole array in one write transaction, so either all non-conflicting rows are
   * stored or, on an exception, none are.
   */
  @Override
  public Object insertOrIgnore(final PublicAddressEntity[] publicAddressEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A child span is made only when a Sentry span is already active on this thread; otherwise
        // all span calls below are skipped.
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        // Without setTransactionSuccessful before endTransaction the transaction rolls back, so an
        // exception in insert leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPublicAddressEntity.insert(publicAddressEntity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _sentry_e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_e);
          }
          // The exception is rethrown after being attached to the span, so the coroutine caller
          // still sees the failure.
          throw _sentry_e;
        } finally {
          // Runs on success and failure alike; the span is finished after the transaction ends so
          // its time covers the commit or rollback.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Deletes each entity's row by email in one transaction; entities whose email matches no row are
   * passed over without error.
   */
  @Override
  public Object delete(final PublicAddressEntity[] publicAddressEntity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per array element. Its affected-row count is
          // dropped here, unlike in update.
          __deletionAdapterOfPublicAddressEntity.handleMultiple(publicAddressEntity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _sentry_e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_e);
          }
          throw _sentry_e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Returns the total number of rows changed across the array, as summed by handleMultiple.
   * Elements whose email has no row add 0, so with three entities of which one is unknown the
   * result is 2.
   */
  @Override
  public Object update(final PublicAddressEntity[] publicAddressEntity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // A constraint failure aborts this element's statement and throws, which then rolls back
          // the whole batch, including earlier elements.
          int _total = __updateAdapterOfPublicAddressEntity.handleMultiple(publicAddressEntity);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _total;
        } catch (java.lang.Exception _sentry_e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_e);
          }
          throw _sentry_e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Runs the parent class's insertOrUpdate inside one Room transaction, so all the DAO calls it
   * makes commit or roll back together.
   */
  @Override
  public Object insertOrUpdate(final PublicAddressEntity[] publicAddressEntity,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PublicAddressWithKeysDao_Impl.super.insertOrUpdate(publicAddressEntity, __cont), $completion);
  }

  /**
   * Runs the parent's chunked delete inside one transaction, so every chunk passed to the delete
   * function is undone if a later chunk fails.
   */
  @Override
  public <V extends Object> Object deleteChunked(final List<? extends V> list,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> delete,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PublicAddressWithKeysDao_Impl.super.deleteChunked(list, delete, __cont), $completion);
  }

  /**
   * Returns a Flow that re-runs the lookup whenever either table changes and emits null while no
   * address has this email.
   */
  @Override
  public Flow<PublicAddressWithKeys> findWithKeysByEmail(final String email) {
    final String _sql = "SELECT * FROM PublicAddressEntity WHERE email = ?";
    // The statement is bound once and reused for every emission, so it is released only in
    // finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, email);
    // Both tables are observed, so a change to key rows alone also triggers a new emission for the
    // same email.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"PublicAddressKeyEntity","PublicAddressEntity"}, new Callable<PublicAddressWithKeys>() {
      @Override
      public PublicAddressWithKeys call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        // The address query and the key query run in one transaction so both see the same snapshot
        // of the data.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfRecipientType = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientType");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfIgnoreKT = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreKT");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
            final int _cursorIndexOfMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
            final int _cursorIndexOfMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
            final int _cursorIndexOfExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
            // Holds one list per email found in the address rows; the relation helper fills these
            // lists with key entities.
            final ArrayMap<String, ArrayList<PublicAddressKeyEntity>> _collectionPublicAddressKeys = new ArrayMap<String, ArrayList<PublicAddressKeyEntity>>();
            // The first pass only gathers keys. A repeated email gets one shared list because
            // containsKey blocks a second put.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEmail);
              if (!_collectionPublicAddressKeys.containsKey(_tmpKey)) {
                _collectionPublicAddressKeys.put(_tmpKey, new ArrayList<PublicAddressKeyEntity>());
              }
            }
            // Rewinds the cursor to before the first row so it can be read again after the key
            // lists are loaded.
            _cursor.moveToPosition(-1);
            // Must run before the entity is built, since the result takes the list from this map,
            // which would be empty until now.
            __fetchRelationshipPublicAddressKeyEntityAsmeProtonCoreKeyDataEntityPublicAddressKeyEntity(_collectionPublicAddressKeys);
            final PublicAddressWithKeys _result;
            // Only the first matching row becomes the result; any further rows added keys to the
            // map but are not returned.
            if(_cursor.moveToFirst()) {
              final PublicAddressEntity _tmpValue;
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
              final SignedKeyListEntity _tmpSignedKeyList;
              // The signed key list is built when at least one of its five columns is non-NULL.
              // For example, only minEpochId = 3 gives a list with 3 and four nulls.
              if (!(_cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfMinEpochId) && _cursor.isNull(_cursorIndexOfMaxEpochId) && _cursor.isNull(_cursorIndexOfExpectedMinEpochId))) {
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                  _tmpData = null;
                } else {
                  _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                  _tmpSignature = null;
                } else {
                  _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                final Integer _tmpMinEpochId;
                if (_cursor.isNull(_cursorIndexOfMinEpochId)) {
                  _tmpMinEpochId = null;
                } else {
                  _tmpMinEpochId = _cursor.getInt(_cursorIndexOfMinEpochId);
                }
                final Integer _tmpMaxEpochId;
                if (_cursor.isNull(_cursorIndexOfMaxEpochId)) {
                  _tmpMaxEpochId = null;
                } else {
                  _tmpMaxEpochId = _cursor.getInt(_cursorIndexOfMaxEpochId);
                }
                final Integer _tmpExpectedMinEpochId;
                if (_cursor.isNull(_cursorIndexOfExpectedMinEpochId)) {
                  _tmpExpectedMinEpochId = null;
                } else {
                  _tmpExpectedMinEpochId = _cursor.getInt(_cursorIndexOfExpectedMinEpochId);
                }
                _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
              } else {
                _tmpSignedKeyList = null;
              }
              _tmpValue = new PublicAddressEntity(_tmpEmail,_tmpRecipientType,_tmpMimeType,_tmpSignedKeyList,_tmpIgnoreKT);
              // The list is found again by the row's email. It exists because the first pass put
              // one for every email on the cursor, and it stays empty if the address has no keys.
              final ArrayList<PublicAddressKeyEntity> _tmpPublicAddressKeysCollection = _collectionPublicAddressKeys.get(_cursor.getString(_cursorIndexOfEmail));
              _result = new PublicAddressWithKeys(_tmpValue,_tmpPublicAddressKeysCollection);
            } else {
              // No row for this email gives a null result rather than an exception.
              _result = null;
            }
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (java.lang.Exception _sentry_e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_e);
          }
          throw _sentry_e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // Returns the shared statement to Room's pool only when the callable is garbage collected,
      // because the Flow may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot form of findWithKeysByEmail with the same two-query read, resuming with null when no
   * row has this email.
   */
  @Override
  public Object getWithKeysByEmail(final String email,
      Continuation<? super PublicAddressWithKeys> $completion) {
    final String _sql = "SELECT * FROM PublicAddressEntity WHERE email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, email);
    // Lets cancelling the calling coroutine cancel the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PublicAddressWithKeys>() {
      @Override
      public PublicAddressWithKeys call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.key.data.db.PublicAddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfRecipientType = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientType");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfIgnoreKT = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreKT");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
            final int _cursorIndexOfMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
            final int _cursorIndexOfMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
            final int _cursorIndexOfExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
            final ArrayMap<String, ArrayList<PublicAddressKeyEntity>> _collectionPublicAddressKeys = new ArrayMap<String, ArrayList<PublicAddressKeyEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfEmail);
              if (!_collectionPublicAddressKeys.containsKey(_tmpKey)) {
                _collectionPublicAddressKeys.put(_tmpKey, new ArrayList<PublicAddressKeyEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipPublicAddressKeyEntityAsmeProtonCoreKeyDataEntityPublicAddressKeyEntity(_collectionPublicAddressKeys);
            final PublicAddressWithKeys _result;
            if(_cursor.moveToFirst()) {
              final PublicAddressEntity _tmpValue;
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
              final SignedKeyListEntity _tmpSignedKeyList;
              if (!(_cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfSignature) && _cursor.isNull(_cursorIndexOfMinEpochId) && _cursor.isNull(_cursorIndexOfMaxEpochId) && _cursor.isNull(_cursorIndexOfExpectedMinEpochId))) {
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                  _tmpData = null;
                } else {
                  _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                  _tmpSignature = null;
                } else {
                  _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                final Integer _tmpMinEpochId;
                if (_cursor.isNull(_cursorIndexOfMinEpochId)) {
                  _tmpMinEpochId = null;
                } else {
                  _tmpMinEpochId = _cursor.getInt(_cursorIndexOfMinEpochId);
                }
                final Integer _tmpMaxEpochId;
                if (_cursor.isNull(_cursorIndexOfMaxEpochId)) {
                  _tmpMaxEpochId = null;
                } else {
                  _tmpMaxEpochId = _cursor.getInt(_cursorIndexOfMaxEpochId);
                }
                final Integer _tmpExpectedMinEpochId;
                if (_cursor.isNull(_cursorIndexOfExpectedMinEpochId)) {
                  _tmpExpectedMinEpochId = null;
                } else {
                  _tmpExpectedMinEpochId = _cursor.getInt(_cursorIndexOfExpectedMinEpochId);
                }
                _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
              } else {
                _tmpSignedKeyList = null;
              }
              _tmpValue = new PublicAddressEntity(_tmpEmail,_tmpRecipientType,_tmpMimeType,_tmpSignedKeyList,_tmpIgnoreKT);
              final ArrayList<PublicAddressKeyEntity> _tmpPublicAddressKeysCollection = _collectionPublicAddressKeys.get(_cursor.getString(_cursorIndexOfEmail));
              _result = new PublicAddressWithKeys(_tmpValue,_tmpPublicAddressKeysCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
            // Released right after use because this statement is run only once.
            _statement.release();
          }
        } catch (java.lang.Exception _sentry_e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_sentry_e);
          }
          throw _sentry_e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Reports that no type converters are needed; every column here maps to a string or integer
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map with the key rows whose email equals that list's key. It runs no
   * transaction of its own and relies on its caller's.
   */
  private void __fetchRelationshipPublicAddressKeyEntityAsmeProtonCoreKeyDataEntityPublicAddressKeyEntity(
      final ArrayMap<String, ArrayList<PublicAddressKeyEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once, so no query with an empty IN () is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys would need more bound parameters than SQLite's traditional limit of 999.
    // RelationUtil splits the map into smaller maps and calls this helper again on each.
    if(_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipPublicAddressKeyEntityAsmeProtonCoreKeyDataEntityPublicAddressKeyEntity(map); return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The selected column order fixes the indexes 0 to 3 used below.
    _stringBuilder.append("SELECT `email`,`flags`,`publicKey`,`isPrimary` FROM `PublicAddressKeyEntity` WHERE `email` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so for three emails the SQL ends with IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are bound from 1 in key-set order; the IN match does not depend on that order.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Rows are read in one pass from the result, so the cursor is not copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "email");
      // If the result has no email column, no lists are filled and the caller gets empty key
      // lists.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are safe because the SELECT above names exactly these four columns in this
      // order.
      final int _cursorIndexOfEmail = 0;
      final int _cursorIndexOfFlags = 1;
      final int _cursorIndexOfPublicKey = 2;
      final int _cursorIndexOfIsPrimary = 3;
      while(_cursor.moveToNext()) {
        // A key row whose email is not in the map is skipped. Each matching row is added to the
        // list of its email.
        final ArrayList<PublicAddressKeyEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final PublicAddressKeyEntity _item_1;
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final int _tmpFlags;
          _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
          final String _tmpPublicKey;
          _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
          final boolean _tmpIsPrimary;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
          // isPrimary is stored as an integer; any nonzero value reads as true, so 2 reads as true
          // as well as 1.
          _tmpIsPrimary = _tmp != 0;
          _item_1 = new PublicAddressKeyEntity(_tmpEmail,_tmpFlags,_tmpPublicKey,_tmpIsPrimary);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
