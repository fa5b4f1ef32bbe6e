/*
 * Binds the views of the external-email signup layout to typed fields. The inflate methods parse
 * the layout and hand its root to bind, which looks up each required child by id. bind then either
 * builds the holder or throws, naming the first view it could not find. The holder keeps a
 * CoordinatorLayout root plus nine children: an email input, next and switch buttons, a toolbar,
 * title and footnote texts, a logo, a scroll container and a separator. Instances come only from
 * bind, so every field is non-null once a holder exists.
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
import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

public final class FragmentSignupChooseExternalEmailBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; its static type comes from the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProtonMetadataInput emailInput;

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
  public final ProtonButton switchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked against
   * null.
   */
  private FragmentSignupChooseExternalEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProtonMetadataInput emailInput, @NonNull TextView footnoteText,
      @NonNull ImageView logoImage, @NonNull ProtonProgressButton nextButton,
      @NonNull NestedScrollView scrollContent, @NonNull View separatorView,
      @NonNull ProtonButton switchButton, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.footnoteText = footnoteText;
    this.logoImage = logoImage;
    this.nextButton = nextButton;
    this.scrollContent = scrollContent;
    this.separatorView = separatorView;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form for callers with no container, such as a fragment building its view tree by
   * hand.
   */
  @NonNull
  public static FragmentSignupChooseExternalEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupChooseExternalEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so the return value is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_signup_choose_external_email, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException; the one-argument form passes false to stay clear of that.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupChooseExternalEmailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, and success returns from inside
    // it, so control reaches the throw only on a miss. Lookups run in a fixed order: if both
    // emailInput and toolbar were absent, only emailInput would be reported.
    missingId: {
      id = R.id.emailInput;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id.
      ProtonMetadataInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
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

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException, not with the missing-view message.
      return new FragmentSignupChooseExternalEmailBinding((CoordinatorLayout) rootView, emailInput,
          footnoteText, logoImage, nextButton, scrollContent, separatorView, switchButton,
          titleText, toolbar);
    }
    // Converts the numeric id left by the last lookup into its resource name, in the form
    // package:id/name, so the message names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
