/*
 * Binds the recovery-email update layout to typed view fields. The inflate overloads inflate the
 * layout and hand its root to bind, which looks up three input views and a save button by id. bind
 * builds the binding only if all four are found, and throws naming the first id that is missing.
 * Callers then read the four public fields directly and use getRoot as the fragment's content
 * view. bind casts the root it receives to FrameLayout, so the layout's root view must be one.
 */
package me.proton.core.usersettings.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.presentation.ui.view.ProtonInput;
import me.proton.core.presentation.ui.view.ProtonProgressButton;
import me.proton.core.usersettings.presentation.R;

public final class FragmentUpdateRecoveryEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProtonInput confirmNewEmailInput;

  @NonNull
  public final ProtonInput currentEmailInput;

  @NonNull
  public final ProtonInput newEmailInput;

  @NonNull
  public final ProtonProgressButton saveButton;

  private FragmentUpdateRecoveryEmailBinding(@NonNull FrameLayout rootView,
      @NonNull ProtonInput confirmNewEmailInput, @NonNull ProtonInput currentEmailInput,
      @NonNull ProtonInput newEmailInput, @NonNull ProtonProgressButton saveButton) {
    this.rootView = rootView;
    this.confirmNewEmailInput = confirmNewEmailInput;
    this.currentEmailInput = currentEmailInput;
    this.newEmailInput = newEmailInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by hand below; if attachToParent
    // is true while parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_update_recovery_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateRecoveryEmailBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is kept for the error message.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the first view that was
    // not found; the lookups run in a fixed order, e.g. with confirmNewEmailInput present and
    // currentEmailInput absent, id is R.id.currentEmailInput and the last two views are never
    // searched.
    missingId: {
      id = R.id.confirmNewEmailInput;
      ProtonInput confirmNewEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewEmailInput == null) {
        break missingId;
      }

      id = R.id.currentEmailInput;
      ProtonInput currentEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailInput == null) {
        break missingId;
      }

      id = R.id.newEmailInput;
      ProtonInput newEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (newEmailInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ProtonProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentUpdateRecoveryEmailBinding((FrameLayout) rootView, confirmNewEmailInput,
          currentEmailInput, newEmailInput, saveButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
