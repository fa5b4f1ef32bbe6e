package proton.android.authenticator.proto.preferences.backups;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/**
 * Read-only view shared by the message and its builder. Enum fields come both as a raw wire number
 * and as a typed enum, so values outside the known constants can still be read.
 */
public interface BackupPreferencesOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The isBackupEnabled.
   */
  boolean getIsBackupEnabled();

  /**
   * @return The enum numeric value on the wire for frequency.
   */
  int getFrequencyValue();
  /**
   * @return The frequency.
   */
  BackupPreferencesFrequency getFrequency();

  /**
   * @return The backupCount.
   */
  int getBackupCount();

  /**
   * @return Whether the lastBackupDate field is set.
   */
  boolean hasLastBackupDate();
  /**
   * @return The lastBackupDate.
   */
  Timestamp getLastBackupDate();

  /**
   * @return The directoryUri.
   */
  String getDirectoryUri();
  /**
   * @return The bytes for directoryUri.
   */
  ByteString
      getDirectoryUriBytes();
}
