/*
 * Supplies a LoginSsoActivity with the five values it needs. These are the base API URL as an
 * OkHttp HttpUrl, the custom-tab SSO feature check, network preferences, an extra-header provider
 * and a session provider. injectMembers calls get on each stored provider once and assigns the
 * results in declaration order through the matching static method. Each static method sets exactly
 * one field, so a caller can set a single dependency without touching the rest.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsSsoCustomTabEnabled;
import me.proton.core.network.domain.NetworkPrefs;
import me.proton.core.network.domain.client.ExtraHeaderProvider;
import me.proton.core.network.domain.session.SessionProvider;

import okhttp3.HttpUrl;

public final class LoginSsoActivity_MembersInjector implements MembersInjector<LoginSsoActivity> {
  /**
   * Holds a provider of the HttpUrl, not the URL itself, so the URL is resolved only when
   * injectMembers runs.
   */
  private final Provider<HttpUrl> baseApiUrlProvider;

  private final Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider;

  private final Provider<NetworkPrefs> networkPrefsProvider;

  /**
   * Despite its name, this is a Provider of ExtraHeaderProvider. injectExtraHeaderProvider
   * receives the result of get(), not this wrapper.
   */
  private final Provider<ExtraHeaderProvider> extraHeaderProvider;

  /**
   * Same naming pattern: this is a Provider wrapping a SessionProvider, unwrapped by get() before
   * assignment.
   */
  private final Provider<SessionProvider> sessionProvider;

  public LoginSsoActivity_MembersInjector(Provider<HttpUrl> baseApiUrlProvider,
      Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider,
      Provider<NetworkPrefs> networkPrefsProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<SessionProvider> sessionProvider) {
    this.baseApiUrlProvider = baseApiUrlProvider;
    this.isSsoCustomTabEnabledProvider = isSsoCustomTabEnabledProvider;
    this.networkPrefsProvider = networkPrefsProvider;
    this.extraHeaderProvider = extraHeaderProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoginSsoActivity> create(Provider<HttpUrl> baseApiUrlProvider,
      Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider,
      Provider<NetworkPrefs> networkPrefsProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<SessionProvider> sessionProvider) {
    return new LoginSsoActivity_MembersInjector(baseApiUrlProvider, isSsoCustomTabEnabledProvider, networkPrefsProvider, extraHeaderProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LoginSsoActivity instance) {
    // Five get calls in fixed order. If one throws, the fields before it are already set and the
    // later ones are not.
    injectBaseApiUrl(instance, baseApiUrlProvider.get());
    injectIsSsoCustomTabEnabled(instance, isSsoCustomTabEnabledProvider.get());
    injectNetworkPrefs(instance, networkPrefsProvider.get());
    injectExtraHeaderProvider(instance, extraHeaderProvider.get());
    injectSessionProvider(instance, sessionProvider.get());
  }

  public static void injectBaseApiUrl(LoginSsoActivity instance, HttpUrl baseApiUrl) {
    instance.baseApiUrl = baseApiUrl;
  }

  public static void injectIsSsoCustomTabEnabled(LoginSsoActivity instance,
      IsSsoCustomTabEnabled isSsoCustomTabEnabled) {
    instance.isSsoCustomTabEnabled = isSsoCustomTabEnabled;
  }

  public static void injectNetworkPrefs(LoginSsoActivity instance, NetworkPrefs networkPrefs) {
    instance.networkPrefs = networkPrefs;
  }

  public static void injectExtraHeaderProvider(LoginSsoActivity instance,
      ExtraHeaderProvider extraHeaderProvider) {
    instance.extraHeaderProvider = extraHeaderProvider;
  }

  public static void injectSessionProvider(LoginSsoActivity instance,
      SessionProvider sessionProvider) {
    // Assigns the SessionProvider instance obtained from get(), not the injector's Provider field.
    instance.sessionProvider = sessionProvider;
  }
}
