/*
 * Binds the views of the signup recovery step to typed fields. Its seven required children are a
 * tab strip for recovery options, and a fragment container that the screen's option fragments can
 * be placed into. They also include a next progress button, instruction and title texts, a scroll
 * container and a toolbar. The inflate methods produce a FrameLayout root and pass it to bind.
 * bind finds each child by id, then builds the holder or throws naming the first missing one.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.proton.core.auth.presentation.R;
import me.proton.core.presentation.ui.view.ProtonMaterialToolbar;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

public final class FragmentSignupRecoveryBinding implements ViewBinding {
  /**
   * Private; returned by getRoot and typed as FrameLayout by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Placeholder for child fragments; it is found by id like any other view, and what it shows is
   * set elsewhere.
   */
  @NonNull
  public final FragmentContainerView fragmentOptionsContainer;

  @NonNull
  public final ProtonProgressButton next;

  @NonNull
  public final TextView recoveryInstructions;

  @NonNull
  public final TabLayout recoveryOptions;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProtonMaterialToolbar toolbar;

  /**
   * Only bind reaches this, so every argument has already been checked against null.
   */
  private FragmentSignupRecoveryBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentOptionsContainer, @NonNull ProtonProgressButton next,
      @NonNull TextView recoveryInstructions, @NonNull TabLayout recoveryOptions,
      @NonNull NestedScrollView scrollContent, @NonNull TextView titleText,
      @NonNull ProtonMaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentOptionsContainer = fragmentOptionsContainer;
    this.next = next;
    this.recoveryInstructions = recoveryInstructions;
    this.recoveryOptions = recoveryOptions;
    this.scrollContent = scrollContent;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params without attaching, so the layout
    // root is always returned.
    View root = inflater.inflate(R.layout.fragment_signup_recovery, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupRecoveryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The fixed order starts with fragmentOptionsContainer and ends with toolbar; a miss breaks to
    // the throw and reports only that id. Reaching the return means all seven were found.
    missingId: {
      id = R.id.fragmentOptionsContainer;
      FragmentContainerView fragmentOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOptionsContainer == null) {
        break missingId;
      }

      id = R.id.next;
      ProtonProgressButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recoveryInstructions;
      TextView recoveryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (recoveryInstructions == null) {
        break missingId;
      }

      id = R.id.recoveryOptions;
      TabLayout recoveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (recoveryOptions == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This toolbar is ProtonMaterialToolbar, unlike the MaterialToolbar fields in the other
      // signup bindings.
      ProtonMaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type causes ClassCastException here.
      return new FragmentSignupRecoveryBinding((FrameLayout) rootView, fragmentOptionsContainer,
          next, recoveryInstructions, recoveryOptions, scrollContent, titleText, toolbar);
    }
    // Converts the id of the failed lookup into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
