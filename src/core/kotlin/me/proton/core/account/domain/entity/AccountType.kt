package me.proton.core.account.domain.entity

/** What an account needs to be used by the app: a username only, an address of the vendor, or any address. */
enum class AccountType {
    /**
     * Kept as requiredAccountType in the session details while sign-in runs.
     */
    Username,
    Internal,
    External
}
