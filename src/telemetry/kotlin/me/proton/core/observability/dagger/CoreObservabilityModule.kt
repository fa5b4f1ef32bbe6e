/*
 * Binds the observability interfaces to their data-layer implementations in the singleton
 * component. Including CoreTelemetryModule installs the telemetry bindings along with them,
 * because that module declares no component of its own. The bindings are unscoped, so each
 * implementation's own scope annotation decides whether it is shared.
 */
package me.proton.core.observability.dagger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.observability.data.IsObservabilityEnabledImpl
import me.proton.core.observability.data.ObservabilityRepositoryImpl
import me.proton.core.observability.data.usecase.SendObservabilityEventsImpl
import me.proton.core.observability.data.worker.ObservabilityWorkerManagerImpl
import me.proton.core.observability.domain.ObservabilityRepository
import me.proton.core.observability.domain.ObservabilityWorkerManager
import me.proton.core.observability.domain.usecase.IsObservabilityEnabled
import me.proton.core.observability.domain.usecase.SendObservabilityEvents
import me.proton.core.telemetry.dagger.CoreTelemetryModule

/** The metrics: observability, and the usage events of [CoreTelemetryModule] that the app installs with it. */
@Module(includes = [CoreTelemetryModule::class])
@InstallIn(SingletonComponent::class)
interface CoreObservabilityModule {

    @Binds
    fun bindIsObservabilityEnabled(impl: IsObservabilityEnabledImpl): IsObservabilityEnabled

    @Binds
    fun bindObservabilityRepository(impl: ObservabilityRepositoryImpl): ObservabilityRepository

    @Binds
    fun bindObservabilityWorkerManager(impl: ObservabilityWorkerManagerImpl): ObservabilityWorkerManager

    @Binds
    fun bindSendObservabilityEvents(impl: SendObservabilityEventsImpl): SendObservabilityEvents
}
