/*
 * Wraps the account_action layout. inflate builds the view tree, and bind looks up the icon and
 * the text view inside it by ID, checking that each is present before the binding is created.
 * Callers then reach the child views through the public fields and the root through getRoot.
 */
package me.proton.core.accountmanager.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.accountmanager.presentation.R;

public final class AccountActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountActionIcon;

  @NonNull
  public final AppCompatTextView accountActionTextview;

  private AccountActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountActionIcon, @NonNull AppCompatTextView accountActionTextview) {
    this.rootView = rootView;
    this.accountActionIcon = accountActionIcon;
    this.accountActionTextview = accountActionTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view afterwards, so layout params still come
   * from parent. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static AccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast fails. If a child is absent, this throws a
   * NullPointerException carrying that ID's resource name.
   */
  @NonNull
  public static AccountActionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found. For example, if the icon is found but the text view is not, the message names
    // account_action_textview.
    missingId: {
      id = R.id.account_action_icon;
      ImageView accountActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountActionIcon == null) {
        break missingId;
      }

      id = R.id.account_action_textview;
      AppCompatTextView accountActionTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountActionTextview == null) {
        break missingId;
      }

      return new AccountActionBinding((ConstraintLayout) rootView, accountActionIcon,
          accountActionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
