package proton.android.authenticator.features.home.master.presentation

/**
 * An entry of the home list with its codes: the current one, valid [remainingSeconds] more of [totalSeconds], and the
 * next one.
 */
data class HomeMasterEntryModel(
    val id: String,
    val name: String,
    val issuer: String,
    val currentCode: String,
    val nextCode: String,
    val remainingSeconds: Int,
    val totalSeconds: Int
)
