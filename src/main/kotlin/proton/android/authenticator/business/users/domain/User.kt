package proton.android.authenticator.business.users.domain

/**
 * The user signed in to sync the entries: the account library's user, by its id.
 */
data class User(val id: String)
