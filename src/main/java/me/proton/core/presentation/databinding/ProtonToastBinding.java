/*
 * Binds proton_toast, a FrameLayout root holding a single TextView. inflate follows the
 * detached-then-optionally-added pattern, and bind looks up the text view by id before casting the
 * root.
 */
package me.proton.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.presentation.R;

public final class ProtonToastBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView textView;

  private ProtonToastBinding(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProtonToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProtonToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The view is added to parent below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.proton_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProtonToastBinding bind(View rootView) {
    int id;
    missingId: {
      // textView is the only required child. The labeled block turns its absence into an exception
      // that carries its resource name.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ProtonToastBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
