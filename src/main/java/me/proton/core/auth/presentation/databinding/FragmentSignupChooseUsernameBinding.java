/*
 * Binds the views of the username step of signup to typed fields. Its six required children are a
 * logo, a next progress button, a scroll container, a title text, a toolbar and a username input.
 * inflate creates the layout root and passes it to bind. bind checks each child by id and then
 * builds the holder, or throws a NullPointerException that names the first missing view. Fields
 * are fixed at construction, so the holder reflects the tree as it was at bind time.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.auth.presentation.R;
import me.proton.core.challenge.presentation.ProtonMetadataInput;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

public final class FragmentSignupChooseUsernameBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot and typed as CoordinatorLayout by the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProtonProgressButton nextButton;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProtonMetadataInput usernameInput;

  /**
   * Only bind constructs holders, so all six child references are known to be present.
   */
  private FragmentSignupChooseUsernameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView logoImage, @NonNull ProtonProgressButton nextButton,
      @NonNull NestedScrollView scrollContent, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull ProtonMetadataInput usernameInput) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.nextButton = nextButton;
    this.scrollContent = scrollContent;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupChooseUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the root therefore has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupChooseUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only, because attachToRoot is false; the layout root is
    // what gets bound.
    View root = inflater.inflate(R.layout.fragment_signup_choose_username, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupChooseUsernameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run from logoImage to usernameInput, and the first null breaks to the throw. So with
    // usernameInput alone missing, all five earlier lookups succeed before it fails.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ProtonProgressButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      ProtonMetadataInput usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentSignupChooseUsernameBinding((CoordinatorLayout) rootView, logoImage,
          nextButton, scrollContent, titleText, toolbar, usernameInput);
    }
    // id holds the failed lookup's value, which is turned into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
