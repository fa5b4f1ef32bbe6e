package me.proton.core.challenge.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.challenge.presentation.databinding.ProtonMetadataInputBinding
import me.proton.core.presentation.R
import me.proton.core.presentation.ui.view.ProtonInputView

/**
 * A labelled text field (`R.layout.proton_metadata_input`) of the sign-up forms that records how it is filled: the
 * seconds of each focus, the taps, what is copied and pasted ([ProtonCopyPasteEditText]) and the keys typed. The
 * record is kept by the [ChallengeManager] as the [frame] of the [flow] (attributes `challengeFlow`,
 * `challengeFrame`), replaced on each change; nothing is recorded while either name is unset. See [ProtonInputView]
 * for the other attributes and the text, label, help and error members. A Hilt view: it is inflated only in the
 * library's (Hilt) activities and fragments.
 */
@AndroidEntryPoint(ProtonInputView::class)
class ProtonMetadataInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_ProtonMetadataInput(context, attrs, defStyleAttr) {

    @Inject
    lateinit var challengeManager: ChallengeManager

    private val binding = ProtonMetadataInputBinding.inflate(LayoutInflater.from(context), this)

    override val label: TextView get() = binding.label
    override val inputLayout: TextInputLayout get() = binding.inputLayout
    override val input: EditText get() = binding.input

    var flow: String? = null
    var frame: String? = null

    /**
     * 0 means the field is not focused now. A focus loss with no recorded start adds nothing.
     */
    private var focusedSince = 0L
    private val focusTime = mutableListOf<Int>()
    private var clicks = 0
    private val copies = mutableListOf<String>()
    private val pastes = mutableListOf<String>()
    private val keys = mutableListOf<String>()
    /**
     * Holds only the latest record. It stays null until the first record, so nothing is saved
     * before the user interacts.
     */
    private val details = MutableStateFlow<ChallengeFrameDetails?>(null)
    private var saving: Job? = null

    init {
        // The ProtonInputView attributes come first, then the two challenge names. If either name
        // is unset, the field does not record.
        applyAttributes(attrs)
        context.withStyledAttributes(attrs, R.styleable.ProtonMetadataInput) {
            flow = getString(R.styleable.ProtonMetadataInput_challengeFlow)
            frame = getString(R.styleable.ProtonMetadataInput_challengeFrame)
        }
        binding.input.onCopyListener = { copies += it; record() }
        binding.input.onPasteListener = { pastes += it; record() }
        binding.input.setOnTouchListenerForClicks()
        binding.input.addTextChangedListener(KeyRecorder())
    }

    override fun onInputFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            focusedSince = SystemClock.elapsedRealtime()
        } else if (focusedSince != 0L) {
            // Whole seconds, rounded down. A focus of 2900 ms adds 2, and one under a second adds
            // 0.
            focusTime += ((SystemClock.elapsedRealtime() - focusedSince) / 1000).toInt()
            focusedSince = 0L
            record()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // One writer, always with the latest record, for as long as the view is shown.
        saving = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // conflate lets a slow save skip straight to the newest record instead of queuing one
            // save per keystroke.
            details.filterNotNull().conflate().collect { challengeManager.addOrUpdateFrameToFlow(it) }
        }
    }

    override fun onDetachedFromWindow() {
        // Records made after detaching stay in details. The next attach saves the latest one.
        saving?.cancel()
        saving = null
        super.onDetachedFromWindow()
    }

    private fun record() {
        // The counters keep growing while a name is unset. The first record after both names are
        // set carries all of them.
        val flow = flow ?: return
        val frame = frame ?: return
        // Copies of the lists, so a record already handed on does not change as the lists keep
        // growing.
        details.value = ChallengeFrameDetails(
            flow = flow,
            challengeFrame = frame,
            focusTime = focusTime.toList(),
            clicks = clicks,
            copy = copies.toList(),
            paste = pastes.toList(),
            keys = keys.toList()
        )
    }

    @SuppressLint("ClickableViewAccessibility") // counts the taps, leaves their handling to the field
    private fun EditText.setOnTouchListenerForClicks() = setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // One tap per finger lift. A drag that ends on the field counts too.
            clicks++
            record()
        }
        // Returning false lets the field handle the touch as usual (cursor, keyboard).
        false
    }

    /** One character typed, or one erased ("Backspace"), while the field has the focus; pastes are not keys. */
    private inner class KeyRecorder : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Text set by code, or restored while the field is unfocused, is not a key.
            if (!input.hasFocus()) return
            when {
                // A single inserted character is a key: typing "a" records "a". Multi-character
                // changes, such as a paste or a completed word, match neither branch and are
                // skipped.
                before == 0 && count == 1 -> keys += s[start].toString()
                // Erasing one character records BACKSPACE, whichever character it was.
                before == 1 && count == 0 -> keys += BACKSPACE
                else -> return
            }
            record()
        }
    }

    private companion object {
        const val BACKSPACE = "Backspace"
    }
}
