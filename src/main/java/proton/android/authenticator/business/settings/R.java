package proton.android.authenticator.business.settings;

public final class R {
  private R() {
  }
}
