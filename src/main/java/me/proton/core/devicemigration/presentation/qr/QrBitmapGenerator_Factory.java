/*
 * Builds QrBitmapGenerator for Dagger from a Context provider and a DispatcherProvider provider.
 * get resolves both on every call and constructs a new generator through newInstance. create and
 * newInstance give static ways to build the factory or the generator directly.
 */
package me.proton.core.devicemigration.presentation.qr;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.util.kotlin.DispatcherProvider;

public final class QrBitmapGenerator_Factory implements Factory<QrBitmapGenerator> {
  private final Provider<Context> contextProvider;

  /**
   * Named for a coroutine dispatcher but typed as DispatcherProvider, which newInstance passes as
   * the generator's second constructor argument.
   */
  private final Provider<DispatcherProvider> coroutineDispatcherProvider;

  public QrBitmapGenerator_Factory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public QrBitmapGenerator get() {
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static QrBitmapGenerator_Factory create(Provider<Context> contextProvider,
      Provider<DispatcherProvider> coroutineDispatcherProvider) {
    return new QrBitmapGenerator_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static QrBitmapGenerator newInstance(Context context,
      DispatcherProvider coroutineDispatcher) {
    return new QrBitmapGenerator(context, coroutineDispatcher);
  }
}
