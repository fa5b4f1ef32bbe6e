/*
 * Cannot be instantiated and keeps no state; registerAllExtensions leaves its registry argument
 * unchanged.
 */
package proton.android.authenticator.proto.preferences.steps;

public final class StepPreferencesDestinationOuterClass {
  private StepPreferencesDestinationOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
