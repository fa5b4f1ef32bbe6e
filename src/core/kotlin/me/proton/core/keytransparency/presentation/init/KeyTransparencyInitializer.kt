package me.proton.core.keytransparency.presentation.init

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import me.proton.core.eventmanager.data.CoreEventManagerInitializer
import me.proton.core.keytransparency.data.SelfAuditStarter

/** Starts the key transparency self-audits when the app starts. */
class KeyTransparencyInitializer : Initializer<Unit> {

    /**
     * Resolved through the application context, so the starter is the app-wide singleton instance.
     */
    override fun create(context: Context) {
        EntryPointAccessors.fromApplication(context.applicationContext, KeyTransparencyInitializerEntryPoint::class.java)
            .selfAuditStarter()
            .start()
    }

    /**
     * Declares no dependencies, so this list does not order it after the event manager's
     * initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    // extends the event loop's entry point: the committed component implements this interface, not new ones
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface KeyTransparencyInitializerEntryPoint : CoreEventManagerInitializer.CoreEventManagerInitializerEntryPoint {
        // Comes from SingletonComponent, so every call yields the same scoped starter when it is
        // scoped there.
        fun selfAuditStarter(): SelfAuditStarter
    }
}
