package proton.android.authenticator.business.logs;

public final class R {
  private R() {
  }
}
