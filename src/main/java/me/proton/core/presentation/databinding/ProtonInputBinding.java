/*
 * Binds the proton_input layout by adding its views into a required parent and binding against
 * that parent, which becomes the root. bind expects three descendants: a ProtonTextInputEditText,
 * its TextInputLayout and a label TextView. It stops at the first one missing.
 */
package me.proton.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import me.proton.core.presentation.R;
import me.proton.core.presentation.ui.view.ProtonTextInputEditText;

public final class ProtonInputBinding implements ViewBinding {
  private final View rootView;

  public final ProtonTextInputEditText input;

  public final TextInputLayout inputLayout;

  public final TextView label;

  private ProtonInputBinding(View rootView, ProtonTextInputEditText input,
      TextInputLayout inputLayout, TextView label) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProtonInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The views end up inside parent and are found there, so a null parent would leave nothing to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches to the non-null parent itself, which is why the returned view is not
    // kept.
    inflater.inflate(R.layout.proton_input, parent);
    return bind(parent);
  }

  public static ProtonInputBinding bind(View rootView) {
    int id;
    // On a failed lookup, id keeps the id last assigned, so after the block it names exactly the
    // view that was missing. For example, if input exists but inputLayout does not, the message
    // names inputLayout and label is never searched.
    missingId: {
      id = R.id.input;
      ProtonTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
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

      return new ProtonInputBinding(rootView, input, inputLayout, label);
    }
    // Builds the message from the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
