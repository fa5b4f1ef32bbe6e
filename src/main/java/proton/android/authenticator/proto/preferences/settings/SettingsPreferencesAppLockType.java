/*
 * Maps the app lock setting between enum constants and their protobuf wire numbers: 0 for none and
 * 1 for biometric. valueOf, the value map and the verifier all delegate to forNumber. A number
 * outside 0 and 1 therefore yields null from the lookups and false from isInRange. UNRECOGNIZED
 * stands in for such numbers when reading and has no usable number of its own.
 */
package proton.android.authenticator.proto.preferences.settings;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code SettingsPreferencesAppLockType}
 */
public enum SettingsPreferencesAppLockType implements Internal.EnumLite {
  /**
   * <code>SETTINGS_APP_LOCK_TYPE_NONE = 0;</code>
   */
  SETTINGS_APP_LOCK_TYPE_NONE(0),
  /**
   * <code>SETTINGS_APP_LOCK_TYPE_BIOMETRIC = 1;</code>
   */
  SETTINGS_APP_LOCK_TYPE_BIOMETRIC(1),
  /**
   * Placeholder without a real number: getNumber throws for it, so passing it to a setter that
   * calls getNumber, such as setAppLockType, fails with IllegalArgumentException.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>SETTINGS_APP_LOCK_TYPE_NONE = 0;</code>
   */
  public static final int SETTINGS_APP_LOCK_TYPE_NONE_VALUE = 0;
  /**
   * <code>SETTINGS_APP_LOCK_TYPE_BIOMETRIC = 1;</code>
   */
  public static final int SETTINGS_APP_LOCK_TYPE_BIOMETRIC_VALUE = 1;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static SettingsPreferencesAppLockType valueOf(int value) {
    return forNumber(value);
  }

  public static SettingsPreferencesAppLockType forNumber(int value) {
    switch (value) {
      case 0: return SETTINGS_APP_LOCK_TYPE_NONE;
      case 1: return SETTINGS_APP_LOCK_TYPE_BIOMETRIC;
      // Any other number, for example 2 or even -1, maps to null; getAppLockType turns that null
      // into UNRECOGNIZED.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<SettingsPreferencesAppLockType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      SettingsPreferencesAppLockType> internalValueMap =
        new Internal.EnumLiteMap<SettingsPreferencesAppLockType>() {
          @Override
          public SettingsPreferencesAppLockType findValueByNumber(int number) {
            return SettingsPreferencesAppLockType.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return SettingsPreferencesAppLockTypeVerifier.INSTANCE;
  }

  private static final class SettingsPreferencesAppLockTypeVerifier implements
       Internal.EnumVerifier {
          static final Internal.EnumVerifier INSTANCE = new SettingsPreferencesAppLockTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            return SettingsPreferencesAppLockType.forNumber(number) != null;
          }
        };

  /**
   * Wire number fixed for each constant when it is constructed.
   */
  private final int value;

  private SettingsPreferencesAppLockType(int value) {
    this.value = value;
  }
}
