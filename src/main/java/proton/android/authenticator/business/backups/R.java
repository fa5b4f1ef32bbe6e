package proton.android.authenticator.business.backups;

public final class R {
  private R() {}
}
