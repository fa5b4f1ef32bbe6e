/*
 * Supplies SetRecoverySecretRemote, which needs an EventManagerProvider, the GetRecoverySecret use
 * case and the remote user-settings data source. All three are held as providers and resolved only
 * when get runs, then passed to the constructor through newInstance. GetRecoverySecret has its own
 * factory in this package, and SetRecoverySecretWorker_Factory takes SetRecoverySecretRemote as
 * one of its dependencies.
 */
package me.proton.core.userrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.eventmanager.domain.EventManagerProvider;
import me.proton.core.usersettings.domain.repository.UserSettingsRemoteDataSource;

public final class SetRecoverySecretRemote_Factory implements Factory<SetRecoverySecretRemote> {
  /**
   * Despite its name, this field is a provider of an EventManagerProvider; calling get on it
   * unwraps one level, so the constructor receives an EventManagerProvider, not this field.
   */
  private final Provider<EventManagerProvider> eventManagerProvider;

  /**
   * The use case comes through a provider too, so it is obtained only when a
   * SetRecoverySecretRemote is built.
   */
  private final Provider<GetRecoverySecret> getRecoverySecretProvider;

  private final Provider<UserSettingsRemoteDataSource> userSettingsRemoteDataSourceProvider;

  public SetRecoverySecretRemote_Factory(Provider<EventManagerProvider> eventManagerProvider,
      Provider<GetRecoverySecret> getRecoverySecretProvider,
      Provider<UserSettingsRemoteDataSource> userSettingsRemoteDataSourceProvider) {
    this.eventManagerProvider = eventManagerProvider;
    this.getRecoverySecretProvider = getRecoverySecretProvider;
    this.userSettingsRemoteDataSourceProvider = userSettingsRemoteDataSourceProvider;
  }

  @Override
  public SetRecoverySecretRemote get() {
    // Resolved in constructor order: event manager provider, recovery-secret use case, then
    // user-settings data source.
    return newInstance(eventManagerProvider.get(), getRecoverySecretProvider.get(), userSettingsRemoteDataSourceProvider.get());
  }

  /**
   * Static creator mirroring the constructor, letting the graph obtain this factory without
   * calling new.
   */
  public static SetRecoverySecretRemote_Factory create(
      Provider<EventManagerProvider> eventManagerProvider,
      Provider<GetRecoverySecret> getRecoverySecretProvider,
      Provider<UserSettingsRemoteDataSource> userSettingsRemoteDataSourceProvider) {
    return new SetRecoverySecretRemote_Factory(eventManagerProvider, getRecoverySecretProvider, userSettingsRemoteDataSourceProvider);
  }

  /**
   * Static path for callers holding all three dependencies; here the first argument is already the
   * unwrapped EventManagerProvider.
   */
  public static SetRecoverySecretRemote newInstance(EventManagerProvider eventManagerProvider,
      GetRecoverySecret getRecoverySecret,
      UserSettingsRemoteDataSource userSettingsRemoteDataSource) {
    return new SetRecoverySecretRemote(eventManagerProvider, getRecoverySecret, userSettingsRemoteDataSource);
  }
}
