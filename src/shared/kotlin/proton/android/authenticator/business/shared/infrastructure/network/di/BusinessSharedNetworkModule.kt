/*
 * Feeds the Proton core network layer with this app's settings. Every value comes from the one
 * NetworkConfig, which is bound to AuthenticatorNetworkConfig, and is handed out under the core
 * qualifier its consumers inject. The ApiClient is bound the same way.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import me.proton.core.humanverification.presentation.utils.HumanVerificationVersion
import me.proton.core.network.data.ExtraHeaderProviderImpl
import me.proton.core.network.data.di.AlternativeApiPins
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.network.data.di.CertificatePins
import me.proton.core.network.data.di.DohProviderUrls
import me.proton.core.network.data.di.HumanVerificationApiHost
import me.proton.core.network.domain.ApiClient
import me.proton.core.network.domain.client.ExtraHeaderProvider
import me.proton.core.network.domain.serverconnection.DohAlternativesListener
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import proton.android.authenticator.business.shared.domain.network.NetworkConfig
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorApiClient
import proton.android.authenticator.business.shared.infrastructure.network.AuthenticatorNetworkConfig

@Module
abstract class BusinessSharedNetworkModule {

    /**
     * Singleton binding: every NetworkConfig consumer, including each provider below, shares one
     * AuthenticatorNetworkConfig instance.
     */
    @Binds
    @Singleton
    internal abstract fun bindNetworkConfig(impl: AuthenticatorNetworkConfig): NetworkConfig

    @Binds
    @Singleton
    internal abstract fun bindApiClient(impl: AuthenticatorApiClient): ApiClient

    companion object {

        /**
         * toHttpUrl throws IllegalArgumentException on a malformed string, so a bad API URL in the
         * config fails the first time the graph builds the base URL.
         */
        @Provides
        @Singleton
        @BaseProtonApiUrl
        internal fun provideProtonApiUrl(config: NetworkConfig): HttpUrl = config.protonApiUrl.toHttpUrl()

        @Provides
        @Singleton
        @CertificatePins
        internal fun provideCertificatePins(config: NetworkConfig): Array<String> = config.certificatePins

        @Provides
        @Singleton
        @AlternativeApiPins
        internal fun provideAlternativeApiPins(config: NetworkConfig): List<String> = config.alternativeApiPins

        @Provides
        @Singleton
        @DohProviderUrls
        internal fun provideDohProviderUrls(config: NetworkConfig): Array<String> = config.dohProviderUrls

        @Provides
        @Singleton
        @HumanVerificationApiHost
        internal fun provideHumanVerificationApiHost(config: NetworkConfig): String = config.humanVerificationApiHost

        @Provides
        @Singleton
        internal fun provideHumanVerificationVersion(config: NetworkConfig): HumanVerificationVersion =
            config.humanVerificationVersion

        /**
         * A new provider is built and every configured header is added in one call, with the list
         * spread into varargs. An empty list gives a provider with no extra headers.
         */
        @Provides
        @Singleton
        internal fun provideExtraHeaderProvider(config: NetworkConfig): ExtraHeaderProvider =
            ExtraHeaderProviderImpl().apply { addHeaders(*config.extraHeaders.toTypedArray()) }

        /**
         * Unscoped and always null, so core code that takes this nullable listener gets no DoH
         * alternatives listener.
         */
        @Provides
        internal fun provideDohAlternativesListener(): DohAlternativesListener? = null
    }
}
