/*
 * Binds the fragment_credential_less_welcome layout, whose root is a FrameLayout, to six typed
 * children: an image, a CardView, two plain buttons, a progress button and a text view. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the children in
 * field order and returns a binding only when every one is found, so the public fields are never
 * null. Otherwise it throws NullPointerException naming the first absent ID.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.auth.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

public final class FragmentCredentialLessWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView globeImage;

  @NonNull
  public final CardView noLogsButton;

  @NonNull
  public final ProtonButton signIn;

  @NonNull
  public final ProtonProgressButton signInGuest;

  @NonNull
  public final ProtonButton signUp;

  @NonNull
  public final TextView terms;

  private FragmentCredentialLessWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView globeImage, @NonNull CardView noLogsButton, @NonNull ProtonButton signIn,
      @NonNull ProtonProgressButton signInGuest, @NonNull ProtonButton signUp,
      @NonNull TextView terms) {
    this.rootView = rootView;
    this.globeImage = globeImage;
    this.noLogsButton = noLogsButton;
    this.signIn = signIn;
    this.signInGuest = signInGuest;
    this.signUp = signUp;
    this.terms = terms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCredentialLessWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and it is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCredentialLessWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout root comes back; the parent, when given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_credential_less_welcome, parent, false);
    // The root is attached by hand here, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCredentialLessWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.globe_image;
      ImageView globeImage = ViewBindings.findChildViewById(rootView, id);
      if (globeImage == null) {
        break missingId;
      }

      id = R.id.no_logs_button;
      // The view with ID no_logs_button is declared as a CardView, so the layout must use that
      // class for this ID or the assignment throws ClassCastException.
      CardView noLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (noLogsButton == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ProtonButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // sign_in_guest is typed as ProtonProgressButton while sign_in and sign_up are ProtonButton,
      // so swapping their view classes in the layout breaks the assignments.
      id = R.id.sign_in_guest;
      ProtonProgressButton signInGuest = ViewBindings.findChildViewById(rootView, id);
      if (signInGuest == null) {
        break missingId;
      }

      id = R.id.sign_up;
      ProtonButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentCredentialLessWelcomeBinding((FrameLayout) rootView, globeImage,
          noLogsButton, signIn, signInGuest, signUp, terms);
    }
    // Example: if globe_image is present but no_logs_button is absent, id holds
    // R.id.no_logs_button, and the message names it in the form package:id/no_logs_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
