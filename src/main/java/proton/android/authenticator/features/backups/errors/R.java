package proton.android.authenticator.features.backups.errors;

public final class R {
    private R() {}

    public static final class string {
        public static final int backup_error_dialog_message_error_folder = 2131886383;

        public static final int backup_error_dialog_message_error_suggestion = 2131886384;

        public static final int backup_error_dialog_message_error_unknown = 2131886385;

        public static final int backup_error_dialog_title = 2131886386;

        private string() {}
    }
}
