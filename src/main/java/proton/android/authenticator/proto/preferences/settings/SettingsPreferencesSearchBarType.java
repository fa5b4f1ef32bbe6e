/*
 * Maps the search bar placement setting between Java constants and protobuf wire integers, with 0
 * for bottom and 1 for top. forNumber holds the only switch, and valueOf, the value map and the
 * verifier all delegate to it, so an entry added there reaches every lookup. UNRECOGNIZED stands
 * for numbers that match no known entry and has no usable wire number of its own.
 */
package proton.android.authenticator.proto.preferences.settings;

public enum SettingsPreferencesSearchBarType
  implements com.google.protobuf.Internal.EnumLite {
  SETTINGS_SEARCH_BAR_TYPE_BOTTOM(0),
  SETTINGS_SEARCH_BAR_TYPE_TOP(1),
  /**
   * Its -1 is never handed out, because getNumber throws for this entry and no input to forNumber
   * returns it.
   */
  UNRECOGNIZED(-1);

  public static final int SETTINGS_SEARCH_BAR_TYPE_BOTTOM_VALUE = 0;
  public static final int SETTINGS_SEARCH_BAR_TYPE_TOP_VALUE = 1;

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
  public static SettingsPreferencesSearchBarType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static SettingsPreferencesSearchBarType forNumber(int value) {
    // Unknown numbers, negatives included, give null rather than UNRECOGNIZED; for example
    // forNumber(5) returns null, so callers must check for it.
    switch (value) {
      case 0: return SETTINGS_SEARCH_BAR_TYPE_BOTTOM;
      case 1: return SETTINGS_SEARCH_BAR_TYPE_TOP;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<SettingsPreferencesSearchBarType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      SettingsPreferencesSearchBarType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<SettingsPreferencesSearchBarType>() {
          public SettingsPreferencesSearchBarType findValueByNumber(int number) {
            return SettingsPreferencesSearchBarType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return SettingsPreferencesSearchBarTypeVerifier.INSTANCE;
  }

  private static final class SettingsPreferencesSearchBarTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SettingsPreferencesSearchBarTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            // A number is in range exactly when forNumber recognises it, so 0 and 1 pass while 2
            // fails.
            return SettingsPreferencesSearchBarType.forNumber(number) != null;
          }
        };

  /**
   * Set once by the private constructor from the constant's argument and read only through
   * getNumber.
   */
  private final int value;

  private SettingsPreferencesSearchBarType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType)
}
