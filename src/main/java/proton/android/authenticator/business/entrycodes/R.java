package proton.android.authenticator.business.entrycodes;

public final class R {
  private R() {
  }
}
