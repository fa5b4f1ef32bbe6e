package proton.android.authenticator.features.exports.errors;

public final class R {

    public static final class string {

        public static final int exports_error_dialog_message_error;
        public static final int exports_error_dialog_title;

        private string() {
        }

        static {
            exports_error_dialog_message_error = 2131886501;
            exports_error_dialog_title = 2131886502;
        }
    }

    private R() {
    }
}
