/*
 * Binds the fragment_add_account layout, whose root is a ScrollView, to six typed child views: two
 * images, a guideline, two buttons and a subtitle. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves every child by ID in a fixed order and builds the binding
 * only when all of them are present, so each public field is non-null.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.auth.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;

public final class FragmentAddAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView footer;

  @NonNull
  public final Guideline guideHeader;

  @NonNull
  public final ImageView logoText;

  @NonNull
  public final ProtonButton signIn;

  @NonNull
  public final ProtonButton signUp;

  @NonNull
  public final TextView subtitle;

  private FragmentAddAccountBinding(@NonNull ScrollView rootView, @NonNull ImageView footer,
      @NonNull Guideline guideHeader, @NonNull ImageView logoText, @NonNull ProtonButton signIn,
      @NonNull ProtonButton signUp, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.footer = footer;
    this.guideHeader = guideHeader;
    this.logoText = logoText;
    this.signIn = signIn;
    this.signUp = signUp;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns this layout's root; the parent, if
    // any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_add_account, parent, false);
    // Attaching is done by hand, so attachToParent set to true requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.footer;
      ImageView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The Guideline is a View in the layout tree, so it is looked up and required like any
      // visible child; the ID guide_header becomes the field guideHeader.
      id = R.id.guide_header;
      Guideline guideHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideHeader == null) {
        break missingId;
      }

      id = R.id.logo_text;
      ImageView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // The IDs sign_in and sign_up also appear in other layouts; each lookup searches only below
      // this root, so views in other layouts do not interfere.
      id = R.id.sign_in;
      ProtonButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      ProtonButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException.
      return new FragmentAddAccountBinding((ScrollView) rootView, footer, guideHeader, logoText,
          signIn, signUp, subtitle);
    }
    // Example: with footer, guide_header and logo_text present but sign_in absent, id holds
    // R.id.sign_in, and the message names it in the form package:id/sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
