/*
 * Stores and reads per-user settings rows in a SQLite table through Room. Each UserSettingsEntity
 * is flattened into 28 columns: the top-level fields, the email and phone recovery settings, the
 * password settings and the two-factor settings, with the registered keys serialized to one
 * string. Writes go through three entity adapters (insert-or-ignore, delete by userId, update by
 * userId) and two shared statements (delete one user, delete all), each run in a transaction on a
 * coroutine so callers suspend. Reads rebuild the entity from a cursor using the same column
 * layout, either once (getByUserId) or as a Flow that re-queries whenever the table changes
 * (observeByUserId). Each method that touches the database directly opens a Sentry child span when
 * a parent span is active and records OK or the thrown error on it.
 */
package me.proton.core.usersettings.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import me.proton.core.usersettings.data.db.UserSettingsConverters;
import me.proton.core.usersettings.data.entity.PasswordEntity;
import me.proton.core.usersettings.data.entity.RecoverySettingEntity;
import me.proton.core.usersettings.data.entity.RegisteredKeyEntity;
import me.proton.core.usersettings.data.entity.TwoFAEntity;
import me.proton.core.usersettings.data.entity.UserSettingsEntity;

/**
 * Concrete implementation of the abstract UserSettingsDao. All SQL and column mapping lives here,
 * while insertOrUpdate and deleteChunked run base-class logic wrapped in a single transaction.
 */
@SuppressWarnings("unchecked")
public final class UserSettingsDao_Impl extends UserSettingsDao {
  /**
   * Database that owns the connection and transactions. Every adapter and shared statement below
   * is bound to it, and each method begins and ends its transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 28 columns of an entity for each insert. Its conflict clause is OR IGNORE, so a row
   * that violates a uniqueness constraint is skipped and the stored row is kept as is.
   */
  private final EntityInsertionAdapter<UserSettingsEntity> __insertionAdapterOfUserSettingsEntity;

  /**
   * Deletes by userId only; none of the entity's other fields are read when binding.
   */
  private final EntityDeletionOrUpdateAdapter<UserSettingsEntity> __deletionAdapterOfUserSettingsEntity;

  /**
   * Rewrites every column of the row whose userId matches the entity's. OR ABORT makes a
   * constraint violation fail the statement, which surfaces as an exception from update.
   */
  private final EntityDeletionOrUpdateAdapter<UserSettingsEntity> __updateAdapterOfUserSettingsEntity;

  /**
   * Reusable DELETE for delete(UserId). Each use takes it with acquire and hands it back with
   * release, so one compiled statement serves repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for deleteAll, acquired and released in the same way as the single-user
   * delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns a UserId into the string stored in the userId column and back. It is used on every bind
   * and read of that column, so stored and compared ids always share one form.
   */
  private final CommonConverters __commonConverters = new CommonConverters();

  /**
   * Turns the two-factor registered key list into the single twoFA_registeredKeys text column and
   * back.
   */
  private final UserSettingsConverters __userSettingsConverters = new UserSettingsConverters();

