package proton.android.authenticator;

public final class R {
    public static final class color {
        public static final int accent = 0x7f06001a;

        public static final int background_dialog = 0x7f060022;

        public static final int background_secondary = 0x7f060028;

        public static final int ic_launcher_background = 0x7f0600a9;

        public static final int text_dialog_body = 0x7f060315;

        public static final int text_dialog_title = 0x7f060316;

        public static final int text_weak = 0x7f06031d;

        private color() {}
    }

    public static final class drawable {
        public static final int background_dialog_account = 0x7f0801a5;

        public static final int background_gradient = 0x7f0801a7;

        public static final int ic_launcher_background = 0x7f0802fc;

        public static final int ic_launcher_foreground = 0x7f0802fd;

        public static final int ic_launcher_monochrome = 0x7f0802fe;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;

        public static final int ic_launcher_foreground = 0x7f0f0001;

        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f120067;

        public static final int notification_automatic_backups_message = 0x7f1202b6;

        public static final int notification_automatic_backups_success_message = 0x7f1202b7;

        public static final int notification_automatic_backups_success_title = 0x7f1202b8;

        public static final int notification_automatic_backups_title = 0x7f1202b9;

        private string() {}
    }

    public static final class style {
        public static final int ProtonAuthenticator_Dialog_Body = 0x7f130167;

        public static final int ProtonAuthenticator_Dialog_Button = 0x7f130168;

        public static final int ProtonAuthenticator_Dialog_Title = 0x7f130169;

        public static final int Theme_ProtonAuthenticator = 0x7f1302c0;

        public static final int Theme_ProtonAuthenticator_Dialog = 0x7f1302c1;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f150000;

        public static final int data_extraction_rules = 0x7f150001;

        public static final int file_paths = 0x7f150002;

        private xml() {}
    }

    private R() {}
}
