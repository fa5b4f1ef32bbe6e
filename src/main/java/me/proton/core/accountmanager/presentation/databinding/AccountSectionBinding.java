/*
 * Wraps the account_section layout, a ConstraintLayout holding one text view. inflate builds the
 * view tree and hands it to bind, which finds the text view by ID or throws. The binding then
 * exposes that view through a public field and the root through getRoot.
 */
package me.proton.core.accountmanager.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.accountmanager.presentation.R;

public final class AccountSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSectionTextview;

  private AccountSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSectionTextview) {
    this.rootView = rootView;
    this.accountSectionTextview = accountSectionTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate calls this with a null parent and no attachment, so layout params are
   * not taken from any parent. With a parent and attachToParent set to true, the view is added to
   * the parent after inflation.
   */
  @NonNull
  public static AccountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSectionBinding bind(@NonNull View rootView) {
    int id;
    // If the text view is absent, the break leaves id at account_section_textview, and the code
    // below reports that name in a NullPointerException. A root that is not a ConstraintLayout
    // fails the cast instead.
    missingId: {
      id = R.id.account_section_textview;
      TextView accountSectionTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountSectionTextview == null) {
        break missingId;
      }

      return new AccountSectionBinding((ConstraintLayout) rootView, accountSectionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
