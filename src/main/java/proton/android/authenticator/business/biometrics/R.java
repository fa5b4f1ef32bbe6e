package proton.android.authenticator.business.biometrics;

public final class R {
  private R() {
  }
}
