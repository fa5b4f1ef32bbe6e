/*
 * Binds the fragment_human_verification_help layout. Its CoordinatorLayout root holds a subtitle,
 * a toolbar and two included sections, which are bound by ContentHumanVerificationHelpWebBinding
 * and ContentHumanVerificationHelpManualBinding. inflate creates the layout and passes the root to
 * bind. bind finds each child by ID in declaration order and delegates the two sections to their
 * own bind methods. Any exception from those nested binds propagates out of this one unchanged.
 */
package me.proton.core.humanverification.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.humanverification.presentation.R;

public final class FragmentHumanVerificationHelpBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final TextView helpSubtitle;

  public final MaterialToolbar toolbar;

  public final ContentHumanVerificationHelpWebBinding verificationHelp;

  public final ContentHumanVerificationHelpManualBinding verificationManual;

  private FragmentHumanVerificationHelpBinding(CoordinatorLayout rootView,
      TextView helpSubtitle, MaterialToolbar toolbar,
      ContentHumanVerificationHelpWebBinding verificationHelp,
      ContentHumanVerificationHelpManualBinding verificationManual) {
    this.rootView = rootView;
    this.helpSubtitle = helpSubtitle;
    this.toolbar = toolbar;
    this.verificationHelp = verificationHelp;
    this.verificationManual = verificationManual;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentHumanVerificationHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHumanVerificationHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_human_verification_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHumanVerificationHelpBinding bind(View rootView) {
    // id holds the ID of the first missing view when the block is left early.
    int id;
    missingId: {
      id = R.id.helpSubtitle;
      TextView helpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (helpSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verificationHelp;
      // The included section is fetched as a plain View because its type is checked by the nested
      // bind, not here.
      View verificationHelp = ViewBindings.findChildViewById(rootView, id);
      if (verificationHelp == null) {
        break missingId;
      }
      // The nested bind searches only inside verificationHelp. A missing icon or text there throws
      // from that call, with its own ID in the message, before verificationManual is even looked
      // up.
      ContentHumanVerificationHelpWebBinding binding_verificationHelp = ContentHumanVerificationHelpWebBinding.bind(verificationHelp);

      id = R.id.verificationManual;
      View verificationManual = ViewBindings.findChildViewById(rootView, id);
      if (verificationManual == null) {
        break missingId;
      }
      // The manual section's bind casts its root to ConstraintLayout, so the view with ID
      // verificationManual must be of that type.
      ContentHumanVerificationHelpManualBinding binding_verificationManual = ContentHumanVerificationHelpManualBinding.bind(verificationManual);

      return new FragmentHumanVerificationHelpBinding((CoordinatorLayout) rootView, helpSubtitle,
          toolbar, binding_verificationHelp, binding_verificationManual);
    }
    // Only IDs checked in this method reach this message. For example, if verificationHelp is
    // found but verificationManual is not, id holds R.id.verificationManual and that resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
