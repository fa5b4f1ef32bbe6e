/*
 * Persists push records for each user in SQLite through Room. The constructor compiles five
 * statements: insert-or-ignore, delete and update keyed by the userId and pushId pair, delete of
 * one push, and delete of all of a user's pushes. Each write runs in a transaction through
 * CoroutinesRoom.execute. UserId crosses the database boundary as a string through one
 * CommonConverters instance, both when binding and when reading. insertOrUpdate and deleteChunked
 * run the parent class's logic inside withTransaction, and observeAllPushes returns a Flow that
 * queries again whenever PushEntity changes.
 */
package me.proton.core.push.data.local.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushDao_Impl extends PushDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushEntity> __insertionAdapterOfPushEntity;

  // One converter instance shared by every bind and every row read in this DAO.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Deletes match rows on the userId and pushId pair bound by this adapter.
  private final EntityDeletionOrUpdateAdapter<PushEntity> __deletionAdapterOfPushEntity;

  // Updates locate the row by the same userId and pushId pair that the deletion adapter uses.
  private final EntityDeletionOrUpdateAdapter<PushEntity> __updateAdapterOfPushEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePush;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPushes;

  public PushDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushEntity = new EntityInsertionAdapter<PushEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that clashes with an existing key and keeps the stored one, so
        // inserting an already stored push does not change its objectId or type.
        return "INSERT OR IGNORE INTO `PushEntity` (`userId`,`pushId`,`objectId`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PushEntity entity) {
        // The converter may return null, and the slot then gets SQL NULL instead of a null passed
        // to bindString.
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getPushId());
        statement.bindString(3, entity.getObjectId());
        statement.bindString(4, entity.getType());
      }
    };
    this.__deletionAdapterOfPushEntity = new EntityDeletionOrUpdateAdapter<PushEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both placeholders are filled from one entity, so exactly the row with that userId and
        // pushId is removed.
        return "DELETE FROM `PushEntity` WHERE `userId` = ? AND `pushId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PushEntity entity) {
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getPushId());
      }
    };
    this.__updateAdapterOfPushEntity = new EntityDeletionOrUpdateAdapter<PushEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail the statement, and because update runs in a
        // transaction, nothing from that call is kept.
        return "UPDATE OR ABORT `PushEntity` SET `userId` = ?,`pushId` = ?,`objectId` = ?,`type` = ? WHERE `userId` = ? AND `pushId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PushEntity entity) {
        // Slots 1 to 4 carry the new values and slots 5 and 6 the WHERE keys. Both come from the
        // same entity, so the keys are rewritten to themselves and only objectId and type can
        // change. For example, an entity (u1, p1, o2, t) turns the stored row (u1, p1, o1, t) into
        // (u1, p1, o2, t).
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getPushId());
        statement.bindString(3, entity.getObjectId());
        statement.bindString(4, entity.getType());
        final String _tmp_1 = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        statement.bindString(6, entity.getPushId());
      }
    };
    this.__preparedStmtOfDeletePush = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PushEntity WHERE userId = ? AND pushId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPushes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PushEntity WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrIgnore(final PushEntity[] entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The insert runs once per array element inside this single transaction; an empty array
          // writes nothing.
          __insertionAdapterOfPushEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PushEntity[] entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each element in turn; an element that is not stored matches no row and is
          // passed over.
          __deletionAdapterOfPushEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PushEntity[] entities, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // _total counts the rows changed across all elements. Three entities of which only two
          // are stored give 2.
          _total += __updateAdapterOfPushEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdate(final PushEntity[] entities, final Continuation<? super Unit> $completion) {
    // Runs the parent class's insertOrUpdate inside one Room transaction, so a failure partway
    // through leaves none of its writes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PushDao_Impl.super.insertOrUpdate(entities, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    // Wraps the parent class's deleteChunked, with the caller's delete function passed through
    // unchanged, in one transaction so all chunks commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PushDao_Impl.super.deleteChunked(entities, delete, __cont), $completion);
  }

  @Override
  public Object deletePush(final UserId userId, final String pushId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePush.acquire();
        int _argIndex = 1;
        // A userId that converts to null is bound as NULL, and under SQL comparison userId = NULL
        // matches no row, so nothing is deleted.
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, pushId);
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
          // Released in the outer finally so the statement goes back even when the delete throws.
          __preparedStmtOfDeletePush.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllPushes(final UserId userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPushes.acquire();
        int _argIndex = 1;
        // Only userId is bound, so every push of that user is removed whatever its type.
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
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
          __preparedStmtOfDeleteAllPushes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PushEntity>> observeAllPushes(final UserId userId, final String type) {
    final String _sql = "SELECT * FROM PushEntity WHERE userId = ? AND type = ?";
    // The userId and type are bound once here, and every re-run of the Flow uses those same
    // values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    // Only changes to the PushEntity table trigger a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PushEntity"}, new Callable<List<PushEntity>>() {
      @Override
      @NonNull
      public List<PushEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop rather than for each row.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<PushEntity> _result = new ArrayList<PushEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // The stored string is turned back into a UserId. If the converter yields null,
            // reading stops with IllegalStateException instead of building an entity without an
            // id.
            final UserId _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final String _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
            final String _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            final String _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.add(new PushEntity(_tmpUserId, _tmpPushId, _tmpObjectId, _tmpType));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when this Callable is finalized, because the Flow reuses the statement on every
        // run.
        _statement.release();
      }
    });
  }

  // No converters need supplying from outside; this DAO builds its own CommonConverters instance.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
