package proton.android.authenticator.features.onboarding.biometrics;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int onboarding_biometrics_action_enable_biometrics=0x7f1202bb;

    public static final int onboarding_biometrics_subtitle=0x7f1202bc;

    public static final int onboarding_biometrics_title=0x7f1202bd;

    private string() {
    }
  }
}
