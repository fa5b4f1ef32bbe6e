package proton.android.authenticator.proto.preferences.backups;

public final class BackupPreferences extends com.google.protobuf.GeneratedMessageLite<BackupPreferences,BackupPreferences.Builder> implements BackupPreferencesOrBuilder {
  private BackupPreferences() {
  }
  private int bitField0_;
  public static final int IS_BACKUP_ENABLED_FIELD_NUMBER = 1;
  private boolean isBackupEnabled_;
  /**
   * <code>bool is_backup_enabled = 1;</code>
   * @return The isBackupEnabled.
   */
  @java.lang.Override
  public boolean getIsBackupEnabled() {
    return isBackupEnabled_;
  }
  /**
   * <code>bool is_backup_enabled = 1;</code>
   * @param value The isBackupEnabled to set.
   */
  private void setIsBackupEnabled(boolean value) {
    isBackupEnabled_ = value;
  }
  /**
   * <code>bool is_backup_enabled = 1;</code>
   */
  private void clearIsBackupEnabled() {
    isBackupEnabled_ = false;
  }

  public static final int FREQUENCY_FIELD_NUMBER = 2;
  private int frequency_;
  /**
   * <code>.BackupPreferencesFrequency frequency = 2;</code>
   * @return The enum numeric value on the wire for frequency.
   */
  @java.lang.Override public int getFrequencyValue() {
    return frequency_;
  }
  /**
   * <code>.BackupPreferencesFrequency frequency = 2;</code>
   * @return The frequency.
   */
  @java.lang.Override public proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency getFrequency() {
    proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency result = proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency.forNumber(frequency_);
    return result == null ? proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency.UNRECOGNIZED : result;
  }
  /**
   * <code>.BackupPreferencesFrequency frequency = 2;</code>
   * @param value The enum numeric value on the wire for frequency to set.
   */
  private void setFrequencyValue(int value) {
      frequency_ = value;
  }
  /**
   * <code>.BackupPreferencesFrequency frequency = 2;</code>
   * @param value The frequency to set.
   */
  private void setFrequency(proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency value) {
    frequency_ = value.getNumber();

  }
  /**
   * <code>.BackupPreferencesFrequency frequency = 2;</code>
   */
  private void clearFrequency() {
    frequency_ = 0;
  }

  public static final int BACKUP_COUNT_FIELD_NUMBER = 3;
  private int backupCount_;
  /**
   * <code>int32 backup_count = 3;</code>
   * @return The backupCount.
   */
  @java.lang.Override
  public int getBackupCount() {
    return backupCount_;
  }
  /**
   * <code>int32 backup_count = 3;</code>
   * @param value The backupCount to set.
   */
  private void setBackupCount(int value) {
    backupCount_ = value;
  }
  /**
   * <code>int32 backup_count = 3;</code>
   */
  private void clearBackupCount() {

    backupCount_ = 0;
  }

