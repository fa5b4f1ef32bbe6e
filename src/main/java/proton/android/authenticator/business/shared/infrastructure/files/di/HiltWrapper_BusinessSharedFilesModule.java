package proton.android.authenticator.business.shared.infrastructure.files.di;

/**
 * Empty Dagger module that pulls in BusinessSharedFilesModule's bindings through includes.
 */
@dagger.Module(includes = BusinessSharedFilesModule.class)
public final class HiltWrapper_BusinessSharedFilesModule {
}
