/*
 * Binds a list item layout whose FrameLayout root wraps one PlanItemView, so a row can be inflated
 * and its plan view reached through planDetails. Instances are built through inflate or bind, and
 * bind throws if the planDetails id is absent.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.plan.presentation.R;
import me.proton.core.plan.presentation.view.PlanItemView;

public final class PlanListViewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed. The layout must declare this id as a PlanItemView, or the assignment
   * from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final PlanItemView planDetails;

  private PlanListViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull PlanItemView planDetails) {
    this.rootView = rootView;
    this.planDetails = planDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_list_view_item, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanListViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.planDetails;
      PlanItemView planDetails = ViewBindings.findChildViewById(rootView, id);
      if (planDetails == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PlanListViewItemBinding((FrameLayout) rootView, planDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
