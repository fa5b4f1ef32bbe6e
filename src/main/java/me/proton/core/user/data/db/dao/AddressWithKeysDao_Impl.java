/*
 * Stores address rows and reads them back together with each address's keys from a Room database.
 * The constructor builds three statement adapters once, for insert, delete and update, and each
 * one binds an entity's fields to numbered placeholders in a fixed column order. Each write method
 * that issues SQL here runs its adapter inside a transaction on Room's coroutine executor. Each
 * read runs the address query, collects every row's address id into a map, fills that map with key
 * rows from a second query, and then builds the results, all in one transaction so both queries
 * see the same data. Each of these calls is wrapped in a child Sentry span when a current span
 * exists; the span is marked OK or INTERNAL_ERROR and is finished in every case.
 */
package me.proton.core.user.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.crypto.android.keystore.CryptoConverters;
import me.proton.core.crypto.common.keystore.EncryptedByteArray;
import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.key.data.entity.SignedKeyListEntity;
import me.proton.core.key.domain.entity.key.KeyId;
import me.proton.core.user.data.db.UserConverters;
import me.proton.core.user.data.entity.AddressEntity;
import me.proton.core.user.data.entity.AddressKeyEntity;
import me.proton.core.user.data.entity.AddressWithKeys;
import me.proton.core.user.domain.entity.AddressId;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressWithKeysDao_Impl extends AddressWithKeysDao {
  // Database that runs every adapter and query here; its beginTransaction and endTransaction pairs
  // set the commit boundaries for each method.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so an entity that conflicts with an existing row is skipped silently
  // rather than replacing that row or failing the batch.
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity;

  // Matches rows only on addressId, so the other fields of an entity passed for deletion have no
  // effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<AddressEntity> __deletionAdapterOfAddressEntity;

  // Rewrites all sixteen columns of the row whose addressId matches; OR ABORT makes a constraint
  // conflict fail the statement.
  private final EntityDeletionOrUpdateAdapter<AddressEntity> __updateAdapterOfAddressEntity;

  // The same converter instances serve every bind and read below, turning typed ids, string lists
  // and encrypted bytes into column values and back.
  private final CommonConverters __commonConverters = new CommonConverters();

  private final UserConverters __userConverters = new UserConverters();

  private final CryptoConverters __cryptoConverters = new CryptoConverters();

  // All three adapters are created here, before any method runs, so every write method can rely on
  // them being non-null.
  public AddressWithKeysDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressEntity = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The sixteen placeholders are filled by bind below in this exact column order; adding or
        // moving a column means changing both the SQL and every index in bind.
        return "INSERT OR IGNORE INTO `AddressEntity` (`userId`,`addressId`,`email`,`displayName`,`signature`,`domainId`,`canSend`,`canReceive`,`enabled`,`type`,`order`,`signedKeyList_data`,`signedKeyList_signature`,`signedKeyList_minEpochId`,`signedKeyList_maxEpochId`,`signedKeyList_expectedMinEpochId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddressEntity entity) {
        // Typed ids are stored as strings; if the converter yields null, the column gets SQL NULL
        // instead of a string.
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __userConverters.fromAddressIdToString(entity.getAddressId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // The email is bound without a null check, unlike the nullable text columns that follow.
        statement.bindString(3, entity.getEmail());
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getSignature() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSignature());
        }
        if (entity.getDomainId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainId());
        }
        // Booleans are stored as 1 or 0; the read path turns any nonzero value back into true.
        final int _tmp_2 = entity.getCanSend() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.getCanReceive() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          // The type is a nullable Integer; it is unboxed into a long only when present, and
          // otherwise the column is NULL.
          statement.bindLong(10, entity.getType());
        }
        statement.bindLong(11, entity.getOrder());
        // The embedded signed key list is flattened into five prefixed columns. A null object
        // writes five NULLs, and the read path turns five NULLs back into a null object, so a
        // non-null list whose five fields are all null reads back as null.
        final SignedKeyListEntity _tmpSignedKeyList = entity.getSignedKeyList();
        if (_tmpSignedKeyList != null) {
          if (_tmpSignedKeyList.getData() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpSignedKeyList.getData());
          }
          if (_tmpSignedKeyList.getSignature() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpSignedKeyList.getSignature());
          }
          if (_tmpSignedKeyList.getMinEpochId() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpSignedKeyList.getMinEpochId());
          }
          if (_tmpSignedKeyList.getMaxEpochId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpSignedKeyList.getMaxEpochId());
          }
          if (_tmpSignedKeyList.getExpectedMinEpochId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfAddressEntity = new EntityDeletionOrUpdateAdapter<AddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A single placeholder, filled with the entity's converted address id.
        return "DELETE FROM `AddressEntity` WHERE `addressId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddressEntity entity) {
        final String _tmp = __userConverters.fromAddressIdToString(entity.getAddressId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfAddressEntity = new EntityDeletionOrUpdateAdapter<AddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list reuses the insert's column order for placeholders 1 to 16, and placeholder
        // 17 is the WHERE key.
        return "UPDATE OR ABORT `AddressEntity` SET `userId` = ?,`addressId` = ?,`email` = ?,`displayName` = ?,`signature` = ?,`domainId` = ?,`canSend` = ?,`canReceive` = ?,`enabled` = ?,`type` = ?,`order` = ?,`signedKeyList_data` = ?,`signedKeyList_signature` = ?,`signedKeyList_minEpochId` = ?,`signedKeyList_maxEpochId` = ?,`signedKeyList_expectedMinEpochId` = ? WHERE `addressId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddressEntity entity) {
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __userConverters.fromAddressIdToString(entity.getAddressId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        statement.bindString(3, entity.getEmail());
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getSignature() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSignature());
        }
        if (entity.getDomainId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainId());
        }
        final int _tmp_2 = entity.getCanSend() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.getCanReceive() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getType());
        }
        statement.bindLong(11, entity.getOrder());
        final SignedKeyListEntity _tmpSignedKeyList = entity.getSignedKeyList();
        if (_tmpSignedKeyList != null) {
          if (_tmpSignedKeyList.getData() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpSignedKeyList.getData());
          }
          if (_tmpSignedKeyList.getSignature() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpSignedKeyList.getSignature());
          }
          if (_tmpSignedKeyList.getMinEpochId() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpSignedKeyList.getMinEpochId());
          }
          if (_tmpSignedKeyList.getMaxEpochId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpSignedKeyList.getMaxEpochId());
          }
          if (_tmpSignedKeyList.getExpectedMinEpochId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpSignedKeyList.getExpectedMinEpochId());
          }
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
        // The same address id fills both the SET value and the WHERE key, so an update can only
        // touch the row that already has this id and never moves a row to another id.
        final String _tmp_5 = __userConverters.fromAddressIdToString(entity.getAddressId());
        if (_tmp_5 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_5);
        }
      }
    };
  }

  // Suspends the caller while Room runs the callable on its write executor; the true flag marks
  // the work as transactional.
  @Override
  public Object insertOrIgnore(final AddressEntity[] entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span;
        // Only traces when a span is already active on this thread; without one, every span call
        // below is skipped by the null checks.
        final ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.AddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        // One transaction for the whole array: if any insert throws, endTransaction runs without
        // the success mark and none of the rows are kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAddressEntity.insert(entities);
          // This success mark must come after the last statement and before endTransaction,
          // because endTransaction commits only when it is set.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          // The exception is rethrown after being recorded on the span, so the suspended caller
          // still receives the failure.
          throw exception;
        } finally {
          // Runs on both success and failure, which either commits or rolls back, and then closes
          // the span last so its duration covers the whole transaction.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, arg1);
  }

  // handleMultiple runs the DELETE once per entity; an entity whose address id has no row simply
  // deletes nothing.
  @Override
  public Object delete(final AddressEntity[] entities, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_span;
        final ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.AddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __deletionAdapterOfAddressEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, arg1);
  }

  // Returns the total number of rows changed across all entities. For example, three entities
  // where one id has no row give a result of 2.
  @Override
  public Object update(final AddressEntity[] entities, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_span;
        final ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.AddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // The count comes from handleMultiple summing each statement's changed-row count before
          // the commit.
          int _result = __updateAdapterOfAddressEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, arg1);
  }

  // The inherited insertOrUpdate runs inside withTransaction, so the transactions opened by the
  // write methods it calls nest inside this one, and a failure rolls back the whole call.
  @Override
  public Object insertOrUpdate(final AddressEntity[] entities,
      final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AddressWithKeysDao_Impl.super.insertOrUpdate(entities, __cont);
      }
    }, arg1);
  }

  // The caller's delete function runs on each chunk inside one outer transaction, so either every
  // chunk is deleted or none are.
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AddressWithKeysDao_Impl.super.deleteChunked(entities, delete, __cont);
      }
    }, arg2);
  }

  // The user id is bound once when the Flow is created, and every re-run of the query reuses that
  // same bound statement.
  @Override
  public Flow<List<AddressWithKeys>> observeByUserId(final UserId userId) {
    final String _sql = "SELECT * FROM AddressEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Both tables are watched, so a change to keys alone also makes the Flow query again and emit
    // a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"AddressKeyEntity",
        "AddressEntity"}, new Callable<List<AddressWithKeys>>() {
      @SuppressWarnings({"unchecked", "deprecation"})
      @Override
      @NonNull
      public List<AddressWithKeys> call() throws Exception {
        ISpan _sentry_span;
        final ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.AddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        // The address read and the key read share one transaction, so a write cannot slip in
        // between them and leave keys that do not match the addresses.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once per run; a missing column throws before
            // any row is read.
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
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
            final int _cursorIndexOfSignature_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
            final int _cursorIndexOfMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
            final int _cursorIndexOfMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
            final int _cursorIndexOfExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
            // Keyed by address id string. Duplicate ids collapse to one entry, and each list
            // starts empty so an address with no keys still gets a list.
            final ArrayMap<String, ArrayList<AddressKeyEntity>> _collectionKeys = new ArrayMap<String, ArrayList<AddressKeyEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfAddressId);
              if (!_collectionKeys.containsKey(_tmpKey)) {
                _collectionKeys.put(_tmpKey, new ArrayList<AddressKeyEntity>());
              }
            }
            // Rewinds the cursor to before the first row, so the second loop visits every row
            // again after the first loop consumed them.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place; the second loop reads those same list objects.
            __fetchRelationshipAddressKeyEntityAsmeProtonCoreUserDataEntityAddressKeyEntity(_collectionKeys);
            // Sized from the row count, because the loop adds exactly one item per row.
            final List<AddressWithKeys> _result = new ArrayList<AddressWithKeys>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AddressWithKeys _item;
              final AddressEntity _tmpAddress;
              final UserId _tmpUserId;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
              // A stored user id that converts to null is treated as corrupt data and ends the
              // whole read with an IllegalStateException.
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
              // The address id is the relation key, so a row without one fails the read here
              // instead of producing an item with no keys.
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
              // Any nonzero stored value means true; for example 1 reads as true and 0 reads as
              // false.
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
              final boolean _tmp_6;
              // These flags chain, so each one is true only if every column before it was also
              // NULL; the list is null only when all five prefixed columns are NULL.
              _tmp_6 = _cursor.isNull(_cursorIndexOfData);
              final boolean _tmp_7;
              if (_tmp_6) {
                _tmp_7 = _cursor.isNull(_cursorIndexOfSignature_1);
              } else {
                _tmp_7 = false;
              }
              final boolean _tmp_8;
              if (_tmp_7) {
                _tmp_8 = _cursor.isNull(_cursorIndexOfMinEpochId);
              } else {
                _tmp_8 = false;
              }
              final boolean _tmp_9;
              if (_tmp_8) {
                _tmp_9 = _cursor.isNull(_cursorIndexOfMaxEpochId);
              } else {
                _tmp_9 = false;
              }
              final boolean _tmp_10;
              if (_tmp_9) {
                _tmp_10 = _cursor.isNull(_cursorIndexOfExpectedMinEpochId);
              } else {
                _tmp_10 = false;
              }
              if (_tmp_10) {
                _tmpSignedKeyList = null;
              } else {
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                  _tmpData = null;
                } else {
                  _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final String _tmpSignature_1;
                if (_cursor.isNull(_cursorIndexOfSignature_1)) {
                  _tmpSignature_1 = null;
                } else {
                  _tmpSignature_1 = _cursor.getString(_cursorIndexOfSignature_1);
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
                _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature_1,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
              }
              _tmpAddress = new AddressEntity(_tmpUserId,_tmpAddressId,_tmpEmail,_tmpDisplayName,_tmpSignature,_tmpDomainId,_tmpCanSend,_tmpCanReceive,_tmpEnabled,_tmpType,_tmpOrder,_tmpSignedKeyList);
              final ArrayList<AddressKeyEntity> _tmpKeysCollection;
              final String _tmpKey_1;
              // The first loop put an entry for every row's address id, so this lookup finds a
              // list, which is empty when the address has no keys.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfAddressId);
              _tmpKeysCollection = _collectionKeys.get(_tmpKey_1);
              _item = new AddressWithKeys(_tmpAddress,_tmpKeysCollection);
              _result.add(_item);
            }
            // The read still marks the transaction successful, so endTransaction ends it normally
            // instead of rolling back.
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, whether the mapping succeeded or
            // threw.
            _cursor.close();
          }
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      // The statement is released only when the callable is garbage collected, because the Flow
      // may run the same bound query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query as observeByUserId, but once, and returns a single list to the suspended
  // caller.
  @Override
  public Object getByUserId(final UserId userId,
      final Continuation<? super List<AddressWithKeys>> arg1) {
    final String _sql = "SELECT * FROM AddressEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // If the calling coroutine is cancelled, this signal lets Room interrupt the query that is
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AddressWithKeys>>() {
      @SuppressWarnings({"unchecked", "deprecation"})
      @Override
      @NonNull
      public List<AddressWithKeys> call() throws Exception {
        ISpan _sentry_span;
        final ISpan _sentry_tracer = Sentry.getSpan();
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db", "me.proton.core.user.data.db.dao.AddressWithKeysDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_data");
            final int _cursorIndexOfSignature_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_signature");
            final int _cursorIndexOfMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_minEpochId");
            final int _cursorIndexOfMaxEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_maxEpochId");
            final int _cursorIndexOfExpectedMinEpochId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedKeyList_expectedMinEpochId");
            final ArrayMap<String, ArrayList<AddressKeyEntity>> _collectionKeys = new ArrayMap<String, ArrayList<AddressKeyEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfAddressId);
              if (!_collectionKeys.containsKey(_tmpKey)) {
                _collectionKeys.put(_tmpKey, new ArrayList<AddressKeyEntity>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAddressKeyEntityAsmeProtonCoreUserDataEntityAddressKeyEntity(_collectionKeys);
            final List<AddressWithKeys> _result = new ArrayList<AddressWithKeys>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AddressWithKeys _item;
              final AddressEntity _tmpAddress;
              final UserId _tmpUserId;
              final String _tmp_1;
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
              final boolean _tmp_6;
              _tmp_6 = _cursor.isNull(_cursorIndexOfData);
              final boolean _tmp_7;
              if (_tmp_6) {
                _tmp_7 = _cursor.isNull(_cursorIndexOfSignature_1);
              } else {
                _tmp_7 = false;
              }
              final boolean _tmp_8;
              if (_tmp_7) {
                _tmp_8 = _cursor.isNull(_cursorIndexOfMinEpochId);
              } else {
                _tmp_8 = false;
              }
              final boolean _tmp_9;
              if (_tmp_8) {
                _tmp_9 = _cursor.isNull(_cursorIndexOfMaxEpochId);
              } else {
                _tmp_9 = false;
              }
              final boolean _tmp_10;
              if (_tmp_9) {
                _tmp_10 = _cursor.isNull(_cursorIndexOfExpectedMinEpochId);
              } else {
                _tmp_10 = false;
              }
              if (_tmp_10) {
                _tmpSignedKeyList = null;
              } else {
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                  _tmpData = null;
                } else {
                  _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final String _tmpSignature_1;
                if (_cursor.isNull(_cursorIndexOfSignature_1)) {
                  _tmpSignature_1 = null;
                } else {
                  _tmpSignature_1 = _cursor.getString(_cursorIndexOfSignature_1);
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
                _tmpSignedKeyList = new SignedKeyListEntity(_tmpData,_tmpSignature_1,_tmpMinEpochId,_tmpMaxEpochId,_tmpExpectedMinEpochId);
              }
              _tmpAddress = new AddressEntity(_tmpUserId,_tmpAddressId,_tmpEmail,_tmpDisplayName,_tmpSignature,_tmpDomainId,_tmpCanSend,_tmpCanReceive,_tmpEnabled,_tmpType,_tmpOrder,_tmpSignedKeyList);
              final ArrayList<AddressKeyEntity> _tmpKeysCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfAddressId);
              _tmpKeysCollection = _collectionKeys.get(_tmpKey_1);
              _item = new AddressWithKeys(_tmpAddress,_tmpKeysCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
            // Unlike the Flow version, the statement is released right after its single run,
            // whether the run succeeded or failed.
            _statement.release();
          }
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, arg1);
  }

  // No converter has to be supplied from outside; all three converters are created as fields of
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the given map with the key rows whose addressId equals that list's map key;
  // lists for ids that have no keys stay empty.
  private void __fetchRelationshipAddressKeyEntityAsmeProtonCoreUserDataEntityAddressKeyEntity(
      @NonNull final ArrayMap<String, ArrayList<AddressKeyEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No ids means nothing to match, so no query is run, which also avoids building an empty IN
    // clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters a statement can bind, so a larger map is split into
    // batches of at most MAX_BIND_PARAMETER_CNT keys, and this method runs again for each batch.
    // For example, 2500 ids run as batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipAddressKeyEntityAsmeProtonCoreUserDataEntityAddressKeyEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly, so the fixed indexes below match this order, with
    // addressId at position 0.
    _stringBuilder.append("SELECT `addressId`,`keyId`,`version`,`privateKey`,`isPrimary`,`isUnlockable`,`flags`,`passphrase`,`token`,`signature`,`fingerprint`,`fingerprints`,`activation`,`active` FROM `AddressKeyEntity` WHERE `addressId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one placeholder per id, for example "?,?,?" for three ids, followed by the closing
    // parenthesis.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes parameters, so the argument count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in key-set order, starting at 1 to match SQLite's numbering of positional
    // parameters.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no addressId column, no row could be matched to a list, so the method
      // returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "addressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes are fixed positions taken from the SELECT order above, so they are not
      // looked up by name.
      final int _cursorIndexOfKeyId = 1;
      final int _cursorIndexOfVersion = 2;
      final int _cursorIndexOfPrivateKey = 3;
      final int _cursorIndexOfIsPrimary = 4;
      final int _cursorIndexOfIsUnlockable = 5;
      final int _cursorIndexOfFlags = 6;
      final int _cursorIndexOfPassphrase = 7;
      final int _cursorIndexOfToken = 8;
      final int _cursorIndexOfSignature = 9;
      final int _cursorIndexOfFingerprint = 10;
      final int _cursorIndexOfFingerprints = 11;
      final int _cursorIndexOfActivation = 12;
      final int _cursorIndexOfActive = 13;
      while (_cursor.moveToNext()) {
        // A row whose address id is not in this map is skipped. The list fetched here is the same
        // object the caller later attaches to the address.
        final ArrayList<AddressKeyEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final AddressKeyEntity _item_1;
          final AddressId _tmpAddressId;
          final String _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(0);
          }
          _tmpAddressId = __userConverters.fromStringToAddressId(_tmp);
          // A key row without a convertible address id is treated as corrupt and throws, which
          // aborts the caller's whole read.
          if (_tmpAddressId == null) {
            throw new IllegalStateException("Expected NON-NULL 'me.proton.core.user.domain.entity.AddressId', but it was NULL.");
          }
          final KeyId _tmpKeyId;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfKeyId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfKeyId);
          }
          _tmpKeyId = __userConverters.fromStringToKeyId(_tmp_1);
          // A key id is required in the same way; a null result from the converter throws.
          if (_tmpKeyId == null) {
            throw new IllegalStateException("Expected NON-NULL 'me.proton.core.key.domain.entity.key.KeyId', but it was NULL.");
          }
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          final String _tmpPrivateKey;
          // The private key is read without a null check, unlike the optional text columns below.
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
          final boolean _tmpIsPrimary;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimary);
          _tmpIsPrimary = _tmp_2 != 0;
          final boolean _tmpIsUnlockable;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlockable);
          _tmpIsUnlockable = _tmp_3 != 0;
          final int _tmpFlags;
          _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
          final EncryptedByteArray _tmpPassphrase;
          final byte[] _tmp_4;
          if (_cursor.isNull(_cursorIndexOfPassphrase)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getBlob(_cursorIndexOfPassphrase);
          }
          // The passphrase is stored as raw bytes; a NULL column becomes a null byte array before
          // it reaches the converter.
          _tmpPassphrase = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp_4);
          final String _tmpToken;
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _tmpToken = null;
          } else {
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
          }
          final String _tmpSignature;
          if (_cursor.isNull(_cursorIndexOfSignature)) {
            _tmpSignature = null;
          } else {
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
          }
          final String _tmpFingerprint;
          if (_cursor.isNull(_cursorIndexOfFingerprint)) {
            _tmpFingerprint = null;
          } else {
            _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
          }
          final List<String> _tmpFingerprints;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfFingerprints)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfFingerprints);
          }
          // The fingerprints are stored as one string and split back into a list by the common
          // converter.
          _tmpFingerprints = __commonConverters.fromStringToListOfString(_tmp_5);
          final String _tmpActivation;
          if (_cursor.isNull(_cursorIndexOfActivation)) {
            _tmpActivation = null;
          } else {
            _tmpActivation = _cursor.getString(_cursorIndexOfActivation);
          }
          final boolean _tmpActive;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
          _tmpActive = _tmp_6 != 0;
          _item_1 = new AddressKeyEntity(_tmpAddressId,_tmpKeyId,_tmpVersion,_tmpPrivateKey,_tmpIsPrimary,_tmpIsUnlockable,_tmpFlags,_tmpPassphrase,_tmpToken,_tmpSignature,_tmpFingerprint,_tmpFingerprints,_tmpActivation,_tmpActive);
          // Keys are appended in cursor order. The query has no ORDER BY, so the order of keys
          // within a list is whatever order SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if a conversion above threw an exception.
      _cursor.close();
    }
  }
}
