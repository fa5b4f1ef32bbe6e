/*
 * Holds no state and allows no instances; registerAllExtensions leaves the given registry
 * unchanged.
 */
package proton.android.authenticator.proto.preferences.settings;

public final class SettingsPreferencesDigitTypeOuterClass {
  private SettingsPreferencesDigitTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
