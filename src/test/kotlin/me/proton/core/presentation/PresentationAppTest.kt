/*
 * Builds three app-wide presentation helpers from their generated Dagger factories under
 * Robolectric and checks what each one exposes: the app state taken from the process lifecycle,
 * the last resumed activity, and the common-password check. Each test makes its own helper. Where
 * a factory needs a context, it gets the application context through a lambda. The process
 * lifecycle registry is the only state the tests share.
 */
package me.proton.core.presentation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import me.proton.core.presentation.app.ActivityProvider_Factory
import me.proton.core.presentation.app.AppLifecycleObserver_Factory
import me.proton.core.presentation.app.AppLifecycleProvider
import me.proton.core.presentation.utils.InvalidPasswordProvider_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The library's app-wide helpers, built through their committed factories. */
@RunWith(RobolectricTestRunner::class)
class PresentationAppTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appStateFollowsTheProcessLifecycle() {
        // The process lifecycle is one static registry that outlives each test's application: drive it directly.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The state is set before the observer is built, so the value the observer starts with can
        // be checked: CREATED gives Background.
        process.currentState = Lifecycle.State.CREATED
        val observer = AppLifecycleObserver_Factory.create().get()
        assertSame(process, observer.lifecycle)
        assertEquals(AppLifecycleProvider.State.Background, observer.state.value)

        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(AppLifecycleProvider.State.Foreground, observer.state.value)
        // Going up to RESUMED and back down to STARTED with ON_PAUSE keeps Foreground. Only
        // dropping below STARTED, at ON_STOP, switches the state to Background.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertEquals(AppLifecycleProvider.State.Foreground, observer.state.value)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertEquals(AppLifecycleProvider.State.Background, observer.state.value)
    }

    @Test
    fun activityProviderKeepsTheLastResumedActivityUntilItIsDestroyed() {
        val provider = ActivityProvider_Factory.create { context }.get()
        assertNull(provider.lastResumed)

        // setup() takes each activity through create, start and resume, so the second activity,
        // resumed last, is the one the provider keeps.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(second.get(), provider.lastResumed)

        // Destroying an activity the provider is not keeping leaves the reference alone.
        // Destroying the kept one clears it to null; the provider does not fall back to an earlier
        // activity.
        first.pause().stop().destroy()
        assertSame(second.get(), provider.lastResumed)
        second.pause().stop().destroy()
        assertNull(provider.lastResumed)
    }

    @Test
    fun commonPasswordsAreTold() {
        val provider = InvalidPasswordProvider_Factory.create { context }.get()
        assertTrue(provider.isPasswordCommon("123456"))
        assertTrue(provider.isPasswordCommon("qwerty"))
        // A long passphrase with mixed parts is expected to be missing from the common-password
        // list.
        assertFalse(provider.isPasswordCommon("horse-battery-staple-41"))
    }
}
