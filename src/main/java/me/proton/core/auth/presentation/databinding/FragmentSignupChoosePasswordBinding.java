/*
 * Binds the views of the password step of signup to typed fields. Its eight required children are
 * password and confirmation inputs, a next progress button, a Compose host for password policies,
 * a scroll container, terms and title texts, and a toolbar. The inflate methods create the layout
 * root and delegate to bind. bind verifies each child by id in a fixed order and then builds the
 * holder, or throws naming the first absent view.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.auth.presentation.R;
import me.proton.core.presentation.ui.view.ProtonInput;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

public final class FragmentSignupChoosePasswordBinding implements ViewBinding {
  /**
   * Private and returned from getRoot; typed by the CoordinatorLayout cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProtonInput confirmPasswordInput;

  @NonNull
  public final ProtonProgressButton nextButton;

  @NonNull
  public final ProtonInput passwordInput;

  /**
   * Hosts Compose content inside this view-based layout; the field name is camelCase while its
   * resource id is password_policies.
   */
  @NonNull
  public final ComposeView passwordPolicies;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private FragmentSignupChoosePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProtonInput confirmPasswordInput, @NonNull ProtonProgressButton nextButton,
      @NonNull ProtonInput passwordInput, @NonNull ComposeView passwordPolicies,
      @NonNull NestedScrollView scrollContent, @NonNull TextView terms, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confirmPasswordInput = confirmPasswordInput;
    this.nextButton = nextButton;
    this.passwordInput = passwordInput;
    this.passwordPolicies = passwordPolicies;
    this.scrollContent = scrollContent;
    this.terms = terms;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupChoosePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupChoosePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view equal to the layout root
    // and lets parent provide layout params.
    View root = inflater.inflate(R.layout.fragment_signup_choose_password, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupChoosePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup leaves the block and reaches the throw; a full set of views returns from
    // inside. The order starts at confirmPasswordInput, so it is reported before passwordInput
    // when both are absent.
    missingId: {
      id = R.id.confirmPasswordInput;
      ProtonInput confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ProtonProgressButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      ProtonInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // This lookup uses the snake_case id, so a miss is reported as package:id/password_policies
      // rather than under the field name.
      id = R.id.password_policies;
      ComposeView passwordPolicies = ViewBindings.findChildViewById(rootView, id);
      if (passwordPolicies == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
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

      // The root must be a CoordinatorLayout for this cast to succeed; another root type gives
      // ClassCastException.
      return new FragmentSignupChoosePasswordBinding((CoordinatorLayout) rootView,
          confirmPasswordInput, nextButton, passwordInput, passwordPolicies, scrollContent, terms,
          titleText, toolbar);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
