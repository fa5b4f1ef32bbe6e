/*
 * Inflates the sign-up username layout in a plain ComponentActivity that acts as a Hilt component
 * holder. This lets the metadata input inside the layout receive an in-memory ChallengeManager.
 * The test then types, deletes, pastes and moves focus, and checks the frame the input saves.
 * ScreenActivity returns a component whose ViewComponentBuilder builds a ViewInjector, and that
 * injector sets the manager on the input through the generated members injector.
 * RecordingChallengeManager keeps frames in a map keyed by flow and frame name, and the test reads
 * the map after idling the main looper.
 */
package me.proton.core.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.getSystemService
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import me.proton.core.auth.presentation.databinding.FragmentSignupChooseUsernameBinding
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.challenge.presentation.ProtonCopyPasteEditText
import me.proton.core.challenge.presentation.ProtonMetadataInput
import me.proton.core.challenge.presentation.ProtonMetadataInput_GeneratedInjector
import me.proton.core.challenge.presentation.ProtonMetadataInput_MembersInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The sign-up username screen's metadata input records how it is filled, as its challenge frame. */
@RunWith(RobolectricTestRunner::class)
class ProtonMetadataInputTest {

    @Test
    fun typingPastingAndFocusAreRecordedAsTheSignupUsernameFrame() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val input = activity.binding.usernameInput
        val field = input.findViewById<ProtonCopyPasteEditText>(R.id.input)!!

        // Focus is taken first so that the three seconds added to the shadow clock before
        // clearFocus count as focus time, which is the 3 in the expected frame.
        field.requestFocus()
        field.text!!.append("a")
        field.text!!.append("b")
        // Deleting the "b" at index 1 is recorded as a Backspace key. The keys list therefore
        // holds a, b and Backspace, while the text goes back to "a".
        field.text!!.delete(1, 2)
        activity.getSystemService<ClipboardManager>()!!.setPrimaryClip(ClipData.newPlainText("", "pasted"))
        // The paste goes through the text context menu action, as a user's paste would. The clip
        // text is recorded under paste and appended to the field, which gives "apasted".
        field.onTextContextMenuItem(android.R.id.paste)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        field.clearFocus()
        // Idling the main looper runs the pending main-thread work, so the frame has been stored
        // before the map is read.
        shadowOf(activity.mainLooper).idle()

        assertEquals("apasted", input.text.toString())
        assertEquals(
            ChallengeFrameDetails(
                flow = "signup",
                challengeFrame = "username",
                focusTime = listOf(3),
                clicks = 0,
                copy = emptyList(),
                paste = listOf("pasted"),
                keys = listOf("a", "b", "Backspace")
            ),
            activity.challengeManager.frames[Pair("signup", "username")]
        )
    }

    /** Keeps the frames in memory. */
    class RecordingChallengeManager : ChallengeManager {
        /**
         * Frames are keyed by flow and frame name, so saving the same frame again replaces the
         * earlier entry instead of adding a second one.
         */
        val frames = mutableMapOf<Pair<String, String>, ChallengeFrameDetails>()
        override suspend fun addOrUpdateFrameToFlow(frame: ChallengeFrameDetails) {
            frames[frame.flow to frame.challengeFrame] = frame
        }
        override suspend fun getFramesByFlowName(flow: String) = frames.values.filter { it.flow == flow }
        override suspend fun getFrameByFlowAndFrameName(flow: String, frame: String) = frames[flow to frame]
        override suspend fun resetFlow(flow: String) { frames.keys.removeAll { it.first == flow } }
        override suspend fun resetAllFlows() = frames.clear()
    }

    /**
     * Shows the screen's layout in the place of a Hilt activity: its view components hand the metadata input the
     * challenge manager through the committed members injector.
     */
    class ScreenActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        val challengeManager = RecordingChallengeManager()
        lateinit var binding: FragmentSignupChooseUsernameBinding

        /**
         * Implements the entry point that ViewComponentManager looks up, so Hilt views find a
         * builder here. view() ignores its argument, and every build() returns an injector that
         * holds the same challengeManager.
         */
        private val component = object : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
            override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
                override fun view(view: View): ViewComponentBuilder = this
                override fun build(): ViewComponent = ViewInjector(challengeManager)
            }
        }

        override fun generatedComponent(): Any = component

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate and before inflation, so the themed
            // attributes the layout uses resolve.
            setTheme(R.style.CoreTheme)
            super.onCreate(savedInstanceState)
            binding = FragmentSignupChooseUsernameBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }
    }

    class ViewInjector(private val manager: ChallengeManager) : ViewComponent, ProtonMetadataInput_GeneratedInjector {
        override fun injectProtonMetadataInput(input: ProtonMetadataInput) =
            ProtonMetadataInput_MembersInjector.injectChallengeManager(input, manager)
    }
}

