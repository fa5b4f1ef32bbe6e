/*
 * Holds typed references to the token approval screen: a frame root holding a close button, a
 * progress bar and a web view. inflate builds the layout and passes the new root to bind. bind can
 * also wrap an already inflated root. It looks up the three children in order and returns a
 * binding only when all are present. Otherwise it throws with the name of the first id it could
 * not find.
 */
package me.proton.core.payment.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.payment.presentation.R;
import me.proton.core.presentation.ui.view.ProtonNavigationButton;
import me.proton.core.presentation.ui.webview.ProtonWebView;

/**
 * Provides the view binding for WebView screen
 */
public final class ActivityPaymentTokenApprovalBinding implements ViewBinding {
  /**
   * Returned by getRoot(); typed as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProtonNavigationButton closeButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProtonWebView tokenApprovalWebView;

  private ActivityPaymentTokenApprovalBinding(@NonNull FrameLayout rootView,
      @NonNull ProtonNavigationButton closeButton, @NonNull ProgressBar progress,
      @NonNull ProtonWebView tokenApprovalWebView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progress = progress;
    this.tokenApprovalWebView = tokenApprovalWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentTokenApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root carries no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentTokenApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root; attaching, if requested, is done as
    // a separate step.
    View root = inflater.inflate(R.layout.activity_payment_token_approval, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentTokenApprovalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is updated before each lookup, so when the block is left early it holds the first missing
    // id; e.g. with progress absent, closeButton passes and id ends as R.id.progress.
    missingId: {
      id = R.id.closeButton;
      ProtonNavigationButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tokenApprovalWebView;
      ProtonWebView tokenApprovalWebView = ViewBindings.findChildViewById(rootView, id);
      if (tokenApprovalWebView == null) {
        break missingId;
      }

      // Reached only after all three views are found; throws ClassCastException if the root is not
      // a FrameLayout.
      return new ActivityPaymentTokenApprovalBinding((FrameLayout) rootView, closeButton, progress,
          tokenApprovalWebView);
    }
    // The numeric id is turned into its package:type/name resource name so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
