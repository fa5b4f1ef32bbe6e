/*
 * Dagger module that binds the DirectoryReader interface to DirectoryReaderImpl as a singleton, so
 * injection sites within the component share one instance.
 */
package proton.android.authenticator.business.shared.infrastructure.directories.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import proton.android.authenticator.business.shared.domain.infrastructure.directories.DirectoryReader
import proton.android.authenticator.business.shared.infrastructure.directories.DirectoryReaderImpl

@Module
abstract class BusinessSharedDirectoriesModule {

    @Binds
    @Singleton
    internal abstract fun bindDirectoryReader(impl: DirectoryReaderImpl): DirectoryReader

}
