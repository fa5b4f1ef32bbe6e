/*
 * Runs at app start through androidx.startup. create looks up UnAuthSessionFetcher in the Hilt
 * singleton graph and starts its fetch.
 */
package me.proton.core.network.presentation.init

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import me.proton.core.network.presentation.UnAuthSessionFetcher

/** Starts the [UnAuthSessionFetcher] when the app starts. */
class UnAuthSessionFetcherInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Hilt does not build an Initializer, so it cannot inject its fields; the entry point
        // reaches the application's singleton component instead. The returned Job is dropped, so
        // create does not wait for the fetch to finish.
        EntryPointAccessors.fromApplication(context.applicationContext, UnAuthSessionFetcherInitializerEntryPoint::class.java)
            .unAuthSessionFetcher()
            .fetch()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UnAuthSessionFetcherInitializerEntryPoint {
        fun unAuthSessionFetcher(): UnAuthSessionFetcher
    }
}
