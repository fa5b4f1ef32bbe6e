/*
 * Builds LoadStorageUsageState from a user lookup and a split-storage check. get fetches both
 * dependencies from their providers on every call and passes them to newInstance, which constructs
 * a new object each time. create wraps the two providers in a new factory.
 */
package me.proton.core.plan.presentation.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.plan.domain.IsSplitStorageEnabled;
import me.proton.core.user.domain.usecase.GetUser;

public final class LoadStorageUsageState_Factory implements Factory<LoadStorageUsageState> {
  private final Provider<GetUser> getUserProvider;

  private final Provider<IsSplitStorageEnabled> isSplitStorageEnabledProvider;

  public LoadStorageUsageState_Factory(Provider<GetUser> getUserProvider,
      Provider<IsSplitStorageEnabled> isSplitStorageEnabledProvider) {
    this.getUserProvider = getUserProvider;
    this.isSplitStorageEnabledProvider = isSplitStorageEnabledProvider;
  }

  @Override
  public LoadStorageUsageState get() {
    return newInstance(getUserProvider.get(), isSplitStorageEnabledProvider.get());
  }

  public static LoadStorageUsageState_Factory create(Provider<GetUser> getUserProvider,
      Provider<IsSplitStorageEnabled> isSplitStorageEnabledProvider) {
    return new LoadStorageUsageState_Factory(getUserProvider, isSplitStorageEnabledProvider);
  }

  /**
   * The argument order is the user lookup, then the split-storage check, the same order the
   * constructor takes them in, so the two must stay in step.
   */
  public static LoadStorageUsageState newInstance(GetUser getUser,
      IsSplitStorageEnabled isSplitStorageEnabled) {
    return new LoadStorageUsageState(getUser, isSplitStorageEnabled);
  }
}
