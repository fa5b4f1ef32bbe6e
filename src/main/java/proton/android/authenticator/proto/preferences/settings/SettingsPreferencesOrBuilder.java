package proton.android.authenticator.proto.preferences.settings;

/**
 * Read view shared by the settings message and its builder. Scalar getters return the proto3
 * default when unset: false for the flags and 0 for the enum numbers.
 */
public interface SettingsPreferencesOrBuilder extends
    // @@protoc_insertion_point(interface_extends:proton.android.authenticator.proto.preferences.settings.SettingsPreferences)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * Whether this is the first run.
   * </pre>
   *
   * @return The isFirstRun.
   */
  boolean getIsFirstRun();

  /**
   * <pre>
   * Whether the code change animation is enabled.
   * </pre>
   *
   * @return The isCodeChangeAnimationEnabled.
   */
  boolean getIsCodeChangeAnimationEnabled();

  /**
   * <pre>
   * Whether sync is enabled.
   * </pre>
   *
   * @return The isSyncEnabled.
   */
  boolean getIsSyncEnabled();

  /**
   * <pre>
   * Whether the codes are hidden.
   * </pre>
   *
   * @return The isHideCodesEnabled.
   */
  boolean getIsHideCodesEnabled();

  /**
   * <pre>
   * Whether the Pass banner has been dismissed.
   * </pre>
   *
   * @return The isPassBannerDismissed.
   */
  boolean getIsPassBannerDismissed();

  /**
   * <pre>
   * Installation time.
   * </pre>
   *
   * @return Whether the installationTime field is set.
   */
  boolean hasInstallationTime();
  /**
   * <pre>
   * Installation time.
   * </pre>
   *
   * @return The installationTime.
   */
  com.google.protobuf.Timestamp getInstallationTime();

  /**
   * <pre>
   * Theme type.
   * </pre>
   *
   * @return The enum numeric value on the wire for themeType.
   */
  int getThemeTypeValue();
  /**
   * <pre>
   * Theme type.
   * </pre>
   *
   * @return The themeType.
   */
  SettingsPreferencesThemeType getThemeType();

  /**
   * <pre>
   * Search bar type.
   * </pre>
   *
   * @return The enum numeric value on the wire for searchBarType.
   */
  int getSearchBarTypeValue();
  /**
   * <pre>
   * Search bar type.
   * </pre>
   *
   * @return The searchBarType.
   */
  SettingsPreferencesSearchBarType getSearchBarType();

  /**
   * <pre>
   * App Lock type.
   * </pre>
   *
   * @return The enum numeric value on the wire for appLockType.
   */
  int getAppLockTypeValue();
  /**
   * <pre>
   * App Lock type.
   * </pre>
   *
   * @return The appLockType.
   */
  SettingsPreferencesAppLockType getAppLockType();

  /**
   * <pre>
   * Digit type.
   * </pre>
   *
   * @return The enum numeric value on the wire for digitType.
   */
  int getDigitTypeValue();
  /**
   * <pre>
   * Digit type.
   * </pre>
   *
   * @return The digitType.
   */
  SettingsPreferencesDigitType getDigitType();
}
