package proton.android.authenticator.proto.preferences.steps;

public final class StepPreferences extends
    com.google.protobuf.GeneratedMessageLite<
        StepPreferences, StepPreferences.Builder> implements
    // @@protoc_insertion_point(message_implements:proton.android.authenticator.proto.preferences.steps.StepPreferences)
    StepPreferencesOrBuilder {
  private StepPreferences() {
  }
  public static final int DESTINATION_FIELD_NUMBER = 1;
  private int destination_;
  /**
   * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
   * @return The enum numeric value on the wire for destination.
   */
  @java.lang.Override
  public int getDestinationValue() {
    return destination_;
  }
  /**
   * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
   * @return The destination.
   */
  @java.lang.Override
  public StepPreferencesDestination getDestination() {
    StepPreferencesDestination result = StepPreferencesDestination.forNumber(destination_);
    return result == null ? StepPreferencesDestination.UNRECOGNIZED : result;
  }
  /**
   * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
   * @param value The enum numeric value on the wire for destination to set.
   */
  private void setDestinationValue(int value) {
      destination_ = value;
  }
  /**
   * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
   * @param value The destination to set.
   */
  private void setDestination(StepPreferencesDestination value) {
    destination_ = value.getNumber();
    
  }
  /**
   * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
   */
  private void clearDestination() {
    
    destination_ = 0;
  }

  public static StepPreferences parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StepPreferences parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StepPreferences parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StepPreferences parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StepPreferences parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static StepPreferences parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static StepPreferences parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StepPreferences parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StepPreferences parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static StepPreferences parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static StepPreferences parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static StepPreferences parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(StepPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code proton.android.authenticator.proto.preferences.steps.StepPreferences}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        StepPreferences, Builder> implements
      // @@protoc_insertion_point(builder_implements:proton.android.authenticator.proto.preferences.steps.StepPreferences)
      StepPreferencesOrBuilder {
    // Construct using StepPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
     * @return The enum numeric value on the wire for destination.
     */
    @java.lang.Override
    public int getDestinationValue() {
      return instance.getDestinationValue();
    }
    /**
     * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
     * @param value The enum numeric value on the wire for destination to set.
     * @return This builder for chaining.
     */
    public Builder setDestinationValue(int value) {
      copyOnWrite();
      instance.setDestinationValue(value);
      return this;
    }
    /**
     * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
     * @return The destination.
     */
    @java.lang.Override
    public StepPreferencesDestination getDestination() {
      return instance.getDestination();
    }
    /**
     * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
     * @param value The destination to set.
     * @return This builder for chaining.
     */
    public Builder setDestination(StepPreferencesDestination value) {
      copyOnWrite();
      instance.setDestination(value);
      return this;
    }
    /**
     * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearDestination() {
      copyOnWrite();
      instance.clearDestination();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:proton.android.authenticator.proto.preferences.steps.StepPreferences)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StepPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "destination_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<StepPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (StepPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<StepPreferences>(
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
    throw null;
  }


  // @@protoc_insertion_point(class_scope:proton.android.authenticator.proto.preferences.steps.StepPreferences)
  private static final StepPreferences DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StepPreferences();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      StepPreferences.class, DEFAULT_INSTANCE);
  }
  public static StepPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StepPreferences> PARSER;

  public static com.google.protobuf.Parser<StepPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
