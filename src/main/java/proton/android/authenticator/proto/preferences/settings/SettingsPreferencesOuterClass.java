/*
 * Cannot be instantiated and keeps no state; registerAllExtensions does nothing with its registry
 * argument.
 */
package proton.android.authenticator.proto.preferences.settings;

public final class SettingsPreferencesOuterClass {
  private SettingsPreferencesOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
