/*
 * Holds typed references to the four views of the country picker layout and to its
 * ConstraintLayout root, each found once by id. The inflate overloads turn the layout resource
 * into views and pass the root to bind. bind looks up each child in a fixed order, then either
 * builds the binding or throws an exception that names the first view it could not find.
 */
package me.proton.core.country.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.country.presentation.R;
import me.proton.core.presentation.ui.view.ProtonNavigationButton;

@SuppressWarnings("unchecked")
public final class FragmentCountryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProtonNavigationButton closeButton;

  @NonNull
  public final RecyclerView countriesList;

  @NonNull
  public final SearchView filterEditText;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private, so instances come only from bind, which passes non-null references for all five
   * views.
   */
  private FragmentCountryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProtonNavigationButton closeButton, @NonNull RecyclerView countriesList,
      @NonNull SearchView filterEditText, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countriesList = countriesList;
    this.filterEditText = filterEditText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params from the root's XML are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only supplies layout params here.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryPickerBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on failure
    int id;
    missingId: {
      id = R.id.closeButton;
      ProtonNavigationButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countriesList;
      RecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = R.id.filterEditText;
      SearchView filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentCountryPickerBinding((ConstraintLayout) rootView, closeButton,
          countriesList, filterEditText, progress);
    }
    // Reached only through a break. For example, if the search field is absent, id still holds
    // R.id.filterEditText, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
