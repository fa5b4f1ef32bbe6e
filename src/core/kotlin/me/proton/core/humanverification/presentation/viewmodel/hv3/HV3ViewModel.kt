package me.proton.core.humanverification.presentation.viewmodel.hv3

import android.net.Uri
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.domain.entity.Product
import me.proton.core.humanverification.domain.HumanVerificationWorkflowHandler
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.network.domain.client.ClientId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import javax.inject.Inject

/**
 * The verification page (HV3): its address with the API's challenge and what the page may pre-fill, and what the
 * page answers (the token goes to the waiting call, or the verification fails).
 */
@HiltViewModel
class HV3ViewModel @Inject constructor(
    private val humanVerificationWorkflowHandler: HumanVerificationWorkflowHandler,
    private val observabilityManager: ObservabilityManager,
    private val accountRepository: AccountRepository,
    private val getUserSettings: GetUserSettings,
    private val networkPrefs: NetworkPrefs,
    private val product: Product,
    private val telemetryManager: TelemetryManager
) : ViewModel() {

    /**
     * The page of [baseUrl] for the challenge [token] with the [methods] the API offers; the e-mail it pre-fills is the
     * recovery e-mail of the session's user, else [recoveryEmail]; an alternative route in use is passed on.
     */
    suspend fun verificationUrl(
        baseUrl: String,
        clientId: ClientId,
        token: String,
        methods: List<String>,
        recoveryEmail: String?
    ): String {
        // The session user's settings e-mail wins. A cookie session, an unknown account, a failing
        // settings call or no e-mail falls back to recoveryEmail. If that is null too, no
        // defaultEmail parameter is added.
        val email = (clientId as? ClientId.AccountSession)
            ?.let { accountRepository.getAccountOrNull(it.sessionId)?.userId }
            ?.let { userId -> runCatching { getUserSettings(userId).email?.value }.getOrNull() }
            ?: recoveryEmail
        // Uri.Builder encodes the values. For example, methods captcha and email with a product
        // named Mail give methods=captcha,email and product=mail.
        return Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("token", token)
            .appendQueryParameter("methods", methods.joinToString(","))
            .appendQueryParameter("product", product.name.lowercase())
            .apply { email?.let { appendQueryParameter("defaultEmail", it) } }
            .apply { networkPrefs.activeAltBaseUrl?.let { appendQueryParameter("apiHost", it) } }
            .build().toString()
    }

    /** The page's answer: its [tokenType] and [tokenCode] when solved, nothing when closed. */
    suspend fun onHumanVerificationResult(clientId: ClientId, tokenType: String?, tokenCode: String?) {
        // The page counts as solved only with both a type and a code. Either one missing is
        // handled as a failure.
        val solved = tokenType != null && tokenCode != null
        if (tokenType != null && tokenCode != null) {
            humanVerificationWorkflowHandler.handleHumanVerificationSuccess(clientId, tokenType, tokenCode)
        } else {
            humanVerificationWorkflowHandler.handleHumanVerificationFailed(clientId)
        }
        // Metrics and telemetry are enqueued after the handler, for both outcomes.
        observabilityManager.enqueue(ObservabilityEvent(METRIC, mapOf("status" to if (solved) "success" else "cancelled")))
        telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, if (solved) "hv.success" else "hv.closed"))
    }

    private companion object {
        const val METRIC = "android_core_hv_screen_result_total_v1"
        const val TELEMETRY_GROUP = "account.any.signup"
    }
}
