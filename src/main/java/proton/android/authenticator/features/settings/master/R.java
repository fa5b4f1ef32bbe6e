package proton.android.authenticator.features.settings.master;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int settings_app_version = 2131886958;

        public static final int settings_appearance_section = 2131886959;

        public static final int settings_appearance_title_animate_code_change = 2131886960;

        public static final int settings_appearance_title_digit_style = 2131886961;

        public static final int settings_appearance_title_digit_style_option_boxes = 2131886962;

        public static final int settings_appearance_title_digit_style_option_plain = 2131886963;

        public static final int settings_appearance_title_search_bar_position = 2131886964;

        public static final int settings_appearance_title_search_bar_position_option_bottom = 2131886965;

        public static final int settings_appearance_title_search_bar_position_option_top = 2131886966;

        public static final int settings_appearance_title_theme = 2131886967;

        public static final int settings_appearance_title_theme_option_dark = 2131886968;

        public static final int settings_appearance_title_theme_option_light = 2131886969;

        public static final int settings_appearance_title_theme_option_system = 2131886970;

        public static final int settings_application_section = 2131886971;

        public static final int settings_application_title_view_logs = 2131886972;

        public static final int settings_data_management_section = 2131886974;

        public static final int settings_data_management_title_export = 2131886975;

        public static final int settings_data_management_title_import = 2131886976;

        public static final int settings_discover_calendar_description = 2131886977;

        public static final int settings_discover_calendar_title = 2131886978;

        public static final int settings_discover_drive_description = 2131886979;

        public static final int settings_discover_drive_title = 2131886980;

        public static final int settings_discover_mail_description = 2131886981;

        public static final int settings_discover_mail_title = 2131886982;

        public static final int settings_discover_pass_description = 2131886983;

        public static final int settings_discover_pass_title = 2131886984;

        public static final int settings_discover_section = 2131886985;

        public static final int settings_discover_vpn_description = 2131886986;

        public static final int settings_discover_vpn_title = 2131886987;

        public static final int settings_pass_banner_description = 2131886995;

        public static final int settings_screen_title = 2131887016;

        public static final int settings_security_description_sync = 2131887020;

        public static final int settings_security_lock_disable_subtitle = 2131887026;

        public static final int settings_security_lock_disable_title = 2131887027;

        public static final int settings_security_lock_enable_subtitle = 2131887028;

        public static final int settings_security_lock_enable_title = 2131887029;

        public static final int settings_security_section = 2131887030;

        public static final int settings_security_title_backups = 2131887031;

        public static final int settings_security_title_hide_codes = 2131887032;

        public static final int settings_security_title_lock = 2131887033;

        public static final int settings_security_title_lock_option_biometric = 2131887034;

        public static final int settings_security_title_lock_option_none = 2131887035;

        public static final int settings_security_title_sync = 2131887036;

        public static final int settings_snackbar_message_biometric_error = 2131887037;

        public static final int settings_snackbar_message_update_error = 2131887038;

        public static final int settings_support_section = 2131887039;

        public static final int settings_support_title_feedback = 2131887040;

        public static final int settings_support_title_how_to = 2131887041;

        private string() {
        }

    }

}
