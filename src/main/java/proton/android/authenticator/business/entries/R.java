package proton.android.authenticator.business.entries;

public final class R {
  private R() {
  }
}
