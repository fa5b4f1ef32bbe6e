package me.proton.core.keytransparency.presentation.init

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import me.proton.core.keytransparency.data.SelfAuditStarter

/** Starts the key transparency self-audits when the app starts. */
class KeyTransparencyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        EntryPointAccessors.fromApplication(context.applicationContext, KeyTransparencyInitializerEntryPoint::class.java)
            .selfAuditStarter()
            .start()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface KeyTransparencyInitializerEntryPoint {
        fun selfAuditStarter(): SelfAuditStarter
    }
}
