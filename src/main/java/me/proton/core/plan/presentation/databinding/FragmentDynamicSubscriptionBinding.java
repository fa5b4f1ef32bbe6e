/*
 * Binds the subscription screen layout, whose root is a LinearLayout, to its card, its credits and
 * management texts, a management button, the progress and error widgets with retry, and a
 * DynamicPlanView that shows one plan. As in the other bindings here, inflate creates the tree
 * detached, adds it to parent only when asked, and passes the root to bind. bind resolves nine
 * children in order and throws with the name of the first missing id.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.proton.core.plan.presentation.R;
import me.proton.core.plan.presentation.view.DynamicPlanView;
import me.proton.core.presentation.ui.view.ProtonButton;

public final class FragmentDynamicSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView creditsInfo;

  @NonNull
  public final DynamicPlanView dynamicPlan;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView managementInfo;

  @NonNull
  public final ProtonButton playStoreSubscriptionManagement;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button retry;

  private FragmentDynamicSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView creditsInfo,
      @NonNull DynamicPlanView dynamicPlan, @NonNull TextView error,
      @NonNull LinearLayout errorLayout, @NonNull TextView managementInfo,
      @NonNull ProtonButton playStoreSubscriptionManagement, @NonNull ProgressBar progress,
      @NonNull Button retry) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.creditsInfo = creditsInfo;
    this.dynamicPlan = dynamicPlan;
    this.error = error;
    this.errorLayout = errorLayout;
    this.managementInfo = managementInfo;
    this.playStoreSubscriptionManagement = playStoreSubscriptionManagement;
    this.progress = progress;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_dynamic_subscription, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Example: if card_view and credits_info resolve but dynamic_plan does not, the break leaves
    // id at R.id.dynamic_plan, the exception names it, and the children after it are never
    // checked.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.credits_info;
      TextView creditsInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditsInfo == null) {
        break missingId;
      }

      id = R.id.dynamic_plan;
      // Typed as DynamicPlanView, so the view at dynamic_plan must be that class or a subclass; a
      // different view with this id passes the null check but throws ClassCastException on this
      // assignment.
      DynamicPlanView dynamicPlan = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPlan == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.management_info;
      TextView managementInfo = ViewBindings.findChildViewById(rootView, id);
      if (managementInfo == null) {
        break missingId;
      }

      id = R.id.play_store_subscription_management;
      ProtonButton playStoreSubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
      if (playStoreSubscriptionManagement == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Constructed only after all nine lookups; casting the root to LinearLayout throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentDynamicSubscriptionBinding((LinearLayout) rootView, cardView, creditsInfo,
          dynamicPlan, error, errorLayout, managementInfo, playStoreSubscriptionManagement,
          progress, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
