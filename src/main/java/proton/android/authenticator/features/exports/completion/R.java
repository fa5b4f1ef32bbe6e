package proton.android.authenticator.features.exports.completion;

public final class R {
    private R() {}

    public static final class string {
        public static final int exports_completion_dialog_message = 2131886499;

        public static final int exports_completion_dialog_title = 2131886500;

        private string() {}
    }
}
