/*
 * Builds FileReaderImpl objects for Dagger from providers of AppDispatchers and a ContentResolver.
 * The create method captures both providers. The get method resolves each provider on every call
 * and forwards the values to newInstance, which calls the constructor.
 */
package proton.android.authenticator.business.shared.infrastructure.files;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;

public final class FileReaderImpl_Factory implements Factory<FileReaderImpl> {
  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public FileReaderImpl_Factory(Provider<AppDispatchers> appDispatchersProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.appDispatchersProvider = appDispatchersProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public FileReaderImpl get() {
    // Dispatchers come first and the ContentResolver second here, the reverse of the Context-based
    // file factories, because the order has to match FileReaderImpl's constructor.
    return newInstance(appDispatchersProvider.get(), contentResolverProvider.get());
  }

  public static FileReaderImpl_Factory create(Provider<AppDispatchers> appDispatchersProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new FileReaderImpl_Factory(appDispatchersProvider, contentResolverProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, with no provider
   * lookup.
   */
  public static FileReaderImpl newInstance(AppDispatchers appDispatchers,
      ContentResolver contentResolver) {
    return new FileReaderImpl(appDispatchers, contentResolver);
  }
}
