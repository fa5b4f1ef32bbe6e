/*
 * Holds no state and permits no instances; registerAllExtensions adds nothing to the registry
 * passed in.
 */
package proton.android.authenticator.proto.preferences.settings;

public final class SettingsPreferencesThemeTypeOuterClass {
  private SettingsPreferencesThemeTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
