/*
 * Supplies an AddAccountActivity with its AuthOrchestrator. injectMembers takes one value from the
 * stored provider on each call and assigns it through injectAuthOrchestrator, which can also be
 * called directly.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.auth.presentation.AuthOrchestrator;

public final class AddAccountActivity_MembersInjector implements MembersInjector<AddAccountActivity> {
  private final Provider<AuthOrchestrator> authOrchestratorProvider;

  public AddAccountActivity_MembersInjector(
      Provider<AuthOrchestrator> authOrchestratorProvider) {
    this.authOrchestratorProvider = authOrchestratorProvider;
  }

  public static MembersInjector<AddAccountActivity> create(
      Provider<AuthOrchestrator> authOrchestratorProvider) {
    return new AddAccountActivity_MembersInjector(authOrchestratorProvider);
  }

  @Override
  public void injectMembers(AddAccountActivity instance) {
    injectAuthOrchestrator(instance, authOrchestratorProvider.get());
  }

  public static void injectAuthOrchestrator(AddAccountActivity instance,
      AuthOrchestrator authOrchestrator) {
    // Plain field assignment from another class, so the activity field must be non-private for
    // this to compile.
    instance.authOrchestrator = authOrchestrator;
  }
}
