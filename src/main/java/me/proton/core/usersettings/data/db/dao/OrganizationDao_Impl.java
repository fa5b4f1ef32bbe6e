/*
 * Stores and reads one organization record per user in a SQLite table through Room, matching rows
 * by the user id turned into text. The constructor builds an insert adapter, a delete adapter, an
 * update adapter and two shared delete statements once, and the suspend methods reuse them. Each
 * write body runs inside a database transaction and commits only when it reaches
 * setTransactionSuccessful; an exception skips that call, so endTransaction rolls the work back.
 * Reads turn the first matching cursor row back into an entity, either once or as a Flow that
 * re-queries when the table changes. The write and query bodies open a Sentry child span when a
 * current span exists and close it with an OK or INTERNAL_ERROR status.
 */
package me.proton.core.usersettings.data.db.dao;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import me.proton.core.data.room.db.CommonConverters;
import me.proton.core.domain.entity.UserId;
import me.proton.core.usersettings.data.entity.OrganizationEntity;

/**
 * Implements the abstract OrganizationDao against a RoomDatabase; insertOrUpdate and deleteChunked
 * keep the superclass logic and only wrap it in a transaction.
 */
public final class OrganizationDao_Impl extends OrganizationDao {
  /**
   * Every adapter, shared statement, transaction and query in this class is bound to this one
   * database instance.
   */
  private final RoomDatabase __db;

  /**
   * Converts UserId to its stored string form and back for every bind and read here; because it is
   * created directly, getRequiredConverters has nothing to report.
   */
  private final CommonConverters __commonConverters = new CommonConverters();

  /**
   * Writes whole entities; it is used only by insertOrIgnore, which binds 24 values per row.
   */
  private final EntityInsertionAdapter<OrganizationEntity> __insertionAdapterOfOrganizationEntity;

  /**
   * Deletes entity rows by matching only the userId column; the other fields of the passed entity
   * play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<OrganizationEntity> __deletionAdapterOfOrganizationEntity;

  /**
   * Rewrites all 24 columns of the row whose userId matches the entity's own userId.
   */
  private final EntityDeletionOrUpdateAdapter<OrganizationEntity> __updateAdapterOfOrganizationEntity;

