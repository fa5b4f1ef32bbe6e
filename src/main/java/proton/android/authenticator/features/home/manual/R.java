package proton.android.authenticator.features.home.manual;

public final class R {

    public static final class string {
        public static final int home_manual_form_advanced_options_title;
        public static final int home_manual_form_digits_title;
        public static final int home_manual_form_issuer_label;
        public static final int home_manual_form_secret_label;
        public static final int home_manual_form_time_algorithm_title;
        public static final int home_manual_form_time_interval_title;
        public static final int home_manual_form_time_type_title;
        public static final int home_manual_form_title_label;
        public static final int home_manual_form_title_placeholder;
        public static final int home_manual_screen_title_create;
        public static final int home_manual_screen_title_edit;
        public static final int home_manual_snackbar_message_create_error;
        public static final int home_manual_snackbar_message_update_error;

        private string() {
        }

        static {
            home_manual_form_advanced_options_title = 2131886539;
            home_manual_form_digits_title = 2131886540;
            home_manual_form_issuer_label = 2131886541;
            home_manual_form_secret_label = 2131886542;
            home_manual_form_time_algorithm_title = 2131886543;
            home_manual_form_time_interval_title = 2131886544;
            home_manual_form_time_type_title = 2131886545;
            home_manual_form_title_label = 2131886546;
            home_manual_form_title_placeholder = 2131886547;
            home_manual_screen_title_create = 2131886548;
            home_manual_screen_title_edit = 2131886549;
            home_manual_snackbar_message_create_error = 2131886550;
            home_manual_snackbar_message_update_error = 2131886551;
        }
    }

    private R() {
    }
}
