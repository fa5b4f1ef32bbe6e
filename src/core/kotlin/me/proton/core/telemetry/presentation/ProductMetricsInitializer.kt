/*
 * Runs the product metrics setup through the AndroidX App Startup library. App Startup builds the
 * initializer itself, so it cannot be constructor-injected; create instead gets
 * SetupProductMetrics from the Hilt singleton component through an entry point and passes it the
 * Application.
 */
package me.proton.core.telemetry.presentation

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import me.proton.core.telemetry.presentation.usecase.SetupProductMetrics

/** Sets up the product metrics when the app starts. */
class ProductMetricsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // The application context is cast to Application, and the cast throws if it is some other
        // Context.
        EntryPointAccessors.fromApplication(context.applicationContext, ProductMetricsInitializerEntryPoint::class.java)
            .setupProductMetrics()(context.applicationContext as Application)
    }

    /**
     * No initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProductMetricsInitializerEntryPoint {
    fun setupProductMetrics(): SetupProductMetrics
}
