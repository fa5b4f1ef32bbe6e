/*
 * Room schema access for accounts, sessions and session details. The database interface hands out
 * three DAOs, the converters store the account enums by name, and each DAO reads, updates or
 * deletes its table by user or session id. Account rows point to a session by id, and a session
 * row with no user marks an unauthenticated session.
 */
package me.proton.core.account.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.TypeConverter
import kotlinx.coroutines.flow.Flow
import me.proton.core.account.data.entity.AccountEntity
import me.proton.core.account.data.entity.SessionDetailsEntity
import me.proton.core.account.data.entity.SessionEntity
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.data.room.db.BaseDao
import me.proton.core.data.room.db.Database
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionId

/** The tables of accounts and sessions. */
interface AccountDatabase : Database {
    fun accountDao(): AccountDao
    fun sessionDao(): SessionDao
    fun sessionDetailsDao(): SessionDetailsDao
}

/**
 * Enums are stored as their name text. valueOf throws IllegalArgumentException on a stored name
 * that matches no constant, so renaming a constant breaks reading older rows.
 */
class AccountConverters {
    @TypeConverter
    fun fromAccountTypeToString(value: AccountType?): String? = value?.name

    @TypeConverter
    fun fromStringToAccountType(value: String?): AccountType? = value?.let { AccountType.valueOf(it) }

    @TypeConverter
    fun fromAccountStateToString(value: AccountState?): String? = value?.name

    @TypeConverter
    fun fromStringToAccountState(value: String?): AccountState? = value?.let { AccountState.valueOf(it) }

    @TypeConverter
    fun fromSessionStateToString(value: SessionState?): String? = value?.name

    @TypeConverter
    fun fromStringToSessionState(value: String?): SessionState? = value?.let { SessionState.valueOf(it) }
}

/**
 * findPrimaryUserId returns the Ready account that was made primary most recently. SQLite sorts
 * NULL lowest, so with DESC, accounts never made primary come last: 2000 beats 1000, and both beat
 * null. The literal 'Ready' is compared against the stored enum name.
 */
@Dao
abstract class AccountDao : BaseDao<AccountEntity>() {

    @Query("SELECT * FROM AccountEntity")
    abstract fun findAll(): Flow<List<AccountEntity>>

    /**
     * Room re-emits on each change to the table, and emits null while no row has this user id.
     */
    @Query("SELECT * FROM AccountEntity WHERE userId = ?")
    abstract fun findByUserId(userId: UserId): Flow<AccountEntity?>

    @Query("SELECT * FROM AccountEntity WHERE userId = ?")
    abstract suspend fun getByUserId(userId: UserId): AccountEntity?

    @Query("SELECT * FROM AccountEntity WHERE sessionId = ?")
    abstract suspend fun getBySessionId(sessionId: SessionId): AccountEntity?

    @Query("SELECT userId FROM AccountEntity WHERE state = 'Ready' ORDER BY primaryAtUtc DESC LIMIT 1")
    abstract fun findPrimaryUserId(): Flow<UserId?>

    @Query("UPDATE AccountEntity SET state = :state WHERE userId = :userId")
    abstract suspend fun updateAccountState(userId: UserId, state: AccountState)

    /**
     * Matches by session id, so only the account linked to that session changes; a null state is
     * allowed.
     */
    @Query("UPDATE AccountEntity SET sessionState = :state WHERE sessionId = :sessionId")
    abstract suspend fun updateSessionState(sessionId: SessionId, state: SessionState?)

    /**
     * Unlinks the session from its account but keeps the account row. Removing the session rows is
     * left to the caller.
     */
    @Query("UPDATE AccountEntity SET sessionId = NULL, sessionState = NULL WHERE sessionId = ?")
    abstract suspend fun removeSession(sessionId: SessionId)

    @Query("UPDATE AccountEntity SET primaryAtUtc = :primaryAtUtc WHERE userId = :userId")
    abstract suspend fun setPrimaryAt(userId: UserId, primaryAtUtc: Long)

    @Query("DELETE FROM AccountEntity WHERE userId = ?")
    abstract suspend fun delete(userId: UserId)
}

/**
 * getSessionId compares with '=', which never matches NULL in SQL, so a null user id finds
 * nothing. getUnauthenticatedSessionId uses IS NULL for that case.
 */
@Dao
abstract class SessionDao : BaseDao<SessionEntity>() {

    @Query("SELECT * FROM SessionEntity WHERE product = ?")
    abstract fun findAll(product: Product): Flow<List<SessionEntity>>

    @Query("SELECT * FROM SessionEntity WHERE sessionId = ?")
    abstract fun findBySessionId(sessionId: SessionId): Flow<SessionEntity?>

    @Query("SELECT * FROM SessionEntity WHERE sessionId = ?")
    abstract suspend fun get(sessionId: SessionId): SessionEntity?

    @Query("SELECT sessionId FROM SessionEntity WHERE userId = ?")
    abstract suspend fun getSessionId(userId: UserId?): SessionId?

    @Query("SELECT sessionId FROM SessionEntity WHERE userId IS NULL")
    abstract suspend fun getUnauthenticatedSessionId(): SessionId?

    @Query("DELETE FROM SessionEntity WHERE sessionId = ?")
    abstract suspend fun delete(sessionId: SessionId)

    /**
     * The scopes arrive already converted to the column's string form.
     */
    @Query("UPDATE SessionEntity SET scopes = :scopes WHERE sessionId = :sessionId")
    abstract suspend fun updateScopes(sessionId: SessionId, scopes: String)

    /**
     * Writes the tokens as given; the repository passes them already encrypted.
     */
    @Query("UPDATE SessionEntity SET accessToken = :accessToken, refreshToken = :refreshToken WHERE sessionId = :sessionId")
    abstract suspend fun updateToken(sessionId: SessionId, accessToken: String, refreshToken: String)
}

@Dao
abstract class SessionDetailsDao : BaseDao<SessionDetailsEntity>() {

    @Query("SELECT * FROM SessionDetailsEntity WHERE sessionId = ?")
    abstract fun findBySessionId(sessionId: SessionId): Flow<SessionDetailsEntity?>

    @Query("SELECT * FROM SessionDetailsEntity WHERE sessionId = ?")
    abstract suspend fun getBySessionId(sessionId: SessionId): SessionDetailsEntity?

    @Query("DELETE FROM SessionDetailsEntity WHERE sessionId = ?")
    abstract suspend fun delete(sessionId: SessionId)

    /**
     * Keeps the details row but drops the stored passphrase and password.
     */
    @Query("UPDATE SessionDetailsEntity SET passphrase = null, password = null WHERE sessionId = ?")
    abstract suspend fun clearAuthSecrets(sessionId: SessionId)
}
