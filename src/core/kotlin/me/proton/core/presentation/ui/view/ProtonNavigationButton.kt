package me.proton.core.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import me.proton.core.presentation.R

/**
 * The borderless icon button that leaves a screen; a close icon and its description unless the layout gives others.
 */
open class ProtonNavigationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarNavigationButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * Layout attributes are applied by the superclass constructor before this runs, so only an
     * unset icon or description gets the close defaults.
     */
    init {
        if (drawable == null) setImageResource(R.drawable.core_ic_close)
        if (contentDescription == null) contentDescription = context.getString(R.string.presentation_close)
    }
}
