/*
 * Maps the app theme setting between Java constants and protobuf wire integers, with 0 for system,
 * 1 for light and 2 for dark. forNumber holds the only switch, and valueOf, the value map and the
 * verifier all delegate to it, so an entry added there reaches every lookup. UNRECOGNIZED covers
 * numbers outside that set and carries no usable wire number.
 */
package proton.android.authenticator.proto.preferences.settings;

public enum SettingsPreferencesThemeType
  implements com.google.protobuf.Internal.EnumLite {
  SETTING_THEME_TYPE_SYSTEM(0),
  SETTING_THEME_TYPE_LIGHT(1),
  SETTING_THEME_TYPE_DARK(2),
  /**
   * Its -1 is never exposed, because getNumber throws for this entry and no input to forNumber
   * returns it.
   */
  UNRECOGNIZED(-1);

  public static final int SETTING_THEME_TYPE_SYSTEM_VALUE = 0;
  public static final int SETTING_THEME_TYPE_LIGHT_VALUE = 1;
  public static final int SETTING_THEME_TYPE_DARK_VALUE = 2;

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static SettingsPreferencesThemeType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static SettingsPreferencesThemeType forNumber(int value) {
    // Numbers above 2 or below 0 return null, not UNRECOGNIZED; for example forNumber(3) gives
    // null, so callers must handle that case.
    switch (value) {
      case 0: return SETTING_THEME_TYPE_SYSTEM;
      case 1: return SETTING_THEME_TYPE_LIGHT;
      case 2: return SETTING_THEME_TYPE_DARK;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<SettingsPreferencesThemeType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      SettingsPreferencesThemeType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<SettingsPreferencesThemeType>() {
          public SettingsPreferencesThemeType findValueByNumber(int number) {
            return SettingsPreferencesThemeType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return SettingsPreferencesThemeTypeVerifier.INSTANCE;
  }

  private static final class SettingsPreferencesThemeTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SettingsPreferencesThemeTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            // Range matches exactly what forNumber recognises: 0, 1 and 2 pass, while 3 or -1
            // fail.
            return SettingsPreferencesThemeType.forNumber(number) != null;
          }
        };

  /**
   * Fixed at construction from the constant's argument and read only through getNumber.
   */
  private final int value;

  private SettingsPreferencesThemeType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType)
}
