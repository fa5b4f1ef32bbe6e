package proton.android.authenticator.features.shared;

public final class R {
  private R() {
  }
}