  /**
   * Reusable statement for delete(UserId); it must be acquired before binding and released
   * afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for deleteAll, with the same acquire-then-release order as the single-user
   * delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Wires each adapter and shared statement to the given database; their SQL is supplied through
   * createQuery rather than run here.
   */
  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order below must follow the column list of the INSERT text exactly, because
    // placeholders are filled by position from 1 to 24.
    this.__insertionAdapterOfOrganizationEntity = new EntityInsertionAdapter<OrganizationEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a table constraint instead of
        // throwing, so an existing row is left as it was rather than overwritten.
        return "INSERT OR IGNORE INTO `OrganizationEntity` (`userId`,`name`,`displayName`,`planName`,`twoFactorGracePeriod`,`theme`,`email`,`maxDomains`,`maxAddresses`,`maxSpace`,`maxMembers`,`maxVPN`,`maxCalendars`,`features`,`flags`,`usedDomains`,`usedAddresses`,`usedSpace`,`assignedSpace`,`usedMembers`,`usedVPN`,`usedCalendars`,`hasKeys`,`toMigrate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrganizationEntity value) {
        // The user id goes through the shared converter first; if the converter yields null,
        // position 1 gets SQL NULL.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Name is bound with no null check, so every entity written here must carry a non-null
        // name.
        stmt.bindString(2, value.getName());
        // Each nullable text column follows the same rule: a null field becomes SQL NULL and any
        // other value is bound as text.
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanName());
        }
        // Nullable numeric fields are unboxed and widened to long for bindLong; a grace period of
        // 30 is bound as 30L at position 5, and null becomes SQL NULL.
        if (value.getTwoFactorGracePeriod() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTwoFactorGracePeriod());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTheme());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getMaxDomains() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMaxDomains());
        }
        if (value.getMaxAddresses() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMaxAddresses());
        }
        // The three space columns (max, used and assigned) hold Long values, so large byte counts
        // keep their full range instead of being cut to int.
        if (value.getMaxSpace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMaxSpace());
        }
        if (value.getMaxMembers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMaxMembers());
        }
        if (value.getMaxVPN() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMaxVPN());
        }
        if (value.getMaxCalendars() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMaxCalendars());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFeatures());
        }
        if (value.getFlags() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFlags());
        }
        if (value.getUsedDomains() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUsedDomains());
        }
        if (value.getUsedAddresses() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUsedAddresses());
        }
        if (value.getUsedSpace() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUsedSpace());
        }
        if (value.getAssignedSpace() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAssignedSpace());
        }
        if (value.getUsedMembers() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getUsedMembers());
        }
        if (value.getUsedVPN() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getUsedVPN());
        }
        if (value.getUsedCalendars() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getUsedCalendars());
        }
        // hasKeys and toMigrate are stored as plain integers, not booleans, and are read back the
        // same way.
        if (value.getHasKeys() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getHasKeys());
        }
        // Position 24 is the last placeholder; adding a column means extending both the SQL text
        // and this bind list in the same order.
        if (value.getToMigrate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getToMigrate());
        }
      }
    };
    // Used by delete(OrganizationEntity[]) to remove rows picked out by each entity's key.
    this.__deletionAdapterOfOrganizationEntity = new EntityDeletionOrUpdateAdapter<OrganizationEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the userId column decides the match, so two entities with the same userId but
        // different fields delete the same row.
        return "DELETE FROM `OrganizationEntity` WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrganizationEntity value) {
        // Only the key is bound; no other field is read from the entity.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    // Used by update, which reports how many rows were actually changed.
    this.__updateAdapterOfOrganizationEntity = new EntityDeletionOrUpdateAdapter<OrganizationEntity>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-four SET placeholders come first and the WHERE userId placeholder is position 25,
        // so the statement has 25 parameters.
        return "UPDATE OR ABORT `OrganizationEntity` SET `userId` = ?,`name` = ?,`displayName` = ?,`planName` = ?,`twoFactorGracePeriod` = ?,`theme` = ?,`email` = ?,`maxDomains` = ?,`maxAddresses` = ?,`maxSpace` = ?,`maxMembers` = ?,`maxVPN` = ?,`maxCalendars` = ?,`features` = ?,`flags` = ?,`usedDomains` = ?,`usedAddresses` = ?,`usedSpace` = ?,`assignedSpace` = ?,`usedMembers` = ?,`usedVPN` = ?,`usedCalendars` = ?,`hasKeys` = ?,`toMigrate` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrganizationEntity value) {
        // Position 1 sets the userId column to the entity's own id, which leaves the key of the
        // matching row unchanged.
        final String _tmp = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Name is again bound with no null check, as in the insert adapter.
        stmt.bindString(2, value.getName());
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlanName());
        }
        if (value.getTwoFactorGracePeriod() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTwoFactorGracePeriod());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTheme());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getMaxDomains() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMaxDomains());
        }
        if (value.getMaxAddresses() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMaxAddresses());
        }
        if (value.getMaxSpace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMaxSpace());
        }
        if (value.getMaxMembers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMaxMembers());
        }
        if (value.getMaxVPN() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMaxVPN());
        }
        if (value.getMaxCalendars() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMaxCalendars());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFeatures());
        }
        if (value.getFlags() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFlags());
        }
        if (value.getUsedDomains() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUsedDomains());
        }
        if (value.getUsedAddresses() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUsedAddresses());
        }
        if (value.getUsedSpace() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getUsedSpace());
        }
        if (value.getAssignedSpace() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAssignedSpace());
        }
        if (value.getUsedMembers() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getUsedMembers());
        }
        if (value.getUsedVPN() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getUsedVPN());
        }
        if (value.getUsedCalendars() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getUsedCalendars());
        }
        if (value.getHasKeys() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getHasKeys());
        }
        if (value.getToMigrate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getToMigrate());
        }
        // The same userId is bound a second time at position 25 for the WHERE clause; an entity
        // whose userId has no stored row changes nothing and adds 0 to the count.
        final String _tmp_1 = __commonConverters.fromUserIdToString(value.getUserId());
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_1);
        }
      }
    };
    // Deletes by a bare UserId, so the caller needs no entity object for the user.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by the converted user id string, just as the entity-based delete adapter does.
        final String _query = "DELETE FROM OrganizationEntity WHERE userId = ?";
        return _query;
      }
    };
    // Backs deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every organization row in the table is removed.
        final String _query = "DELETE FROM OrganizationEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole array atomically; rows skipped by OR IGNORE do not fail the call, and the
   * caller gets no count of how many went in.
   */
  @Override
  public Object insertOrIgnore(final OrganizationEntity[] entities,
      Continuation<? super Unit> $completion) {
    // The true flag makes Room run this body on its transaction dispatcher; the suspend call
    // resumes with Unit once the body returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Child spans are only created under an existing span; when Sentry has none, every span
        // step below is skipped.
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.OrganizationDao") : null;
        // All entities go into one transaction, so a failure on any of them undoes the ones before
        // it.
        __db.beginTransaction();
        try {
          // Re-binds and runs the shared insert statement once for each array element in order.
          __insertionAdapterOfOrganizationEntity.insert(entities);
          // Marks the transaction as committed-to-be; endTransaction in the finally block then
          // commits instead of rolling back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception  _exception) {
          // On failure the span records the error status and the exception before the exception is
          // passed on.
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          // Rethrowing lets the exception reach the suspending caller, and the finally block still
          // ends the transaction, which rolls it back.
          throw _exception;
        } finally {
          // Runs on both paths: it commits after setTransactionSuccessful and rolls back
          // otherwise, and the span is finished after that.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Removes the rows matching each entity's userId in one transaction; entities with no stored row
   * are passed over without error.
   */
  @Override
  public Object delete(final OrganizationEntity[] entities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.OrganizationDao") : null;
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete statement once per entity; the total row count it
          // returns is dropped here.
          __deletionAdapterOfOrganizationEntity.handleMultiple(entities);
          // Reached only after every delete has run without throwing, so a partial delete never
          // commits.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception  _exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          // The rollback happens in the finally block below before the exception leaves this body.
          throw _exception;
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
   * Returns the number of rows rewritten rather than Unit.
   */
  @Override
  public Object update(final OrganizationEntity[] entities,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.OrganizationDao") : null;
        __db.beginTransaction();
        try {
          // handleMultiple adds up the rows changed by each entity; with three entities of which
          // two have stored rows, the result is 2.
          int _result = __updateAdapterOfOrganizationEntity.handleMultiple(entities);
          // The count is captured before the commit is marked, and it is returned only if nothing
          // threw.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception  _exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          // UPDATE OR ABORT failures land here, so the whole batch is rolled back and no count is
          // returned.
          throw _exception;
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
   * The superclass decides how insert and update are combined; this override only makes those
   * steps run in one Room transaction.
   */
  @Override
  public Object insertOrUpdate(final OrganizationEntity[] entities,
      Continuation<? super Unit> $completion) {
    // withTransaction runs the superclass body as a suspend block; DAO calls made inside it join
    // the same transaction, so they commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(entities, __cont), $completion);
  }

  /**
   * The superclass splits the list and calls the supplied delete function; this override keeps all
   * chunks inside one transaction.
   */
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      Continuation<? super Unit> $completion) {
    // If any chunk's delete throws, withTransaction rolls back the chunks already deleted.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteChunked(entities, delete, __cont), $completion);
  }

  /**
   * Removes the row for one user id without needing the stored entity.
   */
  @Override
  public Object delete(final UserId userId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.OrganizationDao") : null;
        // The shared statement is acquired and bound before the transaction begins; binding only
        // sets its parameters.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The id is converted with the same converter used on insert, so the text matches what was
        // stored.
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
          // The affected-row count returned here is ignored; a user id with no row simply deletes
          // nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (Exception  _exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          // This rethrow leaves the body before the release call below is reached.
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        // Hands the shared statement back after a successful run so later calls can reuse it.
        __preparedStmtOfDelete.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Clears the whole table in one transaction.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.OrganizationDao") : null;
        // This statement has no parameters, so nothing is bound between acquire and execute.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; on an empty table it removes nothing and still succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (Exception  _exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        // Returns the shared statement once the transaction has committed.
        __preparedStmtOfDeleteAll.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Emits the current organization for the user, or null when there is none, and again each time
   * the table changes.
   */
  @Override
  public Flow<OrganizationEntity> observeByUserId(final UserId userId) {
    // SELECT * is safe against column reordering because each column is looked up by name below,
    // not by position.
    final String _sql = "SELECT * FROM OrganizationEntity WHERE userId = ?";
    // The query object is acquired once with one argument slot and bound here, outside the
    // callable, so each re-run of the Flow uses the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // false means no transaction is opened for reads; the table-name array tells Room's
    // invalidation tracking which table's changes should re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"OrganizationEntity"}, new Callable<OrganizationEntity>() {
      @Override
      public OrganizationEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.OrganizationDao") : null;
        // Runs the bound query directly on the database; the cursor must be closed on every exit
        // path below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final OrganizationEntity _result;
        try {
          // Column positions are resolved by name once per run; a missing column makes
          // getColumnIndexOrThrow throw, which goes through the error path below.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfTwoFactorGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFactorGracePeriod");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMaxDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDomains");
          final int _cursorIndexOfMaxAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAddresses");
          final int _cursorIndexOfMaxSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpace");
          final int _cursorIndexOfMaxMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "maxMembers");
          final int _cursorIndexOfMaxVPN = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVPN");
          final int _cursorIndexOfMaxCalendars = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCalendars");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfUsedDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDomains");
          final int _cursorIndexOfUsedAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAddresses");
          final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedSpace");
          final int _cursorIndexOfAssignedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedSpace");
          final int _cursorIndexOfUsedMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "usedMembers");
          final int _cursorIndexOfUsedVPN = CursorUtil.getColumnIndexOrThrow(_cursor, "usedVPN");
          final int _cursorIndexOfUsedCalendars = CursorUtil.getColumnIndexOrThrow(_cursor, "usedCalendars");
          final int _cursorIndexOfHasKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "hasKeys");
          final int _cursorIndexOfToMigrate = CursorUtil.getColumnIndexOrThrow(_cursor, "toMigrate");
          // Only the first row is used; when the cursor is empty the Flow emits null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_1;
            // A NULL userId column is passed to the converter as null rather than read as text.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // The entity needs a non-null UserId, so a null from the converter is turned into an
            // IllegalStateException instead of a half-built entity.
            final UserId _tmp_2 = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            } else {
              _tmpUserId = _tmp_2;
            }
            final String _tmpName;
            // Name is read without an isNull check, matching the way it is written without one.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            final Integer _tmpTwoFactorGracePeriod;
            // Each nullable column is checked with isNull first, because getInt on a NULL column
            // returns 0 and would hide the difference between null and zero.
            if (_cursor.isNull(_cursorIndexOfTwoFactorGracePeriod)) {
              _tmpTwoFactorGracePeriod = null;
            } else {
              _tmpTwoFactorGracePeriod = _cursor.getInt(_cursorIndexOfTwoFactorGracePeriod);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpMaxDomains;
            if (_cursor.isNull(_cursorIndexOfMaxDomains)) {
              _tmpMaxDomains = null;
            } else {
              _tmpMaxDomains = _cursor.getInt(_cursorIndexOfMaxDomains);
            }
            final Integer _tmpMaxAddresses;
            if (_cursor.isNull(_cursorIndexOfMaxAddresses)) {
              _tmpMaxAddresses = null;
            } else {
              _tmpMaxAddresses = _cursor.getInt(_cursorIndexOfMaxAddresses);
            }
            // Space columns are read with getLong to match the Long fields they were written from.
            final Long _tmpMaxSpace;
            if (_cursor.isNull(_cursorIndexOfMaxSpace)) {
              _tmpMaxSpace = null;
            } else {
              _tmpMaxSpace = _cursor.getLong(_cursorIndexOfMaxSpace);
            }
            final Integer _tmpMaxMembers;
            if (_cursor.isNull(_cursorIndexOfMaxMembers)) {
              _tmpMaxMembers = null;
            } else {
              _tmpMaxMembers = _cursor.getInt(_cursorIndexOfMaxMembers);
            }
            final Integer _tmpMaxVPN;
            if (_cursor.isNull(_cursorIndexOfMaxVPN)) {
              _tmpMaxVPN = null;
            } else {
              _tmpMaxVPN = _cursor.getInt(_cursorIndexOfMaxVPN);
            }
            final Integer _tmpMaxCalendars;
            if (_cursor.isNull(_cursorIndexOfMaxCalendars)) {
              _tmpMaxCalendars = null;
            } else {
              _tmpMaxCalendars = _cursor.getInt(_cursorIndexOfMaxCalendars);
            }
            final Integer _tmpFeatures;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeatures = null;
            } else {
              _tmpFeatures = _cursor.getInt(_cursorIndexOfFeatures);
            }
            final Integer _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            }
            final Integer _tmpUsedDomains;
            if (_cursor.isNull(_cursorIndexOfUsedDomains)) {
              _tmpUsedDomains = null;
            } else {
              _tmpUsedDomains = _cursor.getInt(_cursorIndexOfUsedDomains);
            }
            final Integer _tmpUsedAddresses;
            if (_cursor.isNull(_cursorIndexOfUsedAddresses)) {
              _tmpUsedAddresses = null;
            } else {
              _tmpUsedAddresses = _cursor.getInt(_cursorIndexOfUsedAddresses);
            }
            final Long _tmpUsedSpace;
            if (_cursor.isNull(_cursorIndexOfUsedSpace)) {
              _tmpUsedSpace = null;
            } else {
              _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
            }
            final Long _tmpAssignedSpace;
            if (_cursor.isNull(_cursorIndexOfAssignedSpace)) {
              _tmpAssignedSpace = null;
            } else {
              _tmpAssignedSpace = _cursor.getLong(_cursorIndexOfAssignedSpace);
            }
            final Integer _tmpUsedMembers;
            if (_cursor.isNull(_cursorIndexOfUsedMembers)) {
              _tmpUsedMembers = null;
            } else {
              _tmpUsedMembers = _cursor.getInt(_cursorIndexOfUsedMembers);
            }
            final Integer _tmpUsedVPN;
            if (_cursor.isNull(_cursorIndexOfUsedVPN)) {
              _tmpUsedVPN = null;
            } else {
              _tmpUsedVPN = _cursor.getInt(_cursorIndexOfUsedVPN);
            }
            final Integer _tmpUsedCalendars;
            if (_cursor.isNull(_cursorIndexOfUsedCalendars)) {
              _tmpUsedCalendars = null;
            } else {
              _tmpUsedCalendars = _cursor.getInt(_cursorIndexOfUsedCalendars);
            }
            final Integer _tmpHasKeys;
            if (_cursor.isNull(_cursorIndexOfHasKeys)) {
              _tmpHasKeys = null;
            } else {
              _tmpHasKeys = _cursor.getInt(_cursorIndexOfHasKeys);
            }
            final Integer _tmpToMigrate;
            if (_cursor.isNull(_cursorIndexOfToMigrate)) {
              _tmpToMigrate = null;
            } else {
              _tmpToMigrate = _cursor.getInt(_cursorIndexOfToMigrate);
            }
            // The 24 values are passed by position, so their order must follow the entity's
            // constructor exactly.
            _result = new OrganizationEntity(_tmpUserId,_tmpName,_tmpDisplayName,_tmpPlanName,_tmpTwoFactorGracePeriod,_tmpTheme,_tmpEmail,_tmpMaxDomains,_tmpMaxAddresses,_tmpMaxSpace,_tmpMaxMembers,_tmpMaxVPN,_tmpMaxCalendars,_tmpFeatures,_tmpFlags,_tmpUsedDomains,_tmpUsedAddresses,_tmpUsedSpace,_tmpAssignedSpace,_tmpUsedMembers,_tmpUsedVPN,_tmpUsedCalendars,_tmpHasKeys,_tmpToMigrate);
          } else {
            // No matching row gives a null result, which the Flow emits as is.
            _result = null;
          }
        } catch (Exception  _exception) {
          // On an Exception the span gets the error status and cause, the cursor is closed and the
          // span finished before rethrowing.
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          throw _exception;
        } catch (Throwable _throwable) {
          // Non-Exception throwables also close the cursor and finish the span, but no error
          // status is recorded for them.
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          throw _throwable;
        }
        // Success path: the cursor is closed before the result is returned, since each Flow run
        // opens a new one.
        _cursor.close();
        if (_sentry_span != null) {
          // The span is finished with OK only after the row was read and the cursor closed.
          _sentry_span.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The bound query is shared by every run of the Flow, so it is released only when this
      // callable itself is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of the user's organization; it resumes with null when no row matches.
   */
  @Override
  public Object getByUserId(final UserId userId,
      Continuation<? super OrganizationEntity> $completion) {
    // Same query and binding as observeByUserId, but the statement is used for one run only.
    final String _sql = "SELECT * FROM OrganizationEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The signal is handed to execute so Room can cancel the read if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction, as in the Flow version.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OrganizationEntity>() {
      @Override
      public OrganizationEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.OrganizationDao") : null;
        // Uses the same bound statement that is released at the end of this body.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final OrganizationEntity _result;
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfTwoFactorGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFactorGracePeriod");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMaxDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDomains");
          final int _cursorIndexOfMaxAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAddresses");
          final int _cursorIndexOfMaxSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpace");
          final int _cursorIndexOfMaxMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "maxMembers");
          final int _cursorIndexOfMaxVPN = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVPN");
          final int _cursorIndexOfMaxCalendars = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCalendars");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfUsedDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDomains");
          final int _cursorIndexOfUsedAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAddresses");
          final int _cursorIndexOfUsedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "usedSpace");
          final int _cursorIndexOfAssignedSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedSpace");
          final int _cursorIndexOfUsedMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "usedMembers");
          final int _cursorIndexOfUsedVPN = CursorUtil.getColumnIndexOrThrow(_cursor, "usedVPN");
          final int _cursorIndexOfUsedCalendars = CursorUtil.getColumnIndexOrThrow(_cursor, "usedCalendars");
          final int _cursorIndexOfHasKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "hasKeys");
          final int _cursorIndexOfToMigrate = CursorUtil.getColumnIndexOrThrow(_cursor, "toMigrate");
          // As with the Flow, only the first matching row is mapped and an empty cursor gives
          // null.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // A null UserId from the converter throws here rather than producing an entity without
            // a key.
            final UserId _tmp_2 = __commonConverters.fromStringToUserId(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            } else {
              _tmpUserId = _tmp_2;
            }
            final String _tmpName;
            // Name is read without a null check, as on the write side.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            final Integer _tmpTwoFactorGracePeriod;
            if (_cursor.isNull(_cursorIndexOfTwoFactorGracePeriod)) {
              _tmpTwoFactorGracePeriod = null;
            } else {
              _tmpTwoFactorGracePeriod = _cursor.getInt(_cursorIndexOfTwoFactorGracePeriod);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Integer _tmpMaxDomains;
            if (_cursor.isNull(_cursorIndexOfMaxDomains)) {
              _tmpMaxDomains = null;
            } else {
              _tmpMaxDomains = _cursor.getInt(_cursorIndexOfMaxDomains);
            }
            final Integer _tmpMaxAddresses;
            if (_cursor.isNull(_cursorIndexOfMaxAddresses)) {
              _tmpMaxAddresses = null;
            } else {
              _tmpMaxAddresses = _cursor.getInt(_cursorIndexOfMaxAddresses);
            }
            final Long _tmpMaxSpace;
            if (_cursor.isNull(_cursorIndexOfMaxSpace)) {
              _tmpMaxSpace = null;
            } else {
              _tmpMaxSpace = _cursor.getLong(_cursorIndexOfMaxSpace);
            }
            final Integer _tmpMaxMembers;
            if (_cursor.isNull(_cursorIndexOfMaxMembers)) {
              _tmpMaxMembers = null;
            } else {
              _tmpMaxMembers = _cursor.getInt(_cursorIndexOfMaxMembers);
            }
            final Integer _tmpMaxVPN;
            if (_cursor.isNull(_cursorIndexOfMaxVPN)) {
              _tmpMaxVPN = null;
            } else {
              _tmpMaxVPN = _cursor.getInt(_cursorIndexOfMaxVPN);
            }
            final Integer _tmpMaxCalendars;
            if (_cursor.isNull(_cursorIndexOfMaxCalendars)) {
              _tmpMaxCalendars = null;
            } else {
              _tmpMaxCalendars = _cursor.getInt(_cursorIndexOfMaxCalendars);
            }
            final Integer _tmpFeatures;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeatures = null;
            } else {
              _tmpFeatures = _cursor.getInt(_cursorIndexOfFeatures);
            }
            final Integer _tmpFlags;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmpFlags = null;
            } else {
              _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            }
            final Integer _tmpUsedDomains;
            if (_cursor.isNull(_cursorIndexOfUsedDomains)) {
              _tmpUsedDomains = null;
            } else {
              _tmpUsedDomains = _cursor.getInt(_cursorIndexOfUsedDomains);
            }
            final Integer _tmpUsedAddresses;
            if (_cursor.isNull(_cursorIndexOfUsedAddresses)) {
              _tmpUsedAddresses = null;
            } else {
              _tmpUsedAddresses = _cursor.getInt(_cursorIndexOfUsedAddresses);
            }
            final Long _tmpUsedSpace;
            if (_cursor.isNull(_cursorIndexOfUsedSpace)) {
              _tmpUsedSpace = null;
            } else {
              _tmpUsedSpace = _cursor.getLong(_cursorIndexOfUsedSpace);
            }
            final Long _tmpAssignedSpace;
            if (_cursor.isNull(_cursorIndexOfAssignedSpace)) {
              _tmpAssignedSpace = null;
            } else {
              _tmpAssignedSpace = _cursor.getLong(_cursorIndexOfAssignedSpace);
            }
            final Integer _tmpUsedMembers;
            if (_cursor.isNull(_cursorIndexOfUsedMembers)) {
              _tmpUsedMembers = null;
            } else {
              _tmpUsedMembers = _cursor.getInt(_cursorIndexOfUsedMembers);
            }
            final Integer _tmpUsedVPN;
            if (_cursor.isNull(_cursorIndexOfUsedVPN)) {
              _tmpUsedVPN = null;
            } else {
              _tmpUsedVPN = _cursor.getInt(_cursorIndexOfUsedVPN);
            }
            final Integer _tmpUsedCalendars;
            if (_cursor.isNull(_cursorIndexOfUsedCalendars)) {
              _tmpUsedCalendars = null;
            } else {
              _tmpUsedCalendars = _cursor.getInt(_cursorIndexOfUsedCalendars);
            }
            final Integer _tmpHasKeys;
            if (_cursor.isNull(_cursorIndexOfHasKeys)) {
              _tmpHasKeys = null;
            } else {
              _tmpHasKeys = _cursor.getInt(_cursorIndexOfHasKeys);
            }
            final Integer _tmpToMigrate;
            if (_cursor.isNull(_cursorIndexOfToMigrate)) {
              _tmpToMigrate = null;
            } else {
              _tmpToMigrate = _cursor.getInt(_cursorIndexOfToMigrate);
            }
            // Arguments are in the same positional order as in observeByUserId and must track the
            // entity's constructor.
            _result = new OrganizationEntity(_tmpUserId,_tmpName,_tmpDisplayName,_tmpPlanName,_tmpTwoFactorGracePeriod,_tmpTheme,_tmpEmail,_tmpMaxDomains,_tmpMaxAddresses,_tmpMaxSpace,_tmpMaxMembers,_tmpMaxVPN,_tmpMaxCalendars,_tmpFeatures,_tmpFlags,_tmpUsedDomains,_tmpUsedAddresses,_tmpUsedSpace,_tmpAssignedSpace,_tmpUsedMembers,_tmpUsedVPN,_tmpUsedCalendars,_tmpHasKeys,_tmpToMigrate);
          } else {
            _result = null;
          }
        } catch (Exception  _exception) {
          // Exceptions record the error on the span, then close the cursor, finish the span and
          // release the statement before rethrowing.
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_exception);
          }
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          // Unlike the Flow version, the statement is released here because no later run will use
          // it.
          _statement.release();
          throw _exception;
        } catch (Throwable _throwable) {
          // Other throwables close the cursor, finish the span and release the statement as well,
          // but set no status.
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
          _statement.release();
          throw _throwable;
        }
        // Success path: the cursor is closed and the span finished with OK before the statement is
        // released.
        _cursor.close();
        if (_sentry_span != null) {
          _sentry_span.finish(SpanStatus.OK);
        }
        // Releasing on each exit path returns this one-shot query object to Room's shared pool.
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Reports no converters for the database to supply, since this class creates its own
   * CommonConverters instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
