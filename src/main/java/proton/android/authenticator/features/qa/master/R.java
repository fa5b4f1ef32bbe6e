package proton.android.authenticator.features.qa.master;

public final class R {

    private R() {
    }

}
