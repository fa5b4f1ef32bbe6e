/*
 * Keeps no state and blocks instances through its private constructor; registerAllExtensions
 * leaves the registry as given.
 */
package proton.android.authenticator.proto.preferences.settings;

public final class SettingsPreferencesSearchBarTypeOuterClass {
  private SettingsPreferencesSearchBarTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
