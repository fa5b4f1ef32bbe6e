/*
 * Stores, deletes and observes rows of the KeyEntity table through a RoomDatabase, turning the
 * symmetrically encrypted key column from EncryptedByteArray into a blob and back with one
 * CryptoConverters instance. Each write method runs one adapter call inside a transaction through
 * CoroutinesRoom.execute and returns Unit to the suspending caller. The read methods return Flows
 * that re-run their query when the KeyEntity table changes. Every database call opens a Sentry
 * child span named "db" when a current span exists, marks it OK or INTERNAL_ERROR with the
 * throwable, and finishes it in a finally block. The constructor builds the adapters once, and all
 * calls share them.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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

import kotlinx.coroutines.flow.Flow;

import me.proton.core.crypto.android.keystore.CryptoConverters;
import me.proton.core.crypto.common.keystore.EncryptedByteArray;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeysDao_Impl implements KeysDao {
  // Every adapter and query in this class uses this database, so each transaction and invalidation
  // is scoped to it.
  private final RoomDatabase __db;

  // Matches rows by id alone, so the other fields of the entity passed to delete or deleteAll have
  // no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<KeyEntity> __deletionAdapterOfKeyEntity;

  // Wraps an insert adapter and an update adapter: the upsert tries the insert first and runs the
  // update for the same entity when the insert hits a unique-key conflict.
  private final EntityUpsertionAdapter<KeyEntity> __upsertionAdapterOfKeyEntity;

  // The bind methods and both read queries share this instance, so blobs are written and read with
  // the same conversion.
  private final CryptoConverters __cryptoConverters = new CryptoConverters();

  public KeysDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfKeyEntity = new EntityDeletionOrUpdateAdapter<KeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `KeyEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KeyEntity entity) {
        // An id with no matching row deletes nothing and raises no error.
        statement.bindString(1, entity.getId());
      }
    };
    this.__upsertionAdapterOfKeyEntity = new EntityUpsertionAdapter<KeyEntity>(new EntityInsertionAdapter<KeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 5 used in the bind method below.
        return "INSERT INTO `KeyEntity` (`id`,`key`,`symmetrically_encrypted_key`,`user_id`,`user_key_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KeyEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getKey());
        // When the converter gives null, SQL NULL is bound in place of a blob. On reading, the
        // observe queries reject a null in this column.
        final byte[] _tmp = __cryptoConverters.fromEncryptedByteArrayToByteArray(entity.getSymmetricallyEncryptedKey());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, _tmp);
        }
        statement.bindString(4, entity.getUserId());
        statement.bindString(5, entity.getUserKeyId());
      }
    }, new EntityDeletionOrUpdateAdapter<KeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is both set and matched, so the update rewrites the other four columns of the row
        // that has the entity's own id.
        return "UPDATE `KeyEntity` SET `id` = ?,`key` = ?,`symmetrically_encrypted_key` = ?,`user_id` = ?,`user_key_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KeyEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getKey());
        final byte[] _tmp = __cryptoConverters.fromEncryptedByteArrayToByteArray(entity.getSymmetricallyEncryptedKey());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, _tmp);
        }
        statement.bindString(4, entity.getUserId());
        statement.bindString(5, entity.getUserKeyId());
        // Index 6 is the WHERE placeholder; the same id as index 1 selects the row being
        // rewritten.
        statement.bindString(6, entity.getId());
      }
    });
  }

  @Override
  public Object delete(final KeyEntity keyEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor, and the caller's
    // coroutine suspends until call returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // With no active span, _childSpan stays null, and every span step below is skipped by its
        // null check.
        ISpan currentSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if(currentSpan != null) {
          _childSpan = currentSpan.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao");
        }
        // Begins before the adapter call so that the delete can be rolled back as a unit if it
        // throws.
        __db.beginTransaction();
        try {
          __deletionAdapterOfKeyEntity.handle(keyEntity);
          // Marks the transaction to commit when endTransaction runs. On the exception path this
          // line is skipped, so the work is rolled back.
          __db.setTransactionSuccessful();
          if (_childSpan != null){
          _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_childSpan != null){
          _childSpan.setThrowable(e);
          _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          }
          // Rethrown so that the suspending caller receives the failure after the span records it.
          throw e;
        } finally {
          // Runs on both paths, committing or rolling back, so the transaction never stays open.
          __db.endTransaction();
          if (_childSpan != null){
          _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<KeyEntity> keyEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan currentSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if(currentSpan != null) {
          _childSpan = currentSpan.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao");
        }
        __db.beginTransaction();
        try {
          // Every entity in the list is deleted inside this one transaction, so a failure on any
          // item rolls back the earlier deletes too. An empty list runs no statement, and the
          // transaction still commits.
          __deletionAdapterOfKeyEntity.handleMultiple(keyEntities);
          __db.setTransactionSuccessful();
          if (_childSpan != null){
          _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_childSpan != null){
          _childSpan.setThrowable(e);
          _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_childSpan != null){
          _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final KeyEntity keyEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan currentSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if(currentSpan != null) {
          _childSpan = currentSpan.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao");
        }
        __db.beginTransaction();
        try {
          // Insert-or-update for one entity. A conflict on the id turns the insert into the update
          // statement shown in the constructor.
          __upsertionAdapterOfKeyEntity.upsert(keyEntity);
          __db.setTransactionSuccessful();
          if (_childSpan != null){
          _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_childSpan != null){
          _childSpan.setThrowable(e);
          _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_childSpan != null){
          _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<KeyEntity> entryEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan currentSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if(currentSpan != null) {
          _childSpan = currentSpan.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao");
        }
        __db.beginTransaction();
        try {
          // Each entity in the list is upserted in turn under the same transaction, so either all
          // changes commit or none do.
          __upsertionAdapterOfKeyEntity.upsert(entryEntities);
          __db.setTransactionSuccessful();
          if (_childSpan != null){
          _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_childSpan != null){
          _childSpan.setThrowable(e);
          _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_childSpan != null){
          _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<KeyEntity>> observeAll() {
    // Selects all columns, so the cursor indexes below are looked up by column name, not by
    // position.
    final String _sql = "SELECT * FROM KeyEntity";
    // Acquired once per call to observeAll and reused for every re-run of the flow. The finalize
    // method below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs reads outside a transaction. Naming the KeyEntity table makes the flow
    // emit a fresh list each time that table is written.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"KeyEntity"}, new Callable<List<KeyEntity>>() {
      @Override
      @NonNull
      public List<KeyEntity> call() throws Exception {
        ISpan currentSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if(currentSpan != null) {
          _childSpan = currentSpan.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao");
        }
        // The false argument asks for no copy of the cursor; the cursor is closed in the finally
        // block after the rows are mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once per query run. A missing column throws here, before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSymmetricallyEncryptedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "symmetrically_encrypted_key");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key_id");
          // Sized from the cursor's row count, so an empty table emits an empty list rather than
          // null.
          final List<KeyEntity> _result = new ArrayList<KeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KeyEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final byte[] _tmp;
            // Checked before getBlob so that a NULL column gives a null array, which is then
            // passed to the converter.
            if (_cursor.isNull(_cursorIndexOfSymmetricallyEncryptedKey)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfSymmetricallyEncryptedKey);
            }
            final EncryptedByteArray _tmpSymmetricallyEncryptedKey = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp);
            // A row whose key converts to null fails the whole query: the catch records the
            // exception on the span and rethrows it into the flow.
            if (_tmpSymmetricallyEncryptedKey == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.crypto.common.keystore.EncryptedByteArray', but it was NULL.");
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUserKeyId;
            _tmpUserKeyId = _cursor.getString(_cursorIndexOfUserKeyId);
            _item = new KeyEntity(_tmpId,_tmpKey,_tmpSymmetricallyEncryptedKey,_tmpUserId,_tmpUserKeyId);
            _result.add(_item);
          }
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_childSpan != null) {
            _childSpan.setThrowable(e);
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          }
          throw e;
        } finally {
          // Closed on both success and failure so that every run of the flow releases its cursor.
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }

      // Releases the shared statement only when this callable is garbage collected, because the
      // flow may run the same query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<KeyEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM KeyEntity WHERE id = ?";
    // One placeholder is reserved, and the id bound below fills it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here, so every emission of this flow is for this id even when other
    // rows change.
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"KeyEntity"}, new Callable<KeyEntity>() {
      @Override
      @Nullable
      public KeyEntity call() throws Exception {
        ISpan currentSpan = Sentry.getSpan();
        ISpan _childSpan = null;
        if(currentSpan != null) {
          _childSpan = currentSpan.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfSymmetricallyEncryptedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "symmetrically_encrypted_key");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_key_id");
          final KeyEntity _result;
          // Only the first row is read; with no match the flow emits null, which the Nullable
          // annotation on call allows.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final byte[] _tmp;
            if (_cursor.isNull(_cursorIndexOfSymmetricallyEncryptedKey)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getBlob(_cursorIndexOfSymmetricallyEncryptedKey);
            }
            final EncryptedByteArray _tmpSymmetricallyEncryptedKey = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp);
            // Same rule as in observeAll: a stored key that converts to null raises
            // IllegalStateException rather than giving an entity.
            if (_tmpSymmetricallyEncryptedKey == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.crypto.common.keystore.EncryptedByteArray', but it was NULL.");
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUserKeyId;
            _tmpUserKeyId = _cursor.getString(_cursorIndexOfUserKeyId);
            _result = new KeyEntity(_tmpId,_tmpKey,_tmpSymmetricallyEncryptedKey,_tmpUserId,_tmpUserKeyId);
          } else {
            _result = null;
          }
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_childSpan != null) {
            _childSpan.setThrowable(e);
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, since the class creates its CryptoConverters itself and needs no
  // converter instance supplied with the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
