package me.proton.core.challenge.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.challenge.presentation.databinding.ProtonMetadataInputBinding
import me.proton.core.presentation.ui.view.ProtonInputView

/**
 * A labelled text field (`R.layout.proton_metadata_input`) of the sign-up forms whose field reports copies and
 * pastes ([ProtonCopyPasteEditText]). See [ProtonInputView] for the attributes and the text, label, help and error
 * members. A Hilt view: it is inflated only in the library's (Hilt) activities and fragments.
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
    private val recorder = ChallengeFrameRecorder(binding.input)

    override val label: TextView get() = binding.label
    override val inputLayout: TextInputLayout get() = binding.inputLayout
    override val input: EditText get() = binding.input

    init {
        applyAttributes(attrs)
    }

    /** Keeps what the field recorded as the [frame] of the challenge [flow] (sent with the flow's request). */
    suspend fun flush(flow: String, frame: String) = challengeManager.addOrUpdateFrameToFlow(recorder.details(flow, frame))
}
