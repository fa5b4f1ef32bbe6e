package proton.android.authenticator.business.users;

public final class R {
    private R() {}
}
