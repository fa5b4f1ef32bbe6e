/*
 * Fills eight fields of a LoginTwoStepActivity from eight providers. The values are the custom-tab
 * SSO check, theme, base API URL, header and session providers, help handler, observability
 * manager and telemetry manager. The custom-tab field is set through
 * WebPageListenerActivity_MembersInjector, because the call compiles only if LoginTwoStepActivity
 * is a WebPageListenerActivity. This class's own static methods set the other seven. injectMembers
 * reads every provider once per call, in the order of its constructor parameters. Because of that
 * order, the inherited field is assigned before any of this class's fields.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsSsoCustomTabEnabled;
import me.proton.core.auth.presentation.HelpOptionHandler;
import me.proton.core.compose.theme.AppTheme;
import me.proton.core.network.domain.client.ExtraHeaderProvider;
import me.proton.core.network.domain.session.SessionProvider;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.telemetry.domain.TelemetryManager;

import okhttp3.HttpUrl;

public final class LoginTwoStepActivity_MembersInjector implements MembersInjector<LoginTwoStepActivity> {
  private final Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider;

  private final Provider<AppTheme> appThemeProvider;

  private final Provider<HttpUrl> baseApiUrlProvider;

  /**
   * A Provider wrapping an ExtraHeaderProvider. get() unwraps it before assignment, so the
   * activity receives the inner object.
   */
  private final Provider<ExtraHeaderProvider> extraHeaderProvider;

  /**
   * Likewise a Provider of SessionProvider, unwrapped at injection time.
   */
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<HelpOptionHandler> helpOptionHandlerProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<TelemetryManager> telemetryManagerProvider;

  public LoginTwoStepActivity_MembersInjector(
      Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider,
      Provider<AppTheme> appThemeProvider, Provider<HttpUrl> baseApiUrlProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<HelpOptionHandler> helpOptionHandlerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    this.isSsoCustomTabEnabledProvider = isSsoCustomTabEnabledProvider;
    this.appThemeProvider = appThemeProvider;
    this.baseApiUrlProvider = baseApiUrlProvider;
    this.extraHeaderProvider = extraHeaderProvider;
    this.sessionProvider = sessionProvider;
    this.helpOptionHandlerProvider = helpOptionHandlerProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.telemetryManagerProvider = telemetryManagerProvider;
  }

  public static MembersInjector<LoginTwoStepActivity> create(
      Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider,
      Provider<AppTheme> appThemeProvider, Provider<HttpUrl> baseApiUrlProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<HelpOptionHandler> helpOptionHandlerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<TelemetryManager> telemetryManagerProvider) {
    // The argument order must match the constructor exactly. Several parameters share the Provider
    // type, so the compiler alone would not catch every swap.
    return new LoginTwoStepActivity_MembersInjector(isSsoCustomTabEnabledProvider, appThemeProvider, baseApiUrlProvider, extraHeaderProvider, sessionProvider, helpOptionHandlerProvider, observabilityManagerProvider, telemetryManagerProvider);
  }

  @Override
  public void injectMembers(LoginTwoStepActivity instance) {
    // No injectIsSsoCustomTabEnabled is declared in this class. The inherited field is set by the
    // static method declared for the parent type, which accepts this subclass instance.
    WebPageListenerActivity_MembersInjector.injectIsSsoCustomTabEnabled(instance, isSsoCustomTabEnabledProvider.get());
    injectAppTheme(instance, appThemeProvider.get());
    injectBaseApiUrl(instance, baseApiUrlProvider.get());
    injectExtraHeaderProvider(instance, extraHeaderProvider.get());
    injectSessionProvider(instance, sessionProvider.get());
    injectHelpOptionHandler(instance, helpOptionHandlerProvider.get());
    // Observability and telemetry managers are assigned last. If an earlier provider throws,
    // neither of them is set.
    injectObservabilityManager(instance, observabilityManagerProvider.get());
    injectTelemetryManager(instance, telemetryManagerProvider.get());
  }

  public static void injectAppTheme(LoginTwoStepActivity instance, AppTheme appTheme) {
    instance.appTheme = appTheme;
  }

  public static void injectBaseApiUrl(LoginTwoStepActivity instance, HttpUrl baseApiUrl) {
    instance.baseApiUrl = baseApiUrl;
  }

  public static void injectExtraHeaderProvider(LoginTwoStepActivity instance,
      ExtraHeaderProvider extraHeaderProvider) {
    instance.extraHeaderProvider = extraHeaderProvider;
  }

  public static void injectSessionProvider(LoginTwoStepActivity instance,
      SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectHelpOptionHandler(LoginTwoStepActivity instance,
      HelpOptionHandler helpOptionHandler) {
    instance.helpOptionHandler = helpOptionHandler;
  }

  public static void injectObservabilityManager(LoginTwoStepActivity instance,
      ObservabilityManager observabilityManager) {
    // Plain field assignment, so the activity field must be non-private and reachable from this
    // package.
    instance.observabilityManager = observabilityManager;
  }

  public static void injectTelemetryManager(LoginTwoStepActivity instance,
      TelemetryManager telemetryManager) {
    instance.telemetryManager = telemetryManager;
  }
}
