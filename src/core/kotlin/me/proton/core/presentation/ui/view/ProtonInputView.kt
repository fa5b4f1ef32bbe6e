package me.proton.core.presentation.ui.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import me.proton.core.presentation.R

/**
 * A labelled text field: a [label] above the [input] inside its [inputLayout], which shows the help line and the error.
 * Its views come from the subclass's binding ([ProtonInput], [ProtonAutoCompleteInput], the challenge module's
 * metadata input); the XML attributes are those of `R.styleable.ProtonInput`, applied by [applyAttributes].
 */
abstract class ProtonInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Backed by the subclass's binding, so the base constructor and init must never read them.
     */
    protected abstract val label: TextView
    protected abstract val inputLayout: TextInputLayout
    protected abstract val input: EditText

    private var focusLostListener: ((View) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /** Reads the `ProtonInput` attributes; called by the subclass once its views are inflated. */
    protected fun applyAttributes(attrs: AttributeSet?) {
        // The focus-lost listener gets this whole view, not the inner EditText.
        input.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChanged(hasFocus)
            if (!hasFocus) focusLostListener?.invoke(this)
        }
        context.withStyledAttributes(attrs, R.styleable.ProtonInput) {
            labelText = getString(R.styleable.ProtonInput_label)
            helpText = getString(R.styleable.ProtonInput_help)
            hintText = getString(R.styleable.ProtonInput_android_hint)
            // Applied only when the attribute is set, so existing text is not replaced by null.
            getString(R.styleable.ProtonInput_android_text)?.let { text = it }
            // Applied only when given, so the layout's own input type is kept. The setter also
            // sets the password toggle.
            if (hasValue(R.styleable.ProtonInput_android_inputType)) {
                inputType = getInt(R.styleable.ProtonInput_android_inputType, InputType.TYPE_CLASS_TEXT)
            }
            // Without the attribute, the keyboard action is "next".
            input.imeOptions = getInt(R.styleable.ProtonInput_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
            // Goes through setEnabled below, so the label, layout and field follow too.
            isEnabled = getBoolean(R.styleable.ProtonInput_android_enabled, true)
        }
    }

    var text: CharSequence?
        get() = input.text
        set(value) = input.setText(value)

    var labelText: CharSequence?
        get() = label.text
        set(value) {
            label.text = value
            // The label is hidden when its text is null or empty, so it leaves no empty gap.
            label.isVisible = !value.isNullOrEmpty()
        }

    var hintText: CharSequence?
        get() = input.hint
        set(value) {
            input.hint = value
        }

    var helpText: CharSequence?
        get() = inputLayout.helperText
        set(value) {
            inputLayout.helperText = value
        }

    /** The [InputType] of the field; a password type also shows the button that reveals the password. */
    open var inputType: Int
        get() = input.inputType
        set(value) {
            input.inputType = value
            if (value.isPassword()) {
                inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            } else if (inputLayout.endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            }
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        label.isEnabled = enabled
        inputLayout.isEnabled = enabled
        input.isEnabled = enabled
    }

    /** Shows [error] under the field (an empty error only marks the field). */
    fun setInputError(error: CharSequence? = null) {
        // An empty or null error clears the layout's error state, so a single space keeps the
        // field marked with no message.
        inputLayout.error = error ?: " "
    }

    fun clearInputError() {
        inputLayout.error = null
        // Turning errors off also frees the space kept under the field for the message.
        inputLayout.isErrorEnabled = false
    }

    fun addTextChangedListener(watcher: TextWatcher) = input.addTextChangedListener(watcher)

    /** [listener] runs each time the field loses the focus. */
    fun setOnFocusLostListener(listener: (View) -> Unit) {
        focusLostListener = listener
    }

    /** Called when the field gains or loses the focus. */
    protected open fun onInputFocusChanged(hasFocus: Boolean) = Unit

    /** [listener] runs when the keyboard's done action is pressed in the field. */
    fun setOnDoneActionListener(listener: () -> Unit) {
        // Returns true only for "done", so other actions such as "next" keep their default
        // handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { done -> if (done) listener() }
        }
    }

    // Every input of a screen holds children with the same ids (label, inputLayout, input): their state is saved
    // under this view's own id instead, so that each input gets its own text back.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) = dispatchFreezeSelfOnly(container)

    /**
     * Mirrors the save: child states are read only from this view's own bundle.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) = dispatchThawSelfOnly(container)

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable(KEY_SUPER, super.onSaveInstanceState())
        // Children save into a private array keyed by their own ids, which repeat in every input.
        // The array is stored inside this view's bundle, keyed by this view's id.
        putSparseParcelableArray(KEY_CHILDREN, SparseArray<Parcelable>().also { states ->
            children.forEach { it.saveHierarchyState(states) }
        })
    }

    @Suppress("DEPRECATION")
    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle was not written by onSaveInstanceState above, so it goes to
        // super as is.
        if (state !is Bundle) return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.getParcelable(KEY_SUPER))
        state.getSparseParcelableArray<Parcelable>(KEY_CHILDREN)?.let { states ->
            children.forEach { it.restoreHierarchyState(states) }
        }
    }

    private fun Int.isPassword(): Boolean {
        // Keeps only the class and variation bits, dropping flags. For example, textPassword with
        // textNoSuggestions still counts as a password.
        val variation = this and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        return variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
            variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
            variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) ||
            variation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
    }

    private companion object {
        const val KEY_SUPER = "super"
        const val KEY_CHILDREN = "children"
    }
}
