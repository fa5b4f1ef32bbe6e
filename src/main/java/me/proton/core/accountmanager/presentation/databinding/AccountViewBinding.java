/*
 * Wraps the account_view layout, which holds email, initials and name text views and a more
 * button. inflate builds the view tree, and bind finds the four children by ID in turn, throwing
 * on the first one missing. Callers fill in account details and reach the button through the
 * public fields, and reach the root through getRoot.
 */
package me.proton.core.accountmanager.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.accountmanager.presentation.R;

public final class AccountViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEmailTextview;

  @NonNull
  public final TextView accountInitialsTextview;

  @NonNull
  public final AppCompatImageButton accountMoreButton;

  @NonNull
  public final TextView accountNameTextview;

  private AccountViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountEmailTextview, @NonNull TextView accountInitialsTextview,
      @NonNull AppCompatImageButton accountMoreButton, @NonNull TextView accountNameTextview) {
    this.rootView = rootView;
    this.accountEmailTextview = accountEmailTextview;
    this.accountInitialsTextview = accountInitialsTextview;
    this.accountMoreButton = accountMoreButton;
    this.accountNameTextview = accountNameTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with parent for layout params but not attached by inflate. It is added to
   * parent only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static AccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order: email, initials, more button, then name. Only the
   * first missing one is reported. The root is cast to ConstraintLayout, so a different root type
   * throws a ClassCastException before any binding exists.
   */
  @NonNull
  public static AccountViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failed ID behind. For example, if
    // email and initials are found but the button is not, id is account_more_button and the
    // message names that resource.
    missingId: {
      id = R.id.account_email_textview;
      TextView accountEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTextview == null) {
        break missingId;
      }

      id = R.id.account_initials_textview;
      TextView accountInitialsTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountInitialsTextview == null) {
        break missingId;
      }

      id = R.id.account_more_button;
      AppCompatImageButton accountMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (accountMoreButton == null) {
        break missingId;
      }

      id = R.id.account_name_textview;
      TextView accountNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextview == null) {
        break missingId;
      }

      return new AccountViewBinding((ConstraintLayout) rootView, accountEmailTextview,
          accountInitialsTextview, accountMoreButton, accountNameTextview);
    }
    // getResourceName maps the int ID back to its resource name, so the NullPointerException
    // message says which view is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
