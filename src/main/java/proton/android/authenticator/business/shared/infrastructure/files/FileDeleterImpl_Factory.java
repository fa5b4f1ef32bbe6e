/*
 * Produces FileDeleterImpl objects for Dagger from providers of the Android Context and
 * AppDispatchers. Calling create gives a factory that holds both providers. Every get call reads a
 * Context and an AppDispatchers from those providers and passes them to newInstance, so each call
 * builds a new deleter.
 */
package proton.android.authenticator.business.shared.infrastructure.files;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;

public final class FileDeleterImpl_Factory implements Factory<FileDeleterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  public FileDeleterImpl_Factory(Provider<Context> contextProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    this.contextProvider = contextProvider;
    this.appDispatchersProvider = appDispatchersProvider;
  }

  @Override
  public FileDeleterImpl get() {
    return newInstance(contextProvider.get(), appDispatchersProvider.get());
  }

  public static FileDeleterImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    return new FileDeleterImpl_Factory(contextProvider, appDispatchersProvider);
  }

  /**
   * Can be called directly with ready-made values, bypassing both providers; it takes the Context
   * first, then the dispatchers.
   */
  public static FileDeleterImpl newInstance(Context context, AppDispatchers appDispatchers) {
    return new FileDeleterImpl(context, appDispatchers);
  }
}