  public static final int LAST_BACKUP_DATE_FIELD_NUMBER = 4;
  private com.google.protobuf.Timestamp lastBackupDate_;
  /**
   * <pre>
   * Nullable
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
   */
  @java.lang.Override
  public boolean hasLastBackupDate() {
    return ((bitField0_ & 1) != 0);
  }
  /**
   * <pre>
   * Nullable
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
   */
  @java.lang.Override
  public com.google.protobuf.Timestamp getLastBackupDate() {
    return lastBackupDate_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : lastBackupDate_;
  }
  /**
   * <pre>
   * Nullable
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
   */
  private void setLastBackupDate(com.google.protobuf.Timestamp value) {
    value.getClass();
    lastBackupDate_ = value;
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * Nullable
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
   */
  private void mergeLastBackupDate(com.google.protobuf.Timestamp value) {
    value.getClass();
    if (lastBackupDate_ != null &&
        lastBackupDate_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
      lastBackupDate_ =
        com.google.protobuf.Timestamp.newBuilder(lastBackupDate_).mergeFrom(value).buildPartial();
    } else {
      lastBackupDate_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * Nullable
   * </pre>
   *
   * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
   */
  private void clearLastBackupDate() {  lastBackupDate_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int DIRECTORY_URI_FIELD_NUMBER = 5;
  private java.lang.String directoryUri_ = "";
  /**
   * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
   * @return The directoryUri.
   */
  @java.lang.Override
  public java.lang.String getDirectoryUri() {
    return directoryUri_;
  }
  /**
   * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
   * @return The bytes for directoryUri.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDirectoryUriBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(directoryUri_);
  }
  /**
   * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
   * @param value The directoryUri to set.
   */
  private void setDirectoryUri(
      java.lang.String value) {
    value.getClass();

    directoryUri_ = value;
  }
  /**
   * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
   */
  private void clearDirectoryUri() {

    directoryUri_ = getDefaultInstance().getDirectoryUri();
  }
  /**
   * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
   * @param value The bytes for directoryUri to set.
   */
  private void setDirectoryUriBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    directoryUri_ = value.toStringUtf8();
  }

  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(proton.android.authenticator.proto.preferences.backups.BackupPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code BackupPreferences}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        proton.android.authenticator.proto.preferences.backups.BackupPreferences, Builder> implements
      // @@protoc_insertion_point(builder_implements:BackupPreferences)
      proton.android.authenticator.proto.preferences.backups.BackupPreferencesOrBuilder {
    // Construct using proton.android.authenticator.proto.preferences.backups.BackupPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>bool is_backup_enabled = 1;</code>
     * @return The isBackupEnabled.
     */
    @java.lang.Override
    public boolean getIsBackupEnabled() {
      return instance.getIsBackupEnabled();
    }
    /**
     * <code>bool is_backup_enabled = 1;</code>
     * @param value The isBackupEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setIsBackupEnabled(boolean value) {
      copyOnWrite();
      instance.setIsBackupEnabled(value);
      return this;
    }
    /**
     * <code>bool is_backup_enabled = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsBackupEnabled() {
      copyOnWrite();
      instance.clearIsBackupEnabled();
      return this;
    }

    /**
     * <code>.BackupPreferencesFrequency frequency = 2;</code>
     * @return The enum numeric value on the wire for frequency.
     */
    @java.lang.Override
    public int getFrequencyValue() {
      return instance.getFrequencyValue();
    }
    /**
     * <code>.BackupPreferencesFrequency frequency = 2;</code>
     * @param value The frequency to set.
     * @return This builder for chaining.
     */
    public Builder setFrequencyValue(int value) {
      copyOnWrite();
      instance.setFrequencyValue(value);
      return this;
    }
    /**
     * <code>.BackupPreferencesFrequency frequency = 2;</code>
     * @return The frequency.
     */
    @java.lang.Override
    public proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency getFrequency() {
      return instance.getFrequency();
    }
    /**
     * <code>.BackupPreferencesFrequency frequency = 2;</code>
     * @param value The enum numeric value on the wire for frequency to set.
     * @return This builder for chaining.
     */
    public Builder setFrequency(proton.android.authenticator.proto.preferences.backups.BackupPreferencesFrequency value) {
      copyOnWrite();
      instance.setFrequency(value);
      return this;
    }
    /**
     * <code>.BackupPreferencesFrequency frequency = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearFrequency() {
      copyOnWrite();
      instance.clearFrequency();
      return this;
    }

    /**
     * <code>int32 backup_count = 3;</code>
     * @return The backupCount.
     */
    @java.lang.Override
    public int getBackupCount() {
      return instance.getBackupCount();
    }
    /**
     * <code>int32 backup_count = 3;</code>
     * @param value The backupCount to set.
     * @return This builder for chaining.
     */
    public Builder setBackupCount(int value) {
      copyOnWrite();
      instance.setBackupCount(value);
      return this;
    }
    /**
     * <code>int32 backup_count = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBackupCount() {
      copyOnWrite();
      instance.clearBackupCount();
      return this;
    }

    /**
     * <pre>
     * Nullable
     * </pre>
     *
     * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
     */
    @java.lang.Override
    public boolean hasLastBackupDate() {
      return instance.hasLastBackupDate();
    }
    /**
     * <pre>
     * Nullable
     * </pre>
     *
     * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.Timestamp getLastBackupDate() {
      return instance.getLastBackupDate();
    }
    /**
     * <pre>
     * Nullable
     * </pre>
     *
     * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
     */
    public Builder setLastBackupDate(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.setLastBackupDate(value);
      return this;
      }
    /**
     * <pre>
     * Nullable
     * </pre>
     *
     * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
     */
    public Builder setLastBackupDate(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setLastBackupDate(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Nullable
     * </pre>
     *
     * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
     */
    public Builder mergeLastBackupDate(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.mergeLastBackupDate(value);
      return this;
    }
    /**
     * <pre>
     * Nullable
     * </pre>
     *
     * <code>.google.protobuf.Timestamp last_backup_date = 4;</code>
     */
    public Builder clearLastBackupDate() {  copyOnWrite();
      instance.clearLastBackupDate();
      return this;
    }

    /**
     * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
     * @return The directoryUri.
     */
    @java.lang.Override
    public java.lang.String getDirectoryUri() {
      return instance.getDirectoryUri();
    }
    /**
     * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
     * @return The bytes for directoryUri.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDirectoryUriBytes() {
      return instance.getDirectoryUriBytes();
    }
    /**
     * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
     * @param value The directoryUri to set.
     * @return This builder for chaining.
     */
    public Builder setDirectoryUri(
        java.lang.String value) {
      copyOnWrite();
      instance.setDirectoryUri(value);
      return this;
    }
    /**
     * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
     * @return This builder for chaining.
     */
    public Builder clearDirectoryUri() {
      copyOnWrite();
      instance.clearDirectoryUri();
      return this;
    }
    /**
     * <code>string directory_uri = 5 [json_name = "directoryUri"];</code>
     * @param value The bytes for directoryUri to set.
     * @return This builder for chaining.
     */
    public Builder setDirectoryUriBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDirectoryUriBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:BackupPreferences)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new proton.android.authenticator.proto.preferences.backups.BackupPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "isBackupEnabled_",
            "frequency_",
            "backupCount_",
            "lastBackupDate_",
            "directoryUri_",
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0007\u0002\f" +
              "\u0003\u0004\u0004\u1009\u0000\u0005\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<proton.android.authenticator.proto.preferences.backups.BackupPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (proton.android.authenticator.proto.preferences.backups.BackupPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<proton.android.authenticator.proto.preferences.backups.BackupPreferences>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw new NullPointerException();
  }


  // @@protoc_insertion_point(class_scope:BackupPreferences)
  private static final proton.android.authenticator.proto.preferences.backups.BackupPreferences DEFAULT_INSTANCE;
  static {
    BackupPreferences defaultInstance = new BackupPreferences();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      BackupPreferences.class, defaultInstance);
  }

  public static proton.android.authenticator.proto.preferences.backups.BackupPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<proton.android.authenticator.proto.preferences.backups.BackupPreferences> PARSER;

  public static com.google.protobuf.Parser<proton.android.authenticator.proto.preferences.backups.BackupPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
