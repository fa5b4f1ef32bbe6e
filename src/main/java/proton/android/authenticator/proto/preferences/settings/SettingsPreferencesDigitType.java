package proton.android.authenticator.proto.preferences.settings;

/**
 * Maps the digit display setting to its protobuf wire numbers. UNRECOGNIZED stands in for any
 * number a newer writer stored that this build does not know, so parsing keeps the raw value
 * instead of failing.
 */
public enum SettingsPreferencesDigitType
  implements com.google.protobuf.Internal.EnumLite {
  SETTINGS_DIGIT_TYPE_PLAIN(0),
  SETTINGS_DIGIT_TYPE_BOXES(1),
  UNRECOGNIZED(-1);

  public static final int SETTINGS_DIGIT_TYPE_PLAIN_VALUE = 0;
  public static final int SETTINGS_DIGIT_TYPE_BOXES_VALUE = 1;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no wire number of its own. Its -1 is only a marker, so asking for it throws
    // rather than writing -1 back out.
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
  public static SettingsPreferencesDigitType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static SettingsPreferencesDigitType forNumber(int value) {
    // Every number other than 0 and 1 gives null, not UNRECOGNIZED. Callers that want a non-null
    // result must map null themselves.
    switch (value) {
      case 0: return SETTINGS_DIGIT_TYPE_PLAIN;
      case 1: return SETTINGS_DIGIT_TYPE_BOXES;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<SettingsPreferencesDigitType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Protobuf parsing uses this lookup table to turn wire numbers into entries. It delegates to
   * forNumber, so both always agree.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      SettingsPreferencesDigitType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<SettingsPreferencesDigitType>() {
          public SettingsPreferencesDigitType findValueByNumber(int number) {
            return SettingsPreferencesDigitType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return SettingsPreferencesDigitTypeVerifier.INSTANCE;
  }

  private static final class SettingsPreferencesDigitTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SettingsPreferencesDigitTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            // A number is in range only if forNumber knows it. For example, 1 passes and 2 fails.
            return SettingsPreferencesDigitType.forNumber(number) != null;
          }
        };

  private final int value;

  private SettingsPreferencesDigitType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType)
}
