/*
 * Holds typed references to the plan summary views: a progress bar and texts for amount, billing
 * period and plan name. inflate always needs a parent. It inflates the layout straight into that
 * parent and then binds the parent itself. So the parent is the root and the four views are looked
 * up among its children. Like the other bind methods, bind throws with the resource name of the
 * first view it cannot find.
 */
package me.proton.core.payment.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.payment.presentation.R;

/**
 * Provides the view binding for PlanShortDetails component
 */
public final class PlanShortDetailsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view was passed in, not a type
   * fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar amountProgress;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView billingPeriodText;

  @NonNull
  public final TextView planNameText;

  private PlanShortDetailsBinding(@NonNull View rootView, @NonNull ProgressBar amountProgress,
      @NonNull TextView amountText, @NonNull TextView billingPeriodText,
      @NonNull TextView planNameText) {
    this.rootView = rootView;
    this.amountProgress = amountProgress;
    this.amountText = amountText;
    this.billingPeriodText = billingPeriodText;
    this.planNameText = planNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanShortDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails here with the message "parent" rather than later
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the two-argument inflate, which attaches the layout's contents to parent.
    inflater.inflate(R.layout.plan_short_details, parent);
    // Binds parent, not the value inflate returned, so getRoot() later returns the parent view
    // passed in.
    return bind(parent);
  }

  @NonNull
  public static PlanShortDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is assigned before each lookup, so an early exit leaves id naming the first missing view;
    // e.g. with amountText absent, amountProgress passes and the error names amountText.
    missingId: {
      id = R.id.amountProgress;
      ProgressBar amountProgress = ViewBindings.findChildViewById(rootView, id);
      if (amountProgress == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.billingPeriodText;
      TextView billingPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (billingPeriodText == null) {
        break missingId;
      }

      id = R.id.planNameText;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      // No cast is made here, so any View type is accepted as the root once all four children are
      // found.
      return new PlanShortDetailsBinding(rootView, amountProgress, amountText, billingPeriodText,
          planNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is first converted to its package:type/name resource name, which the message names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
