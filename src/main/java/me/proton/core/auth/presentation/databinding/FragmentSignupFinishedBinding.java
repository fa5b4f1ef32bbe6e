/*
 * Binds the views of the signup-finished screen to typed fields. inflate produces the layout root,
 * and bind checks four required children by id: an image, a button and two texts. bind then either
 * builds the holder or throws naming the first one absent. Unlike the other signup steps shown
 * here, its root is a ConstraintLayout, with no toolbar or scroll container.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.auth.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;

public final class FragmentSignupFinishedBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView congratsView;

  @NonNull
  public final ProtonButton startUsingProton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind, after all four children have been found.
   */
  private FragmentSignupFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView congratsView, @NonNull ProtonButton startUsingProton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.congratsView = congratsView;
    this.startUsingProton = startUsingProton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout root with parent-derived layout
    // params.
    View root = inflater.inflate(R.layout.fragment_signup_finished, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupFinishedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run congratsView, startUsingProton, subtitleText, titleText; the first null breaks
    // out to the throw after the block.
    missingId: {
      id = R.id.congratsView;
      ImageView congratsView = ViewBindings.findChildViewById(rootView, id);
      if (congratsView == null) {
        break missingId;
      }

      id = R.id.startUsingProton;
      ProtonButton startUsingProton = ViewBindings.findChildViewById(rootView, id);
      if (startUsingProton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSignupFinishedBinding((ConstraintLayout) rootView, congratsView,
          startUsingProton, subtitleText, titleText);
    }
    // Names the absent view by its resource name, package:id/name, built from the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
