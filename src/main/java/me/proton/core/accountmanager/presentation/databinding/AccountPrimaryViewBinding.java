/*
 * Wraps the account_primary_view layout, which holds email, initials and name text views and an
 * expand image. inflate builds the view tree, and bind finds the four children by ID one after
 * another, stopping at the first one missing. Callers then use the public fields to fill in the
 * account details and getRoot to place the view.
 */
package me.proton.core.accountmanager.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.accountmanager.presentation.R;

public final class AccountPrimaryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEmailTextview;

  @NonNull
  public final AppCompatImageView accountExpandImageview;

  @NonNull
  public final TextView accountInitialsTextview;

  @NonNull
  public final TextView accountNameTextview;

  private AccountPrimaryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountEmailTextview, @NonNull AppCompatImageView accountExpandImageview,
      @NonNull TextView accountInitialsTextview, @NonNull TextView accountNameTextview) {
    this.rootView = rootView;
    this.accountEmailTextview = accountEmailTextview;
    this.accountExpandImageview = accountExpandImageview;
    this.accountInitialsTextview = accountInitialsTextview;
    this.accountNameTextview = accountNameTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPrimaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate with attach set to false so layout params are taken from parent, then
   * adds the view by hand when asked. A null parent with attachToParent set to true fails at
   * addView.
   */
  @NonNull
  public static AccountPrimaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_primary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: email, expand image, initials, then name. Only the first missing
   * child is reported, even if several are absent. The root must be a ConstraintLayout, or the
   * cast throws a ClassCastException.
   */
  @NonNull
  public static AccountPrimaryViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. If the email text view is found but the
    // expand image is not, the break leaves id at account_expand_imageview, and the exception
    // names that resource.
    missingId: {
      id = R.id.account_email_textview;
      TextView accountEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTextview == null) {
        break missingId;
      }

      id = R.id.account_expand_imageview;
      AppCompatImageView accountExpandImageview = ViewBindings.findChildViewById(rootView, id);
      if (accountExpandImageview == null) {
        break missingId;
      }

      id = R.id.account_initials_textview;
      TextView accountInitialsTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountInitialsTextview == null) {
        break missingId;
      }

      id = R.id.account_name_textview;
      TextView accountNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextview == null) {
        break missingId;
      }

      return new AccountPrimaryViewBinding((ConstraintLayout) rootView, accountEmailTextview,
          accountExpandImageview, accountInitialsTextview, accountNameTextview);
    }
    // getResourceName turns the int ID back into a readable resource name for the message. A
    // missing view is reported as a NullPointerException, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
