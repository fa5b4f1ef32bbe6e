/*
 * Builds InvalidPasswordProvider objects. get() reads a Context from the stored provider when it
 * runs and passes it through newInstance to the constructor, so each call returns a new instance.
 */
package me.proton.core.presentation.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvalidPasswordProvider_Factory implements Factory<InvalidPasswordProvider> {
  private final Provider<Context> contextProvider;

  public InvalidPasswordProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InvalidPasswordProvider get() {
    return newInstance(contextProvider.get());
  }

  public static InvalidPasswordProvider_Factory create(Provider<Context> contextProvider) {
    return new InvalidPasswordProvider_Factory(contextProvider);
  }

  public static InvalidPasswordProvider newInstance(Context context) {
    return new InvalidPasswordProvider(context);
  }
}
