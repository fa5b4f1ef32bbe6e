/*
 * Binds the plan selection layout, whose root is a LinearLayout, to its two spinners, its
 * empty-list text and the container that hosts the plans fragment. Inflation and binding run in
 * two steps: inflate the layout, attach it only if asked, then hand the root to bind. bind
 * resolves the four children in a fixed order and throws on the first one that is absent.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.plan.presentation.R;

public final class FragmentDynamicPlanSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner currencySpinner;

  @NonNull
  public final Spinner cycleSpinner;

  @NonNull
  public final TextView listEmpty;

  /**
   * Only the container view; any fragment shown inside it is placed by fragment transactions, not
   * by this binding.
   */
  @NonNull
  public final FragmentContainerView plans;

  private FragmentDynamicPlanSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner currencySpinner, @NonNull Spinner cycleSpinner,
      @NonNull TextView listEmpty, @NonNull FragmentContainerView plans) {
    this.rootView = rootView;
    this.currencySpinner = currencySpinner;
    this.cycleSpinner = cycleSpinner;
    this.listEmpty = listEmpty;
    this.plans = plans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout_ attributes resolve
    // against parent without adding the root to it; adding is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_dynamic_plan_selection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPlanSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.currencySpinner;
      Spinner currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
        break missingId;
      }

      id = R.id.cycleSpinner;
      Spinner cycleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cycleSpinner == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.plans;
      FragmentContainerView plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
        break missingId;
      }

      // Cast after all four lookups; a root of any other type passes them and then throws
      // ClassCastException.
      return new FragmentDynamicPlanSelectionBinding((LinearLayout) rootView, currencySpinner,
          cycleSpinner, listEmpty, plans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
