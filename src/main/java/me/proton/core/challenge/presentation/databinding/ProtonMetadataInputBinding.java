/*
 * Binds the proton_metadata_input layout to typed references for its three child views: the input
 * field, its layout wrapper and the label. inflate attaches the layout under a parent and then
 * calls bind on that parent. bind locates each view by ID and either returns a binding holding all
 * three or throws, naming the view that could not be found.
 */
package me.proton.core.challenge.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import me.proton.core.challenge.presentation.ProtonCopyPasteEditText;
import me.proton.core.challenge.presentation.R;

/**
 * Holds the root plus non-null references to the three children; instances come only from bind,
 * since the constructor is private.
 */
public final class ProtonMetadataInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProtonCopyPasteEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView label;

  private ProtonMetadataInputBinding(@NonNull View rootView,
      @NonNull ProtonCopyPasteEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtonMetadataInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, which
    // is why bind is handed parent rather than the returned view.
    inflater.inflate(R.layout.proton_metadata_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ProtonMetadataInputBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after any break it still holds the ID that was not found.
    missingId: {
      id = R.id.input;
      ProtonCopyPasteEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new ProtonMetadataInputBinding(rootView, input, inputLayout, label);
    }
    // For example, if inputLayout is absent, id still holds R.id.inputLayout, and its full
    // resource name is placed into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
