/*
 * Holds no extensions, so registerAllExtensions leaves any registry passed to it unchanged.
 */
package proton.android.authenticator.proto.preferences.backups;

public final class BackupPreferencesFrequencyOuterClass {

  private BackupPreferencesFrequencyOuterClass() {
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
