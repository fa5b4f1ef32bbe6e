/*
 * Makes FileWriterImpl objects for Dagger from providers of AppDispatchers and a ContentResolver.
 * The static create method returns a factory that keeps both providers. Each get call obtains
 * fresh values from them and hands them to newInstance, which calls the constructor, so repeated
 * calls produce separate writers.
 */
package proton.android.authenticator.business.shared.infrastructure.files;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;

public final class FileWriterImpl_Factory implements Factory<FileWriterImpl> {
  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public FileWriterImpl_Factory(Provider<AppDispatchers> appDispatchersProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.appDispatchersProvider = appDispatchersProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public FileWriterImpl get() {
    // Passes dispatchers before the ContentResolver to match the parameter order of newInstance
    // and the FileWriterImpl constructor.
    return newInstance(appDispatchersProvider.get(), contentResolverProvider.get());
  }

  public static FileWriterImpl_Factory create(Provider<AppDispatchers> appDispatchersProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new FileWriterImpl_Factory(appDispatchersProvider, contentResolverProvider);
  }

  public static FileWriterImpl newInstance(AppDispatchers appDispatchers,
      ContentResolver contentResolver) {
    return new FileWriterImpl(appDispatchers, contentResolver);
  }
}
