package proton.android.authenticator.proto.preferences.steps;

/**
 * Read view shared by StepPreferences and its builder. getDestinationValue keeps unknown numbers,
 * while getDestination reports them as UNRECOGNIZED.
 */
public interface StepPreferencesOrBuilder extends
    // @@protoc_insertion_point(interface_extends:proton.android.authenticator.proto.preferences.steps.StepPreferences)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * Destination.
   * </pre>
   *
   * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
   * @return The enum numeric value on the wire for destination.
   */
  int getDestinationValue();
  /**
   * <pre>
   * Destination.
   * </pre>
   *
   * <code>.proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination destination = 1;</code>
   * @return The destination.
   */
  StepPreferencesDestination getDestination();
}
