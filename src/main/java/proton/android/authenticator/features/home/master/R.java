package proton.android.authenticator.features.home.master;

public final class R {
    private R() { }

    public static final class string {
        private string() {
        }


        public static final int home_empty_action_import_codes = 0x7f1201c2;
        public static final int home_empty_action_primary = 0x7f1201c3;
        public static final int home_empty_description = 0x7f1201c4;
        public static final int home_empty_search_subtitle = 0x7f1201c5;
        public static final int home_empty_search_title = 0x7f1201c6;
        public static final int home_empty_title = 0x7f1201c7;
        public static final int home_entries_no_issuer = 0x7f1201c8;
        public static final int home_snackbar_message_entry_copied = 0x7f1201de;
        public static final int home_snackbar_message_entry_delete_failed = 0x7f1201df;
        public static final int home_snackbar_message_entry_deleted = 0x7f1201e0;
        public static final int home_snackbar_message_entry_rearrange_failed = 0x7F1201E1;
        public static final int home_snackbar_message_entry_restore_failed = 0x7F1201E2;
        public static final int home_snackbar_message_entry_sync_disabled = 0x7F1201E3;
        public static final int home_snackbar_message_entry_sync_failed = 0x7F1201E4;
        public static final int home_snackbar_message_entry_sync_unauthorized = 0x7F1201E5;
    }
}
