/*
 * Binds the views of the dialog_cancel_creation layout, whose root is a ConstraintLayout, to typed
 * fields so callers can reach the two buttons without further lookups. Both inflate overloads end
 * in bind, which finds each button by ID once and passes them to the private constructor. Because
 * of this, a layout that lacks either button fails when it is bound, not later when a field is
 * first used.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.auth.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;

public final class DialogCancelCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProtonButton cancelButton;

  @NonNull
  public final ProtonButton continueButton;

  private DialogCancelCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProtonButton cancelButton, @NonNull ProtonButton continueButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no parent layout params and stays detached, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root and not the parent; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_cancel_creation, parent, false);
    // Attaching is done by hand after inflating, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelCreationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      ProtonButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ProtonButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogCancelCreationBinding((ConstraintLayout) rootView, cancelButton,
          continueButton);
    }
    // Example: if cancelButton is found but continueButton is not, id still holds
    // R.id.continueButton, and getResourceName turns it into a name of the form
    // package:id/continueButton for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
