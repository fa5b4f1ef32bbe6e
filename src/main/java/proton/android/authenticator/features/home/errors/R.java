package proton.android.authenticator.features.home.errors;

public final class R {

    public static final class string {
        public static final int home_error_dialog_message;
        public static final int home_error_dialog_title;

        private string() {
        }

        static {
            home_error_dialog_message = 2131886537;
            home_error_dialog_title = 2131886538;
        }
    }

    private R() {
    }
}
