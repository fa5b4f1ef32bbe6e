package me.proton.core.challenge.presentation

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails

/** Records how the user fills [input]: seconds of focus per focus, clicks, copies, pastes and the keys typed. */
class ChallengeFrameRecorder(input: ProtonCopyPasteEditText) {

    private val focusTime = mutableListOf<Int>()
    private val copies = mutableListOf<String>()
    private val pastes = mutableListOf<String>()
    private val keys = mutableListOf<String>()
    private var clicks = 0
    private var focusedAt: Long? = null

    init {
        input.setOnClickListener { clicks++ }
        input.onCopyListener = { copies += it }
        input.onPasteListener = { pastes += it }
        input.onFocusChangeListener = android.view.View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) focusedAt = SystemClock.elapsedRealtime()
            else focusedAt?.let { focusTime += ((SystemClock.elapsedRealtime() - it) / 1000).toInt() }.also { focusedAt = null }
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                repeat(count - after) { keys += KEY_BACKSPACE }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > before && s != null) s.subSequence(start + before, start + count).forEach { keys += it.toString() }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    fun details(flow: String, frame: String) =
        ChallengeFrameDetails(flow, frame, focusTime.toList(), clicks, copies.toList(), pastes.toList(), keys.toList())

    private companion object {
        const val KEY_BACKSPACE = "Backspace"
    }
}
