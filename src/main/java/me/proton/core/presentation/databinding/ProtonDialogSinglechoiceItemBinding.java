/*
 * Wraps the proton_dialog_singlechoice_item layout, whose root is itself a CheckedTextView, so
 * getRoot and text1 refer to the same view. inflate never lets the inflater attach the view; it
 * adds the view to the parent itself only when asked. bind does no id lookup and simply casts the
 * root.
 */
package me.proton.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import me.proton.core.presentation.R;

public final class ProtonDialogSinglechoiceItemBinding implements ViewBinding {
  private final CheckedTextView rootView;

  public final CheckedTextView text1;

  private ProtonDialogSinglechoiceItemBinding(CheckedTextView rootView,
      CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public CheckedTextView getRoot() {
    return rootView;
  }

  public static ProtonDialogSinglechoiceItemBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the returned view is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ProtonDialogSinglechoiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout params while the
    // attach step stays under this method's control. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.proton_dialog_singlechoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProtonDialogSinglechoiceItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is any other view type.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new ProtonDialogSinglechoiceItemBinding((CheckedTextView) rootView, text1);
  }
}
