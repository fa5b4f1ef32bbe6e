/*
 * Creates DirectoryReaderImpl objects for Dagger from two providers, one for the Android Context
 * and one for AppDispatchers. The create method only stores both providers in a new factory. The
 * get method pulls one value from each provider, context first, and passes them to newInstance,
 * which calls the constructor.
 */
package proton.android.authenticator.business.shared.infrastructure.directories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;

public final class DirectoryReaderImpl_Factory implements Factory<DirectoryReaderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  public DirectoryReaderImpl_Factory(Provider<Context> contextProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    this.contextProvider = contextProvider;
    this.appDispatchersProvider = appDispatchersProvider;
  }

  @Override
  public DirectoryReaderImpl get() {
    return newInstance(contextProvider.get(), appDispatchersProvider.get());
  }

  public static DirectoryReaderImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    return new DirectoryReaderImpl_Factory(contextProvider, appDispatchersProvider);
  }

  /**
   * Argument order mirrors the DirectoryReaderImpl constructor, context before dispatchers, and
   * get relies on it.
   */
  public static DirectoryReaderImpl newInstance(Context context, AppDispatchers appDispatchers) {
    return new DirectoryReaderImpl(context, appDispatchers);
  }
}
