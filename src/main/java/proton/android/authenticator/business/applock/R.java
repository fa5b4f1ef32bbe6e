package proton.android.authenticator.business.applock;

public final class R {
  private R() {}
}
