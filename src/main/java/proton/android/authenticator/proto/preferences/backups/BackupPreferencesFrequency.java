package proton.android.authenticator.proto.preferences.backups;

/**
 * Backup frequency stored in preferences; the numbers are the values written on the wire, so they
 * must not be renumbered.
 */
public enum BackupPreferencesFrequency
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * Daily, default backup interval.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_DAILY = 0;</code>
   */
  BACKUP_FREQUENCY_DAILY(0),
  /**
   * <pre>
   * Weekly.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_WEEKLY = 1;</code>
   */
  BACKUP_FREQUENCY_WEEKLY(1),
  /**
   * <pre>
   * Monthly.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_MONTHLY = 2;</code>
   */
  BACKUP_FREQUENCY_MONTHLY(2),
  /**
   * <pre>
   * For QA testing only.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_QA = 3;</code>
   */
  BACKUP_FREQUENCY_QA(3),
  /**
   * Stands for any wire number outside 0 to 3, such as a value written by a newer schema; it has
   * no number of its own.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * Daily, default backup interval.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_DAILY = 0;</code>
   */
  public static final int BACKUP_FREQUENCY_DAILY_VALUE = 0;
  /**
   * <pre>
   * Weekly.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_WEEKLY = 1;</code>
   */
  public static final int BACKUP_FREQUENCY_WEEKLY_VALUE = 1;
  /**
   * <pre>
   * Monthly.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_MONTHLY = 2;</code>
   */
  public static final int BACKUP_FREQUENCY_MONTHLY_VALUE = 2;
  /**
   * <pre>
   * For QA testing only.
   * </pre>
   *
   * <code>BACKUP_FREQUENCY_QA = 3;</code>
   */
  public static final int BACKUP_FREQUENCY_QA_VALUE = 3;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED holds -1 only as a placeholder, so asking for its number throws rather than
    // writing -1 back out.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static BackupPreferencesFrequency valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any number not listed, for example 4 or -1; callers map that null to
   * UNRECOGNIZED.
   */
  public static BackupPreferencesFrequency forNumber(int value) {
    switch (value) {
      case 0: return BACKUP_FREQUENCY_DAILY;
      case 1: return BACKUP_FREQUENCY_WEEKLY;
      case 2: return BACKUP_FREQUENCY_MONTHLY;
      case 3: return BACKUP_FREQUENCY_QA;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<BackupPreferencesFrequency>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup map used by the runtime; it relies on forNumber, so it also returns null for unknown
   * numbers.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      BackupPreferencesFrequency> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<BackupPreferencesFrequency>() {
          @java.lang.Override
          public BackupPreferencesFrequency findValueByNumber(int number) {
            return BackupPreferencesFrequency.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
    return BackupPreferencesFrequencyVerifier.INSTANCE;
  }

  /**
   * Reports whether a number is one of the four defined values, so 3 is in range and 4 is not.
   */
  private static final class BackupPreferencesFrequencyVerifier implements
       com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new BackupPreferencesFrequencyVerifier();
    @java.lang.Override
    public boolean isInRange(int number) {
      return BackupPreferencesFrequency.forNumber(number) != null;
    }
  };

  private final int value;

  private BackupPreferencesFrequency(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:BackupPreferencesFrequency)
}
