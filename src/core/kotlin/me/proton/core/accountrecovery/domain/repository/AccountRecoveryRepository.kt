package me.proton.core.accountrecovery.domain.repository

/**
 * The account recovery calls of the API (start, cancel, reset the password). Its members come with the account
 * recovery screens (issue #19); the user manager is handed one already.
 */
interface AccountRecoveryRepository
