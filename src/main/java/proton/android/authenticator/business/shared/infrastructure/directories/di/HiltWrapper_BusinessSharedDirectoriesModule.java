package proton.android.authenticator.business.shared.infrastructure.directories.di;

/**
 * Empty Dagger module that pulls in BusinessSharedDirectoriesModule's bindings through includes.
 */
@dagger.Module(includes = BusinessSharedDirectoriesModule.class)
public final class HiltWrapper_BusinessSharedDirectoriesModule {
}
