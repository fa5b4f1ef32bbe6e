/*
 * Builds AuthOrchestrator instances for Dagger. The factory holds one Provider per constructor
 * dependency. Each get() call pulls a Context and an IsLoginTwoStepEnabled from those providers
 * and hands both to newInstance, which calls the constructor.
 */
package me.proton.core.auth.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsLoginTwoStepEnabled;

public final class AuthOrchestrator_Factory implements Factory<AuthOrchestrator> {
  private final Provider<Context> contextProvider;

  private final Provider<IsLoginTwoStepEnabled> isLoginTwoStepEnabledProvider;

  public AuthOrchestrator_Factory(Provider<Context> contextProvider,
      Provider<IsLoginTwoStepEnabled> isLoginTwoStepEnabledProvider) {
    this.contextProvider = contextProvider;
    this.isLoginTwoStepEnabledProvider = isLoginTwoStepEnabledProvider;
  }

  @Override
  public AuthOrchestrator get() {
    // Each call constructs a new AuthOrchestrator and asks both providers again, so any reuse of
    // the dependencies depends on their own bindings.
    return newInstance(contextProvider.get(), isLoginTwoStepEnabledProvider.get());
  }

  public static AuthOrchestrator_Factory create(Provider<Context> contextProvider,
      Provider<IsLoginTwoStepEnabled> isLoginTwoStepEnabledProvider) {
    return new AuthOrchestrator_Factory(contextProvider, isLoginTwoStepEnabledProvider);
  }

  public static AuthOrchestrator newInstance(Context context,
      IsLoginTwoStepEnabled isLoginTwoStepEnabled) {
    return new AuthOrchestrator(context, isLoginTwoStepEnabled);
  }
}
