/*
 * Binds proton_nav_view_section_header, whose root is a ConstraintLayout holding a title TextView.
 * inflate inflates the layout detached and adds it to the parent only when asked. bind checks the
 * single header_title id and casts the root.
 */
package me.proton.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.presentation.R;

public final class ProtonNavViewSectionHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView headerTitle;

  private ProtonNavViewSectionHeaderBinding(ConstraintLayout rootView,
      TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProtonNavViewSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProtonNavViewSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done below,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.proton_nav_view_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProtonNavViewSectionHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // header_title is the only required child. If it is absent, control leaves the block and an
      // exception names it.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ProtonNavViewSectionHeaderBinding((ConstraintLayout) rootView, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
