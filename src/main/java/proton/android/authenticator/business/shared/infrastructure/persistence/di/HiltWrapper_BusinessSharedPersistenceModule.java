/*
 * Makes the persistence module's bindings available by including it, declaring nothing itself.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di;

@dagger.Module(
    includes = BusinessSharedPersistenceModule.class
)
public final class HiltWrapper_BusinessSharedPersistenceModule {
}
