/*
 * Persists notification rows in a Room-managed SQLite table and reads them back, turning
 * NotificationId and UserId into strings and back through two converter objects held in fields.
 * Entity writes (insert, delete, update) go through reusable statement adapters built in the
 * constructor. Id-list deletes use SQL assembled at call time with one placeholder per id. Each
 * write runs inside a database transaction, so a batch commits or rolls back as a whole. Reads
 * bind the user id, and optionally a notification id, then walk a cursor to rebuild
 * NotificationEntity objects, either once per suspend call or again on every table change through
 * a Flow.
 */
package me.proton.core.notification.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.notification.domain.entity.NotificationId;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  // Database that every adapter, query and transaction call in this class runs against.
  private final RoomDatabase __db;

  // Reused insert statement for whole entities; only insertOrIgnore uses it.
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  // Turns NotificationId into the string stored in the notificationId column and back. A null
  // string is bound as SQL NULL, and a null result on read aborts the row mapping.
  private final NotificationConverters __notificationConverters = new NotificationConverters();

  // Plays the same role for UserId and the userId column. It is used both by the adapters and by
  // every query method that binds a user id.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Delete-by-key adapter that matches rows on the userId and notificationId of each entity passed
  // to delete.
  private final EntityDeletionOrUpdateAdapter<NotificationEntity> __deletionAdapterOfNotificationEntity;

  // Update-by-key adapter that rewrites all five columns of the row matching each entity's ids.
  private final EntityDeletionOrUpdateAdapter<NotificationEntity> __updateAdapterOfNotificationEntity;

  // The adapters capture the converter fields, which their field initialisers have already set
  // before this body runs, so the bind methods can use them on first call.
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, an entity whose row would break a primary key or unique constraint is
        // skipped without an error, and the conflicting row keeps its existing time, type and
        // payload.
        return "INSERT OR IGNORE INTO `NotificationEntity` (`notificationId`,`userId`,`time`,`type`,`payload`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        final String _tmp;
        // Placeholders 1 to 5 follow the column list above in order. A converter that yields null
        // stores NULL here instead of failing.
        _tmp = __notificationConverters.fromNotificationIdToString(value.getNotificationId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // time is a primitive long, and type and payload are bound directly with no null branch,
        // unlike the two ids above.
        stmt.bindLong(3, value.getTime());
        stmt.bindString(4, value.getType());
        stmt.bindString(5, value.getPayload());
      }
    };
    this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause names userId before notificationId, so the bind below uses that order,
        // which is the reverse of the insert adapter's first two slots.
        return "DELETE FROM `NotificationEntity` WHERE `userId` = ? AND `notificationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __notificationConverters.fromNotificationIdToString(value.getNotificationId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // Slots 1 to 5 take the new column values and slots 6 and 7 the WHERE key, all read from
        // the same entity, so the row is found by the entity's own ids. An entity whose ids match
        // no row changes nothing. OR ABORT makes a constraint violation throw, which rolls back
        // the enclosing transaction.
        return "UPDATE OR ABORT `NotificationEntity` SET `notificationId` = ?,`userId` = ?,`time` = ?,`type` = ?,`payload` = ? WHERE `userId` = ? AND `notificationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        final String _tmp;
        _tmp = __notificationConverters.fromNotificationIdToString(value.getNotificationId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindString(4, value.getType());
        stmt.bindString(5, value.getPayload());
        // The key values are bound a second time for the WHERE clause, with the converters run
        // again rather than reusing _tmp and _tmp_1.
        final String _tmp_2;
        _tmp_2 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __notificationConverters.fromNotificationIdToString(value.getNotificationId());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
      }
    };
  }

  // Inserts the whole array in one write transaction. Ignored conflicts are not failures, and the
  // result reports nothing per row.
  @Override
  public Object insertOrIgnore(final NotificationEntity[] notifications,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Tracing is optional: with no active span, _childSpan stays null and every span call
        // below is skipped.
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        // An explicit transaction means an exception on any entity discards every row this call
        // has already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotificationEntity.insert(notifications);
          // Must run before endTransaction in the finally block. The catch path skips it, which
          // makes endTransaction roll back.
          __db.setTransactionSuccessful();
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          // Runs on success and failure alike to commit or roll back. The span is finished only
          // after this, so its duration includes the commit.
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Deletes each entity's row by key inside one transaction. Entities with no matching row are
  // passed over, and the row count from handleMultiple is dropped.
  @Override
  public Object delete(final NotificationEntity[] notifications,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        __db.beginTransaction();
        try {
          // The delete adapter runs its statement once per entity, in array order.
          __deletionAdapterOfNotificationEntity.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns the total number of rows changed across the array. For example, three entities of
  // which one matches no row give 2.
  @Override
  public Object update(final NotificationEntity[] notifications,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple adds up the rows affected by each entity's UPDATE, and that sum becomes
          // the suspend result.
          int _result = __updateAdapterOfNotificationEntity.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Runs the parent class's insertOrUpdate inside withTransaction, so every read and write its
  // body performs shares one transaction and is rolled back together if it throws.
  @Override
  public Object insertOrUpdate(final NotificationEntity[] notifications,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NotificationDao_Impl.super.insertOrUpdate(notifications, __cont), $completion);
  }

  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ? extends Object> delete,
      Continuation<? super Unit> $completion) {
    // Wraps deleteChunked the same way. The list and the delete function reach the parent
    // unchanged, so a failing call made from its body undoes the calls that came before it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NotificationDao_Impl.super.deleteChunked(entities, delete, __cont), $completion);
  }

  // Emits the user's notifications now and again after each change to NotificationEntity. A user
  // with no rows yields an empty list, not null.
  @Override
  public Flow<List<NotificationEntity>> observeAllNotifications(final UserId userId) {
    final String _sql = "SELECT * FROM NotificationEntity WHERE userId = ?";
    // The statement is acquired and bound once, outside the callable, because the Flow reruns the
    // same query on every invalidation. It is released only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false means the query is not wrapped in a transaction. The table-name array is what Room
    // watches, so any committed write to NotificationEntity triggers a new run and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"NotificationEntity"}, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        // A null cancellation signal is passed, so a run that has started is not interrupted
        // part-way.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. A missing column throws before
          // any row is read.
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          // The list is presized to the row count, so a result of, say, 40 rows fills it without
          // regrowing.
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationEntity _item;
            final NotificationId _tmpNotificationId;
            final String _tmp_1;
            // A NULL id column still goes through the converter. If the converter returns null,
            // the whole emission fails with IllegalStateException instead of skipping that row.
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNotificationId);
            }
            _tmpNotificationId = __notificationConverters.fromStringToNotificationId(_tmp_1);
            if (_tmpNotificationId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.notification.domain.entity.NotificationId', but it was NULL.");
            }
            final UserId _tmpUserId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_2);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final long _tmpTime;
            // time, type and payload are read as they are, with no converters and no null checks.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            // Constructor arguments follow the column order: id, user, time, type, payload.
            _item = new NotificationEntity(_tmpNotificationId,_tmpUserId,_tmpTime,_tmpType,_tmpPayload);
            _result.add(_item);
          }
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
           _childSpan.finish();
          }
        }
      }

      // Returns the pooled statement once the garbage collector finalizes this callable, which
      // happens only after the Flow no longer references it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of the observer above: same query and row mapping, with the list returned once
  // through the continuation.
  @Override
  public Object getAllNotifications(final UserId userId,
      Continuation<? super List<NotificationEntity>> $completion) {
    final String _sql = "SELECT * FROM NotificationEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal lets Room cancel a running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationEntity _item;
            final NotificationId _tmpNotificationId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNotificationId);
            }
            _tmpNotificationId = __notificationConverters.fromStringToNotificationId(_tmp_1);
            if (_tmpNotificationId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.notification.domain.entity.NotificationId', but it was NULL.");
            }
            final UserId _tmpUserId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_2);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _item = new NotificationEntity(_tmpNotificationId,_tmpUserId,_tmpTime,_tmpType,_tmpPayload);
            _result.add(_item);
          }
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
           _childSpan.finish();
          }
          // Released right after the single run because nothing reuses it, unlike the Flow
          // variant, which must keep its statement.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one row by user and notification id, and returns null when none matches.
  @Override
  public Object getNotification(final UserId userId, final NotificationId notificationId,
      Continuation<? super NotificationEntity> $completion) {
    final String _sql = "SELECT * FROM NotificationEntity WHERE userId = ? AND notificationId = ?";
    // Two placeholders: the userId goes in slot 1 and the notificationId in slot 2, bound in that
    // order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __notificationConverters.fromNotificationIdToString(notificationId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NotificationEntity>() {
      @Override
      public NotificationEntity call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final NotificationEntity _result;
          // Only the first row is mapped. If the query matched more, the rest stay unread on the
          // cursor.
          if (_cursor.moveToFirst()) {
            final NotificationId _tmpNotificationId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNotificationId);
            }
            _tmpNotificationId = __notificationConverters.fromStringToNotificationId(_tmp_2);
            if (_tmpNotificationId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.notification.domain.entity.NotificationId', but it was NULL.");
            }
            final UserId _tmpUserId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserId);
            }
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_3);
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _result = new NotificationEntity(_tmpNotificationId,_tmpUserId,_tmpTime,_tmpType,_tmpPayload);
          } else {
            // No match gives null rather than an exception, so callers must handle a missing
            // notification.
            _result = null;
          }
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          _cursor.close();
          if (_childSpan != null) {
           _childSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Removes every notification that belongs to any of the given users, using a single statement.
  @Override
  public Object deleteNotifications(final UserId[] userIds, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        // The SQL is built per call because the IN list needs one placeholder per id. For three
        // users the text becomes DELETE FROM NotificationEntity WHERE userId IN (?,?,?), bound at
        // indexes 1 to 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM NotificationEntity WHERE userId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, userIds.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because its text depends on the array length. Compilation
        // and binding both happen before the transaction opens.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UserId _item : userIds) {
          final String _tmp;
          _tmp = __commonConverters.fromUserIdToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The delete runs in its own transaction, which commits only if executeUpdateDelete
        // returns normally.
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, and users with no notifications simply match
          // nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Deletes only the listed notifications of one user. Matching ids stored under other users stay,
  // because userId is fixed in the WHERE clause.
  @Override
  public Object deleteNotifications(final UserId userId, final NotificationId[] notificationIds,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _currentSpan = Sentry.getSpan();
        ISpan _childSpan;
        if (_currentSpan != null) {
          _childSpan = _currentSpan.startChild("db", "me.proton.core.notification.data.local.db.NotificationDao");
        } else {
          _childSpan = null;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For a user u and two ids, the text becomes DELETE FROM NotificationEntity WHERE userId =
        // ? AND notificationId IN (?,?), with u at index 1 and the ids at 2 and 3.
        _stringBuilder.append("DELETE FROM NotificationEntity WHERE userId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND notificationId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, notificationIds.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Notification ids start after the single user slot and advance by one per array element.
        _argIndex = 2;
        for (NotificationId _item : notificationIds) {
          final String _tmp_1;
          _tmp_1 = __notificationConverters.fromNotificationIdToString(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_childSpan != null) {
            _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _childSpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_childSpan != null) {
            _childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Reports no converter classes. Both converters used in this class are created by the field
  // initialisers above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
