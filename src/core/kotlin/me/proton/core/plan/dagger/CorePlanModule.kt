/*
 * Binds the plan domain's interfaces to their data implementations in the app-wide Hilt component.
 * Only the plans repository is scoped as a singleton. The other bindings add no scope, so each
 * injection site gets whatever the implementation's own scoping yields.
 */
package me.proton.core.plan.dagger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.proton.core.plan.data.IsSplitStorageEnabledImpl
import me.proton.core.plan.data.PlanIconsEndpointProviderImpl
import me.proton.core.plan.data.repository.PlansRepositoryImpl
import me.proton.core.plan.data.usecase.ObserveUserCurrencyImpl
import me.proton.core.plan.data.usecase.PerformSubscribeImpl
import me.proton.core.plan.domain.IsSplitStorageEnabled
import me.proton.core.plan.domain.PlanIconsEndpointProvider
import me.proton.core.plan.domain.repository.PlansRepository
import me.proton.core.plan.domain.usecase.ObserveUserCurrency
import me.proton.core.plan.domain.usecase.PerformSubscribe

@Module
@InstallIn(SingletonComponent::class)
interface CorePlanModule {
    /**
     * One shared repository instance for the application's lifetime.
     */
    @Binds
    @Singleton
    fun bindPlansRepository(impl: PlansRepositoryImpl): PlansRepository

    /**
     * This is the implementation the billing view models' PerformSubscribe resolves to.
     */
    @Binds
    fun bindPerformSubscribe(impl: PerformSubscribeImpl): PerformSubscribe

    @Binds
    fun bindObserveUserCurrency(impl: ObserveUserCurrencyImpl): ObserveUserCurrency

    @Binds
    fun bindIsSplitStorageEnabled(impl: IsSplitStorageEnabledImpl): IsSplitStorageEnabled

    @Binds
    fun bindPlanIconsEndpointProvider(impl: PlanIconsEndpointProviderImpl): PlanIconsEndpointProvider
}
