package me.proton.core.challenge.presentation

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.getSystemService
import com.google.android.material.textfield.TextInputEditText

/** A text field that reports what is copied (or cut) from it and what is pasted into it. */
class ProtonCopyPasteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    /** Runs with the text copied or cut from the field. */
    var onCopyListener: ((String) -> Unit)? = null

    /** Runs with the text pasted into the field. */
    var onPasteListener: ((String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            // The listeners run before the menu item acts. For cut the selection is still present,
            // and for paste the text is not yet inserted.
            android.R.id.copy, android.R.id.cut -> selectedText()?.let { onCopyListener?.invoke(it) }
            android.R.id.paste, android.R.id.pasteAsPlainText -> clipboardText()?.let { onPasteListener?.invoke(it) }
        }
        // Always passed on, so copy, cut and paste still take effect.
        return super.onTextContextMenuItem(id)
    }

    private fun selectedText(): String? {
        // The selection ends may come in either order, or as -1 with no selection. They are sorted
        // and clamped: for example, (5, 2) reads characters 2 to 4.
        val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
        return text?.subSequence(start, end)?.toString()?.takeIf { it.isNotEmpty() }
    }

    private fun clipboardText(): String? {
        // Only the first clip item counts. The result is null with no clip, no item or empty text.
        val clip = context.getSystemService<ClipboardManager>()?.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()?.takeIf { it.isNotEmpty() }
    }
}
