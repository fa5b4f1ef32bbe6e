/*
 * Wraps the view tree of the dynamic upgrade-plan screen and gives typed, non-null access to its
 * CoordinatorLayout root and eleven child views. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each child by id and throws as soon as one is absent. Every field is final and set once
 * in the private constructor, so a binding never changes which views it points to.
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
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.plan.presentation.R;
import me.proton.core.plan.presentation.view.StorageNearlyFullCardView;

public final class FragmentDynamicUpgradePlanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout. bind casts the root to
   * that type, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final FragmentContainerView planSelection;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button 
 retry;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final StorageNearlyFullCardView storageFullView;

  @NonNull
  public final FragmentContainerView subscription;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout upgradeLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentDynamicUpgradePlanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView error, @NonNull LinearLayout errorLayout,
      @NonNull FragmentContainerView planSelection, @NonNull ProgressBar progress,
      @NonNull Button 
 retry, @NonNull NestedScrollView scrollContent,
      @NonNull StorageNearlyFullCardView storageFullView,
      @NonNull FragmentContainerView subscription, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout upgradeLayout) {
    this.rootView = rootView;
    this.error = error;
    this.errorLayout = errorLayout;
    this.planSelection = planSelection;
    this.progress = progress;
    this.retry = retry;
    this.scrollContent = scrollContent;
    this.storageFullView = storageFullView;
    this.subscription = subscription;
    this.title = title;
    this.toolbar = toolbar;
    this.upgradeLayout = upgradeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicUpgradePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicUpgradePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params that suit
    // that parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_dynamic_upgrade_plan, parent, false);
    // Attaching is done by hand after inflation. A true flag needs a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicUpgradePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, the exception names the first
      // one in this sequence, starting with error.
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

      id = R.id.plan_selection;
      FragmentContainerView planSelection = ViewBindings.findChildViewById(rootView, id);
      if (planSelection == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      Button  retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.storageFullView;
      StorageNearlyFullCardView storageFullView = ViewBindings.findChildViewById(rootView, id);
      if (storageFullView == null) {
        break missingId;
      }

      id = R.id.subscription;
      FragmentContainerView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upgrade_layout;
      LinearLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the root itself to be a
      // CoordinatorLayout.
      return new FragmentDynamicUpgradePlanBinding((CoordinatorLayout) rootView, error, errorLayout,
          planSelection, progress, 
 retry, scrollContent, storageFullView, subscription, title, toolbar,
          upgradeLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing retry
    // view is reported with a name ending in id/retry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked exception rather than a null result, so callers
    // never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
