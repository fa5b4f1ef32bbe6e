package proton.android.authenticator.proto.preferences.steps;

/**
 * Which screen the app's step preference points to. Number 0, ONBOARDING, is the value read when
 * the field was never set.
 */
public enum StepPreferencesDestination
  implements com.google.protobuf.Internal.EnumLite {
  STEP_DESTINATION_ONBOARDING(0),
  STEP_DESTINATION_HOME(1),
  UNRECOGNIZED(-1);

  public static final int STEP_DESTINATION_ONBOARDING_VALUE = 0;
  public static final int STEP_DESTINATION_HOME_VALUE = 1;

  @java.lang.Override
  public final int getNumber() {
    // Asking UNRECOGNIZED for its number throws, so it can never be written back to the wire as
    // -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static StepPreferencesDestination valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static StepPreferencesDestination forNumber(int value) {
    // Returns null for unknown numbers. StepPreferences.getDestination turns that null into
    // UNRECOGNIZED.
    switch (value) {
      case 0: return STEP_DESTINATION_ONBOARDING;
      case 1: return STEP_DESTINATION_HOME;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<StepPreferencesDestination>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Protobuf parsing looks up destination numbers through this table. It delegates to forNumber.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      StepPreferencesDestination> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<StepPreferencesDestination>() {
          public StepPreferencesDestination findValueByNumber(int number) {
            return StepPreferencesDestination.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return StepPreferencesDestinationVerifier.INSTANCE;
  }

  private static final class StepPreferencesDestinationVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StepPreferencesDestinationVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Only 0 and 1 count as in range.
            return StepPreferencesDestination.forNumber(number) != null;
          }
        };

  private final int value;

  private StepPreferencesDestination(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination)
}