  /**
   * Builds every adapter and shared statement up front against the given database. The SQL text
   * comes from each createQuery, so the table must have exactly these column names before any
   * method here is called.
   */
  public UserSettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSettingsEntity = new EntityInsertionAdapter<UserSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 28 column names and 28 placeholders are positional: bind fills placeholder n with
        // the value for the nth column listed here. Adding or reordering a column means changing
        // this list and every bind index together.
        return "INSERT OR IGNORE INTO `UserSettingsEntity` (`userId`,`news`,`locale`,`logAuth`,`density`,`weekStart`,`dateFormat`,`timeFormat`,`earlyAccess`,`deviceRecovery`,`telemetry`,`crashReports`,`sessionAccountRecovery`,`easyDeviceMigrationOptOut`,`email_value`,`email_status`,`email_notify`,`email_reset`,`phone_value`,`phone_status`,`phone_notify`,`phone_reset`,`password_mode`,`password_expirationTime`,`twoFA_enabled`,`twoFA_allowed`,`twoFA_expirationTime`,`twoFA_registeredKeys`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserSettingsEntity entity) {
        // Placeholder 1 is the user id converted to a string. A null conversion result is bound as
        // SQL NULL.
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Nullable Integer fields are bound as long when present and as NULL otherwise, so an
        // unset setting stays NULL and does not become 0.
        if (entity.getNews() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getNews());
        }
        // Locale is the only top-level text setting and is bound as a string; null becomes NULL.
        if (entity.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLocale());
        }
        if (entity.getLogAuth() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getLogAuth());
        }
        if (entity.getDensity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getDensity());
        }
        if (entity.getWeekStart() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getWeekStart());
        }
        if (entity.getDateFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getDateFormat());
        }
        if (entity.getTimeFormat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getTimeFormat());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays NULL.
        // For example earlyAccess = false binds 0 at placeholder 9, and that reads back as false
        // because the read side treats any nonzero value as true.
        final Integer _tmp_1;
        if (entity.getEarlyAccess() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getEarlyAccess() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // deviceRecovery at placeholder 10 uses the same three-way true, false or null encoding as
        // earlyAccess.
        final Integer _tmp_2;
        if (entity.getDeviceRecovery() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getDeviceRecovery() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getTelemetry() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getTelemetry() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // crashReports (placeholder 12) follows the same 1, 0 or NULL encoding as the other
        // boolean settings.
        final Integer _tmp_4;
        if (entity.getCrashReports() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getCrashReports() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getSessionAccountRecovery() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getSessionAccountRecovery() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        // easyDeviceMigrationOptOut is the last boolean, at placeholder 14, right before the
        // embedded email columns begin.
        final Integer _tmp_6;
        if (entity.getEasyDeviceMigrationOptOut() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getEasyDeviceMigrationOptOut() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_6);
        }
        // Email is flattened into placeholders 15 to 18, and a null email writes four NULLs. The
        // read side returns a null email whenever all four columns are NULL, so an email whose
        // four fields are all null also comes back as null.
        final RecoverySettingEntity _tmp_7 = entity.getEmail();
        if (_tmp_7 != null) {
          if (_tmp_7.getValue() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_7.getValue());
          }
          if (_tmp_7.getStatus() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmp_7.getStatus());
          }
          if (_tmp_7.getNotify() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_7.getNotify());
          }
          if (_tmp_7.getReset() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_7.getReset());
          }
        } else {
          // All four email columns must be bound even when there is no email; otherwise
          // placeholders 15 to 18 would keep no value for this row.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Phone uses the same four-column layout at placeholders 19 to 22, with the same null
        // handling as email.
        final RecoverySettingEntity _tmp_8 = entity.getPhone();
        if (_tmp_8 != null) {
          if (_tmp_8.getValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_8.getValue());
          }
          if (_tmp_8.getStatus() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_8.getStatus());
          }
          if (_tmp_8.getNotify() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_8.getNotify());
          }
          if (_tmp_8.getReset() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmp_8.getReset());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Password is dereferenced without a null check, unlike email, phone and twoFA, so this
        // bind requires a non-null password. Its mode and expiration time go to placeholders 23
        // and 24.
        final PasswordEntity _tmp_9 = entity.getPassword();
        if (_tmp_9.getMode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_9.getMode());
        }
        if (_tmp_9.getExpirationTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_9.getExpirationTime());
        }
        // Two-factor settings occupy placeholders 25 to 28, and a null twoFA writes four NULLs.
        final TwoFAEntity _tmp_10 = entity.getTwoFA();
        if (_tmp_10 != null) {
          if (_tmp_10.getEnabled() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_10.getEnabled());
          }
          if (_tmp_10.getAllowed() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_10.getAllowed());
          }
          if (_tmp_10.getExpirationTime() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_10.getExpirationTime());
          }
          // The registered key list is collapsed into one string by the converter, and a null
          // result is stored as NULL in column 28.
          final String _tmp_11 = __userSettingsConverters.fromListOfRegisteredKeyEntityToString(_tmp_10.getRegisteredKeys());
          if (_tmp_11 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_11);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    this.__deletionAdapterOfUserSettingsEntity = new EntityDeletionOrUpdateAdapter<UserSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on userId alone, so any entity carrying the same user id deletes that row
        // regardless of its other field values.
        return "DELETE FROM `UserSettingsEntity` WHERE `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserSettingsEntity entity) {
        // Only placeholder 1 is bound. The id goes through the same converter as on insert, so the
        // compared string has the stored form.
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfUserSettingsEntity = new EntityDeletionOrUpdateAdapter<UserSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // 28 SET placeholders are followed by a 29th for the WHERE clause. Both the SET userId and
        // the WHERE userId take the same entity's id, so the key column is rewritten with the
        // value it already has.
        return "UPDATE OR ABORT `UserSettingsEntity` SET `userId` = ?,`news` = ?,`locale` = ?,`logAuth` = ?,`density` = ?,`weekStart` = ?,`dateFormat` = ?,`timeFormat` = ?,`earlyAccess` = ?,`deviceRecovery` = ?,`telemetry` = ?,`crashReports` = ?,`sessionAccountRecovery` = ?,`easyDeviceMigrationOptOut` = ?,`email_value` = ?,`email_status` = ?,`email_notify` = ?,`email_reset` = ?,`phone_value` = ?,`phone_status` = ?,`phone_notify` = ?,`phone_reset` = ?,`password_mode` = ?,`password_expirationTime` = ?,`twoFA_enabled` = ?,`twoFA_allowed` = ?,`twoFA_expirationTime` = ?,`twoFA_registeredKeys` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserSettingsEntity entity) {
        // Placeholders 1 to 28 are bound exactly as in the insert adapter. Keep the two bind
        // methods in step whenever a column changes.
        final String _tmp = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (entity.getNews() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, entity.getNews());
        }
        if (entity.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLocale());
        }
        if (entity.getLogAuth() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getLogAuth());
        }
        if (entity.getDensity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getDensity());
        }
        if (entity.getWeekStart() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getWeekStart());
        }
        if (entity.getDateFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getDateFormat());
        }
        if (entity.getTimeFormat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getTimeFormat());
        }
        // Boolean settings are encoded as 1, 0 or NULL here too, matching the insert adapter so an
        // update and an insert store identical values.
        final Integer _tmp_1;
        if (entity.getEarlyAccess() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getEarlyAccess() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getDeviceRecovery() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getDeviceRecovery() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getTelemetry() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getTelemetry() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getCrashReports() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getCrashReports() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getSessionAccountRecovery() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getSessionAccountRecovery() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getEasyDeviceMigrationOptOut() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getEasyDeviceMigrationOptOut() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_6);
        }
        // Email handling matches the insert adapter: a null email clears all four email columns of
        // the existing row to NULL.
        final RecoverySettingEntity _tmp_7 = entity.getEmail();
        if (_tmp_7 != null) {
          if (_tmp_7.getValue() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_7.getValue());
          }
          if (_tmp_7.getStatus() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmp_7.getStatus());
          }
          if (_tmp_7.getNotify() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindLong(17, _tmp_7.getNotify());
          }
          if (_tmp_7.getReset() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_7.getReset());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        final RecoverySettingEntity _tmp_8 = entity.getPhone();
        if (_tmp_8 != null) {
          if (_tmp_8.getValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_8.getValue());
          }
          if (_tmp_8.getStatus() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_8.getStatus());
          }
          if (_tmp_8.getNotify() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_8.getNotify());
          }
          if (_tmp_8.getReset() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmp_8.getReset());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // As in the insert adapter, the password must be non-null here; there is no four-NULL
        // fallback for it.
        final PasswordEntity _tmp_9 = entity.getPassword();
        if (_tmp_9.getMode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_9.getMode());
        }
        if (_tmp_9.getExpirationTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_9.getExpirationTime());
        }
        final TwoFAEntity _tmp_10 = entity.getTwoFA();
        if (_tmp_10 != null) {
          if (_tmp_10.getEnabled() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_10.getEnabled());
          }
          if (_tmp_10.getAllowed() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmp_10.getAllowed());
          }
          if (_tmp_10.getExpirationTime() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_10.getExpirationTime());
          }
          // Serializing the keys again on update replaces the whole stored key string; individual
          // keys are not merged with what was stored.
          final String _tmp_11 = __userSettingsConverters.fromListOfRegisteredKeyEntityToString(_tmp_10.getRegisteredKeys());
          if (_tmp_11 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_11);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Placeholder 29 feeds the WHERE clause. It is converted again from the same entity, so it
        // equals placeholder 1.
        final String _tmp_12 = __commonConverters.fromUserIdToString(entity.getUserId());
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_12);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the adapter-based delete, this statement takes the id directly and needs no
        // entity.
        final String _query = "DELETE FROM UserSettingsEntity WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause: this empties the whole table for every user.
        final String _query = "DELETE FROM UserSettingsEntity";
        return _query;
      }
    };
  }

  /**
   * Inserts each entity in the array within one transaction and suspends until done. Rows that hit
   * a constraint conflict are skipped, so existing settings are not overwritten. An empty array
   * commits a transaction with no inserts.
   */
  @Override
  public Object insertOrIgnore(final UserSettingsEntity[] values,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable in its transaction context. The callable still
    // opens its own explicit transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Sentry.getSpan returns the active span or null. A child span with operation "db" is
        // started only when a parent exists, which is why every later span call is guarded by a
        // null check.
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.UserSettingsDao") : null;

        // All inserts in the array share this one transaction. If any of them throws,
        // endTransaction runs without setTransactionSuccessful and the earlier inserts in the
        // batch are rolled back as well.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserSettingsEntity.insert(values);
          // Success is marked only after the whole batch has run, so a partial batch is never
          // committed.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
           // endTransaction runs on both paths and commits only if setTransactionSuccessful was
           // reached. The span is finished afterwards, so its duration includes the commit or
           // rollback.
           __db.endTransaction();
           if (_sentry_span != null) {
             _sentry_span.finish();
           }
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row for each entity's userId inside one transaction; entities with no matching row
   * delete nothing and raise no error. The deleted-row count from handleMultiple is discarded, so
   * callers learn only of success or failure.
   */
  @Override
  public Object delete(final UserSettingsEntity[] values,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.UserSettingsDao") : null;

        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once per entity, all inside the transaction
          // opened above.
          __deletionAdapterOfUserSettingsEntity.handleMultiple(values);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          // Any failure rolls back every deletion made earlier in the same call, because
          // setTransactionSuccessful was not reached.
          throw e;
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
   * Returns the number of rows changed across all entities. An entity whose userId has no stored
   * row adds 0 and does not fail. For example, updating three entities of which only two are
   * stored returns 2.
   */
  @Override
  public Object update(final UserSettingsEntity[] values,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.UserSettingsDao") : null;

        __db.beginTransaction();
        try {
          int _total = 0;
          // The single handleMultiple call already sums the per-entity counts; _total just carries
          // that sum out of the try block.
          _total +=  __updateAdapterOfUserSettingsEntity.handleMultiple(values);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          // The count is returned only after the transaction was marked successful; the actual
          // commit happens in finally before the caller sees it.
          return _total;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          // A constraint failure under OR ABORT arrives here; it undoes every update from this
          // call before being rethrown.
          throw e;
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
   * Runs the base class's insertOrUpdate inside withTransaction, so every database call it makes
   * on this DAO joins one outer transaction and is committed or rolled back together. The inner
   * methods' own beginTransaction calls nest inside that outer one.
   */
  @Override
  public Object insertOrUpdate(final UserSettingsEntity[] values,
      final Continuation<? super Unit> $completion) {
    // The lambda receives the continuation supplied by withTransaction, so the base method
    // suspends inside the transaction scope and not the caller's.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertOrUpdate(values, __cont), $completion);
  }

  /**
   * Wraps the base class's deleteChunked in one transaction. However the base method splits the
   * entities and calls the supplied delete function, the resulting deletions commit or roll back
   * together.
   */
  @Override
  public <V> Object deleteChunked(final List<? extends V> entities,
      final Function2<? super List<? extends V>, ? super Continuation<? super Unit>, ?> delete,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.deleteChunked(entities, delete, __cont), $completion);
  }

  /**
   * Deletes the row whose userId column equals the converted id. A user with no stored settings
   * deletes zero rows and raises no error.
   */
  @Override
  public Object delete(final UserId userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.UserSettingsDao") : null;

        // acquire hands out the cached compiled DELETE when it is free; binding the argument does
        // not touch the table, so it can happen before the transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // If the converter yields null, NULL is bound. Since NULL never compares equal in SQL, no
        // row is deleted in that case.
        final String _tmp = __commonConverters.fromUserIdToString(userId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which this method ignores.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
           __db.endTransaction();
           if (_sentry_span != null) {
             _sentry_span.finish();
           }
        }
        // Handing the statement back lets the next call reuse the compiled DELETE instead of
        // preparing a new one.
        __preparedStmtOfDelete.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Removes every user's settings in one statement within a transaction; an already empty table
   * simply deletes nothing.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.UserSettingsDao") : null;

        // No arguments are bound because this statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
           __db.endTransaction();
           if (_sentry_span != null) {
             _sentry_span.finish();
           }
        }
        __preparedStmtOfDeleteAll.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs the SELECT when collected and again whenever Room reports a write to
   * the UserSettingsEntity table, emitting the current row or null when the user has none. Any
   * write to that table triggers a re-run, including writes for other users, and each run builds a
   * fresh entity.
   */
  @Override
  public Flow<UserSettingsEntity> observeByUserId(final UserId userId) {
    // SELECT * returns every column. The reader looks each one up by name, so column order in the
    // table does not matter, but every name must exist.
    final String _sql = "SELECT * FROM UserSettingsEntity WHERE userId = ?";
    // The query and its bound argument are created once, outside the callable, and reused by every
    // re-run of the flow. That is why it is released in finalize and not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false means the read is not wrapped in a transaction. The table-name array is what Room's
    // invalidation tracker watches to decide when to re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"UserSettingsEntity"}, new Callable<UserSettingsEntity>() {
      @Override
      @Nullable
      public UserSettingsEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.UserSettingsDao") : null;

        // The query object is shared across runs, but each run opens its own cursor and closes it
        // in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The span is finished with OK only when the row was read without error.
        boolean _succeeded = false;
        try {
          // Column positions are resolved by name on every run. A missing column throws
          // IllegalArgumentException before any row is read; that exception lands in the catch
          // below and fails the span.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfLogAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "logAuth");
          final int _cursorIndexOfDensity = CursorUtil.getColumnIndexOrThrow(_cursor, "density");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
          final int _cursorIndexOfTimeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormat");
          final int _cursorIndexOfEarlyAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccess");
          final int _cursorIndexOfDeviceRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRecovery");
          final int _cursorIndexOfTelemetry = CursorUtil.getColumnIndexOrThrow(_cursor, "telemetry");
          final int _cursorIndexOfCrashReports = CursorUtil.getColumnIndexOrThrow(_cursor, "crashReports");
          final int _cursorIndexOfSessionAccountRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionAccountRecovery");
          final int _cursorIndexOfEasyDeviceMigrationOptOut = CursorUtil.getColumnIndexOrThrow(_cursor, "easyDeviceMigrationOptOut");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "email_value");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_status");
          final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "email_notify");
          final int _cursorIndexOfReset = CursorUtil.getColumnIndexOrThrow(_cursor, "email_reset");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_value");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_status");
          final int _cursorIndexOfNotify_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_notify");
          final int _cursorIndexOfReset_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_reset");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "password_mode");
          final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "password_expirationTime");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_enabled");
          final int _cursorIndexOfAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_allowed");
          final int _cursorIndexOfExpirationTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_expirationTime");
          final int _cursorIndexOfRegisteredKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_registeredKeys");
          final UserSettingsEntity _result;
          // Only the first row is mapped. With no match, moveToFirst is false and the flow emits
          // null; any further rows with the same userId would be ignored.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            // The stored id string goes back through the same converter that was used when binding
            // it.
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            // The user id is required to be non-null here. A NULL userId column, or a converter
            // that yields null, throws IllegalStateException and no partial entity is built.
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            // getInt is called only after isNull is false. Android's getInt returns 0 for NULL,
            // which would erase the difference between an unset setting and a stored zero.
            final Integer _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getInt(_cursorIndexOfNews);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Integer _tmpLogAuth;
            if (_cursor.isNull(_cursorIndexOfLogAuth)) {
              _tmpLogAuth = null;
            } else {
              _tmpLogAuth = _cursor.getInt(_cursorIndexOfLogAuth);
            }
            final Integer _tmpDensity;
            if (_cursor.isNull(_cursorIndexOfDensity)) {
              _tmpDensity = null;
            } else {
              _tmpDensity = _cursor.getInt(_cursorIndexOfDensity);
            }
            final Integer _tmpWeekStart;
            if (_cursor.isNull(_cursorIndexOfWeekStart)) {
              _tmpWeekStart = null;
            } else {
              _tmpWeekStart = _cursor.getInt(_cursorIndexOfWeekStart);
            }
            final Integer _tmpDateFormat;
            if (_cursor.isNull(_cursorIndexOfDateFormat)) {
              _tmpDateFormat = null;
            } else {
              _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
            }
            final Integer _tmpTimeFormat;
            if (_cursor.isNull(_cursorIndexOfTimeFormat)) {
              _tmpTimeFormat = null;
            } else {
              _tmpTimeFormat = _cursor.getInt(_cursorIndexOfTimeFormat);
            }
            final Boolean _tmpEarlyAccess;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEarlyAccess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEarlyAccess);
            }
            if (_tmp_2 == null) {
              _tmpEarlyAccess = null;
            } else {
              // Any nonzero integer reads as true. For example a stored 1 gives true, 0 gives
              // false and NULL gives null.
              _tmpEarlyAccess = _tmp_2 != 0;
            }
            final Boolean _tmpDeviceRecovery;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceRecovery)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDeviceRecovery);
            }
            if (_tmp_3 == null) {
              _tmpDeviceRecovery = null;
            } else {
              _tmpDeviceRecovery = _tmp_3 != 0;
            }
            final Boolean _tmpTelemetry;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTelemetry)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfTelemetry);
            }
            if (_tmp_4 == null) {
              _tmpTelemetry = null;
            } else {
              _tmpTelemetry = _tmp_4 != 0;
            }
            final Boolean _tmpCrashReports;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCrashReports)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCrashReports);
            }
            if (_tmp_5 == null) {
              _tmpCrashReports = null;
            } else {
              _tmpCrashReports = _tmp_5 != 0;
            }
            final Boolean _tmpSessionAccountRecovery;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSessionAccountRecovery)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfSessionAccountRecovery);
            }
            if (_tmp_6 == null) {
              _tmpSessionAccountRecovery = null;
            } else {
              _tmpSessionAccountRecovery = _tmp_6 != 0;
            }
            final Boolean _tmpEasyDeviceMigrationOptOut;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEasyDeviceMigrationOptOut)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEasyDeviceMigrationOptOut);
            }
            if (_tmp_7 == null) {
              _tmpEasyDeviceMigrationOptOut = null;
            } else {
              _tmpEasyDeviceMigrationOptOut = _tmp_7 != 0;
            }
            final RecoverySettingEntity _tmpEmail;
            // The email object is created only if at least one of its four columns is non-NULL;
            // when all four are NULL the entity gets a null email. Example: email_value NULL and
            // email_status 1 build an email with a null value and status 1.
            if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotify) && _cursor.isNull(_cursorIndexOfReset))) {
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              final Integer _tmpNotify;
              if (_cursor.isNull(_cursorIndexOfNotify)) {
                _tmpNotify = null;
              } else {
                _tmpNotify = _cursor.getInt(_cursorIndexOfNotify);
              }
              final Integer _tmpReset;
              if (_cursor.isNull(_cursorIndexOfReset)) {
                _tmpReset = null;
              } else {
                _tmpReset = _cursor.getInt(_cursorIndexOfReset);
              }
              _tmpEmail = new RecoverySettingEntity(_tmpValue,_tmpStatus,_tmpNotify,_tmpReset);
            } else {
              _tmpEmail = null;
            }
            final RecoverySettingEntity _tmpPhone;
            // The same all-NULL rule as email, applied to the four phone columns.
            if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfNotify_1) && _cursor.isNull(_cursorIndexOfReset_1))) {
              final String _tmpValue_1;
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue_1 = null;
              } else {
                _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
              }
              final Integer _tmpStatus_1;
              if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmpStatus_1 = null;
              } else {
                _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus_1);
              }
              final Integer _tmpNotify_1;
              if (_cursor.isNull(_cursorIndexOfNotify_1)) {
                _tmpNotify_1 = null;
              } else {
                _tmpNotify_1 = _cursor.getInt(_cursorIndexOfNotify_1);
              }
              final Integer _tmpReset_1;
              if (_cursor.isNull(_cursorIndexOfReset_1)) {
                _tmpReset_1 = null;
              } else {
                _tmpReset_1 = _cursor.getInt(_cursorIndexOfReset_1);
              }
              _tmpPhone = new RecoverySettingEntity(_tmpValue_1,_tmpStatus_1,_tmpNotify_1,_tmpReset_1);
            } else {
              _tmpPhone = null;
            }
            // Password is always built, even when both of its columns are NULL, which gives a
            // PasswordEntity with two null fields. This matches the write side, which requires a
            // password.
            final PasswordEntity _tmpPassword;
            final Integer _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            }
            final Integer _tmpExpirationTime;
            if (_cursor.isNull(_cursorIndexOfExpirationTime)) {
              _tmpExpirationTime = null;
            } else {
              _tmpExpirationTime = _cursor.getInt(_cursorIndexOfExpirationTime);
            }
            _tmpPassword = new PasswordEntity(_tmpMode,_tmpExpirationTime);
            final TwoFAEntity _tmpTwoFA;
            // Two-factor settings follow the all-NULL rule across four columns, including the
            // serialized key list. A row with only twoFA_registeredKeys set still yields a
            // TwoFAEntity with three null numbers.
            if (!(_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfAllowed) && _cursor.isNull(_cursorIndexOfExpirationTime_1) && _cursor.isNull(_cursorIndexOfRegisteredKeys))) {
              final Integer _tmpEnabled;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmpEnabled = null;
              } else {
                _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
              }
              final Integer _tmpAllowed;
              if (_cursor.isNull(_cursorIndexOfAllowed)) {
                _tmpAllowed = null;
              } else {
                _tmpAllowed = _cursor.getInt(_cursorIndexOfAllowed);
              }
              final Integer _tmpExpirationTime_1;
              if (_cursor.isNull(_cursorIndexOfExpirationTime_1)) {
                _tmpExpirationTime_1 = null;
              } else {
                _tmpExpirationTime_1 = _cursor.getInt(_cursorIndexOfExpirationTime_1);
              }
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfRegisteredKeys)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfRegisteredKeys);
              }
              final List<RegisteredKeyEntity> _tmpRegisteredKeys;
              // The key string, or null, is passed to the converter, and its result becomes the
              // registered key list; what null maps to is up to the converter.
              _tmpRegisteredKeys = __userSettingsConverters.fromStringToListOfRegisteredKeyEntity(_tmp_8);
              _tmpTwoFA = new TwoFAEntity(_tmpEnabled,_tmpAllowed,_tmpExpirationTime_1,_tmpRegisteredKeys);
            } else {
              _tmpTwoFA = null;
            }
            // The constructor takes userId, email, phone, password and twoFA first, then the
            // scalar settings, which is not the column order. The temporaries are named per field,
            // so pair them by name when editing.
            _result = new UserSettingsEntity(_tmpUserId,_tmpEmail,_tmpPhone,_tmpPassword,_tmpTwoFA,_tmpNews,_tmpLocale,_tmpLogAuth,_tmpDensity,_tmpWeekStart,_tmpDateFormat,_tmpTimeFormat,_tmpEarlyAccess,_tmpDeviceRecovery,_tmpTelemetry,_tmpCrashReports,_tmpSessionAccountRecovery,_tmpEasyDeviceMigrationOptOut);
          } else {
            _result = null;
          }
          // Set just before returning, so finally can tell a completed read, including the no-row
          // null case, apart from one that threw.
          _succeeded = true;
          return _result;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          // The cursor is closed on every run, whether or not the mapping threw.
          _cursor.close();
          if (_sentry_span != null) {
            if (_succeeded) {
              _sentry_span.finish(SpanStatus.OK);
            } else {
              // Finishing without an argument keeps the INTERNAL_ERROR status set in the catch.
              _sentry_span.finish();
            }
          }
        }
      }

      // The query object is shared by all runs of the flow, so it is released only when the
      // callable itself is garbage-collected, once the flow can no longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of a user's settings that suspends until the row is read, returning null when no
   * row has that userId. The column mapping is the same as in observeByUserId, so a mapping change
   * must be made in both methods.
   */
  @Override
  public Object getByUserId(final UserId userId,
      final Continuation<? super UserSettingsEntity> $completion) {
    final String _sql = "SELECT * FROM UserSettingsEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __commonConverters.fromUserIdToString(userId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The cancellation signal lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single SELECT needs no transaction. Unlike the flow version, this runs once and
    // does not watch the table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserSettingsEntity>() {
      @Override
      @Nullable
      public UserSettingsEntity call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "me.proton.core.usersettings.data.db.dao.UserSettingsDao") : null;

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The span is finished with OK only when the row was read without error.
        boolean _succeeded = false;
        try {
          // A missing column throws here, and the catch below records it on the span.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfLogAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "logAuth");
          final int _cursorIndexOfDensity = CursorUtil.getColumnIndexOrThrow(_cursor, "density");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
          final int _cursorIndexOfTimeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormat");
          final int _cursorIndexOfEarlyAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "earlyAccess");
          final int _cursorIndexOfDeviceRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRecovery");
          final int _cursorIndexOfTelemetry = CursorUtil.getColumnIndexOrThrow(_cursor, "telemetry");
          final int _cursorIndexOfCrashReports = CursorUtil.getColumnIndexOrThrow(_cursor, "crashReports");
          final int _cursorIndexOfSessionAccountRecovery = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionAccountRecovery");
          final int _cursorIndexOfEasyDeviceMigrationOptOut = CursorUtil.getColumnIndexOrThrow(_cursor, "easyDeviceMigrationOptOut");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "email_value");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_status");
          final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "email_notify");
          final int _cursorIndexOfReset = CursorUtil.getColumnIndexOrThrow(_cursor, "email_reset");
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_value");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_status");
          final int _cursorIndexOfNotify_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_notify");
          final int _cursorIndexOfReset_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_reset");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "password_mode");
          final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "password_expirationTime");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_enabled");
          final int _cursorIndexOfAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_allowed");
          final int _cursorIndexOfExpirationTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_expirationTime");
          final int _cursorIndexOfRegisteredKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFA_registeredKeys");
          final UserSettingsEntity _result;
          // An empty result returns null to the caller instead of throwing.
          if (_cursor.moveToFirst()) {
            final UserId _tmpUserId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
            }
            _tmpUserId = __commonConverters.fromStringToUserId(_tmp_1);
            // The same non-null rule as in the flow: a NULL userId column aborts the read with
            // IllegalStateException.
            if (_tmpUserId == null) {
              throw new IllegalStateException("Expected NON-NULL 'me.proton.core.domain.entity.UserId', but it was NULL.");
            }
            final Integer _tmpNews;
            if (_cursor.isNull(_cursorIndexOfNews)) {
              _tmpNews = null;
            } else {
              _tmpNews = _cursor.getInt(_cursorIndexOfNews);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final Integer _tmpLogAuth;
            if (_cursor.isNull(_cursorIndexOfLogAuth)) {
              _tmpLogAuth = null;
            } else {
              _tmpLogAuth = _cursor.getInt(_cursorIndexOfLogAuth);
            }
            final Integer _tmpDensity;
            if (_cursor.isNull(_cursorIndexOfDensity)) {
              _tmpDensity = null;
            } else {
              _tmpDensity = _cursor.getInt(_cursorIndexOfDensity);
            }
            final Integer _tmpWeekStart;
            if (_cursor.isNull(_cursorIndexOfWeekStart)) {
              _tmpWeekStart = null;
            } else {
              _tmpWeekStart = _cursor.getInt(_cursorIndexOfWeekStart);
            }
            final Integer _tmpDateFormat;
            if (_cursor.isNull(_cursorIndexOfDateFormat)) {
              _tmpDateFormat = null;
            } else {
              _tmpDateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
            }
            final Integer _tmpTimeFormat;
            if (_cursor.isNull(_cursorIndexOfTimeFormat)) {
              _tmpTimeFormat = null;
            } else {
              _tmpTimeFormat = _cursor.getInt(_cursorIndexOfTimeFormat);
            }
            final Boolean _tmpEarlyAccess;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEarlyAccess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEarlyAccess);
            }
            if (_tmp_2 == null) {
              _tmpEarlyAccess = null;
            } else {
              _tmpEarlyAccess = _tmp_2 != 0;
            }
            final Boolean _tmpDeviceRecovery;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceRecovery)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDeviceRecovery);
            }
            if (_tmp_3 == null) {
              _tmpDeviceRecovery = null;
            } else {
              _tmpDeviceRecovery = _tmp_3 != 0;
            }
            final Boolean _tmpTelemetry;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTelemetry)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfTelemetry);
            }
            if (_tmp_4 == null) {
              _tmpTelemetry = null;
            } else {
              _tmpTelemetry = _tmp_4 != 0;
            }
            final Boolean _tmpCrashReports;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCrashReports)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCrashReports);
            }
            if (_tmp_5 == null) {
              _tmpCrashReports = null;
            } else {
              _tmpCrashReports = _tmp_5 != 0;
            }
            final Boolean _tmpSessionAccountRecovery;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSessionAccountRecovery)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfSessionAccountRecovery);
            }
            if (_tmp_6 == null) {
              _tmpSessionAccountRecovery = null;
            } else {
              _tmpSessionAccountRecovery = _tmp_6 != 0;
            }
            final Boolean _tmpEasyDeviceMigrationOptOut;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEasyDeviceMigrationOptOut)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEasyDeviceMigrationOptOut);
            }
            if (_tmp_7 == null) {
              _tmpEasyDeviceMigrationOptOut = null;
            } else {
              _tmpEasyDeviceMigrationOptOut = _tmp_7 != 0;
            }
            final RecoverySettingEntity _tmpEmail;
            // Inserting a null email and inserting an email with four null fields store the same
            // row, so both come back here as a null email.
            if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfNotify) && _cursor.isNull(_cursorIndexOfReset))) {
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              final Integer _tmpNotify;
              if (_cursor.isNull(_cursorIndexOfNotify)) {
                _tmpNotify = null;
              } else {
                _tmpNotify = _cursor.getInt(_cursorIndexOfNotify);
              }
              final Integer _tmpReset;
              if (_cursor.isNull(_cursorIndexOfReset)) {
                _tmpReset = null;
              } else {
                _tmpReset = _cursor.getInt(_cursorIndexOfReset);
              }
              _tmpEmail = new RecoverySettingEntity(_tmpValue,_tmpStatus,_tmpNotify,_tmpReset);
            } else {
              _tmpEmail = null;
            }
            final RecoverySettingEntity _tmpPhone;
            // Phone is rebuilt only when at least one phone column holds a value; otherwise it is
            // null.
            if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfNotify_1) && _cursor.isNull(_cursorIndexOfReset_1))) {
              final String _tmpValue_1;
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue_1 = null;
              } else {
                _tmpValue_1 = _cursor.getString(_cursorIndexOfValue_1);
              }
              final Integer _tmpStatus_1;
              if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmpStatus_1 = null;
              } else {
                _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus_1);
              }
              final Integer _tmpNotify_1;
              if (_cursor.isNull(_cursorIndexOfNotify_1)) {
                _tmpNotify_1 = null;
              } else {
                _tmpNotify_1 = _cursor.getInt(_cursorIndexOfNotify_1);
              }
              final Integer _tmpReset_1;
              if (_cursor.isNull(_cursorIndexOfReset_1)) {
                _tmpReset_1 = null;
              } else {
                _tmpReset_1 = _cursor.getInt(_cursorIndexOfReset_1);
              }
              _tmpPhone = new RecoverySettingEntity(_tmpValue_1,_tmpStatus_1,_tmpNotify_1,_tmpReset_1);
            } else {
              _tmpPhone = null;
            }
            final PasswordEntity _tmpPassword;
            final Integer _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            }
            final Integer _tmpExpirationTime;
            if (_cursor.isNull(_cursorIndexOfExpirationTime)) {
              _tmpExpirationTime = null;
            } else {
              _tmpExpirationTime = _cursor.getInt(_cursorIndexOfExpirationTime);
            }
            // There is no all-NULL check for password, so getByUserId never returns an entity with
            // a null password.
            _tmpPassword = new PasswordEntity(_tmpMode,_tmpExpirationTime);
            final TwoFAEntity _tmpTwoFA;
            // A TwoFAEntity is rebuilt when any of the four two-factor columns is non-NULL,
            // including a non-NULL key string alone.
            if (!(_cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfAllowed) && _cursor.isNull(_cursorIndexOfExpirationTime_1) && _cursor.isNull(_cursorIndexOfRegisteredKeys))) {
              final Integer _tmpEnabled;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmpEnabled = null;
              } else {
                _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
              }
              final Integer _tmpAllowed;
              if (_cursor.isNull(_cursorIndexOfAllowed)) {
                _tmpAllowed = null;
              } else {
                _tmpAllowed = _cursor.getInt(_cursorIndexOfAllowed);
              }
              final Integer _tmpExpirationTime_1;
              if (_cursor.isNull(_cursorIndexOfExpirationTime_1)) {
                _tmpExpirationTime_1 = null;
              } else {
                _tmpExpirationTime_1 = _cursor.getInt(_cursorIndexOfExpirationTime_1);
              }
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfRegisteredKeys)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfRegisteredKeys);
              }
              final List<RegisteredKeyEntity> _tmpRegisteredKeys;
              _tmpRegisteredKeys = __userSettingsConverters.fromStringToListOfRegisteredKeyEntity(_tmp_8);
              _tmpTwoFA = new TwoFAEntity(_tmpEnabled,_tmpAllowed,_tmpExpirationTime_1,_tmpRegisteredKeys);
            } else {
              _tmpTwoFA = null;
            }
            // The finished entity carries the fresh objects built above; nothing from the cursor
            // is kept after it is closed.
            _result = new UserSettingsEntity(_tmpUserId,_tmpEmail,_tmpPhone,_tmpPassword,_tmpTwoFA,_tmpNews,_tmpLocale,_tmpLogAuth,_tmpDensity,_tmpWeekStart,_tmpDateFormat,_tmpTimeFormat,_tmpEarlyAccess,_tmpDeviceRecovery,_tmpTelemetry,_tmpCrashReports,_tmpSessionAccountRecovery,_tmpEasyDeviceMigrationOptOut);
          } else {
            _result = null;
          }
          _succeeded = true;
          return _result;
        } catch (Exception e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(e);
          }
          throw e;
        } finally {
          // Closing the cursor comes before finishing the span, so the span's duration covers the
          // whole read.
          _cursor.close();
          if (_sentry_span != null) {
            if (_succeeded) {
              _sentry_span.finish(SpanStatus.OK);
            } else {
              _sentry_span.finish();
            }
          }
          // Released in finally because this query runs only once; after release the query object
          // must not be used again.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Both converter classes are created directly as fields, so no converter instances have to be
   * supplied from outside and the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
