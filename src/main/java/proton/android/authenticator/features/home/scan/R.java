package proton.android.authenticator.features.home.scan;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int home_scan_enter_manually = 2131886556;

    public static final int home_scan_qr_code_hint = 2131886557;

    private string() {
    }
  }
}
