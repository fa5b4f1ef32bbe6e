package me.proton.core.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import me.proton.core.presentation.databinding.ProtonAutocompleteInputBinding

/**
 * A labelled field with a drop-down of suggestions (`R.layout.proton_autocomplete_input`): countries, domains. See
 * [ProtonInputView] for the attributes and the text, label, help and error members.
 */
open class ProtonAutoCompleteInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProtonInputView(context, attrs, defStyleAttr) {

    private val binding = ProtonAutocompleteInputBinding.inflate(LayoutInflater.from(context), this)

    override val label: TextView get() = binding.label
    override val inputLayout: TextInputLayout get() = binding.inputLayout
    override val input: EditText get() = binding.input

    init {
        // Runs after the binding property above is set. The overridden view getters read that
        // binding, so this call cannot move into the base class's init.
        applyAttributes(attrs)
    }

    /** [l] runs on a tap on the label or on the field, which then takes no typing (a picker's field). */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The field takes no focus, so a tap opens no keyboard. The field gets the listener too
        // because it handles taps itself and they would not reach this view.
        binding.input.isFocusable = false
        binding.input.setOnClickListener(l)
    }

    /** The suggestions shown under the field. */
    fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable = binding.input.setAdapter(adapter)

    /** [listener] gets the position of the suggestion picked from the drop-down. */
    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        // The position refers to the adapter's list as filtered at the moment of the pick.
        binding.input.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> listener(position) }
    }
}
