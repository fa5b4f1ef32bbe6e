package proton.android.authenticator.features.onboarding.master;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int onboarding_master_action = 2131886784;

        public static final int onboarding_master_subtitle = 2131886785;

        public static final int onboarding_master_title = 2131886786;

        private string() {
        }

    }

}
