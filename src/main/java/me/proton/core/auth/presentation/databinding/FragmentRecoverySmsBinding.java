/*
 * Binds the fragment_recovery_sms layout, whose root is a ConstraintLayout, to a header text, a
 * phone input and a country auto-complete input. Both inflate overloads inflate the layout and
 * pass its root to bind, which looks up the three views in field order. A binding exists only when
 * all three are found, so its fields are non-null.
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

import me.proton.core.auth.presentation.R;
import me.proton.core.challenge.presentation.ProtonMetadataInput;
import me.proton.core.presentation.ui.view.ProtonAutoCompleteInput;

public final class FragmentRecoverySmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProtonMetadataInput phone;

  @NonNull
  public final ProtonAutoCompleteInput phoneCountry;

  private FragmentRecoverySmsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull ProtonMetadataInput phone, @NonNull ProtonAutoCompleteInput phoneCountry) {
    this.rootView = rootView;
    this.header = header;
    this.phone = phone;
    this.phoneCountry = phoneCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that this layout's root comes back; a non-null parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_recovery_sms, parent, false);
    // Attaching is manual, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverySmsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.phone;
      ProtonMetadataInput phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The ID phone_country becomes the field phoneCountry, and the view must be a
      // ProtonAutoCompleteInput or the assignment throws ClassCastException.
      id = R.id.phone_country;
      ProtonAutoCompleteInput phoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FragmentRecoverySmsBinding((ConstraintLayout) rootView, header, phone,
          phoneCountry);
    }
    // Example: if header and phone exist but phone_country does not, id holds R.id.phone_country,
    // and the message names it in the form package:id/phone_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
