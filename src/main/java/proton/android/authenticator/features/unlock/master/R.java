package proton.android.authenticator.features.unlock.master;

public final class R {

  private R() {
  }

  public static final class string {

    public static final int unlock_screen_description = 0x7f1203ef;

    public static final int unlock_screen_promtp_subtitle = 0x7f1203f0;

    public static final int unlock_screen_promtp_title = 0x7f1203f1;

    public static final int unlock_screen_title = 0x7f1203f2;

    private string() {
    }
  }
}
