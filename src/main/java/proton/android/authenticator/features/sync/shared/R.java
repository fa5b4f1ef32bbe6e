package proton.android.authenticator.features.sync.shared;

public final class R {

  private R() {
  }
}
