package proton.android.authenticator.business.entrycodes.domain

/**
 * The code of the entry [entryId] for the current period, and the one of the period after it.
 */
data class EntryCode(
    val entryId: String,
    val currentCode: String,
    val nextCode: String
)
