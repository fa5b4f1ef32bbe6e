package proton.android.authenticator.commonrust;

public final class R {
    private R() {}
}
