/*
 * Inflates the sign-up password layout through its generated binding, in a context themed with
 * CoreTheme, and checks the ProtonInput and progress button it contains. Each test instance builds
 * its own binding, so the tests share no view state. Two private extension properties reach the
 * input's inner EditText and TextInputLayout by id. The tests cover attributes read from the
 * layout, error display, enabling, saved state and the loading toggle.
 */
package me.proton.core.presentation

import android.text.InputType
import android.util.SparseArray
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import me.proton.core.auth.presentation.databinding.FragmentSignupChoosePasswordBinding
import me.proton.core.presentation.ui.view.ProtonInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-up password screen's layout, inflated through its committed binding, with the base views it rests on. */
@RunWith(RobolectricTestRunner::class)
class ProtonViewsTest {

    /**
     * Inflating under CoreTheme lets the theme attributes these views read resolve.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.CoreTheme)
    private val binding = FragmentSignupChoosePasswordBinding.inflate(LayoutInflater.from(context))

    private val ProtonInput.field: EditText get() = findViewById<EditText>(R.id.input)!!
    private val ProtonInput.layout: TextInputLayout get() = findViewById<TextInputLayout>(R.id.inputLayout)!!

    @Test
    fun passwordInputTakesItsLayoutAttributesAndShowsErrors() {
        val input = binding.passwordInput
        assertEquals(context.getString(R.string.auth_password), input.labelText.toString())
        assertEquals(input.labelText, input.findViewById<TextView>(R.id.label)!!.text)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, input.inputType)
        assertEquals(TextInputLayout.END_ICON_PASSWORD_TOGGLE, input.layout.endIconMode)

        input.text = "secret"
        assertEquals("secret", input.field.text.toString())

        input.setInputError("Too short")
        assertEquals("Too short", input.layout.error)
        input.clearInputError()
        assertNull(input.layout.error)

        input.isEnabled = false
        assertFalse(input.field.isEnabled)
    }

    @Test
    fun eachInputGetsItsOwnTextBackAfterTheStateIsRestored() {
        // Both inputs contain an inner view with the same id. The test therefore checks that each
        // input keeps its own text, rather than one saved value overwriting the other under the
        // shared id.
        binding.passwordInput.text = "first"
        binding.confirmPasswordInput.text = "second"
        val state = SparseArray<Parcelable>()
        binding.root.saveHierarchyState(state)

        val restored = FragmentSignupChoosePasswordBinding.inflate(LayoutInflater.from(context))
        restored.root.restoreHierarchyState(state)

        assertEquals("first", restored.passwordInput.text.toString())
        assertEquals("second", restored.confirmPasswordInput.text.toString())
    }

    @Test
    fun progressButtonIsDisabledAndSpinsWhileLoading() {
        val button = binding.nextButton
        assertTrue(button.isEnabled)

        // setLoading disables the button and sets a progress icon. setIdle clears the icon and
        // enables the button again.
        button.setLoading()
        assertTrue(button.isLoading)
        assertFalse(button.isEnabled)
        assertTrue(button.icon != null)

        button.setIdle()
        assertFalse(button.isLoading)
        assertTrue(button.isEnabled)
        assertNull(button.icon)
    }

    @Test
    fun progressButtonDisabledBeforeLoadingStaysDisabled() {
        val button = binding.nextButton
        // A button that was disabled before loading must stay disabled after setIdle. This means
        // setIdle restores the enabled state from before setLoading, rather than always enabling
        // the button.
        button.isEnabled = false
        button.setLoading()
        button.setIdle()
        assertFalse(button.isEnabled)
    }
}
