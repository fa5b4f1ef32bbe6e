/*
 * Holds typed references to the billing screen's views: a coordinator root, a fragment container,
 * two progress pay buttons, a button for the next payment provider and a toolbar. Callers either
 * inflate the layout, which then hands the new root to bind, or call bind on a root they already
 * have. bind resolves every required child up front and throws with the missing id's resource
 * name, so a returned binding never holds a null view.
 */
package me.proton.core.payment.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.payment.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

/**
 * Provides the view binding for Billing screen
 */
public final class ActivityBillingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), typed as the layout's top-level container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProtonProgressButton gPayButton;

  @NonNull
  public final ProtonButton nextPaymentProviderButton;

  @NonNull
  public final ProtonProgressButton payButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityBillingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProtonProgressButton gPayButton,
      @NonNull ProtonButton nextPaymentProviderButton,
      @NonNull ProtonProgressButton payButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.gPayButton = gPayButton;
    this.nextPaymentProviderButton = nextPaymentProviderButton;
    this.payButton = payButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout's own root; attaching
    // happens below, so bind sees that root and not the parent.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view in
    // this order; e.g. if fragment_container is found but gPayButton is not, id is R.id.gPayButton
    // when the block exits.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gPayButton;
      ProtonProgressButton gPayButton = ViewBindings.findChildViewById(rootView, id);
      if (gPayButton == null) {
        break missingId;
      }

      id = R.id.nextPaymentProviderButton;
      ProtonButton nextPaymentProviderButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPaymentProviderButton == null) {
        break missingId;
      }

      id = R.id.payButton;
      ProtonProgressButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new ActivityBillingBinding((CoordinatorLayout) rootView, fragmentContainer, gPayButton,
          nextPaymentProviderButton, payButton, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view, e.g. ending in id/gPayButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
