/*
 * Binds the plan list fragment layout, whose root is a FrameLayout, to typed fields for its error
 * text, error container, plans container, progress bar and retry button. Both inflate overloads
 * build the view tree and then pass its root to bind. bind finds each required child in a fixed
 * order and throws, naming the missing id, as soon as one is absent.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.plan.presentation.R;

public final class FragmentDynamicPlanListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout plans;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button retry;

  private FragmentDynamicPlanListBinding(@NonNull FrameLayout rootView, @NonNull TextView error,
      @NonNull LinearLayout errorLayout, @NonNull LinearLayout plans,
      @NonNull ProgressBar progress, @NonNull Button retry) {
    this.rootView = rootView;
    this.error = error;
    this.errorLayout = errorLayout;
    this.plans = plans;
    this.progress = progress;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPlanListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attaching happens
    // through addView below, and a null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_dynamic_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPlanListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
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

      id = R.id.plans;
      LinearLayout plans = ViewBindings.findChildViewById(rootView, id);
      if (plans == null) {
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

      // The cast runs only after every child was found, so a root that is not a FrameLayout passes
      // the id checks and then throws ClassCastException.
      return new FragmentDynamicPlanListBinding((FrameLayout) rootView, error, errorLayout, plans,
          progress, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
