/*
 * Switches a Material button between an idle look and a loading look. On entering loading it saves
 * the icon and the enabled flag, and on leaving it restores them. setLoading and setIdle each
 * return early when the button is already in the asked state, so repeated calls never overwrite
 * the saved values.
 */
package me.proton.core.presentation.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * A [ProtonButton] with a loading state: while loading ([setLoading]) it shows a spinning indicator in place of its
 * icon and takes no clicks; [setIdle] brings it back.
 */
open class ProtonProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : ProtonButton(context, attrs, defStyleAttr) {

    private var idleIcon: Drawable? = null
    private var idleEnabled = true

    var isLoading: Boolean = false
        private set

    fun setLoading() {
        if (isLoading) return
        isLoading = true
        // Saved so that setIdle can restore what the button had before loading. A button that was
        // disabled before loading stays disabled afterwards.
        idleIcon = icon
        idleEnabled = isEnabled
        icon = progressDrawable()
        isEnabled = false
    }

    fun setIdle() {
        if (!isLoading) return
        isLoading = false
        icon = idleIcon
        idleIcon = null
        isEnabled = idleEnabled
    }

    private fun progressDrawable(): Drawable {
        val spec = CircularProgressIndicatorSpec(context, null).apply {
            // The spinner follows the text size. For example, a 14px text gives a 14px indicator
            // with a 14 / 8 = 1px track, and coerceAtLeast keeps the track at 1px or more for tiny
            // text.
            indicatorSize = textSize.toInt()
            trackThickness = (indicatorSize / 8).coerceAtLeast(1)
            indicatorInset = 0
            indicatorColors = intArrayOf(currentTextColor)
        }
        return IndeterminateDrawable.createCircularDrawable(context, spec)
    }
}
