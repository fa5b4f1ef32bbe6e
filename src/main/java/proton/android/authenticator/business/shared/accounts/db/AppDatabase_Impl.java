package proton.android.authenticator.business.shared.accounts.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of {@link AppDatabase} (written in the generated style: the Room processor does not run here). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile me.proton.core.account.data.db.AccountDao _accountDao;

  private volatile me.proton.core.account.data.db.SessionDao _sessionDao;

  private volatile me.proton.core.account.data.db.SessionDetailsDao _sessionDetailsDao;

  private volatile me.proton.core.user.data.db.dao.UserDao _userDao;

  private volatile me.proton.core.user.data.db.dao.UserKeyDao _userKeyDao;

  private volatile me.proton.core.user.data.db.dao.UserWithKeysDao _userWithKeysDao;

  private volatile me.proton.core.user.data.db.dao.AddressDao _addressDao;

  private volatile me.proton.core.user.data.db.dao.AddressKeyDao _addressKeyDao;

  private volatile me.proton.core.user.data.db.dao.AddressWithKeysDao _addressWithKeysDao;

  private volatile me.proton.core.key.data.db.KeySaltDao _keySaltDao;

  private volatile me.proton.core.key.data.db.PublicAddressDao _publicAddressDao;

  private volatile me.proton.core.key.data.db.PublicAddressKeyDao _publicAddressKeyDao;

  private volatile me.proton.core.key.data.db.PublicAddressWithKeysDao _publicAddressWithKeysDao;

  private volatile me.proton.core.key.data.db.PublicAddressInfoDao _publicAddressInfoDao;

  private volatile me.proton.core.key.data.db.PublicAddressKeyDataDao _publicAddressKeyDataDao;

  private volatile me.proton.core.key.data.db.PublicAddressInfoWithKeysDao _publicAddressInfoWithKeysDao;

  private volatile me.proton.core.usersettings.data.db.dao.UserSettingsDao _userSettingsDao;

  private volatile me.proton.core.usersettings.data.db.dao.OrganizationDao _organizationDao;

  private volatile me.proton.core.eventmanager.data.db.dao.EventMetadataDao _eventMetadataDao;

  private volatile me.proton.core.featureflag.data.db.FeatureFlagDao _featureFlagDao;

  private volatile me.proton.core.telemetry.data.db.TelemetryDao _telemetryDao;

  private volatile me.proton.core.challenge.data.db.ChallengeFramesDao _challengeFramesDao;

  private volatile me.proton.core.push.data.local.db.PushDao _pushDao;

  private volatile me.proton.core.notification.data.local.db.NotificationDao _notificationDao;

  private volatile me.proton.core.auth.data.dao.DeviceSecretDao _deviceSecretDao;

  private volatile me.proton.core.humanverification.data.db.HumanVerificationDetailsDao _humanVerificationDetailsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`userId` TEXT NOT NULL, `username` TEXT, `email` TEXT, `state` TEXT NOT NULL, `sessionId` TEXT, `sessionState` TEXT, `primaryAtUtc` INTEGER, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionEntity` (`userId` TEXT, `sessionId` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `scopes` TEXT NOT NULL, `product` TEXT NOT NULL, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionDetailsEntity` (`sessionId` TEXT NOT NULL, `initialEventId` TEXT, `requiredAccountType` TEXT NOT NULL, `secondFactorEnabled` INTEGER NOT NULL, `twoPassModeEnabled` INTEGER NOT NULL, `passphrase` BLOB, `password` TEXT, `fido2AuthenticationOptionsJson` TEXT, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`userId` TEXT NOT NULL, `email` TEXT, `name` TEXT, `displayName` TEXT, `currency` TEXT NOT NULL, `credit` INTEGER NOT NULL, `createdAtUtc` INTEGER NOT NULL, `usedSpace` INTEGER NOT NULL, `maxSpace` INTEGER NOT NULL, `maxUpload` INTEGER NOT NULL, `type` INTEGER, `role` INTEGER, `private` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `services` INTEGER NOT NULL, `delinquent` INTEGER, `passphrase` BLOB, `flags` TEXT, `maxBaseSpace` INTEGER, `maxDriveSpace` INTEGER, `usedBaseSpace` INTEGER, `usedDriveSpace` INTEGER, `recovery_state` INTEGER, `recovery_startTime` INTEGER, `recovery_endTime` INTEGER, `recovery_sessionId` TEXT, `recovery_reason` INTEGER, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserKeyEntity` (`userId` TEXT NOT NULL, `keyId` TEXT NOT NULL, `version` INTEGER NOT NULL, `privateKey` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `isUnlockable` INTEGER NOT NULL, `fingerprint` TEXT, `activation` TEXT, `active` INTEGER, `recoverySecretHash` TEXT, `recoverySecretSignature` TEXT, PRIMARY KEY(`keyId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AddressEntity` (`userId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `email` TEXT NOT NULL, `displayName` TEXT, `signature` TEXT, `domainId` TEXT, `canSend` INTEGER NOT NULL, `canReceive` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `type` INTEGER, `order` INTEGER NOT NULL, `signedKeyList_data` TEXT, `signedKeyList_signature` TEXT, `signedKeyList_minEpochId` INTEGER, `signedKeyList_maxEpochId` INTEGER, `signedKeyList_expectedMinEpochId` INTEGER, PRIMARY KEY(`addressId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AddressKeyEntity` (`addressId` TEXT NOT NULL, `keyId` TEXT NOT NULL, `version` INTEGER NOT NULL, `privateKey` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `isUnlockable` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `passphrase` BLOB, `token` TEXT, `signature` TEXT, `fingerprint` TEXT, `fingerprints` TEXT, `activation` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`keyId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeySaltEntity` (`userId` TEXT NOT NULL, `keyId` TEXT NOT NULL, `keySalt` TEXT, PRIMARY KEY(`userId`, `keyId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PublicAddressEntity` (`email` TEXT NOT NULL, `recipientType` INTEGER NOT NULL, `mimeType` TEXT, `ignoreKT` INTEGER, `signedKeyList_data` TEXT, `signedKeyList_signature` TEXT, `signedKeyList_minEpochId` INTEGER, `signedKeyList_maxEpochId` INTEGER, `signedKeyList_expectedMinEpochId` INTEGER, PRIMARY KEY(`email`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PublicAddressKeyEntity` (`email` TEXT NOT NULL, `flags` INTEGER NOT NULL, `publicKey` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, PRIMARY KEY(`email`, `publicKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PublicAddressInfoEntity` (`email` TEXT NOT NULL, `warnings` TEXT NOT NULL, `protonMx` INTEGER NOT NULL, `isProton` INTEGER NOT NULL, `addressSignedKeyList_data` TEXT, `addressSignedKeyList_signature` TEXT, `addressSignedKeyList_minEpochId` INTEGER, `addressSignedKeyList_maxEpochId` INTEGER, `addressSignedKeyList_expectedMinEpochId` INTEGER, `catchAllSignedKeyList_data` TEXT, `catchAllSignedKeyList_signature` TEXT, `catchAllSignedKeyList_minEpochId` INTEGER, `catchAllSignedKeyList_maxEpochId` INTEGER, `catchAllSignedKeyList_expectedMinEpochId` INTEGER, PRIMARY KEY(`email`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PublicAddressKeyDataEntity` (`email` TEXT NOT NULL, `emailAddressType` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `publicKey` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `source` INTEGER, PRIMARY KEY(`email`, `publicKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserSettingsEntity` (`userId` TEXT NOT NULL, `news` INTEGER, `locale` TEXT, `logAuth` INTEGER, `density` INTEGER, `weekStart` INTEGER, `dateFormat` INTEGER, `timeFormat` INTEGER, `earlyAccess` INTEGER, `deviceRecovery` INTEGER, `telemetry` INTEGER, `crashReports` INTEGER, `sessionAccountRecovery` INTEGER, `easyDeviceMigrationOptOut` INTEGER, `email_value` TEXT, `email_status` INTEGER, `email_notify` INTEGER, `email_reset` INTEGER, `phone_value` TEXT, `phone_status` INTEGER, `phone_notify` INTEGER, `phone_reset` INTEGER, `password_mode` INTEGER, `password_expirationTime` INTEGER, `twoFA_enabled` INTEGER, `twoFA_allowed` INTEGER, `twoFA_expirationTime` INTEGER, `twoFA_registeredKeys` TEXT, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationEntity` (`userId` TEXT NOT NULL, `name` TEXT NOT NULL, `displayName` TEXT, `planName` TEXT, `twoFactorGracePeriod` INTEGER, `theme` TEXT, `email` TEXT, `maxDomains` INTEGER, `maxAddresses` INTEGER, `maxSpace` INTEGER, `maxMembers` INTEGER, `maxVPN` INTEGER, `maxCalendars` INTEGER, `features` INTEGER, `flags` INTEGER, `usedDomains` INTEGER, `usedAddresses` INTEGER, `usedSpace` INTEGER, `assignedSpace` INTEGER, `usedMembers` INTEGER, `usedVPN` INTEGER, `usedCalendars` INTEGER, `hasKeys` INTEGER, `toMigrate` INTEGER, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EventMetadataEntity` (`userId` TEXT NOT NULL, `config` TEXT NOT NULL, `eventId` TEXT, `nextEventId` TEXT, `refresh` TEXT, `more` INTEGER, `retry` INTEGER NOT NULL, `state` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER, `fetchedAt` INTEGER, PRIMARY KEY(`userId`, `config`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureFlagEntity` (`userId` TEXT NOT NULL, `featureId` TEXT NOT NULL, `scope` TEXT NOT NULL, `defaultValue` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`userId`, `featureId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TelemetryEventEntity` (`id` INTEGER NOT NULL, `userId` TEXT, `group` TEXT NOT NULL, `name` TEXT NOT NULL, `values` TEXT NOT NULL, `dimensions` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChallengeFrameEntity` (`challengeFrame` TEXT NOT NULL, `flow` TEXT NOT NULL, `focusTime` TEXT NOT NULL, `clicks` INTEGER NOT NULL, `copy` TEXT NOT NULL, `paste` TEXT NOT NULL, `keys` TEXT NOT NULL, PRIMARY KEY(`challengeFrame`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PushEntity` (`userId` TEXT NOT NULL, `pushId` TEXT NOT NULL, `objectId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`userId`, `pushId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntity` (`notificationId` TEXT NOT NULL, `userId` TEXT NOT NULL, `time` INTEGER NOT NULL, `type` TEXT NOT NULL, `payload` TEXT NOT NULL, PRIMARY KEY(`userId`, `notificationId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceSecretEntity` (`userId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `secret` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HumanVerificationEntity` (`clientId` TEXT NOT NULL, `clientIdType` TEXT NOT NULL, `verificationMethods` TEXT NOT NULL, `verificationToken` TEXT, `state` TEXT NOT NULL, `tokenType` TEXT, `tokenCode` TEXT, PRIMARY KEY(`clientId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eaaadbe2d10751f81d6243d5bd8d1b6')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AccountEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SessionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SessionDetailsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserKeyEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AddressEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AddressKeyEntity`");
        db.execSQL("DROP TABLE IF EXISTS `KeySaltEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PublicAddressEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PublicAddressKeyEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PublicAddressInfoEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PublicAddressKeyDataEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserSettingsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OrganizationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EventMetadataEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FeatureFlagEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TelemetryEventEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChallengeFrameEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PushEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NotificationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceSecretEntity`");
        db.execSQL("DROP TABLE IF EXISTS `HumanVerificationEntity`");
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAccountEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("sessionState", new TableInfo.Column("sessionState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountEntity.put("primaryAtUtc", new TableInfo.Column("primaryAtUtc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAccountEntity = new TableInfo("AccountEntity", _columnsAccountEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAccountEntity = TableInfo.read(db, "AccountEntity");
        if (!_infoAccountEntity.equals(_existingAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountEntity(me.proton.core.account.data.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccountEntity + "\n"
                  + " Found:\n" + _existingAccountEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSessionEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("scopes", new TableInfo.Column("scopes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionEntity.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSessionEntity = new TableInfo("SessionEntity", _columnsSessionEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSessionEntity = TableInfo.read(db, "SessionEntity");
        if (!_infoSessionEntity.equals(_existingSessionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionEntity(me.proton.core.account.data.entity.SessionEntity).\n"
                  + " Expected:\n" + _infoSessionEntity + "\n"
                  + " Found:\n" + _existingSessionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionDetailsEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsSessionDetailsEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDetailsEntity.put("initialEventId", new TableInfo.Column("initialEventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDetailsEntity.put("requiredAccountType", new TableInfo.Column("requiredAccountType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDetailsEntity.put("secondFactorEnabled", new TableInfo.Column("secondFactorEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDetailsEntity.put("twoPassModeEnabled", new TableInfo.Column("twoPassModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDetailsEntity.put("passphrase", new TableInfo.Column("passphrase", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDetailsEntity.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionDetailsEntity.put("fido2AuthenticationOptionsJson", new TableInfo.Column("fido2AuthenticationOptionsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSessionDetailsEntity = new TableInfo("SessionDetailsEntity", _columnsSessionDetailsEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSessionDetailsEntity = TableInfo.read(db, "SessionDetailsEntity");
        if (!_infoSessionDetailsEntity.equals(_existingSessionDetailsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionDetailsEntity(me.proton.core.account.data.entity.SessionDetailsEntity).\n"
                  + " Expected:\n" + _infoSessionDetailsEntity + "\n"
                  + " Found:\n" + _existingSessionDetailsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(27);
        _columnsUserEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("credit", new TableInfo.Column("credit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("createdAtUtc", new TableInfo.Column("createdAtUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("usedSpace", new TableInfo.Column("usedSpace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("maxSpace", new TableInfo.Column("maxSpace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("maxUpload", new TableInfo.Column("maxUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("role", new TableInfo.Column("role", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("services", new TableInfo.Column("services", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("delinquent", new TableInfo.Column("delinquent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("passphrase", new TableInfo.Column("passphrase", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("flags", new TableInfo.Column("flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("maxBaseSpace", new TableInfo.Column("maxBaseSpace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("maxDriveSpace", new TableInfo.Column("maxDriveSpace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("usedBaseSpace", new TableInfo.Column("usedBaseSpace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("usedDriveSpace", new TableInfo.Column("usedDriveSpace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("recovery_state", new TableInfo.Column("recovery_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("recovery_startTime", new TableInfo.Column("recovery_startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("recovery_endTime", new TableInfo.Column("recovery_endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("recovery_sessionId", new TableInfo.Column("recovery_sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("recovery_reason", new TableInfo.Column("recovery_reason", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(me.proton.core.user.data.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserKeyEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsUserKeyEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("isUnlockable", new TableInfo.Column("isUnlockable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("fingerprint", new TableInfo.Column("fingerprint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("activation", new TableInfo.Column("activation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("recoverySecretHash", new TableInfo.Column("recoverySecretHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserKeyEntity.put("recoverySecretSignature", new TableInfo.Column("recoverySecretSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserKeyEntity = new TableInfo("UserKeyEntity", _columnsUserKeyEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUserKeyEntity = TableInfo.read(db, "UserKeyEntity");
        if (!_infoUserKeyEntity.equals(_existingUserKeyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserKeyEntity(me.proton.core.user.data.entity.UserKeyEntity).\n"
                  + " Expected:\n" + _infoUserKeyEntity + "\n"
                  + " Found:\n" + _existingUserKeyEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAddressEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsAddressEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("domainId", new TableInfo.Column("domainId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("canSend", new TableInfo.Column("canSend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("canReceive", new TableInfo.Column("canReceive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("signedKeyList_data", new TableInfo.Column("signedKeyList_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("signedKeyList_signature", new TableInfo.Column("signedKeyList_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("signedKeyList_minEpochId", new TableInfo.Column("signedKeyList_minEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("signedKeyList_maxEpochId", new TableInfo.Column("signedKeyList_maxEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("signedKeyList_expectedMinEpochId", new TableInfo.Column("signedKeyList_expectedMinEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAddressEntity = new TableInfo("AddressEntity", _columnsAddressEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAddressEntity = TableInfo.read(db, "AddressEntity");
        if (!_infoAddressEntity.equals(_existingAddressEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AddressEntity(me.proton.core.user.data.entity.AddressEntity).\n"
                  + " Expected:\n" + _infoAddressEntity + "\n"
                  + " Found:\n" + _existingAddressEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAddressKeyEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsAddressKeyEntity.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("isUnlockable", new TableInfo.Column("isUnlockable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("passphrase", new TableInfo.Column("passphrase", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("fingerprint", new TableInfo.Column("fingerprint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("fingerprints", new TableInfo.Column("fingerprints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("activation", new TableInfo.Column("activation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressKeyEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAddressKeyEntity = new TableInfo("AddressKeyEntity", _columnsAddressKeyEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAddressKeyEntity = TableInfo.read(db, "AddressKeyEntity");
        if (!_infoAddressKeyEntity.equals(_existingAddressKeyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AddressKeyEntity(me.proton.core.user.data.entity.AddressKeyEntity).\n"
                  + " Expected:\n" + _infoAddressKeyEntity + "\n"
                  + " Found:\n" + _existingAddressKeyEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsKeySaltEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsKeySaltEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeySaltEntity.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeySaltEntity.put("keySalt", new TableInfo.Column("keySalt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoKeySaltEntity = new TableInfo("KeySaltEntity", _columnsKeySaltEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingKeySaltEntity = TableInfo.read(db, "KeySaltEntity");
        if (!_infoKeySaltEntity.equals(_existingKeySaltEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "KeySaltEntity(me.proton.core.key.data.entity.KeySaltEntity).\n"
                  + " Expected:\n" + _infoKeySaltEntity + "\n"
                  + " Found:\n" + _existingKeySaltEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPublicAddressEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsPublicAddressEntity.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("recipientType", new TableInfo.Column("recipientType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("ignoreKT", new TableInfo.Column("ignoreKT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("signedKeyList_data", new TableInfo.Column("signedKeyList_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("signedKeyList_signature", new TableInfo.Column("signedKeyList_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("signedKeyList_minEpochId", new TableInfo.Column("signedKeyList_minEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("signedKeyList_maxEpochId", new TableInfo.Column("signedKeyList_maxEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressEntity.put("signedKeyList_expectedMinEpochId", new TableInfo.Column("signedKeyList_expectedMinEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPublicAddressEntity = new TableInfo("PublicAddressEntity", _columnsPublicAddressEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPublicAddressEntity = TableInfo.read(db, "PublicAddressEntity");
        if (!_infoPublicAddressEntity.equals(_existingPublicAddressEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PublicAddressEntity(me.proton.core.key.data.entity.PublicAddressEntity).\n"
                  + " Expected:\n" + _infoPublicAddressEntity + "\n"
                  + " Found:\n" + _existingPublicAddressEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPublicAddressKeyEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsPublicAddressKeyEntity.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyEntity.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyEntity.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyEntity.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPublicAddressKeyEntity = new TableInfo("PublicAddressKeyEntity", _columnsPublicAddressKeyEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPublicAddressKeyEntity = TableInfo.read(db, "PublicAddressKeyEntity");
        if (!_infoPublicAddressKeyEntity.equals(_existingPublicAddressKeyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PublicAddressKeyEntity(me.proton.core.key.data.entity.PublicAddressKeyEntity).\n"
                  + " Expected:\n" + _infoPublicAddressKeyEntity + "\n"
                  + " Found:\n" + _existingPublicAddressKeyEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPublicAddressInfoEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsPublicAddressInfoEntity.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("warnings", new TableInfo.Column("warnings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("protonMx", new TableInfo.Column("protonMx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("isProton", new TableInfo.Column("isProton", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("addressSignedKeyList_data", new TableInfo.Column("addressSignedKeyList_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("addressSignedKeyList_signature", new TableInfo.Column("addressSignedKeyList_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("addressSignedKeyList_minEpochId", new TableInfo.Column("addressSignedKeyList_minEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("addressSignedKeyList_maxEpochId", new TableInfo.Column("addressSignedKeyList_maxEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("addressSignedKeyList_expectedMinEpochId", new TableInfo.Column("addressSignedKeyList_expectedMinEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("catchAllSignedKeyList_data", new TableInfo.Column("catchAllSignedKeyList_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("catchAllSignedKeyList_signature", new TableInfo.Column("catchAllSignedKeyList_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("catchAllSignedKeyList_minEpochId", new TableInfo.Column("catchAllSignedKeyList_minEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("catchAllSignedKeyList_maxEpochId", new TableInfo.Column("catchAllSignedKeyList_maxEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressInfoEntity.put("catchAllSignedKeyList_expectedMinEpochId", new TableInfo.Column("catchAllSignedKeyList_expectedMinEpochId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPublicAddressInfoEntity = new TableInfo("PublicAddressInfoEntity", _columnsPublicAddressInfoEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPublicAddressInfoEntity = TableInfo.read(db, "PublicAddressInfoEntity");
        if (!_infoPublicAddressInfoEntity.equals(_existingPublicAddressInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PublicAddressInfoEntity(me.proton.core.key.data.entity.PublicAddressInfoEntity).\n"
                  + " Expected:\n" + _infoPublicAddressInfoEntity + "\n"
                  + " Found:\n" + _existingPublicAddressInfoEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPublicAddressKeyDataEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsPublicAddressKeyDataEntity.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyDataEntity.put("emailAddressType", new TableInfo.Column("emailAddressType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyDataEntity.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyDataEntity.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyDataEntity.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublicAddressKeyDataEntity.put("source", new TableInfo.Column("source", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPublicAddressKeyDataEntity = new TableInfo("PublicAddressKeyDataEntity", _columnsPublicAddressKeyDataEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPublicAddressKeyDataEntity = TableInfo.read(db, "PublicAddressKeyDataEntity");
        if (!_infoPublicAddressKeyDataEntity.equals(_existingPublicAddressKeyDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PublicAddressKeyDataEntity(me.proton.core.key.data.entity.PublicAddressKeyDataEntity).\n"
                  + " Expected:\n" + _infoPublicAddressKeyDataEntity + "\n"
                  + " Found:\n" + _existingPublicAddressKeyDataEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSettingsEntity = new HashMap<String, TableInfo.Column>(28);
        _columnsUserSettingsEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("news", new TableInfo.Column("news", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("logAuth", new TableInfo.Column("logAuth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("density", new TableInfo.Column("density", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("weekStart", new TableInfo.Column("weekStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("dateFormat", new TableInfo.Column("dateFormat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("timeFormat", new TableInfo.Column("timeFormat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("earlyAccess", new TableInfo.Column("earlyAccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("deviceRecovery", new TableInfo.Column("deviceRecovery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("telemetry", new TableInfo.Column("telemetry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("crashReports", new TableInfo.Column("crashReports", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("sessionAccountRecovery", new TableInfo.Column("sessionAccountRecovery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("easyDeviceMigrationOptOut", new TableInfo.Column("easyDeviceMigrationOptOut", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("email_value", new TableInfo.Column("email_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("email_status", new TableInfo.Column("email_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("email_notify", new TableInfo.Column("email_notify", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("email_reset", new TableInfo.Column("email_reset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("phone_value", new TableInfo.Column("phone_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("phone_status", new TableInfo.Column("phone_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("phone_notify", new TableInfo.Column("phone_notify", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("phone_reset", new TableInfo.Column("phone_reset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("password_mode", new TableInfo.Column("password_mode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("password_expirationTime", new TableInfo.Column("password_expirationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("twoFA_enabled", new TableInfo.Column("twoFA_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("twoFA_allowed", new TableInfo.Column("twoFA_allowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("twoFA_expirationTime", new TableInfo.Column("twoFA_expirationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettingsEntity.put("twoFA_registeredKeys", new TableInfo.Column("twoFA_registeredKeys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserSettingsEntity = new TableInfo("UserSettingsEntity", _columnsUserSettingsEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUserSettingsEntity = TableInfo.read(db, "UserSettingsEntity");
        if (!_infoUserSettingsEntity.equals(_existingUserSettingsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserSettingsEntity(me.proton.core.usersettings.data.entity.UserSettingsEntity).\n"
                  + " Expected:\n" + _infoUserSettingsEntity + "\n"
                  + " Found:\n" + _existingUserSettingsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationEntity = new HashMap<String, TableInfo.Column>(24);
        _columnsOrganizationEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("planName", new TableInfo.Column("planName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("twoFactorGracePeriod", new TableInfo.Column("twoFactorGracePeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("maxDomains", new TableInfo.Column("maxDomains", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("maxAddresses", new TableInfo.Column("maxAddresses", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("maxSpace", new TableInfo.Column("maxSpace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("maxMembers", new TableInfo.Column("maxMembers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("maxVPN", new TableInfo.Column("maxVPN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("maxCalendars", new TableInfo.Column("maxCalendars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("features", new TableInfo.Column("features", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("flags", new TableInfo.Column("flags", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("usedDomains", new TableInfo.Column("usedDomains", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("usedAddresses", new TableInfo.Column("usedAddresses", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("usedSpace", new TableInfo.Column("usedSpace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("assignedSpace", new TableInfo.Column("assignedSpace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("usedMembers", new TableInfo.Column("usedMembers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("usedVPN", new TableInfo.Column("usedVPN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("usedCalendars", new TableInfo.Column("usedCalendars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("hasKeys", new TableInfo.Column("hasKeys", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntity.put("toMigrate", new TableInfo.Column("toMigrate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoOrganizationEntity = new TableInfo("OrganizationEntity", _columnsOrganizationEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingOrganizationEntity = TableInfo.read(db, "OrganizationEntity");
        if (!_infoOrganizationEntity.equals(_existingOrganizationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationEntity(me.proton.core.usersettings.data.entity.OrganizationEntity).\n"
                  + " Expected:\n" + _infoOrganizationEntity + "\n"
                  + " Found:\n" + _existingOrganizationEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsEventMetadataEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsEventMetadataEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("config", new TableInfo.Column("config", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("nextEventId", new TableInfo.Column("nextEventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("refresh", new TableInfo.Column("refresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("more", new TableInfo.Column("more", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("retry", new TableInfo.Column("retry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventMetadataEntity.put("fetchedAt", new TableInfo.Column("fetchedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEventMetadataEntity = new TableInfo("EventMetadataEntity", _columnsEventMetadataEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEventMetadataEntity = TableInfo.read(db, "EventMetadataEntity");
        if (!_infoEventMetadataEntity.equals(_existingEventMetadataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EventMetadataEntity(me.proton.core.eventmanager.data.entity.EventMetadataEntity).\n"
                  + " Expected:\n" + _infoEventMetadataEntity + "\n"
                  + " Found:\n" + _existingEventMetadataEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatureFlagEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsFeatureFlagEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureFlagEntity.put("featureId", new TableInfo.Column("featureId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureFlagEntity.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureFlagEntity.put("defaultValue", new TableInfo.Column("defaultValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureFlagEntity.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFeatureFlagEntity = new TableInfo("FeatureFlagEntity", _columnsFeatureFlagEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFeatureFlagEntity = TableInfo.read(db, "FeatureFlagEntity");
        if (!_infoFeatureFlagEntity.equals(_existingFeatureFlagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureFlagEntity(me.proton.core.featureflag.data.entity.FeatureFlagEntity).\n"
                  + " Expected:\n" + _infoFeatureFlagEntity + "\n"
                  + " Found:\n" + _existingFeatureFlagEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTelemetryEventEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsTelemetryEventEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelemetryEventEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelemetryEventEntity.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelemetryEventEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelemetryEventEntity.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelemetryEventEntity.put("dimensions", new TableInfo.Column("dimensions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelemetryEventEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTelemetryEventEntity = new TableInfo("TelemetryEventEntity", _columnsTelemetryEventEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTelemetryEventEntity = TableInfo.read(db, "TelemetryEventEntity");
        if (!_infoTelemetryEventEntity.equals(_existingTelemetryEventEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TelemetryEventEntity(me.proton.core.telemetry.data.entity.TelemetryEventEntity).\n"
                  + " Expected:\n" + _infoTelemetryEventEntity + "\n"
                  + " Found:\n" + _existingTelemetryEventEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsChallengeFrameEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsChallengeFrameEntity.put("challengeFrame", new TableInfo.Column("challengeFrame", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeFrameEntity.put("flow", new TableInfo.Column("flow", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeFrameEntity.put("focusTime", new TableInfo.Column("focusTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeFrameEntity.put("clicks", new TableInfo.Column("clicks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeFrameEntity.put("copy", new TableInfo.Column("copy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeFrameEntity.put("paste", new TableInfo.Column("paste", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeFrameEntity.put("keys", new TableInfo.Column("keys", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoChallengeFrameEntity = new TableInfo("ChallengeFrameEntity", _columnsChallengeFrameEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingChallengeFrameEntity = TableInfo.read(db, "ChallengeFrameEntity");
        if (!_infoChallengeFrameEntity.equals(_existingChallengeFrameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChallengeFrameEntity(me.proton.core.challenge.data.entity.ChallengeFrameEntity).\n"
                  + " Expected:\n" + _infoChallengeFrameEntity + "\n"
                  + " Found:\n" + _existingChallengeFrameEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPushEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsPushEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("pushId", new TableInfo.Column("pushId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPushEntity = new TableInfo("PushEntity", _columnsPushEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPushEntity = TableInfo.read(db, "PushEntity");
        if (!_infoPushEntity.equals(_existingPushEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PushEntity(me.proton.core.push.data.local.db.PushEntity).\n"
                  + " Expected:\n" + _infoPushEntity + "\n"
                  + " Found:\n" + _existingPushEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsNotificationEntity.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntity.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNotificationEntity = new TableInfo("NotificationEntity", _columnsNotificationEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNotificationEntity = TableInfo.read(db, "NotificationEntity");
        if (!_infoNotificationEntity.equals(_existingNotificationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationEntity(me.proton.core.notification.data.local.db.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationEntity + "\n"
                  + " Found:\n" + _existingNotificationEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceSecretEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceSecretEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSecretEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSecretEntity.put("secret", new TableInfo.Column("secret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSecretEntity.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDeviceSecretEntity = new TableInfo("DeviceSecretEntity", _columnsDeviceSecretEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDeviceSecretEntity = TableInfo.read(db, "DeviceSecretEntity");
        if (!_infoDeviceSecretEntity.equals(_existingDeviceSecretEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceSecretEntity(me.proton.core.auth.data.entity.DeviceSecretEntity).\n"
                  + " Expected:\n" + _infoDeviceSecretEntity + "\n"
                  + " Found:\n" + _existingDeviceSecretEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsHumanVerificationEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsHumanVerificationEntity.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumanVerificationEntity.put("clientIdType", new TableInfo.Column("clientIdType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumanVerificationEntity.put("verificationMethods", new TableInfo.Column("verificationMethods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumanVerificationEntity.put("verificationToken", new TableInfo.Column("verificationToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumanVerificationEntity.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumanVerificationEntity.put("tokenType", new TableInfo.Column("tokenType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHumanVerificationEntity.put("tokenCode", new TableInfo.Column("tokenCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoHumanVerificationEntity = new TableInfo("HumanVerificationEntity", _columnsHumanVerificationEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHumanVerificationEntity = TableInfo.read(db, "HumanVerificationEntity");
        if (!_infoHumanVerificationEntity.equals(_existingHumanVerificationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HumanVerificationEntity(me.proton.core.humanverification.data.entity.HumanVerificationEntity).\n"
                  + " Expected:\n" + _infoHumanVerificationEntity + "\n"
                  + " Found:\n" + _existingHumanVerificationEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8eaaadbe2d10751f81d6243d5bd8d1b6", "ba06f1d85496fad3d21e1094ff20ba96");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountEntity","SessionEntity","SessionDetailsEntity","UserEntity","UserKeyEntity","AddressEntity","AddressKeyEntity","KeySaltEntity","PublicAddressEntity","PublicAddressKeyEntity","PublicAddressInfoEntity","PublicAddressKeyDataEntity","UserSettingsEntity","OrganizationEntity","EventMetadataEntity","FeatureFlagEntity","TelemetryEventEntity","ChallengeFrameEntity","PushEntity","NotificationEntity","DeviceSecretEntity","HumanVerificationEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AccountEntity`");
      _db.execSQL("DELETE FROM `SessionEntity`");
      _db.execSQL("DELETE FROM `SessionDetailsEntity`");
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `UserKeyEntity`");
      _db.execSQL("DELETE FROM `AddressEntity`");
      _db.execSQL("DELETE FROM `AddressKeyEntity`");
      _db.execSQL("DELETE FROM `KeySaltEntity`");
      _db.execSQL("DELETE FROM `PublicAddressEntity`");
      _db.execSQL("DELETE FROM `PublicAddressKeyEntity`");
      _db.execSQL("DELETE FROM `PublicAddressInfoEntity`");
      _db.execSQL("DELETE FROM `PublicAddressKeyDataEntity`");
      _db.execSQL("DELETE FROM `UserSettingsEntity`");
      _db.execSQL("DELETE FROM `OrganizationEntity`");
      _db.execSQL("DELETE FROM `EventMetadataEntity`");
      _db.execSQL("DELETE FROM `FeatureFlagEntity`");
      _db.execSQL("DELETE FROM `TelemetryEventEntity`");
      _db.execSQL("DELETE FROM `ChallengeFrameEntity`");
      _db.execSQL("DELETE FROM `PushEntity`");
      _db.execSQL("DELETE FROM `NotificationEntity`");
      _db.execSQL("DELETE FROM `DeviceSecretEntity`");
      _db.execSQL("DELETE FROM `HumanVerificationEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(me.proton.core.account.data.db.AccountDao.class, me.proton.core.account.data.db.AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.account.data.db.SessionDao.class, me.proton.core.account.data.db.SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.account.data.db.SessionDetailsDao.class, me.proton.core.account.data.db.SessionDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.user.data.db.dao.UserDao.class, me.proton.core.user.data.db.dao.UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.user.data.db.dao.UserKeyDao.class, me.proton.core.user.data.db.dao.UserKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.user.data.db.dao.UserWithKeysDao.class, me.proton.core.user.data.db.dao.UserWithKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.user.data.db.dao.AddressDao.class, me.proton.core.user.data.db.dao.AddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.user.data.db.dao.AddressKeyDao.class, me.proton.core.user.data.db.dao.AddressKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.user.data.db.dao.AddressWithKeysDao.class, me.proton.core.user.data.db.dao.AddressWithKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.key.data.db.KeySaltDao.class, me.proton.core.key.data.db.KeySaltDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.key.data.db.PublicAddressDao.class, me.proton.core.key.data.db.PublicAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.key.data.db.PublicAddressKeyDao.class, me.proton.core.key.data.db.PublicAddressKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.key.data.db.PublicAddressWithKeysDao.class, me.proton.core.key.data.db.PublicAddressWithKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.key.data.db.PublicAddressInfoDao.class, me.proton.core.key.data.db.PublicAddressInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.key.data.db.PublicAddressKeyDataDao.class, me.proton.core.key.data.db.PublicAddressKeyDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.key.data.db.PublicAddressInfoWithKeysDao.class, me.proton.core.key.data.db.PublicAddressInfoWithKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.usersettings.data.db.dao.UserSettingsDao.class, me.proton.core.usersettings.data.db.dao.UserSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.usersettings.data.db.dao.OrganizationDao.class, me.proton.core.usersettings.data.db.dao.OrganizationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.eventmanager.data.db.dao.EventMetadataDao.class, me.proton.core.eventmanager.data.db.dao.EventMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.featureflag.data.db.FeatureFlagDao.class, me.proton.core.featureflag.data.db.FeatureFlagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.telemetry.data.db.TelemetryDao.class, me.proton.core.telemetry.data.db.TelemetryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.challenge.data.db.ChallengeFramesDao.class, me.proton.core.challenge.data.db.ChallengeFramesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.push.data.local.db.PushDao.class, me.proton.core.push.data.local.db.PushDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.notification.data.local.db.NotificationDao.class, me.proton.core.notification.data.local.db.NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.auth.data.dao.DeviceSecretDao.class, me.proton.core.auth.data.dao.DeviceSecretDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(me.proton.core.humanverification.data.db.HumanVerificationDetailsDao.class, me.proton.core.humanverification.data.db.HumanVerificationDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public me.proton.core.account.data.db.AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new me.proton.core.account.data.db.AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public me.proton.core.account.data.db.SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new me.proton.core.account.data.db.SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public me.proton.core.account.data.db.SessionDetailsDao sessionDetailsDao() {
    if (_sessionDetailsDao != null) {
      return _sessionDetailsDao;
    } else {
      synchronized(this) {
        if(_sessionDetailsDao == null) {
          _sessionDetailsDao = new me.proton.core.account.data.db.SessionDetailsDao_Impl(this);
        }
        return _sessionDetailsDao;
      }
    }
  }

  @Override
  public me.proton.core.user.data.db.dao.UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new me.proton.core.user.data.db.dao.UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public me.proton.core.user.data.db.dao.UserKeyDao userKeyDao() {
    if (_userKeyDao != null) {
      return _userKeyDao;
    } else {
      synchronized(this) {
        if(_userKeyDao == null) {
          _userKeyDao = new me.proton.core.user.data.db.dao.UserKeyDao_Impl(this);
        }
        return _userKeyDao;
      }
    }
  }

  @Override
  public me.proton.core.user.data.db.dao.UserWithKeysDao userWithKeysDao() {
    if (_userWithKeysDao != null) {
      return _userWithKeysDao;
    } else {
      synchronized(this) {
        if(_userWithKeysDao == null) {
          _userWithKeysDao = new me.proton.core.user.data.db.dao.UserWithKeysDao_Impl(this);
        }
        return _userWithKeysDao;
      }
    }
  }

  @Override
  public me.proton.core.user.data.db.dao.AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new me.proton.core.user.data.db.dao.AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public me.proton.core.user.data.db.dao.AddressKeyDao addressKeyDao() {
    if (_addressKeyDao != null) {
      return _addressKeyDao;
    } else {
      synchronized(this) {
        if(_addressKeyDao == null) {
          _addressKeyDao = new me.proton.core.user.data.db.dao.AddressKeyDao_Impl(this);
        }
        return _addressKeyDao;
      }
    }
  }

  @Override
  public me.proton.core.user.data.db.dao.AddressWithKeysDao addressWithKeysDao() {
    if (_addressWithKeysDao != null) {
      return _addressWithKeysDao;
    } else {
      synchronized(this) {
        if(_addressWithKeysDao == null) {
          _addressWithKeysDao = new me.proton.core.user.data.db.dao.AddressWithKeysDao_Impl(this);
        }
        return _addressWithKeysDao;
      }
    }
  }

  @Override
  public me.proton.core.key.data.db.KeySaltDao keySaltDao() {
    if (_keySaltDao != null) {
      return _keySaltDao;
    } else {
      synchronized(this) {
        if(_keySaltDao == null) {
          _keySaltDao = new me.proton.core.key.data.db.KeySaltDao_Impl(this);
        }
        return _keySaltDao;
      }
    }
  }

  @Override
  public me.proton.core.key.data.db.PublicAddressDao publicAddressDao() {
    if (_publicAddressDao != null) {
      return _publicAddressDao;
    } else {
      synchronized(this) {
        if(_publicAddressDao == null) {
          _publicAddressDao = new me.proton.core.key.data.db.PublicAddressDao_Impl(this);
        }
        return _publicAddressDao;
      }
    }
  }

  @Override
  public me.proton.core.key.data.db.PublicAddressKeyDao publicAddressKeyDao() {
    if (_publicAddressKeyDao != null) {
      return _publicAddressKeyDao;
    } else {
      synchronized(this) {
        if(_publicAddressKeyDao == null) {
          _publicAddressKeyDao = new me.proton.core.key.data.db.PublicAddressKeyDao_Impl(this);
        }
        return _publicAddressKeyDao;
      }
    }
  }

  @Override
  public me.proton.core.key.data.db.PublicAddressWithKeysDao publicAddressWithKeysDao() {
    if (_publicAddressWithKeysDao != null) {
      return _publicAddressWithKeysDao;
    } else {
      synchronized(this) {
        if(_publicAddressWithKeysDao == null) {
          _publicAddressWithKeysDao = new me.proton.core.key.data.db.PublicAddressWithKeysDao_Impl(this);
        }
        return _publicAddressWithKeysDao;
      }
    }
  }

  @Override
  public me.proton.core.key.data.db.PublicAddressInfoDao publicAddressInfoDao() {
    if (_publicAddressInfoDao != null) {
      return _publicAddressInfoDao;
    } else {
      synchronized(this) {
        if(_publicAddressInfoDao == null) {
          _publicAddressInfoDao = new me.proton.core.key.data.db.PublicAddressInfoDao_Impl(this);
        }
        return _publicAddressInfoDao;
      }
    }
  }

  @Override
  public me.proton.core.key.data.db.PublicAddressKeyDataDao publicAddressKeyDataDao() {
    if (_publicAddressKeyDataDao != null) {
      return _publicAddressKeyDataDao;
    } else {
      synchronized(this) {
        if(_publicAddressKeyDataDao == null) {
          _publicAddressKeyDataDao = new me.proton.core.key.data.db.PublicAddressKeyDataDao_Impl(this);
        }
        return _publicAddressKeyDataDao;
      }
    }
  }

  @Override
  public me.proton.core.key.data.db.PublicAddressInfoWithKeysDao publicAddressInfoWithKeysDao() {
    if (_publicAddressInfoWithKeysDao != null) {
      return _publicAddressInfoWithKeysDao;
    } else {
      synchronized(this) {
        if(_publicAddressInfoWithKeysDao == null) {
          _publicAddressInfoWithKeysDao = new me.proton.core.key.data.db.PublicAddressInfoWithKeysDao_Impl(this);
        }
        return _publicAddressInfoWithKeysDao;
      }
    }
  }

  @Override
  public me.proton.core.usersettings.data.db.dao.UserSettingsDao userSettingsDao() {
    if (_userSettingsDao != null) {
      return _userSettingsDao;
    } else {
      synchronized(this) {
        if(_userSettingsDao == null) {
          _userSettingsDao = new me.proton.core.usersettings.data.db.dao.UserSettingsDao_Impl(this);
        }
        return _userSettingsDao;
      }
    }
  }

  @Override
  public me.proton.core.usersettings.data.db.dao.OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new me.proton.core.usersettings.data.db.dao.OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public me.proton.core.eventmanager.data.db.dao.EventMetadataDao eventMetadataDao() {
    if (_eventMetadataDao != null) {
      return _eventMetadataDao;
    } else {
      synchronized(this) {
        if(_eventMetadataDao == null) {
          _eventMetadataDao = new me.proton.core.eventmanager.data.db.dao.EventMetadataDao_Impl(this);
        }
        return _eventMetadataDao;
      }
    }
  }

  @Override
  public me.proton.core.featureflag.data.db.FeatureFlagDao featureFlagDao() {
    if (_featureFlagDao != null) {
      return _featureFlagDao;
    } else {
      synchronized(this) {
        if(_featureFlagDao == null) {
          _featureFlagDao = new me.proton.core.featureflag.data.db.FeatureFlagDao_Impl(this);
        }
        return _featureFlagDao;
      }
    }
  }

  @Override
  public me.proton.core.telemetry.data.db.TelemetryDao telemetryDao() {
    if (_telemetryDao != null) {
      return _telemetryDao;
    } else {
      synchronized(this) {
        if(_telemetryDao == null) {
          _telemetryDao = new me.proton.core.telemetry.data.db.TelemetryDao_Impl(this);
        }
        return _telemetryDao;
      }
    }
  }

  @Override
  public me.proton.core.challenge.data.db.ChallengeFramesDao challengeFramesDao() {
    if (_challengeFramesDao != null) {
      return _challengeFramesDao;
    } else {
      synchronized(this) {
        if(_challengeFramesDao == null) {
          _challengeFramesDao = new me.proton.core.challenge.data.db.ChallengeFramesDao_Impl(this);
        }
        return _challengeFramesDao;
      }
    }
  }

  @Override
  public me.proton.core.push.data.local.db.PushDao pushDao() {
    if (_pushDao != null) {
      return _pushDao;
    } else {
      synchronized(this) {
        if(_pushDao == null) {
          _pushDao = new me.proton.core.push.data.local.db.PushDao_Impl(this);
        }
        return _pushDao;
      }
    }
  }

  @Override
  public me.proton.core.notification.data.local.db.NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new me.proton.core.notification.data.local.db.NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public me.proton.core.auth.data.dao.DeviceSecretDao deviceSecretDao() {
    if (_deviceSecretDao != null) {
      return _deviceSecretDao;
    } else {
      synchronized(this) {
        if(_deviceSecretDao == null) {
          _deviceSecretDao = new me.proton.core.auth.data.dao.DeviceSecretDao_Impl(this);
        }
        return _deviceSecretDao;
      }
    }
  }

  @Override
  public me.proton.core.humanverification.data.db.HumanVerificationDetailsDao humanVerificationDetailsDao() {
    if (_humanVerificationDetailsDao != null) {
      return _humanVerificationDetailsDao;
    } else {
      synchronized(this) {
        if(_humanVerificationDetailsDao == null) {
          _humanVerificationDetailsDao = new me.proton.core.humanverification.data.db.HumanVerificationDetailsDao_Impl(this);
        }
        return _humanVerificationDetailsDao;
      }
    }
  }
}
