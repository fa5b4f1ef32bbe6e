/*
 * Binds the views of the proton_autocomplete_input layout to typed fields. inflate adds the
 * layout's views into a required parent and then binds against that parent, which becomes the
 * root. bind needs three descendants: the AutoCompleteTextView, its TextInputLayout and the label.
 * If any of them is absent, it throws with the resource name of the first one missing.
 */
package me.proton.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import me.proton.core.presentation.R;

public final class ProtonAutocompleteInputBinding implements ViewBinding {
  private final View rootView;

  public final AutoCompleteTextView input;

  public final TextInputLayout inputLayout;

  public final TextView label;

  private ProtonAutocompleteInputBinding(View rootView,
      AutoCompleteTextView input, TextInputLayout inputLayout,
      TextView label) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProtonAutocompleteInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the views are attached to it and then searched for inside it.
    // Without a parent there would be no root to bind to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflater attaches the views itself. Its return value is ignored
    // because bind works from parent.
    inflater.inflate(R.layout.proton_autocomplete_input, parent);
    return bind(parent);
  }

  public static ProtonAutocompleteInputBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.input;
      AutoCompleteTextView input = ViewBindings.findChildViewById(rootView, id);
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

      return new ProtonAutocompleteInputBinding(rootView, input, inputLayout, label);
    }
    // Converts the numeric id into its resource name, so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
