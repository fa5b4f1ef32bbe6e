/*
 * Constructs SignupViewModel for Dagger from fourteen dependencies covering account creation,
 * login, human verification input, key store crypto, plans and payments orchestration, challenge
 * handling, observability, telemetry and saved state. The factory stores one Provider per
 * dependency, and get resolves all fourteen and forwards them to the static newInstance.
 * newInstance calls the view model constructor with the same argument order. The static create
 * builds a factory from the providers, and newInstance lets a caller that already holds concrete
 * objects bypass the providers entirely.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.PerformLogin;
import me.proton.core.auth.domain.usecase.signup.PerformCreateExternalEmailUser;
import me.proton.core.auth.domain.usecase.signup.PerformCreateUser;
import me.proton.core.auth.domain.usecase.signup.SetCreateAccountSuccess;
import me.proton.core.auth.domain.usecase.signup.SignupChallengeConfig;
import me.proton.core.challenge.domain.ChallengeManager;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.humanverification.domain.HumanVerificationExternalInput;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.payment.presentation.PaymentsOrchestrator;
import me.proton.core.plan.domain.usecase.CanUpgrade;
import me.proton.core.plan.presentation.PlansOrchestrator;
import me.proton.core.telemetry.domain.TelemetryManager;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  /**
   * Each field holds a Provider rather than a resolved object, so nothing is fetched until get
   * runs. The fields are final and are set once in the constructor.
   */
  private final Provider<HumanVerificationExternalInput> humanVerificationExternalInputProvider;

  private final Provider<PerformCreateUser> performCreateUserProvider;

  private final Provider<PerformCreateExternalEmailUser> performCreateExternalEmailUserProvider;

  private final Provider<SetCreateAccountSuccess> setCreateAccountSuccessProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<PlansOrchestrator> plansOrchestratorProvider;

  private final Provider<PaymentsOrchestrator> paymentsOrchestratorProvider;

  private final Provider<PerformLogin> performLoginProvider;

  private final Provider<ChallengeManager> challengeManagerProvider;

  private final Provider<SignupChallengeConfig> challengeConfigProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * The field and parameter name differs from its CanUpgrade type, and the value reaches the view
   * model as the canUpgradeToPaid constructor argument.
   */
  private final Provider<CanUpgrade> canUpgradeToPaidProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  /**
   * SavedStateHandle is resolved through a Provider like the other dependencies, so the handle the
   * view model receives is whichever one the graph offers when get is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers exactly as given, with no checks. A null provider therefore surfaces only
   * later, as an exception thrown from get.
   */
  public SignupViewModel_Factory(
      Provider<HumanVerificationExternalInput> humanVerificationExternalInputProvider,
      Provider<PerformCreateUser> performCreateUserProvider,
      Provider<PerformCreateExternalEmailUser> performCreateExternalEmailUserProvider,
      Provider<SetCreateAccountSuccess> setCreateAccountSuccessProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<PlansOrchestrator> plansOrchestratorProvider,
      Provider<PaymentsOrchestrator> paymentsOrchestratorProvider,
      Provider<PerformLogin> performLoginProvider,
      Provider<ChallengeManager> challengeManagerProvider,
      Provider<SignupChallengeConfig> challengeConfigProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<CanUpgrade> canUpgradeToPaidProvider,
      Provider<TelemetryManager> telemetryManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.humanVerificationExternalInputProvider = humanVerificationExternalInputProvider;
    this.performCreateUserProvider = performCreateUserProvider;
    this.performCreateExternalEmailUserProvider = performCreateExternalEmailUserProvider;
    this.setCreateAccountSuccessProvider = setCreateAccountSuccessProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.plansOrchestratorProvider = plansOrchestratorProvider;
    this.paymentsOrchestratorProvider = paymentsOrchestratorProvider;
    this.performLoginProvider = performLoginProvider;
    this.challengeManagerProvider = challengeManagerProvider;
    this.challengeConfigProvider = challengeConfigProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.canUpgradeToPaidProvider = canUpgradeToPaidProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignupViewModel get() {
    // Calls get on all fourteen providers in constructor order before building anything. If any
    // provider throws, no view model is created. Each call yields a fresh SignupViewModel because
    // newInstance always uses new.
    return newInstance(humanVerificationExternalInputProvider.get(), performCreateUserProvider.get(), performCreateExternalEmailUserProvider.get(), setCreateAccountSuccessProvider.get(), keyStoreCryptoProvider.get(), plansOrchestratorProvider.get(), paymentsOrchestratorProvider.get(), performLoginProvider.get(), challengeManagerProvider.get(), challengeConfigProvider.get(), observabilityManagerProvider.get(), canUpgradeToPaidProvider.get(), telemetryManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static SignupViewModel_Factory create(
      Provider<HumanVerificationExternalInput> humanVerificationExternalInputProvider,
      Provider<PerformCreateUser> performCreateUserProvider,
      Provider<PerformCreateExternalEmailUser> performCreateExternalEmailUserProvider,
      Provider<SetCreateAccountSuccess> setCreateAccountSuccessProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<PlansOrchestrator> plansOrchestratorProvider,
      Provider<PaymentsOrchestrator> paymentsOrchestratorProvider,
      Provider<PerformLogin> performLoginProvider,
      Provider<ChallengeManager> challengeManagerProvider,
      Provider<SignupChallengeConfig> challengeConfigProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<CanUpgrade> canUpgradeToPaidProvider,
      Provider<TelemetryManager> telemetryManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Equivalent to calling the public constructor with the same fourteen providers in the same
    // order.
    return new SignupViewModel_Factory(humanVerificationExternalInputProvider, performCreateUserProvider, performCreateExternalEmailUserProvider, setCreateAccountSuccessProvider, keyStoreCryptoProvider, plansOrchestratorProvider, paymentsOrchestratorProvider, performLoginProvider, challengeManagerProvider, challengeConfigProvider, observabilityManagerProvider, canUpgradeToPaidProvider, telemetryManagerProvider, savedStateHandleProvider);
  }

  public static SignupViewModel newInstance(
      HumanVerificationExternalInput humanVerificationExternalInput,
      PerformCreateUser performCreateUser,
      PerformCreateExternalEmailUser performCreateExternalEmailUser,
      SetCreateAccountSuccess setCreateAccountSuccess, KeyStoreCrypto keyStoreCrypto,
      PlansOrchestrator plansOrchestrator, PaymentsOrchestrator paymentsOrchestrator,
      PerformLogin performLogin, ChallengeManager challengeManager,
      SignupChallengeConfig challengeConfig, ObservabilityManager observabilityManager,
      CanUpgrade canUpgradeToPaid, TelemetryManager telemetryManager,
      SavedStateHandle savedStateHandle) {
    // The argument order here must match the SignupViewModel constructor's parameter order, and
    // any added or removed dependency has to change the fields, constructor, get, create and this
    // method together.
    return new SignupViewModel(humanVerificationExternalInput, performCreateUser, performCreateExternalEmailUser, setCreateAccountSuccess, keyStoreCrypto, plansOrchestrator, paymentsOrchestrator, performLogin, challengeManager, challengeConfig, observabilityManager, canUpgradeToPaid, telemetryManager, savedStateHandle);
  }
}
