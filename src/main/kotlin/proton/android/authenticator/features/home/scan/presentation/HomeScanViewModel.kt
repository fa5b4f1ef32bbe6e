/*
 * Turns a QR code into a stored entry and reports the outcome as a one-shot event. Camera reads
 * arrive as text through onCreateEntry, while gallery images go through onScanEntryQr, which
 * extracts the text first. Both end in createEntry, which sets the event that the screen handles
 * and then hands back to onConsumeEvent.
 */
package proton.android.authenticator.features.home.scan.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import proton.android.authenticator.features.home.scan.usecases.CreateEntryUseCase
import proton.android.authenticator.features.home.scan.usecases.ScanEntryQrUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * Creates an entry from a QR code, read by the camera or from an image picked in the gallery.
 */
@HiltViewModel
class HomeScanViewModel @Inject constructor(
    private val createEntryUseCase: CreateEntryUseCase,
    private val scanEntryQrUseCase: ScanEntryQrUseCase
) : ViewModel() {

    private val eventFlow = MutableStateFlow<HomeScanEvent>(HomeScanEvent.Idle)

    private val isCameraPermissionRequestedFlow = MutableStateFlow(false)

    /**
     * The constructor reference takes the flows in order, so the permission flag becomes
     * showBottomBar.
     */
    val stateFlow: StateFlow<HomeScanState> = combine(eventFlow, isCameraPermissionRequestedFlow, ::HomeScanState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HomeScanState(HomeScanEvent.Idle, false))

    fun onConsumeEvent(event: HomeScanEvent) {
        // Clears the event only if the handled one is still current, so a newer event is kept.
        // Returning to Idle also lets an equal event fire again, because a StateFlow ignores a
        // value equal to its own.
        eventFlow.compareAndSet(expect = event, update = HomeScanEvent.Idle)
    }

    fun onCameraPermissionRequested() {
        isCameraPermissionRequestedFlow.value = true
    }

    /** A null [uri] is a cancelled pick. */
    fun onScanEntryQr(uri: Uri?) {
        if (uri == null) return

        viewModelScope.launch {
            // A null result, meaning an image with no readable code, sets the failure event.
            scanEntryQrUseCase(uri)
                ?.let { entryUri -> createEntry(entryUri) }
                ?: run { eventFlow.value = HomeScanEvent.OnEntryCreationFailed }
        }
    }

    fun onCreateEntry(entryUri: String) {
        viewModelScope.launch { createEntry(entryUri) }
    }

    private suspend fun createEntry(entryUri: String) {
        eventFlow.value = when (createEntryUseCase(entryUri)) {
            is Answer.Success -> HomeScanEvent.OnEntryCreationSucceeded
            is Answer.Failure -> HomeScanEvent.OnEntryCreationFailed
        }
    }

}
