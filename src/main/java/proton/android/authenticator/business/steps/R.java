package proton.android.authenticator.business.steps;

public final class R {
    private R() {}
}
