/*
 * Wires the biometrics feature into Dagger. The query and command handlers join the multibound
 * handler maps under their message class keys, BiometricManagerBiometricRepository serves
 * BiometricRepository, and one BiometricManager is built from the application context. The
 * handlers and the repository are bound as singletons.
 */
package proton.android.authenticator.business.biometrics.di

import android.content.Context
import androidx.biometric.BiometricManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommand
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommandHandler
import proton.android.authenticator.business.biometrics.application.find.FindBiometricQuery
import proton.android.authenticator.business.biometrics.application.find.FindBiometricQueryHandler
import proton.android.authenticator.business.biometrics.domain.BiometricRepository
import proton.android.authenticator.business.biometrics.infrastructure.BiometricManagerBiometricRepository
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessBiometricsModule {

    /**
     * Keyed by FindBiometricQuery::class, so a lookup in the QueryHandler map by that query's
     * class yields this handler.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindBiometricQuery::class)
    internal abstract fun bindFindBiometricQueryHandler(impl: FindBiometricQueryHandler): QueryHandler<*, *>

    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(AuthenticateBiometricCommand::class)
    internal abstract fun bindAuthenticateBiometricCommandHandler(
        impl: AuthenticateBiometricCommandHandler
    ): CommandHandler<*, *, *>

    /**
     * Every BiometricRepository injection receives the single BiometricManagerBiometricRepository.
     */
    @Binds
    @Singleton
    internal abstract fun bindBiometricRepository(impl: BiometricManagerBiometricRepository): BiometricRepository

    companion object {

        /**
         * Built from the application context, so the singleton holds no activity. The prompt gets
         * its activity from the command's context instead.
         */
        @Provides
        @Singleton
        internal fun provideBiometricManager(@ApplicationContext context: Context): BiometricManager =
            BiometricManager.from(context)

    }

}
