package proton.android.authenticator.business.keys;

public final class R {
  private R() {
  }
}
