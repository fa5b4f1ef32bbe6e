/*
 * Binds the fragment_recovery_email layout, which has a ConstraintLayout root, to its single email
 * input of type ProtonMetadataInput. Both inflate overloads end in bind, which requires that input
 * to be present before it creates the binding.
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
import me.proton.core.challenge.presentation.ProtonMetadataInput;

public final class FragmentRecoveryEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProtonMetadataInput email;

  private FragmentRecoveryEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProtonMetadataInput email) {
    this.rootView = rootView;
    this.email = email;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout root is returned; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_recovery_email, parent, false);
    // Because attaching is done by hand, true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.email;
      // The view with ID email must be a ProtonMetadataInput; a different class under this ID
      // throws ClassCastException, not the missing-view error.
      ProtonMetadataInput email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new FragmentRecoveryEmailBinding((ConstraintLayout) rootView, email);
    }
    // Only a missing email view leads here, so id is always R.id.email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
