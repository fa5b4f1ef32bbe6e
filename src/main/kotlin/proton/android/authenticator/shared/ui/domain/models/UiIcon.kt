package proton.android.authenticator.shared.ui.domain.models

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * An icon kept by its drawable resource, loaded when it is drawn.
 */
sealed interface UiIcon {

    @Composable
    fun asPainter(): Painter

    /**
     * A data class, so two icons with the same drawable id are equal.
     */
    data class Resource(@DrawableRes val id: Int) : UiIcon {

        @Composable
        override fun asPainter(): Painter = painterResource(id = id)

    }

}
