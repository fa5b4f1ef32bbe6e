package me.proton.core.devicemigration.presentation.qr;

/**
 * Hilt injects EdmQrCaptureActivity's fields through this method after the activity is created.
 */
public interface EdmQrCaptureActivity_GeneratedInjector {
  /**
   * Expects a live capture activity instance and only assigns its injected fields.
   */
  void injectEdmQrCaptureActivity(EdmQrCaptureActivity edmQrCaptureActivity);
}
