/*
 * Binds the inflated bug report layout to typed fields for its toolbar, scroll container, subject
 * and description inputs, and attach-log checkbox. inflate inflates
 * core_report_activity_bug_report without attaching it, optionally adds the root to the parent,
 * and then calls bind. bind looks up each required child by id and throws as soon as one is
 * missing. The root must be a CoordinatorLayout, since bind casts it.
 */
package me.proton.core.report.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.proton.core.presentation.ui.view.ProtonCheckbox;
import me.proton.core.report.presentation.R;

public final class CoreReportActivityBugReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is how the ViewBinding contract returns the
   * layout's top-level view.
   */
  private final CoordinatorLayout rootView;

  public final ProtonCheckbox bugReportAttachLog;

  public final LinearLayout bugReportAttachLogLayout;

  public final TextInputEditText bugReportDescription;

  public final TextInputLayout bugReportDescriptionLayout;

  public final TextInputEditText bugReportSubject;

  public final TextInputLayout bugReportSubjectLayout;

  public final NestedScrollView scrollContent;

  public final View spacer;

  public final MaterialToolbar toolbar;

  /**
   * Private, so instances only come from bind, which passes a non-null view for every field.
   */
  private CoreReportActivityBugReportBinding(CoordinatorLayout rootView,
      ProtonCheckbox bugReportAttachLog,
      LinearLayout bugReportAttachLogLayout,
      TextInputEditText bugReportDescription,
      TextInputLayout bugReportDescriptionLayout,
      TextInputEditText bugReportSubject,
      TextInputLayout bugReportSubjectLayout,
      NestedScrollView scrollContent, View spacer,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bugReportAttachLog = bugReportAttachLog;
    this.bugReportAttachLogLayout = bugReportAttachLogLayout;
    this.bugReportDescription = bugReportDescription;
    this.bugReportDescriptionLayout = bugReportDescriptionLayout;
    this.bugReportSubject = bugReportSubject;
    this.bugReportSubjectLayout = bugReportSubjectLayout;
    this.scrollContent = scrollContent;
    this.spacer = spacer;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot apply the root's XML layout parameters.
   */
  public static CoreReportActivityBugReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CoreReportActivityBugReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root rather than
    // the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.core_report_activity_bug_report, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoreReportActivityBugReportBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the missing view's
    // id, which the code after the block turns into the error message.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, the reported id is the
      // first one checked, starting with bug_report_attach_log.
      id = R.id.bug_report_attach_log;
      ProtonCheckbox bugReportAttachLog = ViewBindings.findChildViewById(rootView, id);
      if (bugReportAttachLog == null) {
        break missingId;
      }

      id = R.id.bug_report_attach_log_layout;
      LinearLayout bugReportAttachLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (bugReportAttachLogLayout == null) {
        break missingId;
      }

      id = R.id.bug_report_description;
      TextInputEditText bugReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (bugReportDescription == null) {
        break missingId;
      }

      id = R.id.bug_report_description_layout;
      TextInputLayout bugReportDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bugReportDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.bug_report_subject;
      TextInputEditText bugReportSubject = ViewBindings.findChildViewById(rootView, id);
      if (bugReportSubject == null) {
        break missingId;
      }

      id = R.id.bug_report_subject_layout;
      TextInputLayout bugReportSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (bugReportSubjectLayout == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new CoreReportActivityBugReportBinding((CoordinatorLayout) rootView,
          bugReportAttachLog, bugReportAttachLogLayout, bugReportDescription,
          bugReportDescriptionLayout, bugReportSubject, bugReportSubjectLayout, scrollContent,
          spacer, toolbar);
    }
    // getResourceName turns the numeric id into its full name; for example, a missing toolbar is
    // reported with a package-qualified name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
