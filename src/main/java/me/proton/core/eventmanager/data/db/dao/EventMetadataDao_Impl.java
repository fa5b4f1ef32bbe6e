/*
 * Stores and reads event metadata rows in the EventMetadataEntity table, where each row is found
 * by a user id and an event manager config and sometimes also by an event id. The constructor
 * builds the insert, delete and update adapters and seven shared statements once. The suspend
 * write methods bind arguments to them and run each write inside a database transaction on Room's
 * coroutine executor. Reads are either one-shot suspend queries or Flows that re-run the same
 * bound query after the table is invalidated. The two converter fields turn user ids, configs,
 * refresh types and states into strings when binding and back when mapping rows, and each query
 * body is reported as an optional Sentry child span.
 */
package me.proton.core.eventmanager.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.eventmanager.data.db.EventManagerConverters;
import me.proton.core.eventmanager.data.entity.EventMetadataEntity;
import me.proton.core.eventmanager.domain.EventManagerConfig;
import me.proton.core.eventmanager.domain.entity.RefreshType;
import me.proton.core.eventmanager.domain.entity.State;

/**
 * Every member works against the one RoomDatabase given to the constructor, so all statements,
 * transactions and flow invalidations here go through the same database object. Most overrides
 * hold their own SQL. The exceptions are insertOrUpdate and deleteChunked, which keep the
 * superclass bodies and only wrap them in a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventMetadataDao_Impl extends EventMetadataDao {
  // Shared by every adapter, statement, transaction and flow in this class. Writes made through
  // this database mark the table as changed, which is what makes the observe flows run their query
  // again.
  private final RoomDatabase __db;

  // Converts UserId to the stored string and back. It is used for the userId column in every bind
  // and every row read, so both directions must stay inverse, or reads will not find the rows
  // written here.
  private final CommonConverters __commonConverters = new CommonConverters();

  // Handles the config, refresh and state columns in both directions. On read, a null result for
  // config or state is treated as an error and throws, while a null refresh is accepted and kept
  // as null.
  private final EventManagerConverters __eventManagerConverters = new EventManagerConverters();

  // Uses INSERT OR IGNORE, so an entity whose row would break a constraint such as the primary key
  // is skipped. The stored row is not replaced and the rest of the batch still goes in.
  private final EntityInsertionAdapter<EventMetadataEntity> __insertionAdapterOfEventMetadataEntity;

  // Matches rows on userId and config only. Every other field of the passed entity is ignored when
  // deleting.
  private final EntityDeletionOrUpdateAdapter<EventMetadataEntity> __deletionAdapterOfEventMetadataEntity;

  // Overwrites all eleven columns of the row found by the entity's userId and config. If the write
  // breaks a constraint, the statement aborts and the exception leaves the surrounding transaction
  // uncommitted.
  private final EntityDeletionOrUpdateAdapter<EventMetadataEntity> __updateAdapterOfEventMetadataEntity;

  // Each SharedSQLiteStatement holds one compiled statement that acquire hands out and release
  // gives back. A method therefore binds every placeholder after each acquire and releases the
  // statement afterwards, so the next call can reuse the compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Backs updateEventId, which replaces one row's eventId with a new value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventId;

  // Backs updateNextEventId, which writes nextEventId on the row found by its current eventId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNextEventId;

  // Backs the updateState overload that targets a single eventId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Backs the updateState overload that changes every row of one user and config.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStateForUser;

  // Backs updateRetry, which writes one retry count to every row of a user and config.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRetry;

  // Backs deleteAll, which removes every row of one user and config.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates every adapter and shared statement against the one database passed in. Each anonymous
  // class supplies only its SQL text and, for adapters, how an entity's fields map onto the
  // numbered placeholders.
  public EventMetadataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventMetadataEntity = new EntityInsertionAdapter<EventMetadataEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder positions follow this column list: userId is 1, config is 2, and so on up to
        // fetchedAt at 11. The bind method below must use the same numbers if a column is added or
        // moved.
        return "INSERT OR IGNORE INTO `EventMetadataEntity` (`userId`,`config`,`eventId`,`nextEventId`,`refresh`,`more`,`retry`,`state`,`createdAt`,`updatedAt`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all eleven fields of one entity. insert calls it once per array element, reusing the
      // same compiled statement for each.
      @Override
      protected void bind(SupportSQLiteStatement statement, EventMetadataEntity entity) {
        final String _tmp;
        // A null string from the converter is bound as SQL NULL rather than passed to bindString.
        // The same pattern applies to every converted column below.
        _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1;
        // The config is stored as the converter's string form. Reads convert it back and throw if
        // that yields null, so this column needs a value the reverse converter accepts.
        _tmp_1 = __eventManagerConverters.fromEventManagerConfigToString(entity.getConfig());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // eventId and nextEventId are stored as given, with null kept as SQL NULL.
        if (entity.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventId());
        }
        if (entity.getNextEventId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNextEventId());
        }
        final String _tmp_2;
        // The refresh type is stored through the converter and may be NULL. The readers accept a
        // null refresh without throwing.
        _tmp_2 = __eventManagerConverters.fromRefreshTypeToString(entity.getRefresh());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // The nullable Boolean more is turned into an Integer first: true is stored as 1, false as
        // 0, and null stays NULL. This gives the column three values the readers can tell apart.
        final Integer _tmp_3;
        if (entity.getMore() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getMore() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        // retry is a primitive int bound directly, so this column always gets a number on insert.
        statement.bindLong(7, entity.getRetry());
        final String _tmp_4;
        _tmp_4 = __eventManagerConverters.fromStateToString(entity.getState());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        // createdAt is always bound as a number. updatedAt and fetchedAt are nullable Longs and
        // fall back to NULL.
        statement.bindLong(9, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedAt());
        }
        if (entity.getFetchedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFetchedAt());
        }
      }
    };
    // Holds only the key binding, because its SQL names no other column.
    this.__deletionAdapterOfEventMetadataEntity = new EntityDeletionOrUpdateAdapter<EventMetadataEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the key columns are placeholders, so the entity's eventId plays no part here. This
        // differs from the statement behind delete(userId, config, eventId), which also filters on
        // eventId.
        return "DELETE FROM `EventMetadataEntity` WHERE `userId` = ? AND `config` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EventMetadataEntity entity) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __eventManagerConverters.fromEventManagerConfigToString(entity.getConfig());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
      }
    };
    // Binds thirteen values per entity, because the same key appears both in SET and in WHERE.
    this.__updateAdapterOfEventMetadataEntity = new EntityDeletionOrUpdateAdapter<EventMetadataEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 11 set every column from the entity, then 12 and 13 repeat its userId
        // and config to find the row. The key columns are therefore rewritten with the values they
        // already hold.
        return "UPDATE OR ABORT `EventMetadataEntity` SET `userId` = ?,`config` = ?,`eventId` = ?,`nextEventId` = ?,`refresh` = ?,`more` = ?,`retry` = ?,`state` = ?,`createdAt` = ?,`updatedAt` = ?,`fetchedAt` = ? WHERE `userId` = ? AND `config` = ?";
      }

      // Binds positions 1 to 11 with the same column mapping as the insertion bind, then adds the
      // key for the WHERE clause.
      @Override
      protected void bind(SupportSQLiteStatement statement, EventMetadataEntity entity) {
        final String _tmp;
        _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __eventManagerConverters.fromEventManagerConfigToString(entity.getConfig());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventId());
        }
        if (entity.getNextEventId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNextEventId());
        }
        final String _tmp_2;
        _tmp_2 = __eventManagerConverters.fromRefreshTypeToString(entity.getRefresh());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getMore() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getMore() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        statement.bindLong(7, entity.getRetry());
        final String _tmp_4;
        _tmp_4 = __eventManagerConverters.fromStateToString(entity.getState());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        statement.bindLong(9, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUpdatedAt());
        }
        if (entity.getFetchedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getFetchedAt());
        }
        // The key is bound a second time for the WHERE clause. If the converter returns null here,
        // NULL is bound, and since `= NULL` is never true, no row is updated.
        final String _tmp_5;
        _tmp_5 = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __eventManagerConverters.fromEventManagerConfigToString(entity.getConfig());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here is config, userId, eventId, unlike the adapters'
        // userId-then-config order. The bind code in each method follows its own SQL, not the
        // entity's column order.
        final String _query = "DELETE FROM EventMetadataEntity WHERE config = ? AND userId = ? AND eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE changes how conflicts are handled: if the new eventId breaks a uniqueness
        // constraint, SQLite deletes the conflicting rows and completes the update instead of
        // raising an error. The new value is the first placeholder, followed by config, userId and
        // the old eventId.
        final String _query = "UPDATE OR REPLACE EventMetadataEntity SET eventId = ? WHERE config = ? AND userId = ? AND eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNextEventId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only nextEventId changes, and the row is still found by its current eventId. Conflicts
        // are handled with the same OR REPLACE rule as the eventId statement.
        final String _query = "UPDATE OR REPLACE EventMetadataEntity SET nextEventId = ? WHERE config = ? AND userId = ? AND eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A plain UPDATE uses SQLite's default ABORT on conflict. It also writes updatedAt, so the
        // caller's timestamp is stored with the state change.
        final String _query = "UPDATE EventMetadataEntity SET state = ?, updatedAt = ? WHERE config = ? AND userId = ? AND eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStateForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no eventId filter, so one call gives every row of this user and config the same
        // state and updatedAt.
        final String _query = "UPDATE EventMetadataEntity SET state = ?, updatedAt = ? WHERE config = ? AND userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRetry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets retry and updatedAt on every row of the user and config, not on one event.
        final String _query = "UPDATE EventMetadataEntity SET retry = ?, updatedAt = ? WHERE config = ? AND userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows of one user and config. Rows that belong to other configs for the same
        // user are kept.
        final String _query = "DELETE FROM EventMetadataEntity WHERE config = ? AND userId = ?";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction. Rows that hit a constraint are skipped, but any
  // exception that escapes leaves none of the batch committed. An empty array commits a
  // transaction that changes nothing.
  @Override
  public Object insertOrIgnore(final EventMetadataEntity[] entities,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor instead of the
    // caller's thread. The returned value resumes the suspended caller through the completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // When no Sentry span is active, the child span is null and every span call below is
        // skipped, so the database work runs the same with or without tracing.
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventMetadataEntity.insert(entities);
          // This must run before endTransaction in the finally block. Without it, endTransaction
          // rolls the inserts back.
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          // Runs on both success and failure. It commits only if setTransactionSuccessful was
          // reached, and otherwise rolls everything back.
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Deletes each entity's row by userId and config within one transaction. Entities with no stored
  // row change nothing and raise no error.
  @Override
  public Object delete(final EventMetadataEntity[] entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        __db.beginTransaction();
        try {
          // handleMultiple returns the number of rows deleted, which this method discards,
          // returning only Unit.
          __deletionAdapterOfEventMetadataEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns the total number of rows updated across the array. For example, three entities of
  // which two match stored keys give 2. A missing key adds 0 and does not insert a row.
  @Override
  public Object update(final EventMetadataEntity[] entities,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        __db.beginTransaction();
        try {
          // The count is kept until setTransactionSuccessful has run. endTransaction in the
          // finally block then commits before the value reaches the caller.
          final int _tmpResult = __updateAdapterOfEventMetadataEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return _tmpResult;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          // Ends the transaction even when handleMultiple throws. Partial updates from earlier
          // entities in the array are then rolled back.
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Runs the superclass's own insertOrUpdate body inside withTransaction. Every DAO call it makes
  // joins that one transaction, so either all of them commit or none do.
  @Override
  public Object insertOrUpdate(final EventMetadataEntity[] entities,
      final Continuation<? super Unit> $completion) {
    // The lambda receives the transaction's continuation and passes it to the super call, so the
    // superclass's suspend work resumes inside that transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EventMetadataDao_Impl.super.insertOrUpdate(entities, __cont), $completion);
  }

  // Uses the same wrapping for deleteChunked. The superclass body and every call it makes to the
  // supplied delete function run in one transaction, so a failure in any call also rolls back
  // deletions made before it in that transaction.
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EventMetadataDao_Impl.super.deleteChunked(entities, delete, __cont), $completion);
  }

  // Deletes the rows matching one user, config and eventId. Arguments are bound before the
  // transaction begins, and the statement is given back after the transaction block.
  @Override
  public Object delete(final UserId userId, final EventManagerConfig config, final String eventId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        // Takes the compiled statement held by this method's SharedSQLiteStatement. release at the
        // end returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        final String _tmp;
        // config fills the first placeholder because the SQL names config before userId.
        _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        // eventId has no null branch, so callers pass a non-null string here.
        _stmt.bindString(_argIndex, eventId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is ignored. Deleting a
          // row that does not exist is not treated as an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
        // Gives the statement back, so the next call of this method reuses the compiled SQL
        // instead of preparing it again.
        __preparedStmtOfDelete.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Replaces the event id of one row: the row that currently holds oldEventId for this user and
  // config gets newEventId. If oldEventId is null, nothing changes, because SQL's `eventId = NULL`
  // is never true.
  @Override
  public Object updateEventId(final UserId userId, final EventManagerConfig config,
      final String oldEventId, final String newEventId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventId.acquire();
        int _argIndex = 1;
        // newEventId fills placeholder 1, the SET value, ahead of the three WHERE values.
        _stmt.bindString(_argIndex, newEventId);
        _argIndex = 2;
        final String _tmp;
        _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        // A null oldEventId binds NULL, which matches no row. The call then completes with zero
        // rows changed and no error.
        if (oldEventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, oldEventId);
        }
        __db.beginTransaction();
        try {
          // Under OR REPLACE, this single statement may also delete a conflicting row, and both
          // effects commit together.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
        __preparedStmtOfUpdateEventId.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Records the next event id on the row whose current eventId is given, leaving eventId itself
  // unchanged. A null eventId likewise matches no row.
  @Override
  public Object updateNextEventId(final UserId userId, final EventManagerConfig config,
      final String eventId, final String nextEventId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNextEventId.acquire();
        int _argIndex = 1;
        // nextEventId is bound with no null branch, so callers pass a non-null string.
        _stmt.bindString(_argIndex, nextEventId);
        _argIndex = 2;
        final String _tmp;
        _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        if (eventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, eventId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
        __preparedStmtOfUpdateNextEventId.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Sets state and updatedAt on the single row identified by user, config and eventId. A row that
  // does not exist stays absent; it is not created.
  @Override
  public Object updateState(final UserId userId, final EventManagerConfig config,
      final String eventId, final State state, final long updatedAt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        final String _tmp;
        // The state is stored through the same converter that reads it back. On read, a null
        // result from that converter throws.
        _tmp = __eventManagerConverters.fromStateToString(state);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // updatedAt comes from the caller, and this method reads no clock.
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        final String _tmp_1;
        _tmp_1 = __eventManagerConverters.fromEventManagerConfigToString(config);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2;
        _tmp_2 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        // eventId fills the fifth placeholder and has no null branch.
        _stmt.bindString(_argIndex, eventId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
        __preparedStmtOfUpdateState.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // This overload has no eventId. Every row for the user and config gets the same state and
  // updatedAt in one UPDATE, so three rows for the pair all change in a single statement.
  @Override
  public Object updateState(final UserId userId, final EventManagerConfig config, final State state,
      final long updatedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        // Uses the ForUser statement, whose SQL lacks the eventId filter, so only four
        // placeholders are bound below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateForUser.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __eventManagerConverters.fromStateToString(state);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        final String _tmp_1;
        _tmp_1 = __eventManagerConverters.fromEventManagerConfigToString(config);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2;
        _tmp_2 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
        __preparedStmtOfUpdateStateForUser.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Stores the retry count and updatedAt on every row of the user and config, so after this call
  // all events of that pair share one retry value.
  @Override
  public Object updateRetry(final UserId userId, final EventManagerConfig config, final int retry,
      final long updatedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetry.acquire();
        int _argIndex = 1;
        // retry is a primitive int bound as a long, so the column never receives NULL from this
        // method.
        _stmt.bindLong(_argIndex, retry);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        final String _tmp;
        _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 4;
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
        __preparedStmtOfUpdateRetry.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Deletes every row of one user and config in a single statement inside a transaction. When no
  // rows match, it still completes normally.
  @Override
  public Object deleteAll(final UserId userId, final EventManagerConfig config,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        // Binds config first, then userId, matching the order of the two placeholders in the
        // DELETE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = __commonConverters.fromUserIdToString(userId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
        __preparedStmtOfDeleteAll.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  // Returns a Flow that emits all rows for the user and config, ordered by createdAt ascending,
  // and emits again after each write that invalidates the EventMetadataEntity table. Arguments are
  // bound once here, so every re-run uses the same user and config.
  @Override
  public Flow<List<EventMetadataEntity>> observe(final UserId userId,
      final EventManagerConfig config) {
    final String _sql = "SELECT * FROM EventMetadataEntity WHERE config = ? AND userId = ? ORDER BY createdAt";
    // Takes a pooled query sized for two arguments. It is kept for the Flow's whole life and is
    // not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __commonConverters.fromUserIdToString(userId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // false runs the query outside a transaction. The table-name array is what Room watches to
    // decide when to run the callable again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"EventMetadataEntity"}, new Callable<List<EventMetadataEntity>>() {
      @Override
      public List<EventMetadataEntity> call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        // false means the cursor is not first copied into memory, and no cancellation signal is
        // passed to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws before
          // any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfNextEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEventId");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          // The list is presized to the row count. An empty result gives an empty list, not null.
          final List<EventMetadataEntity> _result = new ArrayList<EventMetadataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserId _tmpUserId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            // A NULL userId column, or a string the converter maps to null, throws. That fails the
            // whole emission instead of skipping the row.
            final UserId _tmp_3 = __commonConverters.fromStringToUserId(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            } else {
              _tmpUserId = _tmp_3;
            }
            final EventManagerConfig _tmpConfig;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfConfig);
            }
            // Config must also convert to a non-null value, with the same failure as userId
            // otherwise.
            final EventManagerConfig _tmp_5 = __eventManagerConverters.fromStringToEventManagerConfig(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.EventManagerConfig', but it was NULL.");
            } else {
              _tmpConfig = _tmp_5;
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpNextEventId;
            if (_cursor.isNull(_cursorIndexOfNextEventId)) {
              _tmpNextEventId = null;
            } else {
              _tmpNextEventId = _cursor.getString(_cursorIndexOfNextEventId);
            }
            final RefreshType _tmpRefresh;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRefresh);
            }
            // Refresh has no null check, so a NULL column or a string the converter maps to null
            // leaves the entity's refresh type null.
            _tmpRefresh = __eventManagerConverters.fromStringToRefreshType(_tmp_6);
            final Boolean _tmpMore;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMore)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMore);
            }
            // NULL maps to null, 0 to false, and any other number to true. For example, a stored 1
            // and a stored 2 both read as true.
            _tmpMore = _tmp_7 == null ? null : _tmp_7 != 0;
            final int _tmpRetry;
            // retry and createdAt are read straight into primitives, with no null check.
            _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
            final State _tmpState;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfState);
            }
            // State must convert to non-null, like userId and config, or the read throws.
            final State _tmp_9 = __eventManagerConverters.fromStringToState(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.entity.State', but it was NULL.");
            } else {
              _tmpState = _tmp_9;
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpFetchedAt;
            if (_cursor.isNull(_cursorIndexOfFetchedAt)) {
              _tmpFetchedAt = null;
            } else {
              _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            }
            // Arguments follow the entity constructor's positional order: userId, config, eventId,
            // nextEventId, refresh, more, retry, state, createdAt, updatedAt, fetchedAt.
            _result.add(new EventMetadataEntity(_tmpUserId,_tmpConfig,_tmpEventId,_tmpNextEventId,_tmpRefresh,_tmpMore,_tmpRetry,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpFetchedAt));
          }
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          // The cursor is closed after every run. The query object stays open because the Flow
          // runs it again.
          _cursor.close();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the garbage collector finalizes the callable, since
        // the Flow may call it again at any point before then.
        _statement.release();
      }
    });
  }

  // A Flow of the single row for user, config and eventId. It emits null while no such row exists
  // and emits again whenever the table changes.
  @Override
  public Flow<EventMetadataEntity> observe(final UserId userId, final EventManagerConfig config,
      final String eventId) {
    final String _sql = "SELECT * FROM EventMetadataEntity WHERE config = ? AND userId = ? AND eventId = ?";
    // Takes a pooled query sized for three arguments and keeps it for the life of the Flow, like
    // the list variant.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __commonConverters.fromUserIdToString(userId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // eventId is bound without a null branch.
    _statement.bindString(_argIndex, eventId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"EventMetadataEntity"}, new Callable<EventMetadataEntity>() {
      @Override
      public EventMetadataEntity call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfNextEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEventId");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          final EventMetadataEntity _result;
          // Only the first row is read. If more than one row matched, the others are ignored.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UserId _tmp_3 = __commonConverters.fromStringToUserId(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            } else {
              _tmpUserId = _tmp_3;
            }
            final EventManagerConfig _tmpConfig;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfConfig);
            }
            final EventManagerConfig _tmp_5 = __eventManagerConverters.fromStringToEventManagerConfig(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.EventManagerConfig', but it was NULL.");
            } else {
              _tmpConfig = _tmp_5;
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpNextEventId;
            if (_cursor.isNull(_cursorIndexOfNextEventId)) {
              _tmpNextEventId = null;
            } else {
              _tmpNextEventId = _cursor.getString(_cursorIndexOfNextEventId);
            }
            final RefreshType _tmpRefresh;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRefresh);
            }
            _tmpRefresh = __eventManagerConverters.fromStringToRefreshType(_tmp_6);
            final Boolean _tmpMore;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMore)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMore);
            }
            // Applies the same three-way mapping as the list readers: NULL gives null, zero gives
            // false, and anything else gives true.
            _tmpMore = _tmp_7 == null ? null : _tmp_7 != 0;
            final int _tmpRetry;
            _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
            final State _tmpState;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfState);
            }
            final State _tmp_9 = __eventManagerConverters.fromStringToState(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.entity.State', but it was NULL.");
            } else {
              _tmpState = _tmp_9;
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpFetchedAt;
            if (_cursor.isNull(_cursorIndexOfFetchedAt)) {
              _tmpFetchedAt = null;
            } else {
              _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            }
            _result = new EventMetadataEntity(_tmpUserId,_tmpConfig,_tmpEventId,_tmpNextEventId,_tmpRefresh,_tmpMore,_tmpRetry,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpFetchedAt);
          } else {
            // An empty result emits null instead of throwing, so collectors see the row disappear
            // after a delete.
            _result = null;
          }
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          // Only the cursor is closed here. The query is released later, from finalize.
          _cursor.close();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every row of a user across all configs, ordered by createdAt ascending. It runs once and
  // returns a plain list instead of a Flow.
  @Override
  public Object getAll(final UserId userId,
      final Continuation<? super List<EventMetadataEntity>> $completion) {
    final String _sql = "SELECT * FROM EventMetadataEntity WHERE userId = ? ORDER BY createdAt";
    // One placeholder, for userId only. Because there is no config filter, rows of every config
    // for the user are returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventMetadataEntity>>() {
      @Override
      public List<EventMetadataEntity> call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfNextEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEventId");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          final List<EventMetadataEntity> _result = new ArrayList<EventMetadataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserId _tmpUserId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // As in the other readers, a row whose userId, config or state converts to null throws
            // and fails the whole call.
            final UserId _tmp_2 = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            } else {
              _tmpUserId = _tmp_2;
            }
            final EventManagerConfig _tmpConfig;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            final EventManagerConfig _tmp_4 = __eventManagerConverters.fromStringToEventManagerConfig(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.EventManagerConfig', but it was NULL.");
            } else {
              _tmpConfig = _tmp_4;
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpNextEventId;
            if (_cursor.isNull(_cursorIndexOfNextEventId)) {
              _tmpNextEventId = null;
            } else {
              _tmpNextEventId = _cursor.getString(_cursorIndexOfNextEventId);
            }
            final RefreshType _tmpRefresh;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRefresh);
            }
            _tmpRefresh = __eventManagerConverters.fromStringToRefreshType(_tmp_5);
            final Boolean _tmpMore;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMore)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfMore);
            }
            // The more column is mapped back to a Boolean with null preserved, so a row stored
            // with more null reads as null.
            _tmpMore = _tmp_6 == null ? null : _tmp_6 != 0;
            final int _tmpRetry;
            _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
            final State _tmpState;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfState);
            }
            final State _tmp_8 = __eventManagerConverters.fromStringToState(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.entity.State', but it was NULL.");
            } else {
              _tmpState = _tmp_8;
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpFetchedAt;
            if (_cursor.isNull(_cursorIndexOfFetchedAt)) {
              _tmpFetchedAt = null;
            } else {
              _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            }
            // Each row becomes one entity appended in cursor order, which keeps the createdAt
            // ordering of the query.
            _result.add(new EventMetadataEntity(_tmpUserId,_tmpConfig,_tmpEventId,_tmpNextEventId,_tmpRefresh,_tmpMore,_tmpRetry,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpFetchedAt));
          }
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          // The cursor is closed before the span finishes, on both success and failure.
          _cursor.close();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
          // This is a one-shot query, so the pooled query is released as soon as the read ends.
          // Because this is in finally, a failed read also releases it.
          _statement.release();
        }
      }
    }, $completion);
  }

  // The one-shot counterpart of the list observe. It uses the same SQL and ordering, runs once and
  // finishes when the list is returned.
  @Override
  public Object get(final UserId userId, final EventManagerConfig config,
      final Continuation<? super List<EventMetadataEntity>> $completion) {
    final String _sql = "SELECT * FROM EventMetadataEntity WHERE config = ? AND userId = ? ORDER BY createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __commonConverters.fromUserIdToString(userId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // This signal is tied to the caller's coroutine through execute in the same way as in getAll.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventMetadataEntity>>() {
      @Override
      public List<EventMetadataEntity> call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfNextEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEventId");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          // The list is presized to the row count, and an empty result returns an empty list.
          final List<EventMetadataEntity> _result = new ArrayList<EventMetadataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserId _tmpUserId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UserId _tmp_3 = __commonConverters.fromStringToUserId(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            } else {
              _tmpUserId = _tmp_3;
            }
            final EventManagerConfig _tmpConfig;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfConfig);
            }
            final EventManagerConfig _tmp_5 = __eventManagerConverters.fromStringToEventManagerConfig(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.EventManagerConfig', but it was NULL.");
            } else {
              _tmpConfig = _tmp_5;
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpNextEventId;
            if (_cursor.isNull(_cursorIndexOfNextEventId)) {
              _tmpNextEventId = null;
            } else {
              _tmpNextEventId = _cursor.getString(_cursorIndexOfNextEventId);
            }
            final RefreshType _tmpRefresh;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRefresh);
            }
            _tmpRefresh = __eventManagerConverters.fromStringToRefreshType(_tmp_6);
            final Boolean _tmpMore;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMore)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMore);
            }
            // The stored integer is mapped back to the nullable Boolean, and only zero reads as
            // false.
            _tmpMore = _tmp_7 == null ? null : _tmp_7 != 0;
            final int _tmpRetry;
            _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
            final State _tmpState;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfState);
            }
            final State _tmp_9 = __eventManagerConverters.fromStringToState(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.entity.State', but it was NULL.");
            } else {
              _tmpState = _tmp_9;
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpFetchedAt;
            if (_cursor.isNull(_cursorIndexOfFetchedAt)) {
              _tmpFetchedAt = null;
            } else {
              _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            }
            _result.add(new EventMetadataEntity(_tmpUserId,_tmpConfig,_tmpEventId,_tmpNextEventId,_tmpRefresh,_tmpMore,_tmpRetry,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpFetchedAt));
          }
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
          // Releases the pooled query in finally, after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // A one-shot lookup of a single row by user, config and eventId. It returns null through the
  // continuation when no row matches.
  @Override
  public Object get(final UserId userId, final EventManagerConfig config, final String eventId,
      final Continuation<? super EventMetadataEntity> $completion) {
    final String _sql = "SELECT * FROM EventMetadataEntity WHERE config = ? AND userId = ? AND eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __eventManagerConverters.fromEventManagerConfigToString(config);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __commonConverters.fromUserIdToString(userId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // eventId is bound without a null branch, so callers pass a non-null string.
    _statement.bindString(_argIndex, eventId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EventMetadataEntity>() {
      @Override
      public EventMetadataEntity call() throws Exception {
        ISpan _sentry_tracingSpan = Sentry.getSpan();
        ISpan _sentry_childSpan = _sentry_tracingSpan !=null ? _sentry_tracingSpan.startChild("db","me.proton.core.eventmanager.data.db.dao.EventMetadataDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfNextEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEventId");
          final int _cursorIndexOfRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh");
          final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
          final EventMetadataEntity _result;
          // Only the first matching row is mapped, and any further matches are ignored.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UserId _tmp_3 = __commonConverters.fromStringToUserId(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            } else {
              _tmpUserId = _tmp_3;
            }
            final EventManagerConfig _tmpConfig;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfConfig);
            }
            final EventManagerConfig _tmp_5 = __eventManagerConverters.fromStringToEventManagerConfig(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.EventManagerConfig', but it was NULL.");
            } else {
              _tmpConfig = _tmp_5;
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpNextEventId;
            if (_cursor.isNull(_cursorIndexOfNextEventId)) {
              _tmpNextEventId = null;
            } else {
              _tmpNextEventId = _cursor.getString(_cursorIndexOfNextEventId);
            }
            final RefreshType _tmpRefresh;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRefresh)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRefresh);
            }
            // A null refresh type is passed into the entity as is, with no exception.
            _tmpRefresh = __eventManagerConverters.fromStringToRefreshType(_tmp_6);
            final Boolean _tmpMore;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMore)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMore);
            }
            _tmpMore = _tmp_7 == null ? null : _tmp_7 != 0;
            final int _tmpRetry;
            _tmpRetry = _cursor.getInt(_cursorIndexOfRetry);
            final State _tmpState;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfState);
            }
            final State _tmp_9 = __eventManagerConverters.fromStringToState(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.eventmanager.domain.entity.State', but it was NULL.");
            } else {
              _tmpState = _tmp_9;
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpFetchedAt;
            if (_cursor.isNull(_cursorIndexOfFetchedAt)) {
              _tmpFetchedAt = null;
            } else {
              _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            }
            _result = new EventMetadataEntity(_tmpUserId,_tmpConfig,_tmpEventId,_tmpNextEventId,_tmpRefresh,_tmpMore,_tmpRetry,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpFetchedAt);
          } else {
            // A missing row gives null, not an exception.
            _result = null;
          }
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_childSpan.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_sentry_childSpan !=null) {
            _sentry_childSpan.finish();
          }
          // Returns the pooled query once the single lookup is done, including when it failed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists no converter classes for the database to provide, because this DAO creates its own
  // CommonConverters and EventManagerConverters in its fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
