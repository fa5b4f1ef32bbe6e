package proton.android.authenticator.navigation;

public final class R {

  private R() {
  }
}
