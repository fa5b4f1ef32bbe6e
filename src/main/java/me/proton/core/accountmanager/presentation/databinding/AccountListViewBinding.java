/*
 * Wraps the account_list_view layout, whose ConstraintLayout root holds one RecyclerView. inflate
 * builds the view tree and passes it to bind. bind finds the RecyclerView by ID and fails if it is
 * missing, and the binding then exposes it through a public field and the root through getRoot.
 */
package me.proton.core.accountmanager.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.accountmanager.presentation.R;

public final class AccountListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountListRecyclerview;

  private AccountListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountListRecyclerview) {
    this.rootView = rootView;
    this.accountListRecyclerview = accountListRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent but never attached by inflate itself, and is added only
   * when attachToParent is true. In that case parent must not be null, or addView throws.
   */
  @NonNull
  public static AccountListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and reaches the error path. That
    // path turns id into its resource name, so the NullPointerException message names
    // account_list_recyclerview. A root that is not a ConstraintLayout fails the cast instead.
    missingId: {
      id = R.id.account_list_recyclerview;
      RecyclerView accountListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountListRecyclerview == null) {
        break missingId;
      }

      return new AccountListViewBinding((ConstraintLayout) rootView, accountListRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
