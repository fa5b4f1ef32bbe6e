package proton.android.authenticator.business.protonapps;

public final class R {
  private R() {
  }
}
