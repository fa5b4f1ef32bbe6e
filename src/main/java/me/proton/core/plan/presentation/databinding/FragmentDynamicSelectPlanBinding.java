/*
 * Binds the plan selection screen layout, whose root is a CoordinatorLayout, to its toolbar,
 * scrolling content, title and subtitle, four image views, an embedded plan selection container,
 * and the progress and error widgets with a retry button. Callers use either inflate overload,
 * which creates the tree, attaches it only when asked and passes the root to bind. bind resolves
 * all fourteen children in declaration order before it constructs the object, so no binding exists
 * with a child missing.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.plan.presentation.R;

public final class FragmentDynamicSelectPlanBinding implements ViewBinding {
  /**
   * Kept as CoordinatorLayout so getRoot returns it with that type and callers need no cast of
   * their own.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView icCalendar;

  @NonNull
  public final ImageView icDrive;

  @NonNull
  public final ImageView icMail;

  @NonNull
  public final ImageView icVpn;

  /**
   * Only the container; whatever fragment fills it is managed outside this class.
   */
  @NonNull
  public final FragmentContainerView planSelection;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout protonServicesLayout;

  @NonNull
  public final Button retry;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; its only caller is bind, after each child has been found.
   */
  private FragmentDynamicSelectPlanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView error, @NonNull LinearLayout errorLayout, @NonNull ImageView icCalendar,
      @NonNull ImageView icDrive, @NonNull ImageView icMail, @NonNull ImageView icVpn,
      @NonNull FragmentContainerView planSelection, @NonNull ProgressBar progress,
      @NonNull LinearLayout protonServicesLayout, @NonNull Button retry,
      @NonNull NestedScrollView scrollContent, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.errorLayout = errorLayout;
    this.icCalendar = icCalendar;
    this.icDrive = icDrive;
    this.icMail = icMail;
    this.icVpn = icVpn;
    this.planSelection = planSelection;
    this.progress = progress;
    this.protonServicesLayout = protonServicesLayout;
    this.retry = retry;
    this.scrollContent = scrollContent;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSelectPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the returned root carries no layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicSelectPlanBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so the root is added once, by addView;
    // inflating with attachToRoot true as well would give the root a parent and make the addView
    // below throw IllegalStateException.
    View root = inflater.inflate(R.layout.fragment_dynamic_select_plan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicSelectPlanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in declaration order; if both title and toolbar are missing, id stops at
    // R.id.title and only title is reported.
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

      id = R.id.ic_calendar;
      ImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.ic_drive;
      ImageView icDrive = ViewBindings.findChildViewById(rootView, id);
      if (icDrive == null) {
        break missingId;
      }

      id = R.id.ic_mail;
      ImageView icMail = ViewBindings.findChildViewById(rootView, id);
      if (icMail == null) {
        break missingId;
      }

      id = R.id.ic_vpn;
      ImageView icVpn = ViewBindings.findChildViewById(rootView, id);
      if (icVpn == null) {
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

      id = R.id.protonServicesLayout;
      LinearLayout protonServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (protonServicesLayout == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // The cast is the last step, reached only with all fourteen children found; a root that is
      // not a CoordinatorLayout then throws ClassCastException instead of the missing-id error.
      return new FragmentDynamicSelectPlanBinding((CoordinatorLayout) rootView, error, errorLayout,
          icCalendar, icDrive, icMail, icVpn, planSelection, progress, protonServicesLayout, retry,
          scrollContent, subtitle, title, toolbar);
    }
    // The name is looked up in rootView's resources, so the id must be known there; otherwise
    // getResourceName throws Resources.NotFoundException in place of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
