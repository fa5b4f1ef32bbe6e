/*
 * Binds the password-management fragment layout to seventeen typed child views plus its
 * ConstraintLayout root. These views are the login-password and mailbox-password groups with their
 * current, new and confirm inputs and save buttons, two Compose hosts, a tab layout, two notes, a
 * progress bar and a button. inflate() builds the tree from the layout resource and passes it to
 * bind(). bind() looks each view up by ID in a fixed order and constructs the binding only when
 * all are present. The first absent ID stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package me.proton.core.usersettings.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonInput;
import me.proton.core.presentation.ui.view.ProtonProgressButton;
import me.proton.core.usersettings.presentation.R;

public final class FragmentPasswordManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. Fields, constructor
   * parameters and bind() lookups all follow the same alphabetical order by field name.
   */
  @NonNull
  public final ComposeView accountRecoveryInfo;

  @NonNull
  public final ProtonInput confirmNewLoginPasswordInput;

  @NonNull
  public final ProtonInput confirmNewMailboxPasswordInput;

  @NonNull
  public final ProtonInput currentLoginPasswordInput;

  @NonNull
  public final ProtonInput currentMailboxPasswordInput;

  @NonNull
  public final ProtonButton dontKnowYourCurrentPassword;

  @NonNull
  public final LinearLayout loginPasswordGroup;

  @NonNull
  public final LinearLayout mailboxPasswordGroup;

  /**
   * The field name is the camelCase form of the layout ID main_password_note. Most other fields
   * share their IDs unchanged.
   */
  @NonNull
  public final TextView mainPasswordNote;

  @NonNull
  public final ProtonInput newLoginPasswordInput;

  /**
   * A second Compose host. As with accountRecoveryInfo, the binding finds it but leaves its
   * content untouched.
   */
  @NonNull
  public final ComposeView newLoginPasswordPolicies;

  @NonNull
  public final ProtonInput newMailboxPasswordInput;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProtonProgressButton saveLoginPasswordButton;

  @NonNull
  public final ProtonProgressButton saveMailboxPasswordButton;

  /**
   * The field name comes from the snake-case ID second_password_note, in the same way as
   * mainPasswordNote.
   */
  @NonNull
  public final TextView secondPasswordNote;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The constructor is private, so instances come only from bind(), which passes it a non-null
   * value for every view.
   */
  private FragmentPasswordManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView accountRecoveryInfo,
      @NonNull ProtonInput confirmNewLoginPasswordInput,
      @NonNull ProtonInput confirmNewMailboxPasswordInput,
      @NonNull ProtonInput currentLoginPasswordInput,
      @NonNull ProtonInput currentMailboxPasswordInput,
      @NonNull ProtonButton dontKnowYourCurrentPassword, @NonNull LinearLayout loginPasswordGroup,
      @NonNull LinearLayout mailboxPasswordGroup, @NonNull TextView mainPasswordNote,
      @NonNull ProtonInput newLoginPasswordInput, @NonNull ComposeView newLoginPasswordPolicies,
      @NonNull ProtonInput newMailboxPasswordInput, @NonNull ProgressBar progress,
      @NonNull ProtonProgressButton saveLoginPasswordButton,
      @NonNull ProtonProgressButton saveMailboxPasswordButton,
      @NonNull TextView secondPasswordNote, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.accountRecoveryInfo = accountRecoveryInfo;
    this.confirmNewLoginPasswordInput = confirmNewLoginPasswordInput;
    this.confirmNewMailboxPasswordInput = confirmNewMailboxPasswordInput;
    this.currentLoginPasswordInput = currentLoginPasswordInput;
    this.currentMailboxPasswordInput = currentMailboxPasswordInput;
    this.dontKnowYourCurrentPassword = dontKnowYourCurrentPassword;
    this.loginPasswordGroup = loginPasswordGroup;
    this.mailboxPasswordGroup = mailboxPasswordGroup;
    this.mainPasswordNote = mainPasswordNote;
    this.newLoginPasswordInput = newLoginPasswordInput;
    this.newLoginPasswordPolicies = newLoginPasswordPolicies;
    this.newMailboxPasswordInput = newMailboxPasswordInput;
    this.progress = progress;
    this.saveLoginPasswordButton = saveLoginPasswordButton;
    this.saveMailboxPasswordButton = saveMailboxPasswordButton;
    this.secondPasswordNote = secondPasswordNote;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from any container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so parent only supplies
    // layout parameters. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A null result breaks out of this labeled block, so id
    // still names the view that failed. For example, if the tab layout is missing, every earlier
    // lookup succeeded and id equals R.id.tabLayout when control leaves the block.
    missingId: {
      id = R.id.accountRecoveryInfo;
      ComposeView accountRecoveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryInfo == null) {
        break missingId;
      }

      id = R.id.confirmNewLoginPasswordInput;
      ProtonInput confirmNewLoginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewLoginPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirmNewMailboxPasswordInput;
      ProtonInput confirmNewMailboxPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewMailboxPasswordInput == null) {
        break missingId;
      }

      id = R.id.currentLoginPasswordInput;
      ProtonInput currentLoginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentLoginPasswordInput == null) {
        break missingId;
      }

      id = R.id.currentMailboxPasswordInput;
      ProtonInput currentMailboxPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentMailboxPasswordInput == null) {
        break missingId;
      }

      id = R.id.dontKnowYourCurrentPassword;
      ProtonButton dontKnowYourCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (dontKnowYourCurrentPassword == null) {
        break missingId;
      }

      id = R.id.loginPasswordGroup;
      LinearLayout loginPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordGroup == null) {
        break missingId;
      }

      id = R.id.mailboxPasswordGroup;
      LinearLayout mailboxPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (mailboxPasswordGroup == null) {
        break missingId;
      }

      // This layout ID is snake-case, unlike the camelCase IDs around it. Renaming it in the
      // layout means changing this reference to match.
      id = R.id.main_password_note;
      TextView mainPasswordNote = ViewBindings.findChildViewById(rootView, id);
      if (mainPasswordNote == null) {
        break missingId;
      }

      id = R.id.newLoginPasswordInput;
      ProtonInput newLoginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newLoginPasswordInput == null) {
        break missingId;
      }

      id = R.id.newLoginPasswordPolicies;
      ComposeView newLoginPasswordPolicies = ViewBindings.findChildViewById(rootView, id);
      if (newLoginPasswordPolicies == null) {
        break missingId;
      }

      id = R.id.newMailboxPasswordInput;
      ProtonInput newMailboxPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newMailboxPasswordInput == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.saveLoginPasswordButton;
      ProtonProgressButton saveLoginPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (saveLoginPasswordButton == null) {
        break missingId;
      }

      id = R.id.saveMailboxPasswordButton;
      ProtonProgressButton saveMailboxPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (saveMailboxPasswordButton == null) {
        break missingId;
      }

      // Another snake-case ID, matched to the camelCase field secondPasswordNote.
      id = R.id.second_password_note;
      TextView secondPasswordNote = ViewBindings.findChildViewById(rootView, id);
      if (secondPasswordNote == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when all seventeen children were found.
      return new FragmentPasswordManagementBinding((ConstraintLayout) rootView,
          accountRecoveryInfo, confirmNewLoginPasswordInput, confirmNewMailboxPasswordInput,
          currentLoginPasswordInput, currentMailboxPasswordInput, dontKnowYourCurrentPassword,
          loginPasswordGroup, mailboxPasswordGroup, mainPasswordNote, newLoginPasswordInput,
          newLoginPasswordPolicies, newMailboxPasswordInput, progress, saveLoginPasswordButton,
          saveMailboxPasswordButton, secondPasswordNote, tabLayout);
    }
    // Only reached from a break, so id names the first view not found. getResourceName turns it
    // into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
