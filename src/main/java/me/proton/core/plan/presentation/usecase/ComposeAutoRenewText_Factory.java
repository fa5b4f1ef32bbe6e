/*
 * Produces a ComposeAutoRenewText from an Android Context. get asks the context provider on each
 * call and hands the result to newInstance, which always constructs a new object, so no instance
 * is kept between calls.
 */
package me.proton.core.plan.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeAutoRenewText_Factory implements Factory<ComposeAutoRenewText> {
  private final Provider<Context> contextProvider;

  public ComposeAutoRenewText_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ComposeAutoRenewText get() {
    return newInstance(contextProvider.get());
  }

  public static ComposeAutoRenewText_Factory create(Provider<Context> contextProvider) {
    return new ComposeAutoRenewText_Factory(contextProvider);
  }

  public static ComposeAutoRenewText newInstance(Context context) {
    return new ComposeAutoRenewText(context);
  }
}
