/*
 * Binds the views of the content_human_verification_help_manual layout, whose root is a
 * ConstraintLayout, to typed fields. inflate builds the layout and hands the root to bind. bind
 * looks up the icon, description and title by ID and throws a NullPointerException naming the
 * first one it cannot find. The root itself is exposed twice, through getRoot() and as
 * manualVerificationLayout.
 */
package me.proton.core.humanverification.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.humanverification.presentation.R;

public final class ContentHumanVerificationHelpManualBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton icon;

  public final TextView manualVerificationDescription;

  public final ConstraintLayout manualVerificationLayout;

  public final TextView manualVerificationTitle;

  private ContentHumanVerificationHelpManualBinding(ConstraintLayout rootView,
      AppCompatImageButton icon, TextView manualVerificationDescription,
      ConstraintLayout manualVerificationLayout, TextView manualVerificationTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.manualVerificationDescription = manualVerificationDescription;
    this.manualVerificationLayout = manualVerificationLayout;
    this.manualVerificationTitle = manualVerificationTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentHumanVerificationHelpManualBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentHumanVerificationHelpManualBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, with parent used only for layout parameters. It is
    // attached afterwards by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_human_verification_help_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentHumanVerificationHelpManualBinding bind(View rootView) {
    // id holds the ID of the first missing view when the block is left early.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.manualVerificationDescription;
      TextView manualVerificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (manualVerificationDescription == null) {
        break missingId;
      }

      // No lookup is needed because this element is the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout manualVerificationLayout = (ConstraintLayout) rootView;

      id = R.id.manualVerificationTitle;
      TextView manualVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualVerificationTitle == null) {
        break missingId;
      }

      return new ContentHumanVerificationHelpManualBinding((ConstraintLayout) rootView, icon,
          manualVerificationDescription, manualVerificationLayout, manualVerificationTitle);
    }
    // This line is reached only through a break, and id still holds the ID that was not found. For
    // example, if only the title is absent, the message ends with the resource name of
    // manualVerificationTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
