/*
 * Supplies ErrorMessageContextImpl built around an Android Context. get() takes the Context from
 * the provider on each call. create() only stores the provider, and newInstance builds the object
 * directly when a Context is already at hand.
 */
package me.proton.core.network.presentation.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorMessageContextImpl_Factory implements Factory<ErrorMessageContextImpl> {
  private final Provider<Context> contextProvider;

  public ErrorMessageContextImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorMessageContextImpl get() {
    // Each call builds a new ErrorMessageContextImpl, even when the provider returns the same
    // Context.
    return newInstance(contextProvider.get());
  }

  public static ErrorMessageContextImpl_Factory create(Provider<Context> contextProvider) {
    return new ErrorMessageContextImpl_Factory(contextProvider);
  }

  public static ErrorMessageContextImpl newInstance(Context context) {
    return new ErrorMessageContextImpl(context);
  }
}
