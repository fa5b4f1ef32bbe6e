/*
 * Declares the app's dependency-injection tree for Dagger and Hilt: one root singleton component,
 * seven subcomponents, and seven small modules that join each parent to a child's builder. The
 * parent chain runs as follows. SingletonC installs the builder modules for ActivityRetainedC and
 * ServiceC. ActivityRetainedC installs the ones for ActivityC and ViewModelC. ActivityC installs
 * the ones for FragmentC and ViewC, and FragmentC installs the one for ViewWithFragmentC. A child
 * sees every binding of its ancestors but none of its siblings, so the component that lists a
 * module decides which classes can reach it. At runtime Hilt's component managers walk this chain.
 * Each fetches a child builder through an entry-point interface the parent implements, so a child
 * can only be built from an existing parent.
 */
package proton.android.authenticator.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import me.proton.core.account.dagger.CoreAccountModule;
import me.proton.core.accountmanager.dagger.CoreAccountManagerModuleBindings;
import me.proton.core.accountmanager.dagger.CoreAccountManagerModuleProvides;
import me.proton.core.accountmanager.data.RefreshUserWorker_HiltModule;
import me.proton.core.accountmanager.presentation.compose.SignOutDialogActivity_GeneratedInjector;
import me.proton.core.accountmanager.presentation.compose.viewmodel.AccountSettingsViewModel_HiltModules;
import me.proton.core.accountmanager.presentation.viewmodel.AccountSwitcherViewModel_HiltModules;
import me.proton.core.accountrecovery.dagger.CoreAccountRecoveryFeaturesModule;
import me.proton.core.accountrecovery.dagger.CoreAccountRecoveryModule;
import me.proton.core.accountrecovery.presentation.compose.ui.AccountRecoveryDialogActivity_GeneratedInjector;
import me.proton.core.accountrecovery.presentation.compose.ui.PasswordResetDialogActivity_GeneratedInjector;
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel_HiltModules;
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryInfoViewModel_HiltModules;
import me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel_HiltModules;
import me.proton.core.auth.dagger.CoreAuthFeaturesModule;
import me.proton.core.auth.dagger.CoreAuthModule;
import me.proton.core.auth.data.repository.DeleteAuthDeviceWorker_HiltModule;
import me.proton.core.auth.fido.dagger.CoreAuthFidoModule;
import me.proton.core.auth.presentation.MissingScopeInitializer;
import me.proton.core.auth.presentation.alert.CancelCreateAccountDialog_GeneratedInjector;
import me.proton.core.auth.presentation.alert.TwoFAInputDialog_GeneratedInjector;
import me.proton.core.auth.presentation.alert.confirmpass.ConfirmPasswordDialog_GeneratedInjector;
import me.proton.core.auth.presentation.compose.DeviceSecretViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.LoginInputPasswordViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.LoginInputUsernameViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.sso.BackupPasswordChangeViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.sso.BackupPasswordInputViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.sso.BackupPasswordSetupViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.sso.MemberApprovalViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.sso.RequestAdminHelpViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.sso.WaitingAdminViewModel_HiltModules;
import me.proton.core.auth.presentation.compose.sso.WaitingMemberViewModel_HiltModules;
import me.proton.core.auth.presentation.testing.ProtonTestEntryPoint;
import me.proton.core.auth.presentation.ui.AddAccountActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.AddAccountFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.AuthHelpActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.ChooseAddressActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.ConfirmPasswordActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.CredentialLessWelcomeFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.DeviceApprovalActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.DeviceSecretActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.LoginActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.LoginSsoActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.LoginTwoStepActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.SecondFactorActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.TwoPassModeActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.ChooseExternalEmailFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.ChooseInternalEmailFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.ChoosePasswordFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.ChooseUsernameFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.PrivacyPolicyDialogFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.RecoveryMethodFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.RecoverySMSFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.SignupActivity_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.SignupFinishedFragment_GeneratedInjector;
import me.proton.core.auth.presentation.ui.signup.TermsConditionsDialogFragment_GeneratedInjector;
import me.proton.core.auth.presentation.viewmodel.AddAccountViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.CancelCreateAccountDialogViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.ChooseAddressViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.ConfirmPasswordDialogViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.CredentialLessViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.LoginSsoViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.LoginViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.SecondFactorViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.TwoFAInputDialogViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.TwoPassModeViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.signup.ChooseExternalEmailViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.signup.ChooseInternalEmailViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.signup.ChooseUsernameViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.signup.RecoveryMethodViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.signup.RecoverySMSViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.signup.SignupViewModel_HiltModules;
import me.proton.core.auth.presentation.viewmodel.signup.TermsConditionsViewModel_HiltModules;
import me.proton.core.biometric.dagger.CoreBiometricActivityModule;
import me.proton.core.biometric.dagger.CoreBiometricModule;
import me.proton.core.challenge.dagger.CoreChallengeModule;
import me.proton.core.challenge.presentation.ProtonMetadataInput_GeneratedInjector;
import me.proton.core.configuration.dagger.StaticEnvironmentConfigModule;
import me.proton.core.country.dagger.CoreCountryModule;
import me.proton.core.country.presentation.ui.CountryPickerFragment_GeneratedInjector;
import me.proton.core.country.presentation.viewmodel.CountryPickerViewModel_HiltModules;
import me.proton.core.crypto.dagger.CoreCryptoModule;
import me.proton.core.crypto.validator.dagger.CoreCryptoValidatorBindsModule;
import me.proton.core.crypto.validator.presentation.init.HiltWrapper_CryptoValidatorInitializer_CryptoValidatorInitializerEntryPoint;
import me.proton.core.crypto.validator.presentation.ui.CryptoValidatorErrorDialogActivity_GeneratedInjector;
import me.proton.core.crypto.validator.presentation.viewmodel.CryptoValidatorErrorViewModel_HiltModules;
import me.proton.core.devicemigration.dagger.CoreDeviceMigrationFeaturesModule;
import me.proton.core.devicemigration.dagger.CoreDeviceMigrationModule;
import me.proton.core.devicemigration.dagger.CoreDeviceMigrationViewModelModule;
import me.proton.core.devicemigration.presentation.DeviceMigrationActivity_GeneratedInjector;
import me.proton.core.devicemigration.presentation.TargetDeviceMigrationActivity_GeneratedInjector;
import me.proton.core.devicemigration.presentation.codeinput.ManualCodeInputViewModel_HiltModules;
import me.proton.core.devicemigration.presentation.intro.SignInIntroViewModel_HiltModules;
import me.proton.core.devicemigration.presentation.qr.EdmQrCaptureActivity_GeneratedInjector;
import me.proton.core.devicemigration.presentation.settings.SignInToAnotherDeviceViewModel_HiltModules;
import me.proton.core.devicemigration.presentation.signin.SignInViewModel_HiltModules;
import me.proton.core.devicemigration.presentation.success.OriginSuccessViewModel_HiltModules;
import me.proton.core.eventmanager.dagger.CoreEventManagerModule;
import me.proton.core.eventmanager.data.work.EventWorker_HiltModule;
import me.proton.core.featureflag.dagger.CoreFeatureFlagModule;
import me.proton.core.featureflag.data.remote.worker.FetchFeatureIdsWorker_HiltModule;
import me.proton.core.featureflag.data.remote.worker.FetchUnleashTogglesWorker_HiltModule;
import me.proton.core.featureflag.data.remote.worker.UpdateFeatureFlagWorker_HiltModule;
import me.proton.core.humanverification.dagger.CoreHumanVerificationModule;
import me.proton.core.humanverification.presentation.HumanVerificationInitializer;
import me.proton.core.humanverification.presentation.ui.HumanVerificationActivity_GeneratedInjector;
import me.proton.core.humanverification.presentation.ui.hv3.HV3DialogFragment_GeneratedInjector;
import me.proton.core.humanverification.presentation.viewmodel.hv3.HV3ViewModel_HiltModules;
import me.proton.core.key.dagger.CoreKeyModule;
import me.proton.core.keytransparency.dagger.KeyTransparencyModule;
import me.proton.core.keytransparency.data.SelfAuditWorker_HiltModule;
import me.proton.core.keytransparency.presentation.init.KeyTransparencyInitializer;
import me.proton.core.network.dagger.CoreBaseNetworkModule;
import me.proton.core.network.dagger.CoreNetworkBindsModule;
import me.proton.core.network.dagger.CoreNetworkCryptoModule;
import me.proton.core.network.dagger.CoreNetworkModule;
import me.proton.core.network.presentation.init.HiltWrapper_UnAuthSessionFetcherInitializer_UnAuthSessionFetcherInitializerEntryPoint;
import me.proton.core.network.presentation.ui.ProtonWebViewActivity_GeneratedInjector;
import me.proton.core.notification.dagger.CoreNotificationDeeplinkModule;
import me.proton.core.notification.dagger.CoreNotificationFeaturesModule;
import me.proton.core.notification.dagger.CoreNotificationModule;
import me.proton.core.notification.presentation.deeplink.DeeplinkBroadcastReceiver_GeneratedInjector;
import me.proton.core.notification.presentation.ui.NotificationPermissionActivity_GeneratedInjector;
import me.proton.core.notification.presentation.viewmodel.NotificationPermissionViewModel_HiltModules;
import me.proton.core.observability.dagger.CoreObservabilityModule;
import me.proton.core.observability.data.worker.ObservabilityWorker_HiltModule;
import me.proton.core.passvalidator.dagger.CorePasswordValidatorModule;
import me.proton.core.passvalidator.presentation.report.PasswordPolicyReportViewModel_HiltModules;
import me.proton.core.payment.dagger.CorePaymentFeaturesModule;
import me.proton.core.payment.dagger.CorePaymentModule;
import me.proton.core.payment.presentation.ui.BillingActivity_GeneratedInjector;
import me.proton.core.payment.presentation.ui.BillingFragment_GeneratedInjector;
import me.proton.core.payment.presentation.ui.PaymentOptionsActivity_GeneratedInjector;
import me.proton.core.payment.presentation.ui.PaymentTokenApprovalActivity_GeneratedInjector;
import me.proton.core.payment.presentation.viewmodel.BillingViewModel_HiltModules;
import me.proton.core.payment.presentation.viewmodel.PaymentOptionsViewModel_HiltModules;
import me.proton.core.payment.presentation.viewmodel.PaymentTokenApprovalViewModel_HiltModules;
import me.proton.core.payment.presentation.viewmodel.ProtonPaymentButtonViewModel_HiltModules;
import me.proton.core.plan.dagger.CorePlanModule;
import me.proton.core.plan.data.worker.SubscribePurchaseWorker_HiltModule;
import me.proton.core.plan.presentation.HiltWrapper_PurchaseHandlerInitializer_PurchaseHandlerInitializerEntryPoint;
import me.proton.core.plan.presentation.HiltWrapper_UnredeemedPurchaseInitializer_UnredeemedPurchaseInitializerEntryPoint;
import me.proton.core.plan.presentation.ui.DynamicPlanListFragment_GeneratedInjector;
import me.proton.core.plan.presentation.ui.DynamicPlanSelectionFragment_GeneratedInjector;
import me.proton.core.plan.presentation.ui.DynamicSelectPlanActivity_GeneratedInjector;
import me.proton.core.plan.presentation.ui.DynamicSelectPlanFragment_GeneratedInjector;
import me.proton.core.plan.presentation.ui.DynamicSubscriptionFragment_GeneratedInjector;
import me.proton.core.plan.presentation.ui.DynamicUpgradePlanActivity_GeneratedInjector;
import me.proton.core.plan.presentation.ui.DynamicUpgradePlanFragment_GeneratedInjector;
import me.proton.core.plan.presentation.ui.UnredeemedPurchaseActivity_GeneratedInjector;
import me.proton.core.plan.presentation.viewmodel.DynamicPlanListViewModel_HiltModules;
import me.proton.core.plan.presentation.viewmodel.DynamicPlanSelectionViewModel_HiltModules;
import me.proton.core.plan.presentation.viewmodel.DynamicSelectPlanViewModel_HiltModules;
import me.proton.core.plan.presentation.viewmodel.DynamicSubscriptionViewModel_HiltModules;
import me.proton.core.plan.presentation.viewmodel.DynamicUpgradePlanViewModel_HiltModules;
import me.proton.core.plan.presentation.viewmodel.UnredeemedPurchaseViewModel_HiltModules;
import me.proton.core.push.data.remote.worker.DeletePushWorker_HiltModule;
import me.proton.core.push.data.remote.worker.FetchPushesWorker_HiltModule;
import me.proton.core.push.hilt.PushModule;
import me.proton.core.report.dagger.CoreReportModule;
import me.proton.core.report.dagger.HiltWrapper_CoreReportBindModule;
import me.proton.core.report.data.work.BugReportWorker_HiltModule;
import me.proton.core.report.presentation.ui.BugReportActivity_GeneratedInjector;
import me.proton.core.report.presentation.viewmodel.BugReportViewModel_HiltModules;
import me.proton.core.telemetry.data.worker.TelemetryWorker_HiltModule;
import me.proton.core.telemetry.presentation.HiltWrapper_ProductMetricsInitializerEntryPoint;
import me.proton.core.user.dagger.CoreUserAddressDataSourceModule;
import me.proton.core.user.dagger.CoreUserDataSourceModule;
import me.proton.core.user.dagger.CoreUserManagersModule;
import me.proton.core.user.dagger.CoreUserRepositoriesModule;
import me.proton.core.userrecovery.dagger.CoreDeviceRecoveryFeaturesModule;
import me.proton.core.userrecovery.dagger.CoreDeviceRecoveryModule;
import me.proton.core.userrecovery.data.worker.RecoverInactivePrivateKeysWorker_HiltModule;
import me.proton.core.userrecovery.data.worker.SetRecoverySecretWorker_HiltModule;
import me.proton.core.userrecovery.presentation.compose.DeviceRecoveryDialogActivity_GeneratedInjector;
import me.proton.core.userrecovery.presentation.compose.DeviceRecoveryInitializer;
import me.proton.core.userrecovery.presentation.compose.viewmodel.DeviceRecoveryDialogViewModel_HiltModules;
import me.proton.core.usersettings.dagger.CoreDeviceSettingsModule;
import me.proton.core.usersettings.dagger.CoreUserSettingsModule;
import me.proton.core.usersettings.data.worker.FetchUserSettingsWorker_HiltModule;
import me.proton.core.usersettings.data.worker.UpdateUserSettingsWorker_HiltModule;
import me.proton.core.usersettings.presentation.compose.viewmodel.SecurityKeysInfoViewModel_HiltModules;
import me.proton.core.usersettings.presentation.compose.viewmodel.UserSettingsViewModel_HiltModules;
import me.proton.core.usersettings.presentation.ui.PasswordManagementActivity_GeneratedInjector;
import me.proton.core.usersettings.presentation.ui.PasswordManagementFragment_GeneratedInjector;
import me.proton.core.usersettings.presentation.ui.SecurityKeysActivity_GeneratedInjector;
import me.proton.core.usersettings.presentation.ui.TwoFaInputActivity_GeneratedInjector;
import me.proton.core.usersettings.presentation.ui.UpdateRecoveryEmailActivity_GeneratedInjector;
import me.proton.core.usersettings.presentation.ui.UpdateRecoveryEmailFragment_GeneratedInjector;
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel_HiltModules;
import me.proton.core.usersettings.presentation.viewmodel.UpdateRecoveryEmailViewModel_HiltModules;
import me.proton.core.util.android.dagger.CoreAndroidModule;

