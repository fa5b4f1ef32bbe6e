/*
 * Empty Dagger module that pulls in BusinessSharedNetworkModule's bindings through includes.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

@dagger.Module(includes = BusinessSharedNetworkModule.class)
public final class HiltWrapper_BusinessSharedNetworkModule {
}
