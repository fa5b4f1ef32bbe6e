/*
 * Binds the plans list layout: a LinearLayout root holding a currency spinner, a
 * manage-subscription text and a RecyclerView for the plans. inflate creates the view and passes
 * it to bind. bind looks up the three children in that order and throws a NullPointerException
 * naming the first missing id; otherwise it casts the root and builds the binding.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.plan.presentation.R;

public final class PlansListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Spinner shows no choices until its user sets an adapter; the binding only holds the
   * reference.
   */
  @NonNull
  public final Spinner currencySpinner;

  @NonNull
  public final TextView manageSubscriptionText;

  /**
   * Likewise shows nothing until a layout manager and adapter are attached by the code using this
   * binding.
   */
  @NonNull
  public final RecyclerView planListRecyclerView;

  private PlansListViewBinding(@NonNull LinearLayout rootView, @NonNull Spinner currencySpinner,
      @NonNull TextView manageSubscriptionText, @NonNull RecyclerView planListRecyclerView) {
    this.rootView = rootView;
    this.currencySpinner = currencySpinner;
    this.manageSubscriptionText = manageSubscriptionText;
    this.planListRecyclerView = planListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plans_list_view, parent, false);
    if (attachToParent) {
      // Reached only with a true flag, which needs a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks decides which id the error names when several are absent; the spinner
      // is checked first.
      id = R.id.currencySpinner;
      Spinner currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionText;
      TextView manageSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionText == null) {
        break missingId;
      }

      id = R.id.planListRecyclerView;
      RecyclerView planListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planListRecyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups pass.
      return new PlansListViewBinding((LinearLayout) rootView, currencySpinner,
          manageSubscriptionText, planListRecyclerView);
    }
    // At this point id holds the first absent view's id, and getResourceName makes it a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