import proton.android.authenticator.app.di.HiltWrapper_ApplicationModule;
import proton.android.authenticator.app.initializers.HiltWrapper_BackupPeriodicWorkInitializer_BackupPeriodicWorkInitializerDependencies;
import proton.android.authenticator.app.initializers.HiltWrapper_DefaultNightModeInitializer_DefaultNightModeInitializerDependencies;
import proton.android.authenticator.app.initializers.HiltWrapper_KeyWorkInitializer_KeyWorkInitializerDependencies;
import proton.android.authenticator.app.initializers.HiltWrapper_SessionExpiredWorkInitializer_SessionExpiredWorkInitializerDependencies;
import proton.android.authenticator.app.initializers.HiltWrapper_SyncPeriodicWorkInitializer_SyncPeriodicWorkInitializerDependencies;
import proton.android.authenticator.app.initializers.HiltWrapper_SyncWorkInitializer_SyncWorkInitializerDependencies;
import proton.android.authenticator.app.presentation.MainViewModel_HiltModules;
import proton.android.authenticator.app.ui.MainActivity_GeneratedInjector;
import proton.android.authenticator.app.workers.BackupWorker_HiltModule;
import proton.android.authenticator.app.workers.KeyWorker_HiltModule;
import proton.android.authenticator.app.workers.SessionExpiredWorker_HiltModule;
import proton.android.authenticator.app.workers.SyncWorker_HiltModule;
import proton.android.authenticator.business.applock.di.HiltWrapper_AppLockModule;
import proton.android.authenticator.business.backups.di.HiltWrapper_BusinessBackupModule;
import proton.android.authenticator.business.biometrics.di.HiltWrapper_BusinessBiometricsModule;
import proton.android.authenticator.business.entries.di.HiltWrapper_BusinessEntriesModule;
import proton.android.authenticator.business.entrycodes.di.HiltWrapper_BusinessEntryCodesModule;
import proton.android.authenticator.business.keys.di.HiltWrapper_BusinessKeysModule;
import proton.android.authenticator.business.logs.di.HiltWrapper_BusinessLogsModule;
import proton.android.authenticator.business.settings.di.HiltWrapper_BusinessSettingsModule;
import proton.android.authenticator.business.shared.accounts.di.HiltWrapper_BusinessSharedAccountModule;
import proton.android.authenticator.business.shared.infrastructure.directories.di.HiltWrapper_BusinessSharedDirectoriesModule;
import proton.android.authenticator.business.shared.infrastructure.files.di.HiltWrapper_BusinessSharedFilesModule;
import proton.android.authenticator.business.shared.infrastructure.network.di.HiltWrapper_BusinessSharedNetworkModule;
import proton.android.authenticator.business.shared.infrastructure.persistence.di.HiltWrapper_BusinessSharedPersistenceModule;
import proton.android.authenticator.business.steps.di.HiltWrapper_BusinessStepsModule;
import proton.android.authenticator.business.users.di.HiltWrapper_BusinessUsersModule;
import proton.android.authenticator.features.backups.errors.presentation.BackupsErrorsViewModel_HiltModules;
import proton.android.authenticator.features.backups.master.presentation.BackupsMasterViewModel_HiltModules;
import proton.android.authenticator.features.disable.presentation.SyncDisableViewModel_HiltModules;
import proton.android.authenticator.features.exports.completion.presentation.ExportsCompletionViewModel_HiltModules;
import proton.android.authenticator.features.exports.errors.presentation.ExportsErrorsViewModel_HiltModules;
import proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel_HiltModules;
import proton.android.authenticator.features.home.master.presentation.HomeMasterViewModel_HiltModules;
import proton.android.authenticator.features.home.scan.presentation.HomeScanViewModel_HiltModules;
import proton.android.authenticator.features.imports.completion.presentation.ImportsCompletionViewModel_HiltModules;
import proton.android.authenticator.features.imports.errors.presentation.ImportsErrorViewModel_HiltModules;
import proton.android.authenticator.features.imports.onboarding.presentation.ImportOnboardingViewModel_HiltModules;
import proton.android.authenticator.features.imports.options.presentation.ImportsOptionsViewModel_HiltModules;
import proton.android.authenticator.features.imports.passwords.presentation.ImportsPasswordViewModel_HiltModules;
import proton.android.authenticator.features.logs.master.presentation.LogsMasterViewModel_HiltModules;
import proton.android.authenticator.features.onboarding.biometrics.presentation.OnboardingBiometricsViewModel_HiltModules;
import proton.android.authenticator.features.qa.presentation.QaMenuViewModel_HiltModules;
import proton.android.authenticator.features.settings.master.presentation.SettingsMasterViewModel_HiltModules;
import proton.android.authenticator.features.sync.errors.presentation.SyncErrorViewModel_HiltModules;
import proton.android.authenticator.features.sync.master.presentation.SyncMasterViewModel_HiltModules;
import proton.android.authenticator.features.unlock.master.presentation.UnlockMasterViewModel_HiltModules;
import proton.android.authenticator.initializers.HiltWrapper_LoggerInitializer_LoggerInitializerDependencies;
import proton.android.authenticator.navigation.di.HiltWrapper_NavigationModule;
import proton.android.authenticator.protonapps.di.HiltWrapper_BusinessProtonAppsModule;
import proton.android.authenticator.shared.common.di.HiltWrapper_SharedCommonModule;
import proton.android.authenticator.shared.common.rust.di.HiltWrapper_RustModule;
import proton.android.authenticator.shared.crypto.di.HiltWrapper_SharedCryptoModule;
import proton.android.authenticator.shared.ui.di.HiltWrapper_SharedUiModule;

