/*
 * Binds the views of the internal-email signup layout, where a username field is paired with a
 * domain picker, to typed fields. The inflate methods produce the layout root and pass it to bind,
 * which checks eleven required children one by one before building the holder. Besides the two
 * inputs, the children are next and switch buttons, a toolbar, title, subtitle and footnote texts,
 * a logo, a scroll container and a separator. A missing child ends binding with a
 * NullPointerException naming that child's resource. Once built, the holder only hands out the
 * references it received.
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
import me.proton.core.presentation.ui.view.ProtonAutoCompleteInput;
import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

public final class FragmentSignupChooseInternalEmailBinding implements ViewBinding {
  /**
   * Private; callers obtain the root through getRoot, typed as CoordinatorLayout by the cast in
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProtonAutoCompleteInput domainInput;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProtonProgressButton nextButton;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProtonButton switchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProtonMetadataInput usernameInput;

  /**
   * Only bind calls this, after confirming all eleven children exist, so no field is ever null.
   */
  private FragmentSignupChooseInternalEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProtonAutoCompleteInput domainInput, @NonNull TextView footnoteText,
      @NonNull ImageView logoImage, @NonNull ProtonProgressButton nextButton,
      @NonNull NestedScrollView scrollContent, @NonNull View separatorView,
      @NonNull TextView subtitleText, @NonNull ProtonButton switchButton,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar,
      @NonNull ProtonMetadataInput usernameInput) {
    this.rootView = rootView;
    this.domainInput = domainInput;
    this.footnoteText = footnoteText;
    this.logoImage = logoImage;
    this.nextButton = nextButton;
    this.scrollContent = scrollContent;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.switchButton = switchButton;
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
  public static FragmentSignupChooseInternalEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupChooseInternalEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, which keeps the returned
    // view the layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_signup_choose_internal_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is invoked on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupChooseInternalEmailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every miss jumps past the return to the throw after the block. Lookups follow field order,
    // starting at domainInput and ending at usernameInput. So with both missing, the exception
    // names only domainInput.
    missingId: {
      id = R.id.domainInput;
      // The domain field is looked up as ProtonAutoCompleteInput, while the username field at the
      // end uses ProtonMetadataInput; each variable's declared type sets what the found view is
      // treated as.
      ProtonAutoCompleteInput domainInput = ViewBindings.findChildViewById(rootView, id);
      if (domainInput == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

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

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.switchButton;
      ProtonButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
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

      // The cast assumes the layout root is a CoordinatorLayout; another root type raises
      // ClassCastException, not the missing-view error.
      return new FragmentSignupChooseInternalEmailBinding((CoordinatorLayout) rootView, domainInput,
          footnoteText, logoImage, nextButton, scrollContent, separatorView, subtitleText,
          switchButton, titleText, toolbar, usernameInput);
    }
    // id still holds the value from the failed lookup, so the resource name (package:id/name)
    // identifies exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
