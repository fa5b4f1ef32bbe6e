/*
 * Declares the single hook through which Hilt injects a MainActivity's fields.
 */
package proton.android.authenticator.app.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
