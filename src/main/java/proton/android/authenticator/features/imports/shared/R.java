package proton.android.authenticator.features.imports.shared;

public final class R {
  private R() {
  }
}
