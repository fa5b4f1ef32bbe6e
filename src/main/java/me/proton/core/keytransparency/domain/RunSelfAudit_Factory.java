/*
 * Builds RunSelfAudit objects for Dagger from six providers: UserManager,
 * IsKeyTransparencyEnabled, SelfAudit, LogKeyTransparency, KeyTransparencyRepository and
 * GetCurrentTime. The constructor and create() only store the providers. get() resolves all six at
 * once and passes them to newInstance(), which invokes the RunSelfAudit constructor in the same
 * fixed order. Building a RunSelfAudit therefore requires every provider to be resolvable, even if
 * a given run later uses only some of them.
 */
package me.proton.core.keytransparency.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository;
import me.proton.core.keytransparency.domain.usecase.GetCurrentTime;
import me.proton.core.keytransparency.domain.usecase.IsKeyTransparencyEnabled;
import me.proton.core.keytransparency.domain.usecase.LogKeyTransparency;
import me.proton.core.keytransparency.domain.usecase.SelfAudit;
import me.proton.core.user.domain.UserManager;

public final class RunSelfAudit_Factory implements Factory<RunSelfAudit> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider;

  private final Provider<SelfAudit> selfAuditProvider;

  private final Provider<LogKeyTransparency> logKeyTransparencyProvider;

  private final Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider;

  private final Provider<GetCurrentTime> getCurrentTimeProvider;

  /**
   * The six parameters appear in the same order in this constructor, create(), get() and
   * newInstance(). Adding or moving a dependency means updating all four together.
   */
  public RunSelfAudit_Factory(Provider<UserManager> userManagerProvider,
      Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider,
      Provider<SelfAudit> selfAuditProvider, Provider<LogKeyTransparency> logKeyTransparencyProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    this.userManagerProvider = userManagerProvider;
    this.isKeyTransparencyEnabledProvider = isKeyTransparencyEnabledProvider;
    this.selfAuditProvider = selfAuditProvider;
    this.logKeyTransparencyProvider = logKeyTransparencyProvider;
    this.keyTransparencyRepositoryProvider = keyTransparencyRepositoryProvider;
    this.getCurrentTimeProvider = getCurrentTimeProvider;
  }

  @Override
  public RunSelfAudit get() {
    // Java evaluates these arguments left to right, so UserManager is obtained first and
    // GetCurrentTime last. If any provider throws, no RunSelfAudit is built and the later
    // providers are not queried.
    return newInstance(userManagerProvider.get(), isKeyTransparencyEnabledProvider.get(), selfAuditProvider.get(), logKeyTransparencyProvider.get(), keyTransparencyRepositoryProvider.get(), getCurrentTimeProvider.get());
  }

  public static RunSelfAudit_Factory create(Provider<UserManager> userManagerProvider,
      Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider,
      Provider<SelfAudit> selfAuditProvider, Provider<LogKeyTransparency> logKeyTransparencyProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    return new RunSelfAudit_Factory(userManagerProvider, isKeyTransparencyEnabledProvider, selfAuditProvider, logKeyTransparencyProvider, keyTransparencyRepositoryProvider, getCurrentTimeProvider);
  }

  /**
   * This is a plain positional call, so the parameter order must match the RunSelfAudit
   * constructor. It takes finished objects, letting callers bypass providers.
   */
  public static RunSelfAudit newInstance(UserManager userManager,
      IsKeyTransparencyEnabled isKeyTransparencyEnabled, SelfAudit selfAudit,
      LogKeyTransparency logKeyTransparency, KeyTransparencyRepository keyTransparencyRepository,
      GetCurrentTime getCurrentTime) {
    return new RunSelfAudit(userManager, isKeyTransparencyEnabled, selfAudit, logKeyTransparency, keyTransparencyRepository, getCurrentTime);
  }
}
