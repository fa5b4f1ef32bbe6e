/*
 * Supplies StepsRepositoryImpl objects to Dagger, each backed by the PreferencesDataSource of Step
 * values that the stored provider returns when get runs. The generic type is part of the binding
 * Dagger looks up, so a data source bound for another element type will not satisfy it.
 */
package proton.android.authenticator.business.steps.infrastructure;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource;
import proton.android.authenticator.business.steps.domain.Step;

public final class StepsRepositoryImpl_Factory implements Factory<StepsRepositoryImpl> {
  private final Provider<PreferencesDataSource<Step>> localDataSourceProvider;

  public StepsRepositoryImpl_Factory(
      Provider<PreferencesDataSource<Step>> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public StepsRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static StepsRepositoryImpl_Factory create(
      Provider<PreferencesDataSource<Step>> localDataSourceProvider) {
    return new StepsRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Builds a repository directly from a data source the caller already has, skipping the provider.
   */
  public static StepsRepositoryImpl newInstance(
      PreferencesDataSource<Step> localDataSource) {
    return new StepsRepositoryImpl(localDataSource);
  }
}
