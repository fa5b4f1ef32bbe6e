/*
 * Binds the fragment_creating_user layout, which has a ConstraintLayout root, to a Lottie
 * animation view and two text views. Both inflate overloads end in bind, which looks up the three
 * children in order and throws on the first missing one. A binding is therefore built only when
 * all three views exist.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.proton.core.auth.presentation.R;

public final class FragmentCreatingUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieProgress;

  @NonNull
  public final TextView lottieTitleText;

  @NonNull
  public final TextView subtitleText;

  private FragmentCreatingUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieProgress, @NonNull TextView lottieTitleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.lottieProgress = lottieProgress;
    this.lottieTitleText = lottieTitleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatingUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and remains detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this root; a non-null parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.fragment_creating_user, parent, false);
    // Attaching manually here means true is only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatingUserBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lottieProgress;
      // The generic findChildViewById returns the type the variable expects, so a view with this
      // ID but a different class would fail with ClassCastException, not with the missing-view
      // message.
      LottieAnimationView lottieProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieProgress == null) {
        break missingId;
      }

      id = R.id.lottieTitleText;
      TextView lottieTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lottieTitleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FragmentCreatingUserBinding((ConstraintLayout) rootView, lottieProgress,
          lottieTitleText, subtitleText);
    }
    // Example: if lottieProgress and lottieTitleText are found but subtitleText is not, id is
    // R.id.subtitleText, and the message ends with package:id/subtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
