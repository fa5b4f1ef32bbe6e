/*
 * Stores and reads EntryEntity rows through Room, mapping each entity to one row of the
 * EntryEntity table and back. The write methods delete, deleteAll, upsert and upsertAll are
 * suspending calls that each run inside one database transaction. observeAll and observeById
 * return flows that re-run their query whenever the EntryEntity table changes, and
 * searchMaxPosition is a one-shot suspending read. Every operation opens a Sentry child span under
 * the current span when one exists, marks it OK or INTERNAL_ERROR with the thrown exception, and
 * finishes it. Encrypted content crosses the database boundary as a raw blob through one shared
 * CryptoConverters instance, and the two boolean flags are stored as 1 or 0.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries;

import android.database.Cursor;
import android.os.CancellationSignal;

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

public final class EntriesDao_Impl implements EntriesDao {
  /**
   * One converter instance is shared by both write adapters and both read paths; it maps
   * EncryptedByteArray to and from the byte[] kept in the encrypted_content column.
   */
  private final CryptoConverters __cryptoConverters = new CryptoConverters();

  private final RoomDatabase __db;

  /**
   * Deletes by primary key only: bind puts just the id into the single placeholder, so every other
   * field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<EntryEntity> __deletionAdapterOfEntryEntity;

  /**
   * Room's upsertion adapter tries the INSERT first; when that fails on a unique-key conflict, it
   * runs the UPDATE for the same entity instead.
   */
  private final EntityUpsertionAdapter<EntryEntity> __upsertionAdapterOfEntryEntity;

  public EntriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfEntryEntity = new EntityDeletionOrUpdateAdapter<EntryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `EntryEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntryEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__upsertionAdapterOfEntryEntity = new EntityUpsertionAdapter<EntryEntity>(new EntityInsertionAdapter<EntryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the placeholder indexes used by bind below: 1 id, 2
        // encrypted_content, 3 is_deleted, 4 is_synced, 5 position, 6 modified_at.
        return "INSERT INTO `EntryEntity` (`id`,`encrypted_content`,`is_deleted`,`is_synced`,`position`,`modified_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntryEntity entity) {
        statement.bindString(1, entity.getId());
        // A null from the converter is stored as SQL NULL; both read paths later reject such a row
        // with IllegalStateException.
        final byte[] _tmp = __cryptoConverters.fromEncryptedByteArrayToByteArray(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        // Booleans are stored as integers, for example isDeleted true becomes 1 and false becomes
        // 0; reads treat any nonzero value as true.
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        statement.bindLong(5, entity.getPosition());
        statement.bindLong(6, entity.getModifiedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<EntryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice, into SET and into WHERE, and both take entity.getId(), so the key
        // is rewritten with its own value and the matched row is the one updated.
        return "UPDATE `EntryEntity` SET `id` = ?,`encrypted_content` = ?,`is_deleted` = ?,`is_synced` = ?,`position` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntryEntity entity) {
        statement.bindString(1, entity.getId());
        final byte[] _tmp = __cryptoConverters.fromEncryptedByteArrayToByteArray(entity.getContent());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        statement.bindLong(5, entity.getPosition());
        statement.bindLong(6, entity.getModifiedAt());
        // Index 7 feeds the WHERE clause, so the row to update is chosen by this same id.
        statement.bindString(7, entity.getId());
      }
    });
  }

  @Override
  public Object delete(final EntryEntity entryEntity,
      final Continuation<? super Unit> $completion) {
    // The true argument makes Room run the callable in a transaction context off the caller's
    // thread; the result reaches the suspended caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Sentry.getSpan returns the active span or null; with no active span, every tracing call
        // below is skipped by the null checks and only the database work runs.
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao") : null;
        // The delete commits only if setTransactionSuccessful is reached; an exception skips that
        // call, so endTransaction in finally rolls the work back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfEntryEntity.handle(entryEntity);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(_e);
          }
          throw _e;
        } finally {
          // endTransaction runs before the span is finished, so the span's duration includes the
          // commit or rollback.
          __db.endTransaction();
          if (_sentry_child != null) {
            _sentry_child.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<EntryEntity> entryEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao") : null;
        __db.beginTransaction();
        try {
          // All entities go through one transaction: if deleting any of them throws, none of the
          // deletes are kept. An empty list deletes nothing and still commits.
          __deletionAdapterOfEntryEntity.handleMultiple(entryEntities);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(_e);
          }
          throw _e;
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
  public Object upsert(final EntryEntity entryEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao") : null;
        __db.beginTransaction();
        try {
          // Insert first, update on conflict; either way the stored row ends up holding every
          // column of entryEntity.
          __upsertionAdapterOfEntryEntity.upsert(entryEntity);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(_e);
          }
          throw _e;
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
  public Object upsertAll(final List<EntryEntity> entryEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao") : null;
        __db.beginTransaction();
        try {
          // The list is upserted item by item inside this one transaction, so a failure part-way
          // also rolls back the items already written.
          __upsertionAdapterOfEntryEntity.upsert(entryEntities);
          __db.setTransactionSuccessful();
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(_e);
          }
          throw _e;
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
  public Flow<List<EntryEntity>> observeAll() {
    final String _sql = "SELECT * FROM EntryEntity";
    // The query object is acquired once and reused for every re-run of the flow, so it is released
    // only in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable each time a write invalidates the EntryEntity table, so collectors
    // get a fresh full list after every change; false means the read is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"EntryEntity"}, new Callable<List<EntryEntity>>() {
      @Override
      @NonNull
      public List<EntryEntity> call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            // Column indexes are looked up by name once per run; a missing column throws here,
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_content");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            // The list is presized from the row count; an empty table yields an empty list, not
            // null.
            final List<EntryEntity> _result = new ArrayList<EntryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EntryEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final EncryptedByteArray _tmpContent;
              final byte[] _tmp;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getBlob(_cursorIndexOfContent);
              }
              // A NULL blob, or any value the converter maps to null, aborts the whole run with
              // IllegalStateException, so one such row fails the emission instead of being
              // skipped.
              final EncryptedByteArray _tmp_1 = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.crypto.common.keystore.EncryptedByteArray', but it was NULL.");
              } else {
                _tmpContent = _tmp_1;
              }
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              final boolean _tmpIsSynced;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_3 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final long _tmpModifiedAt;
              _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              // Values reach the constructor by position, so their order must follow EntryEntity's
              // constructor parameters.
              _item = new EntryEntity(_tmpId,_tmpContent,_tmpIsDeleted,_tmpIsSynced,_tmpPosition,_tmpModifiedAt);
              _result.add(_item);
            }
            if (_sentry_child != null) {
              // The span is finished as OK here, before the cursor is closed in the finally block.
              _sentry_child.finish(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _e) {
          // On failure the span records the exception and is finished here, and then the exception
          // is rethrown to the flow collector.
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(_e);
            _sentry_child.finish();
          }
          throw _e;
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is finalized, because every
        // emission of the flow reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<EntryEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM EntryEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the flow is built; every later re-run queries that same id.
    _statement.bindString(_argIndex, id);
    // The flow re-runs on any change to EntryEntity, not only on changes to this id's row, so it
    // can emit an unchanged entity again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"EntryEntity"}, new Callable<EntryEntity>() {
      @Override
      @Nullable
      public EntryEntity call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_content");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            final EntryEntity _result;
            // Only the first row is read; an id with no row emits null instead of throwing.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final EncryptedByteArray _tmpContent;
              final byte[] _tmp;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getBlob(_cursorIndexOfContent);
              }
              final EncryptedByteArray _tmp_1 = __cryptoConverters.fromByteArrayToEncryptedByteArray(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'me.proton.core.crypto.common.keystore.EncryptedByteArray', but it was NULL.");
              } else {
                _tmpContent = _tmp_1;
              }
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              final boolean _tmpIsSynced;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_3 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final long _tmpModifiedAt;
              _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              _result = new EntryEntity(_tmpId,_tmpContent,_tmpIsDeleted,_tmpIsSynced,_tmpPosition,_tmpModifiedAt);
            } else {
              _result = null;
            }
            if (_sentry_child != null) {
              _sentry_child.finish(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(_e);
            _sentry_child.finish();
          }
          throw _e;
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object searchMaxPosition(final Continuation<? super Integer> $completion) {
    // COALESCE turns the NULL that MAX gives on an empty table into -1. For example, an empty
    // table gives -1, and rows at positions 0, 3 and 5 give 5.
    final String _sql = "SELECT COALESCE(MAX(position), -1) FROM EntryEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a one-shot read that runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentry_span = Sentry.getSpan();
        final ISpan _sentry_child = _sentry_span != null ? _sentry_span.startChild("db", "proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            final Integer _result;
            // An aggregate with no GROUP BY returns one row, so the 0 fallback applies only if the
            // cursor came back with no row at all.
            if (_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              _result = 0;
            }
            if (_sentry_child != null) {
              _sentry_child.finish(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
            // Unlike the flows, this one-shot query releases its statement right after use,
            // because it is never re-run.
            _statement.release();
          }
        } catch (Exception _e) {
          if (_sentry_child != null) {
            _sentry_child.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_child.setThrowable(_e);
            _sentry_child.finish();
          }
          throw _e;
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter has to be supplied from outside; CryptoConverters is constructed directly in
    // the field at the top of the class.
    return Collections.emptyList();
  }
}
