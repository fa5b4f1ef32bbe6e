/*
 * Non-instantiable holder class whose registerAllExtensions hook leaves the given registry
 * unchanged.
 */
package proton.android.authenticator.proto.preferences.settings;

import com.google.protobuf.ExtensionRegistryLite;

@SuppressWarnings("all")
public final class SettingsPreferencesAppLockTypeOuterClass {
  private SettingsPreferencesAppLockTypeOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
