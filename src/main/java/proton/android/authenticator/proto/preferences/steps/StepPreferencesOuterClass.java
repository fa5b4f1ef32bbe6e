/*
 * Keeps no state and allows no instances; registerAllExtensions does nothing with the registry.
 */
package proton.android.authenticator.proto.preferences.steps;

public final class StepPreferencesOuterClass {
  private StepPreferencesOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
