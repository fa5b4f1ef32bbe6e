/*
 * Binds the QR capture screen's layout to typed fields. inflate loads the layout, then bind looks
 * up the close button, the enter-code button and the barcode scanner by id and wraps them with the
 * FrameLayout root. Lookup stops at the first view not found and throws with that view's resource
 * name, so a returned binding always holds all three views.
 */
package me.proton.core.devicemigration.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import me.proton.core.devicemigration.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonNavigationButton;

public final class ActivityEdmQrCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProtonNavigationButton closeButton;

  @NonNull
  public final ProtonButton enterCodeButton;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityEdmQrCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull ProtonNavigationButton closeButton, @NonNull ProtonButton enterCodeButton,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.enterCodeButton = enterCodeButton;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdmQrCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdmQrCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, not parent,
    // while a given parent still supplies layout params. Passing attachToParent as true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_edm_qr_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdmQrCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the missing view. For example, if
    // close_button is found but enter_code_button is not, the message carries enter_code_button's
    // resource name.
    missingId: {
      id = R.id.close_button;
      ProtonNavigationButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.enter_code_button;
      ProtonButton enterCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeButton == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityEdmQrCaptureBinding((FrameLayout) rootView, closeButton, enterCodeButton,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
