/*
 * Fills the label, input layout and field that ProtonInputView needs from the proton_input layout,
 * and leaves all behaviour to that base class.
 */
package me.proton.core.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import me.proton.core.presentation.databinding.ProtonInputBinding

/** A labelled text field (`R.layout.proton_input`); see [ProtonInputView] for its attributes and members. */
open class ProtonInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProtonInputView(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views to this LinearLayout.
     */
    private val binding = ProtonInputBinding.inflate(LayoutInflater.from(context), this)

    override val label: TextView get() = binding.label
    override val inputLayout: TextInputLayout get() = binding.inputLayout
    override val input: EditText get() = binding.input

    init {
        // This runs after binding is set, because Kotlin initializes properties in declaration
        // order. A call from the superclass init would read label and input before the binding
        // exists.
        applyAttributes(attrs)
    }
}
