package proton.android.authenticator.business.shared;

public final class R {

    private R() {}
}
