/*
 * Declares one method, injectApp, which takes the App to fill.
 */
package proton.android.authenticator.app;

public interface App_GeneratedInjector {
  void injectApp(App app);
} // class App_GeneratedInjector
