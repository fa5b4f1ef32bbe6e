package proton.android.authenticator.features.imports.errors;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int imports_error_dialog_message_bad_content = 2131886576;

    public static final int imports_error_dialog_message_bad_encryption = 2131886577;

    public static final int imports_error_dialog_message_file_too_large = 2131886578;

    public static final int imports_error_dialog_title = 2131886579;

    private string() {
    }
  }
}
