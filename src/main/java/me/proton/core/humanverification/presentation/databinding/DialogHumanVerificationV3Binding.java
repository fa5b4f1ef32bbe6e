/*
 * Binds the dialog_human_verification_v3 layout, whose root is a CoordinatorLayout, to its app
 * bar, ProtonWebView, progress bar and toolbar. inflate builds the layout, adds it to parent only
 * when asked, and returns bind's result. bind looks each view up by ID in a fixed order. It then
 * either returns a binding holding all four or throws a NullPointerException naming the first
 * missing one.
 */
package me.proton.core.humanverification.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.humanverification.presentation.R;
import me.proton.core.presentation.ui.webview.ProtonWebView;

public final class DialogHumanVerificationV3Binding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final ProtonWebView humanVerificationWebView;

  public final ProgressBar progress;

  public final MaterialToolbar toolbar;

  private DialogHumanVerificationV3Binding(CoordinatorLayout rootView,
      AppBarLayout appbar, ProtonWebView humanVerificationWebView,
      ProgressBar progress, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.humanVerificationWebView = humanVerificationWebView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DialogHumanVerificationV3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogHumanVerificationV3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and attaching is done by addView below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_human_verification_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHumanVerificationV3Binding bind(View rootView) {
    // id holds the ID of the first missing view when the block is left early.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.humanVerificationWebView;
      // The result of findChildViewById is cast to the variable's type. A view with this ID but of
      // another class therefore fails with ClassCastException rather than the missing-view error.
      ProtonWebView humanVerificationWebView = ViewBindings.findChildViewById(rootView, id);
      if (humanVerificationWebView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // CoordinatorLayout shows up as ClassCastException here rather than as a missing ID.
      return new DialogHumanVerificationV3Binding((CoordinatorLayout) rootView, appbar,
          humanVerificationWebView, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
