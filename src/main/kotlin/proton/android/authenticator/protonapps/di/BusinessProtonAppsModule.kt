/*
 * Binds the proton apps query handler into the query handler map and the repository interface to
 * its package manager implementation, both as singletons.
 */
package proton.android.authenticator.protonapps.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.protonapps.application.find.FindUninstalledProtonAppsQuery
import proton.android.authenticator.business.protonapps.application.find.FindUninstalledProtonAppsQueryHandler
import proton.android.authenticator.business.protonapps.domain.ProtonAppsRepository
import proton.android.authenticator.business.protonapps.infrastructure.PackageManagerProtonAppsRepository
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessProtonAppsModule {

    /**
     * Keyed by the query class, so the handler is found by the class of the query it answers; the
     * value type is a star-projected QueryHandler.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindUninstalledProtonAppsQuery::class)
    internal abstract fun bindFindUninstalledProtonAppsQueryHandler(
        impl: FindUninstalledProtonAppsQueryHandler
    ): QueryHandler<*, *>

    /**
     * Whatever asks for ProtonAppsRepository gets the one package manager implementation.
     */
    @Binds
    @Singleton
    internal abstract fun bindProtonAppsRepository(impl: PackageManagerProtonAppsRepository): ProtonAppsRepository

}
