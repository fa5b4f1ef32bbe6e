/*
 * Non-instantiable holder class whose registerAllExtensions hook adds nothing to the given
 * registry.
 */
package proton.android.authenticator.proto.preferences.backups;

import com.google.protobuf.ExtensionRegistryLite;

@SuppressWarnings("all")
public final class BackupPreferencesOuterClass {
  private BackupPreferencesOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
