/*
 * Binds the content_human_verification_help_web layout to typed fields. These are a
 * ConstraintLayout root, exposed both by getRoot() and as helpLayout, plus an icon button and
 * title and description texts. inflate creates the layout detached, attaches it if asked, then has
 * bind resolve each child by ID. A missing child stops binding with a NullPointerException that
 * names the first ID not found.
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

public final class ContentHumanVerificationHelpWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout helpLayout;

  public final AppCompatImageButton icon;

  public final TextView websiteVerificationDescription;

  public final TextView websiteVerificationTitle;

  private ContentHumanVerificationHelpWebBinding(ConstraintLayout rootView,
      ConstraintLayout helpLayout, AppCompatImageButton icon,
      TextView websiteVerificationDescription, TextView websiteVerificationTitle) {
    this.rootView = rootView;
    this.helpLayout = helpLayout;
    this.icon = icon;
    this.websiteVerificationDescription = websiteVerificationDescription;
    this.websiteVerificationTitle = websiteVerificationTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentHumanVerificationHelpWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentHumanVerificationHelpWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take layout parameters from it
    // without adding the view twice when addView runs below.
    View root = inflater.inflate(R.layout.content_human_verification_help_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentHumanVerificationHelpWebBinding bind(View rootView) {
    // id holds the ID of the first missing view when the block is left early.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException even if every child is present.
      ConstraintLayout helpLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      AppCompatImageButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.websiteVerificationDescription;
      TextView websiteVerificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (websiteVerificationDescription == null) {
        break missingId;
      }

      id = R.id.websiteVerificationTitle;
      TextView websiteVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (websiteVerificationTitle == null) {
        break missingId;
      }

      return new ContentHumanVerificationHelpWebBinding((ConstraintLayout) rootView, helpLayout,
          icon, websiteVerificationDescription, websiteVerificationTitle);
    }
    // When several views are missing, the order of the lookups decides which name is reported. The
    // icon is checked first, then the description, then the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
