package me.proton.core.auth.fido.domain.usecase

/**
 * Second factor with a security key (FIDO2), brought by apps that have a FIDO2 client: [register] on the screen
 * ([caller]) before it starts, then [invoke] with the API's authentication options. The result is handed to
 * [register]'s callback: the signed assertion as JSON, or null when the user cancelled or it failed.
 */
interface PerformTwoFaWithSecurityKey<Caller, Context> {
    /**
     * Must be called before the caller starts, as activity-result registration requires. Results
     * of every later invoke come through onResult.
     */
    fun register(caller: Caller, onResult: (assertionJson: String?) -> Unit)

    suspend operator fun invoke(context: Context, authenticationOptionsJson: String)
}
