/*
 * Dagger bindings for the file reader, writer and deleter interfaces, each bound as a singleton to
 * its implementation.
 */
package proton.android.authenticator.business.shared.infrastructure.files.di

import android.content.ContentResolver
import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileDeleter
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileReader
import proton.android.authenticator.business.shared.domain.infrastructure.files.FileWriter
import proton.android.authenticator.business.shared.infrastructure.files.FileDeleterImpl
import proton.android.authenticator.business.shared.infrastructure.files.FileReaderImpl
import proton.android.authenticator.business.shared.infrastructure.files.FileWriterImpl

@Module
abstract class BusinessSharedFilesModule {

    @Binds
    @Singleton
    internal abstract fun bindFileReader(impl: FileReaderImpl): FileReader

    @Binds
    @Singleton
    internal abstract fun bindFileWriter(impl: FileWriterImpl): FileWriter

    @Binds
    @Singleton
    internal abstract fun bindFileDeleter(impl: FileDeleterImpl): FileDeleter

    /**
     * The reader and writer implementations take a ContentResolver, so the companion provides the
     * one from the application context. This provider is unscoped, so the resolver is fetched from
     * the context each time it is injected.
     */
    companion object {

        @Provides
        internal fun provideContentResolver(@ApplicationContext context: Context): ContentResolver =
            context.contentResolver

    }

}
