/*
 * Binds the nine views of the dialog_confirm_password layout to typed fields: two buttons, a
 * password input, a second input with tabs in its own ConstraintLayout, and the one-time-code and
 * security-key containers. Both inflate overloads inflate the layout and then call bind, which
 * looks up every view in a fixed order and stops at the first one that is missing. The private
 * constructor receives only views that were all found, so every public field is non-null once a
 * binding exists. Fields and getRoot hand out the same view instances for as long as the binding
 * lives.
 */
package me.proton.core.auth.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.proton.core.auth.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonInput;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

public final class DialogConfirmPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProtonButton cancelButton;

  @NonNull
  public final ProtonProgressButton enterButton;

  @NonNull
  public final FrameLayout oneTimeCodeContainer;

  @NonNull
  public final ProtonInput password;

  @NonNull
  public final LinearLayout securityKeyContainer;

  @NonNull
  public final TextView securityKeyInfo;

  @NonNull
  public final ProtonInput twoFA;

  @NonNull
  public final ConstraintLayout twoFaContainer;

  @NonNull
  public final TabLayout twoFaTabs;

  private DialogConfirmPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProtonButton cancelButton, @NonNull ProtonProgressButton enterButton,
      @NonNull FrameLayout oneTimeCodeContainer, @NonNull ProtonInput password,
      @NonNull LinearLayout securityKeyContainer, @NonNull TextView securityKeyInfo,
      @NonNull ProtonInput twoFA, @NonNull ConstraintLayout twoFaContainer,
      @NonNull TabLayout twoFaTabs) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterButton = enterButton;
    this.oneTimeCodeContainer = oneTimeCodeContainer;
    this.password = password;
    this.securityKeyContainer = securityKeyContainer;
    this.securityKeyInfo = securityKeyInfo;
    this.twoFA = twoFA;
    this.twoFaContainer = twoFaContainer;
    this.twoFaTabs = twoFaTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns this layout's root; the parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_password, parent, false);
    // Adding the root by hand after inflating means attachToParent set to true only works with a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in declared field order, so the exception names the earliest missing view even
    // when several are absent.
    missingId: {
      id = R.id.cancelButton;
      ProtonButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enterButton;
      ProtonProgressButton enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.oneTimeCodeContainer;
      FrameLayout oneTimeCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeCodeContainer == null) {
        break missingId;
      }

      id = R.id.password;
      ProtonInput password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.securityKeyContainer;
      LinearLayout securityKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityKeyContainer == null) {
        break missingId;
      }

      // The resource ID security_key_info differs in form from the field name securityKeyInfo;
      // renaming the ID in the layout means changing this lookup as well.
      id = R.id.security_key_info;
      TextView securityKeyInfo = ViewBindings.findChildViewById(rootView, id);
      if (securityKeyInfo == null) {
        break missingId;
      }

      id = R.id.twoFA;
      ProtonInput twoFA = ViewBindings.findChildViewById(rootView, id);
      if (twoFA == null) {
        break missingId;
      }

      id = R.id.twoFaContainer;
      // This nested container is itself a ConstraintLayout, and it is looked up by its own ID, so
      // it is a separate view from the root passed to the constructor.
      ConstraintLayout twoFaContainer = ViewBindings.findChildViewById(rootView, id);
      if (twoFaContainer == null) {
        break missingId;
      }

      id = R.id.twoFaTabs;
      TabLayout twoFaTabs = ViewBindings.findChildViewById(rootView, id);
      if (twoFaTabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown; the arguments must match the constructor's parameter order, because several of
      // them share a type.
      return new DialogConfirmPasswordBinding((ConstraintLayout) rootView, cancelButton,
          enterButton, oneTimeCodeContainer, password, securityKeyContainer, securityKeyInfo, twoFA,
          twoFaContainer, twoFaTabs);
    }
    // Example: if the first six views exist but twoFA does not, id is left at R.id.twoFA, and the
    // message ends with its resource name in the form package:id/twoFA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
