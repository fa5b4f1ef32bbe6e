/*
 * Binds one country row: a ConstraintLayout root with a flag image, a name text and a calling-code
 * text, each looked up by id. It follows the same flow as the picker fragment binding. The item
 * layout is inflated, then bind checks each child in order and throws an exception that names the
 * first missing id.
 */
package me.proton.core.country.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.country.presentation.R;

@SuppressWarnings("unchecked")
public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callingCodeText;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView name;

  private ItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callingCodeText, @NonNull ImageView flag, @NonNull TextView name) {
    this.rootView = rootView;
    this.callingCodeText = callingCodeText;
    this.flag = flag;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout params from the XML are dropped. Pass the containing list
    // as parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country, parent, false);
    // attachToParent true needs a non-null parent, because the view is added here and not by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    missingId: {
      id = R.id.callingCodeText;
      TextView callingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (callingCodeText == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed; the cast requires the item layout's top
      // element to be a ConstraintLayout.
      return new ItemCountryBinding((ConstraintLayout) rootView, callingCodeText, flag, name);
    }
    // If flag is missing, callingCodeText was already found but id now holds R.id.flag, so the
    // flag's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
