package proton.android.authenticator.features.shared.usecases.clipboards

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.PersistableBundle
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Puts [text] on the clipboard; a sensitive text is flagged so that the system does not show it in its clipboard
 * preview.
 */
class CopyToClipboardUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    operator fun invoke(text: String, isSensitive: Boolean) {
        val clipData = ClipData.newPlainText(null, text).apply {
            if (isSensitive) {
                // The system reads EXTRA_IS_SENSITIVE from Android 13 on. Earlier versions ignore
                // the extra.
                description.extras = PersistableBundle().apply {
                    putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
                }
            }
        }

        // If no ClipboardManager is returned, the copy silently does nothing.
        context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(clipData)
    }

}
