package proton.android.authenticator.features.home.permissions;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int home_permissions_action_primary = 2131886552;

    public static final int home_permissions_action_secondary = 2131886553;

    public static final int home_permissions_description = 2131886554;

    public static final int home_permissions_title = 2131886555;

    private string() {
    }
  }
}
