/*
 * Runs the new device's side of device migration. Each code from the code stream becomes a QR
 * bitmap for the signed-in device to scan. The view model then polls for the session fork that
 * device pushes. Once a fork arrives, it creates a login session from it, runs the post-login
 * setup, and ends in success or failure. All of this is one flow pipeline started eagerly in the
 * view model scope, so the screen only collects state.
 */
package me.proton.core.devicemigration.presentation.signin

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.domain.usecase.CreateLoginSessionFromFork
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.devicemigration.domain.entity.EdmCodeResult
import me.proton.core.devicemigration.domain.usecase.ObserveEdmCode
import me.proton.core.devicemigration.domain.usecase.PullEdmSessionFork
import me.proton.core.devicemigration.presentation.R
import me.proton.core.devicemigration.presentation.qr.QrBitmapGenerator
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent

/** Signing this device in from a signed-in one: shows a code for it to scan, then claims the session it offers. */
@HiltViewModel
class SignInViewModel @Inject constructor(
    private val accountType: AccountType,
    @ApplicationContext private val context: Context,
    private val createLoginSessionFromFork: CreateLoginSessionFromFork,
    private val observabilityManager: ObservabilityManager,
    private val observeEdmCode: ObserveEdmCode,
    private val postLoginAccountSetup: PostLoginAccountSetup,
    private val pullEdmSessionFork: PullEdmSessionFork,
    private val qrBitmapGenerator: QrBitmapGenerator
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data class Idle(val qrCodeContent: String, val qrCode: Bitmap) : State
        data class SuccessfullySignedIn(val userId: UserId) : State
        data class Failure(val message: String?) : State
    }

    /**
     * flatMapLatest cancels polling for an older code when a new one arrives. catch turns any
     * upstream exception into Failure, using a fixed message when the exception has none.
     * transformWhile emits the first success or failure and then completes the flow, so no later
     * code can replace a final state.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val state = observeEdmCode(null)
        .flatMapLatest { code -> awaitFork(code) }
        .catch { emit(State.Failure(it.message ?: context.getString(R.string.devicemigration_sign_in_failed))) }
        .transformWhile { emit(it); it !is State.SuccessfullySignedIn && it !is State.Failure }
        .stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    /**
     * Emits Idle with the code to show, then asks for the fork every POLL_INTERVAL until one
     * arrives. For example, with null at 0 s and 2 s and a fork at 4 s, it emits Loading and then
     * one final state, and the flow ends.
     */
    private fun awaitFork(code: EdmCodeResult) = flow {
        emit(State.Idle(code.qrCodeContent, qrBitmapGenerator(code.qrCodeContent)))
        while (true) {
            val fork = pullEdmSessionFork(code.edmParams.encryptionKey, code.selector)
            if (fork == null) {
                delay(POLL_INTERVAL)
                continue
            }
            emit(State.Loading)
            val (passphrase, session) = fork
            // use closes the passphrase once session creation returns or throws.
            val userId = passphrase.use { createLoginSessionFromFork(accountType, it, session) }
            val result = postLoginAccountSetup(userId, null, accountType, false, false, false)
            // Only AccountReady counts as signed in. Any other setup result becomes a Failure with
            // the generic sign-in message.
            val signedIn = result is PostLoginAccountSetup.Result.AccountReady
            observabilityManager.enqueue(
                ObservabilityEvent("android_core_edm_target_sign_in_total", mapOf("status" to if (signedIn) "success" else "failure"))
            )
            emit(if (signedIn) State.SuccessfullySignedIn(userId) else State.Failure(context.getString(R.string.devicemigration_sign_in_failed)))
            return@flow
        }
    }

    private companion object {
        val POLL_INTERVAL = 2.seconds
    }
}
