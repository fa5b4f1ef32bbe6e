package proton.android.authenticator.features.onboarding.imports;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int onboarding_import_subtitle=0x7f1202be;

    public static final int onboarding_import_title=0x7f1202bf;

    private string() {
    }
  }
}