/**
 * Holds no state and no methods. It is a namespace: every component and builder module is a static
 * nested class or interface, so Dagger and Hilt's runtime can refer to them by their qualified
 * names, such as App_HiltComponents.SingletonC. Adding or moving a component means editing both
 * the nested type and the builder module that attaches it to its parent.
 */
public final class App_HiltComponents {
  /**
   * The constructor is private, so the class can't be instantiated. Nothing here needs an instance
   * because every nested type is static or an interface.
   */
  private App_HiltComponents() {
  }

  /**
   * Deepest leaf of the tree. It lists no modules and no injector interfaces, so everything it can
   * supply is inherited from FragmentC, ActivityC, ActivityRetainedC and SingletonC. Views built
   * through it can therefore receive fragment-level objects, which ViewC cannot supply. It is
   * reachable only because FragmentC installs ViewWithFragmentCBuilderModule. Making a view class
   * injectable with fragment context would mean adding that view's injector interface here.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Has no members of its own. The setter and build() come from
     * ViewWithFragmentComponentBuilder, and Dagger supplies the implementation.
     * ViewWithFragmentCBuilderModule exposes this builder under the generic Hilt type. FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint lets ViewComponentManager obtain it from a live
     * FragmentC without naming this class.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component. Its single module makes ViewWithFragmentC its only child.
   * DefaultViewModelFactories.FragmentEntryPoint is how Hilt builds the ViewModel factory for a
   * fragment. ViewWithFragmentComponentBuilderEntryPoint is how views obtain their child builder.
   * Each _GeneratedInjector adds one inject method, which Dagger fulfils from this component and
   * its ancestors. A fragment or dialog class absent from this list can't be injected here. Every
   * dependency it declares must be bound at fragment level or above, or Dagger reports a missing
   * binding when the graph is checked.
   */
  @Subcomponent(
      modules = {
      ViewWithFragmentCBuilderModule.class
    }
  )
  public static abstract class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      CancelCreateAccountDialog_GeneratedInjector,
      TwoFAInputDialog_GeneratedInjector,
      ConfirmPasswordDialog_GeneratedInjector,
      AddAccountFragment_GeneratedInjector,
      CredentialLessWelcomeFragment_GeneratedInjector,
      ChooseExternalEmailFragment_GeneratedInjector,
      ChooseInternalEmailFragment_GeneratedInjector,
      ChoosePasswordFragment_GeneratedInjector,
      ChooseUsernameFragment_GeneratedInjector,
      PrivacyPolicyDialogFragment_GeneratedInjector,
      RecoveryMethodFragment_GeneratedInjector,
      RecoverySMSFragment_GeneratedInjector,
      SignupFinishedFragment_GeneratedInjector,
      TermsConditionsDialogFragment_GeneratedInjector,
      CountryPickerFragment_GeneratedInjector,
      HV3DialogFragment_GeneratedInjector,
      BillingFragment_GeneratedInjector,
      DynamicPlanListFragment_GeneratedInjector,
      DynamicPlanSelectionFragment_GeneratedInjector,
      DynamicSelectPlanFragment_GeneratedInjector,
      DynamicSubscriptionFragment_GeneratedInjector,
      DynamicUpgradePlanFragment_GeneratedInjector,
      PasswordManagementFragment_GeneratedInjector,
      UpdateRecoveryEmailFragment_GeneratedInjector {
    // FragmentComponentManager obtains this builder through ActivityC's
    // FragmentComponentBuilderEntryPoint and passes in the fragment before build(). Each call
    // creates a separate FragmentC whose parent is the hosting activity's ActivityC. Anything
    // scoped to this component lives once per built instance, so two fragments in the same
    // activity share activity objects but not fragment objects.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Activity-level component. FragmentCBuilderModule and ViewCBuilderModule make FragmentC and
   * ViewC its children. CoreBiometricActivityModule is installed only here, so its bindings reach
   * activities, fragments and views but not ViewModels, services or singletons. The two
   * HiltWrapper activity modules supply Hilt's activity-level bindings. The entry points expose
   * the default ViewModel factories, the activity creator and the builders for FragmentC and
   * ViewC. Each _GeneratedInjector, including MainActivity_GeneratedInjector, makes one activity
   * class injectable with bindings from this level or above.
   */
  @Subcomponent(
      modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      CoreBiometricActivityModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    }
  )
  public static abstract class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      SignOutDialogActivity_GeneratedInjector,
      AccountRecoveryDialogActivity_GeneratedInjector,
      PasswordResetDialogActivity_GeneratedInjector,
      AddAccountActivity_GeneratedInjector,
      AuthHelpActivity_GeneratedInjector,
      ChooseAddressActivity_GeneratedInjector,
      ConfirmPasswordActivity_GeneratedInjector,
      DeviceApprovalActivity_GeneratedInjector,
      DeviceSecretActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LoginSsoActivity_GeneratedInjector,
      LoginTwoStepActivity_GeneratedInjector,
      SecondFactorActivity_GeneratedInjector,
      TwoPassModeActivity_GeneratedInjector,
      SignupActivity_GeneratedInjector,
      CryptoValidatorErrorDialogActivity_GeneratedInjector,
      DeviceMigrationActivity_GeneratedInjector,
      TargetDeviceMigrationActivity_GeneratedInjector,
      EdmQrCaptureActivity_GeneratedInjector,
      HumanVerificationActivity_GeneratedInjector,
      ProtonWebViewActivity_GeneratedInjector,
      NotificationPermissionActivity_GeneratedInjector,
      BillingActivity_GeneratedInjector,
      PaymentOptionsActivity_GeneratedInjector,
      PaymentTokenApprovalActivity_GeneratedInjector,
      DynamicSelectPlanActivity_GeneratedInjector,
      DynamicUpgradePlanActivity_GeneratedInjector,
      UnredeemedPurchaseActivity_GeneratedInjector,
      BugReportActivity_GeneratedInjector,
      DeviceRecoveryDialogActivity_GeneratedInjector,
      PasswordManagementActivity_GeneratedInjector,
      SecurityKeysActivity_GeneratedInjector,
      TwoFaInputActivity_GeneratedInjector,
      UpdateRecoveryEmailActivity_GeneratedInjector,
      MainActivity_GeneratedInjector {
    // ActivityComponentManager reaches this builder through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint, sets the activity, then calls build(). An ActivityC
    // therefore always has an ActivityRetainedC parent, and activity code can receive
    // retained-level and singleton bindings. A new ActivityC is built each time an activity
    // instance is created, while its retained parent can be reused.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component. Each BindsModule binds one ViewModel class into the multibound map
   * that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint.
   * CoreDeviceMigrationViewModelModule and HiltWrapper_HiltViewModelFactory_ViewModelModule add
   * further ViewModel-level bindings. ActivityRetainedC lists KeyModules for the same ViewModel
   * names, so keep the two lists paired when adding or removing a ViewModel. This component is a
   * sibling of ActivityC, not its child. A ViewModel can therefore depend on retained-level and
   * singleton bindings, but never on anything bound only in ActivityC, FragmentC or their modules.
   */
  @Subcomponent(
      modules = {
      AccountRecoveryDialogViewModel_HiltModules.BindsModule.class,
      AccountRecoveryInfoViewModel_HiltModules.BindsModule.class,
      AccountSettingsViewModel_HiltModules.BindsModule.class,
      AccountSwitcherViewModel_HiltModules.BindsModule.class,
      AddAccountViewModel_HiltModules.BindsModule.class,
      BackupPasswordChangeViewModel_HiltModules.BindsModule.class,
      BackupPasswordInputViewModel_HiltModules.BindsModule.class,
      BackupPasswordSetupViewModel_HiltModules.BindsModule.class,
      BackupsErrorsViewModel_HiltModules.BindsModule.class,
      BackupsMasterViewModel_HiltModules.BindsModule.class,
      BillingViewModel_HiltModules.BindsModule.class,
      BugReportViewModel_HiltModules.BindsModule.class,
      CancelCreateAccountDialogViewModel_HiltModules.BindsModule.class,
      ChooseAddressViewModel_HiltModules.BindsModule.class,
      ChooseExternalEmailViewModel_HiltModules.BindsModule.class,
      ChooseInternalEmailViewModel_HiltModules.BindsModule.class,
      ChooseUsernameViewModel_HiltModules.BindsModule.class,
      ConfirmPasswordDialogViewModel_HiltModules.BindsModule.class,
      CoreDeviceMigrationViewModelModule.class,
      CountryPickerViewModel_HiltModules.BindsModule.class,
      CredentialLessViewModel_HiltModules.BindsModule.class,
      CryptoValidatorErrorViewModel_HiltModules.BindsModule.class,
      DeviceRecoveryDialogViewModel_HiltModules.BindsModule.class,
      DeviceSecretViewModel_HiltModules.BindsModule.class,
      DynamicPlanListViewModel_HiltModules.BindsModule.class,
      DynamicPlanSelectionViewModel_HiltModules.BindsModule.class,
      DynamicSelectPlanViewModel_HiltModules.BindsModule.class,
      DynamicSubscriptionViewModel_HiltModules.BindsModule.class,
      DynamicUpgradePlanViewModel_HiltModules.BindsModule.class,
      ExportsCompletionViewModel_HiltModules.BindsModule.class,
      ExportsErrorsViewModel_HiltModules.BindsModule.class,
      HV3ViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeManualViewModel_HiltModules.BindsModule.class,
      HomeMasterViewModel_HiltModules.BindsModule.class,
      HomeScanViewModel_HiltModules.BindsModule.class,
      ImportOnboardingViewModel_HiltModules.BindsModule.class,
      ImportsCompletionViewModel_HiltModules.BindsModule.class,
      ImportsErrorViewModel_HiltModules.BindsModule.class,
      ImportsOptionsViewModel_HiltModules.BindsModule.class,
      ImportsPasswordViewModel_HiltModules.BindsModule.class,
      LoginInputPasswordViewModel_HiltModules.BindsModule.class,
      LoginInputUsernameViewModel_HiltModules.BindsModule.class,
      LoginSsoViewModel_HiltModules.BindsModule.class,
      LoginViewModel_HiltModules.BindsModule.class,
      LogsMasterViewModel_HiltModules.BindsModule.class,
      MainViewModel_HiltModules.BindsModule.class,
      ManualCodeInputViewModel_HiltModules.BindsModule.class,
      MemberApprovalViewModel_HiltModules.BindsModule.class,
      NotificationPermissionViewModel_HiltModules.BindsModule.class,
      OnboardingBiometricsViewModel_HiltModules.BindsModule.class,
      OriginSuccessViewModel_HiltModules.BindsModule.class,
      PasswordManagementViewModel_HiltModules.BindsModule.class,
      PasswordPolicyReportViewModel_HiltModules.BindsModule.class,
      PasswordResetDialogViewModel_HiltModules.BindsModule.class,
      PaymentOptionsViewModel_HiltModules.BindsModule.class,
      PaymentTokenApprovalViewModel_HiltModules.BindsModule.class,
      ProtonPaymentButtonViewModel_HiltModules.BindsModule.class,
      QaMenuViewModel_HiltModules.BindsModule.class,
      RecoveryMethodViewModel_HiltModules.BindsModule.class,
      RecoverySMSViewModel_HiltModules.BindsModule.class,
      RequestAdminHelpViewModel_HiltModules.BindsModule.class,
      SecondFactorViewModel_HiltModules.BindsModule.class,
      SecurityKeysInfoViewModel_HiltModules.BindsModule.class,
      SettingsMasterViewModel_HiltModules.BindsModule.class,
      SignInIntroViewModel_HiltModules.BindsModule.class,
      SignInToAnotherDeviceViewModel_HiltModules.BindsModule.class,
      SignInViewModel_HiltModules.BindsModule.class,
      SignupViewModel_HiltModules.BindsModule.class,
      SyncDisableViewModel_HiltModules.BindsModule.class,
      SyncErrorViewModel_HiltModules.BindsModule.class,
      SyncMasterViewModel_HiltModules.BindsModule.class,
      TermsConditionsViewModel_HiltModules.BindsModule.class,
      TwoFAInputDialogViewModel_HiltModules.BindsModule.class,
      TwoPassModeViewModel_HiltModules.BindsModule.class,
      UnlockMasterViewModel_HiltModules.BindsModule.class,
      UnredeemedPurchaseViewModel_HiltModules.BindsModule.class,
      UpdateRecoveryEmailViewModel_HiltModules.BindsModule.class,
      UserSettingsViewModel_HiltModules.BindsModule.class,
      WaitingAdminViewModel_HiltModules.BindsModule.class,
      WaitingMemberViewModel_HiltModules.BindsModule.class
    }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory uses this builder, obtained from ActivityRetainedC through
    // ViewModelCBuilderModule, to build a fresh ViewModelC for each ViewModel it creates. The
    // per-ViewModel inputs are passed through the setters inherited from ViewModelComponentBuilder
    // before build(). Objects scoped to ViewModelC are therefore never shared between two
    // ViewModels, even of the same class.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component shared by all activity instances that Hilt treats as the same retained owner. It
   * sits between SingletonC and both ActivityC and ViewModelC. ActivityCBuilderModule and
   * ViewModelCBuilderModule make those two its children. Each KeyModule adds one ViewModel class
   * to the key set the factory checks. CorePasswordValidatorModule is installed here, so its
   * bindings reach activities, fragments, views and ViewModels alike, but not singletons or
   * services. The lifecycle and SavedStateHandle modules supply retained-level lifecycle objects.
   * The entry points expose ActivityC's builder and the retained lifecycle.
   */
  @Subcomponent(
      modules = {
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      AccountRecoveryDialogViewModel_HiltModules.KeyModule.class,
      AccountRecoveryInfoViewModel_HiltModules.KeyModule.class,
      AccountSettingsViewModel_HiltModules.KeyModule.class,
      AccountSwitcherViewModel_HiltModules.KeyModule.class,
      AddAccountViewModel_HiltModules.KeyModule.class,
      BackupPasswordChangeViewModel_HiltModules.KeyModule.class,
      BackupPasswordInputViewModel_HiltModules.KeyModule.class,
      BackupPasswordSetupViewModel_HiltModules.KeyModule.class,
      BackupsErrorsViewModel_HiltModules.KeyModule.class,
      BackupsMasterViewModel_HiltModules.KeyModule.class,
      BillingViewModel_HiltModules.KeyModule.class,
      BugReportViewModel_HiltModules.KeyModule.class,
      CancelCreateAccountDialogViewModel_HiltModules.KeyModule.class,
      ChooseAddressViewModel_HiltModules.KeyModule.class,
      ChooseExternalEmailViewModel_HiltModules.KeyModule.class,
      ChooseInternalEmailViewModel_HiltModules.KeyModule.class,
      ChooseUsernameViewModel_HiltModules.KeyModule.class,
      ConfirmPasswordDialogViewModel_HiltModules.KeyModule.class,
      CountryPickerViewModel_HiltModules.KeyModule.class,
      CredentialLessViewModel_HiltModules.KeyModule.class,
      CryptoValidatorErrorViewModel_HiltModules.KeyModule.class,
      DeviceRecoveryDialogViewModel_HiltModules.KeyModule.class,
      DeviceSecretViewModel_HiltModules.KeyModule.class,
      DynamicPlanListViewModel_HiltModules.KeyModule.class,
      DynamicPlanSelectionViewModel_HiltModules.KeyModule.class,
      DynamicSelectPlanViewModel_HiltModules.KeyModule.class,
      DynamicSubscriptionViewModel_HiltModules.KeyModule.class,
      DynamicUpgradePlanViewModel_HiltModules.KeyModule.class,
      ExportsCompletionViewModel_HiltModules.KeyModule.class,
      ExportsErrorsViewModel_HiltModules.KeyModule.class,
      HV3ViewModel_HiltModules.KeyModule.class,
      HomeManualViewModel_HiltModules.KeyModule.class,
      HomeMasterViewModel_HiltModules.KeyModule.class,
      HomeScanViewModel_HiltModules.KeyModule.class,
      ImportOnboardingViewModel_HiltModules.KeyModule.class,
      ImportsCompletionViewModel_HiltModules.KeyModule.class,
      ImportsErrorViewModel_HiltModules.KeyModule.class,
      ImportsOptionsViewModel_HiltModules.KeyModule.class,
      ImportsPasswordViewModel_HiltModules.KeyModule.class,
      LoginInputPasswordViewModel_HiltModules.KeyModule.class,
      LoginInputUsernameViewModel_HiltModules.KeyModule.class,
      LoginSsoViewModel_HiltModules.KeyModule.class,
      LoginViewModel_HiltModules.KeyModule.class,
      LogsMasterViewModel_HiltModules.KeyModule.class,
      MainViewModel_HiltModules.KeyModule.class,
      ManualCodeInputViewModel_HiltModules.KeyModule.class,
      MemberApprovalViewModel_HiltModules.KeyModule.class,
      NotificationPermissionViewModel_HiltModules.KeyModule.class,
      OnboardingBiometricsViewModel_HiltModules.KeyModule.class,
      OriginSuccessViewModel_HiltModules.KeyModule.class,
      PasswordManagementViewModel_HiltModules.KeyModule.class,
      PasswordPolicyReportViewModel_HiltModules.KeyModule.class,
      PasswordResetDialogViewModel_HiltModules.KeyModule.class,
      PaymentOptionsViewModel_HiltModules.KeyModule.class,
      PaymentTokenApprovalViewModel_HiltModules.KeyModule.class,
      ProtonPaymentButtonViewModel_HiltModules.KeyModule.class,
      QaMenuViewModel_HiltModules.KeyModule.class,
      RecoveryMethodViewModel_HiltModules.KeyModule.class,
      RecoverySMSViewModel_HiltModules.KeyModule.class,
      RequestAdminHelpViewModel_HiltModules.KeyModule.class,
      SecondFactorViewModel_HiltModules.KeyModule.class,
      SecurityKeysInfoViewModel_HiltModules.KeyModule.class,
      SettingsMasterViewModel_HiltModules.KeyModule.class,
      SignInIntroViewModel_HiltModules.KeyModule.class,
      SignInToAnotherDeviceViewModel_HiltModules.KeyModule.class,
      SignInViewModel_HiltModules.KeyModule.class,
      SignupViewModel_HiltModules.KeyModule.class,
      SyncDisableViewModel_HiltModules.KeyModule.class,
      SyncErrorViewModel_HiltModules.KeyModule.class,
      SyncMasterViewModel_HiltModules.KeyModule.class,
      TermsConditionsViewModel_HiltModules.KeyModule.class,
      TwoFAInputDialogViewModel_HiltModules.KeyModule.class,
      TwoPassModeViewModel_HiltModules.KeyModule.class,
      UnlockMasterViewModel_HiltModules.KeyModule.class,
      UnredeemedPurchaseViewModel_HiltModules.KeyModule.class,
      UpdateRecoveryEmailViewModel_HiltModules.KeyModule.class,
      UserSettingsViewModel_HiltModules.KeyModule.class,
      WaitingAdminViewModel_HiltModules.KeyModule.class,
      WaitingMemberViewModel_HiltModules.KeyModule.class,
      CorePasswordValidatorModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class
    }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached through SingletonC's ActivityRetainedComponentBuilderEntryPoint, supplied by
    // ActivityRetainedCBuilderModule. Hilt keeps one built ActivityRetainedC across recreations of
    // the same activity. Each new ActivityC built from it sees the same retained instances, while
    // ActivityC's own scoped objects are rebuilt.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component, attached directly to SingletonC by ServiceCBuilderModule. It lists no
   * modules and no injectors, so a service built through it can only receive singleton bindings.
   * Nothing installed in ActivityRetainedC, ActivityC or lower can reach a service. Making a
   * service class injectable here would need that service's injector interface added to this
   * class.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager obtains this builder through SingletonC's
     * ServiceComponentBuilderEntryPoint, passes the service instance, then builds. Each service
     * instance gets its own ServiceC whose only parent is the application-wide SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
      ApplicationContextModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      BackupWorker_HiltModule.class,
      BugReportWorker_HiltModule.class,
      CoreAccountManagerModuleBindings.class,
      CoreAccountManagerModuleProvides.class,
      CoreAccountModule.class,
      CoreAccountRecoveryFeaturesModule.class,
      CoreAccountRecoveryModule.class,
      CoreAndroidModule.class,
      CoreAuthFeaturesModule.class,
      CoreAuthFidoModule.class,
      CoreAuthModule.class,
      CoreBaseNetworkModule.class,
      CoreBiometricModule.class,
      CoreChallengeModule.class,
      CoreCountryModule.class,
      CoreCryptoModule.class,
      CoreCryptoValidatorBindsModule.class,
      CoreDeviceMigrationFeaturesModule.class,
      CoreDeviceMigrationModule.class,
      CoreDeviceRecoveryFeaturesModule.class,
      CoreDeviceRecoveryModule.class,
      CoreDeviceSettingsModule.class,
      CoreEventManagerModule.class,
      CoreFeatureFlagModule.class,
      CoreHumanVerificationModule.class,
      CoreKeyModule.class,
      CoreNetworkBindsModule.class,
      CoreNetworkCryptoModule.class,
      CoreNetworkModule.class,
      CoreNotificationDeeplinkModule.class,
      CoreNotificationFeaturesModule.class,
      CoreNotificationModule.class,
      CoreObservabilityModule.class,
      CorePaymentFeaturesModule.class,
      CorePaymentModule.class,
      CorePlanModule.class,
      CoreReportModule.class,
      CoreUserAddressDataSourceModule.class,
      CoreUserDataSourceModule.class,
      CoreUserManagersModule.class,
      CoreUserRepositoriesModule.class,
      CoreUserSettingsModule.class,
      DeleteAuthDeviceWorker_HiltModule.class,
      DeletePushWorker_HiltModule.class,
      EventWorker_HiltModule.class,
      FetchFeatureIdsWorker_HiltModule.class,
      FetchPushesWorker_HiltModule.class,
      FetchUnleashTogglesWorker_HiltModule.class,
      FetchUserSettingsWorker_HiltModule.class,
      HiltWrapper_AppLockModule.class,
      HiltWrapper_ApplicationModule.class,
      HiltWrapper_BusinessBackupModule.class,
      HiltWrapper_BusinessBiometricsModule.class,
      HiltWrapper_BusinessEntriesModule.class,
      HiltWrapper_BusinessEntryCodesModule.class,
      HiltWrapper_BusinessKeysModule.class,
      HiltWrapper_BusinessLogsModule.class,
      HiltWrapper_BusinessProtonAppsModule.class,
      HiltWrapper_BusinessSettingsModule.class,
      HiltWrapper_BusinessSharedAccountModule.class,
      HiltWrapper_BusinessSharedDirectoriesModule.class,
      HiltWrapper_BusinessSharedFilesModule.class,
      HiltWrapper_BusinessSharedNetworkModule.class,
      HiltWrapper_BusinessSharedPersistenceModule.class,
      HiltWrapper_BusinessStepsModule.class,
      HiltWrapper_BusinessUsersModule.class,
      HiltWrapper_CoreReportBindModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_NavigationModule.class,
      HiltWrapper_RustModule.class,
      HiltWrapper_SharedCommonModule.class,
      HiltWrapper_SharedCryptoModule.class,
      HiltWrapper_SharedUiModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      KeyTransparencyModule.class,
      KeyWorker_HiltModule.class,
      ObservabilityWorker_HiltModule.class,
      PushModule.class,
      RecoverInactivePrivateKeysWorker_HiltModule.class,
      RefreshUserWorker_HiltModule.class,
      SelfAuditWorker_HiltModule.class,
      SessionExpiredWorker_HiltModule.class,
      SetRecoverySecretWorker_HiltModule.class,
      StaticEnvironmentConfigModule.class,
      SubscribePurchaseWorker_HiltModule.class,
      SyncWorker_HiltModule.class,
      TelemetryWorker_HiltModule.class,
      UpdateFeatureFlagWorker_HiltModule.class,
      UpdateUserSettingsWorker_HiltModule.class
    }
  )
  @Singleton
  public static abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      MissingScopeInitializer.MissingScopeInitializerEntryPoint,
      ProtonTestEntryPoint,
      HiltWrapper_CryptoValidatorInitializer_CryptoValidatorInitializerEntryPoint,
      HumanVerificationInitializer.HumanVerificationInitializerEntryPoint,
      KeyTransparencyInitializer.KeyTransparencyInitializerEntryPoint,
      HiltWrapper_UnAuthSessionFetcherInitializer_UnAuthSessionFetcherInitializerEntryPoint,
      DeeplinkBroadcastReceiver_GeneratedInjector,
      HiltWrapper_PurchaseHandlerInitializer_PurchaseHandlerInitializerEntryPoint,
      HiltWrapper_UnredeemedPurchaseInitializer_UnredeemedPurchaseInitializerEntryPoint,
      HiltWrapper_ProductMetricsInitializerEntryPoint,
      DeviceRecoveryInitializer.DeviceRecoveryInitializerEntryPoint,
      App_GeneratedInjector,
      HiltWrapper_BackupPeriodicWorkInitializer_BackupPeriodicWorkInitializerDependencies,
      HiltWrapper_DefaultNightModeInitializer_DefaultNightModeInitializerDependencies,
      HiltWrapper_KeyWorkInitializer_KeyWorkInitializerDependencies,
      HiltWrapper_SessionExpiredWorkInitializer_SessionExpiredWorkInitializerDependencies,
      HiltWrapper_SyncPeriodicWorkInitializer_SyncPeriodicWorkInitializerDependencies,
      HiltWrapper_SyncWorkInitializer_SyncWorkInitializerDependencies,
      HiltWrapper_LoggerInitializer_LoggerInitializerDependencies {
  }

  /**
   * subcomponents = ViewWithFragmentC.class makes ViewWithFragmentC a child of whichever component
   * installs this module, and FragmentC is the only one here that does. Installing it in a
   * different component instead would change which bindings views built through ViewWithFragmentC
   * can see.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Declares FragmentC as a child of the component that installs this module. ActivityC is the
   * only one that does, so fragments inherit activity, retained and singleton bindings but not
   * ViewModel-level ones.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC.Builder to Hilt's FragmentComponentBuilder, so ActivityC's
     * FragmentComponentBuilderEntryPoint can return it under the type FragmentComponentManager
     * expects. Without this alias the entry point would have no binding to return, and Dagger
     * would reject the graph.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Declares ViewC as a child of the installing component, which is ActivityC. ViewC therefore
   * sits beside FragmentC rather than under it, and ViewC-built views cannot see fragment
   * bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder to Hilt's ViewComponentBuilder. ActivityC's
     * ViewComponentBuilderEntryPoint exposes it under the generic type ViewComponentManager uses
     * to build ViewC for views whose context is the activity.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Declares ViewModelC as a child of the installing component, which is ActivityRetainedC.
   * ViewModels therefore see retained-level and singleton bindings, including
   * CorePasswordValidatorModule's, but nothing from ActivityC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder to Hilt's ViewModelComponentBuilder, the type
     * HiltViewModelFactory asks for when it needs a fresh ViewModelC for each ViewModel it
     * creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Declares ActivityC as a child of the installing component, which is ActivityRetainedC. Every
   * activity component therefore hangs under one retained component and inherits its bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Aliases ActivityC.Builder to Hilt's ActivityComponentBuilder. ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint then returns it to ActivityComponentManager, which
     * supplies the activity and builds ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Declares ActivityRetainedC as a child of the installing component, which is SingletonC. All
   * retained, activity, fragment, view and ViewModel components sit below the application-wide
   * root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Aliases ActivityRetainedC.Builder to Hilt's ActivityRetainedComponentBuilder. SingletonC
     * exposes it through the ActivityRetainedComponentBuilderEntryPoint, and Hilt's
     * retained-component manager uses it to create the retained component for an activity.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Declares ServiceC as a child of the installing component, which is SingletonC. Services form a
   * branch separate from the activity branch and share only singleton bindings with it.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder to Hilt's ServiceComponentBuilder. SingletonC's
     * ServiceComponentBuilderEntryPoint returns it to ServiceComponentManager, which passes the
     * service and builds its ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * View-level component attached to ActivityC through ViewCBuilderModule. It lists no modules, so
   * it supplies only inherited activity, retained and singleton bindings.
   * ProtonMetadataInput_GeneratedInjector adds the inject method for that one view class. Unlike
   * ViewWithFragmentC, it can't provide fragment-level bindings to the views it injects.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent,
      ProtonMetadataInput_GeneratedInjector {
    /**
     * ViewComponentManager obtains this builder through ActivityC's
     * ViewComponentBuilderEntryPoint, sets the view, then builds. A ViewC can therefore only exist
     * once the hosting activity's ActivityC has been built.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }
}
