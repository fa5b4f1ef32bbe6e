/*
 * Wires the payment layer for Hilt: the two repositories as singletons, the active payment
 * provider, and the store-billing use cases. Each of four store use cases is declared optional and
 * also bound, so code that injects an Optional of it gets a present value. GetStorePrice and
 * ConvertToObservabilityGiapStatus are only declared optional here. CorePaymentFeaturesModule
 * separately binds the payments v5 toggle.
 */
package me.proton.core.payment.dagger

import android.app.Activity
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import javax.inject.Singleton
import me.proton.core.payment.data.AcknowledgeGooglePlayPurchaseImpl
import me.proton.core.payment.data.FindUnacknowledgedGooglePurchaseImpl
import me.proton.core.payment.data.GoogleServicesUtilsImpl
import me.proton.core.payment.data.PerformGiapPurchaseImpl
import me.proton.core.payment.data.features.IsPaymentsV5EnabledImpl
import me.proton.core.payment.data.repository.PaymentsRepositoryImpl
import me.proton.core.payment.data.repository.PurchaseRepositoryImpl
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled
import me.proton.core.payment.domain.repository.PaymentsRepository
import me.proton.core.payment.domain.repository.PurchaseRepository
import me.proton.core.payment.domain.usecase.AcknowledgeGooglePlayPurchase
import me.proton.core.payment.domain.usecase.ConvertToObservabilityGiapStatus
import me.proton.core.payment.domain.usecase.FindUnacknowledgedGooglePurchase
import me.proton.core.payment.domain.usecase.GetStorePrice
import me.proton.core.payment.domain.usecase.GoogleServicesUtils
import me.proton.core.plan.domain.usecase.PerformGiapPurchase
import me.proton.core.payment.presentation.ActivePaymentProvider
import me.proton.core.payment.presentation.ActivePaymentProviderImpl

/** Payments: the API's, and the store's through its billing service (stubs/billing stands in for it). */
@Module
interface CorePaymentModule {
    /**
     * Singleton on the binding makes every injection share one repository instance within the
     * component.
     */
    @Binds
    @Singleton
    fun bindPaymentsRepository(impl: PaymentsRepositoryImpl): PaymentsRepository

    @Binds
    @Singleton
    fun bindPurchaseRepository(impl: PurchaseRepositoryImpl): PurchaseRepository

    @Binds
    fun bindActivePaymentProvider(impl: ActivePaymentProviderImpl): ActivePaymentProvider

    /**
     * An Optional request is present only when the component also has a binding for the type; the
     * Binds entries below supply one for four of these six declarations.
     */
    @BindsOptionalOf
    fun optionalGoogleServicesUtils(): GoogleServicesUtils

    @BindsOptionalOf
    fun optionalPerformGiapPurchase(): PerformGiapPurchase<Activity>

    @BindsOptionalOf
    fun optionalAcknowledgeGooglePlayPurchase(): AcknowledgeGooglePlayPurchase

    @BindsOptionalOf
    fun optionalFindUnacknowledgedGooglePurchase(): FindUnacknowledgedGooglePurchase

    @BindsOptionalOf
    fun optionalGetStorePrice(): GetStorePrice

    @BindsOptionalOf
    fun optionalConvertToObservabilityGiapStatus(): ConvertToObservabilityGiapStatus

    /**
     * These bindings make the four matching optional declarations present. Removing one would
     * empty its Optional and break direct injection of that type.
     */
    @Binds
    fun bindGoogleServicesUtils(impl: GoogleServicesUtilsImpl): GoogleServicesUtils

    @Binds
    fun bindPerformGiapPurchase(impl: PerformGiapPurchaseImpl): PerformGiapPurchase<Activity>

    @Binds
    fun bindAcknowledgeGooglePlayPurchase(impl: AcknowledgeGooglePlayPurchaseImpl): AcknowledgeGooglePlayPurchase

    @Binds
    fun bindFindUnacknowledgedGooglePurchase(impl: FindUnacknowledgedGooglePurchaseImpl): FindUnacknowledgedGooglePurchase
}

@Module
interface CorePaymentFeaturesModule {
    @Binds
    fun bindIsPaymentsV5Enabled(impl: IsPaymentsV5EnabledImpl): IsPaymentsV5Enabled
}
