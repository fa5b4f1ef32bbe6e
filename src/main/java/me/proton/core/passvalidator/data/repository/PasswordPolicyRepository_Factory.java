/*
 * Builds PasswordPolicyRepository from an ApiProvider. get() resolves the provider and delegates
 * to newInstance.
 */
package me.proton.core.passvalidator.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

public final class PasswordPolicyRepository_Factory implements Factory<PasswordPolicyRepository> {
  private final Provider<ApiProvider> providerProvider;

  public PasswordPolicyRepository_Factory(Provider<ApiProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PasswordPolicyRepository get() {
    // A new repository is built on each call. Only the ApiProvider may be shared, depending on the
    // scope of its binding.
    return newInstance(providerProvider.get());
  }

  public static PasswordPolicyRepository_Factory create(Provider<ApiProvider> providerProvider) {
    return new PasswordPolicyRepository_Factory(providerProvider);
  }

  public static PasswordPolicyRepository newInstance(ApiProvider provider) {
    return new PasswordPolicyRepository(provider);
  }
}
