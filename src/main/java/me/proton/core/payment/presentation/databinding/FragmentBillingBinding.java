/*
 * Holds typed references to the billing form fragment: a scrolling root with text inputs, a
 * country auto-complete input, a row for expiry date and CVC, a plan summary view and a title.
 * inflate builds the layout and passes the root to bind. bind can also wrap an existing root. bind
 * looks up each child by id, stopping at the first one absent, and throws a NullPointerException
 * naming it. The root itself is stored twice, as rootView and as scrollContent.
 */
package me.proton.core.payment.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.payment.presentation.R;
import me.proton.core.payment.presentation.view.PlanShortDetailsView;
import me.proton.core.presentation.ui.view.ProtonAutoCompleteInput;
import me.proton.core.presentation.ui.view.ProtonInput;

/**
 * Provides the view binding for Billing fragment
 */
public final class FragmentBillingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProtonInput cardNameInput;

  @NonNull
  public final ProtonInput cardNumberInput;

  @NonNull
  public final ProtonAutoCompleteInput countriesText;

  @NonNull
  public final ProtonInput cvcInput;

  @NonNull
  public final LinearLayout expDateCvcLayout;

  @NonNull
  public final ProtonInput expirationDateInput;

  @NonNull
  public final ProtonInput postalCodeInput;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root and not from a
   * lookup.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final PlanShortDetailsView selectedPlanDetailsLayout;

  @NonNull
  public final TextView titleText;

  private FragmentBillingBinding(@NonNull NestedScrollView rootView,
      @NonNull ProtonInput cardNameInput, @NonNull ProtonInput cardNumberInput,
      @NonNull ProtonAutoCompleteInput countriesText, @NonNull ProtonInput cvcInput,
      @NonNull LinearLayout expDateCvcLayout, @NonNull ProtonInput expirationDateInput,
      @NonNull ProtonInput postalCodeInput, @NonNull NestedScrollView scrollContent,
      @NonNull PlanShortDetailsView selectedPlanDetailsLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardNameInput = cardNameInput;
    this.cardNumberInput = cardNumberInput;
    this.countriesText = countriesText;
    this.cvcInput = cvcInput;
    this.expDateCvcLayout = expDateCvcLayout;
    this.expirationDateInput = expirationDateInput;
    this.postalCodeInput = postalCodeInput;
    this.scrollContent = scrollContent;
    this.selectedPlanDetailsLayout = selectedPlanDetailsLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflated root, not parent, is what bind gets; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_billing, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup first assigns id, so after an early exit id names the first missing child; e.g.
    // with cvcInput absent, the three earlier lookups succeed and the message names cvcInput.
    missingId: {
      id = R.id.cardNameInput;
      ProtonInput cardNameInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNameInput == null) {
        break missingId;
      }

      id = R.id.cardNumberInput;
      ProtonInput cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.countriesText;
      ProtonAutoCompleteInput countriesText = ViewBindings.findChildViewById(rootView, id);
      if (countriesText == null) {
        break missingId;
      }

      id = R.id.cvcInput;
      ProtonInput cvcInput = ViewBindings.findChildViewById(rootView, id);
      if (cvcInput == null) {
        break missingId;
      }

      id = R.id.expDateCvcLayout;
      LinearLayout expDateCvcLayout = ViewBindings.findChildViewById(rootView, id);
      if (expDateCvcLayout == null) {
        break missingId;
      }

      id = R.id.expirationDateInput;
      ProtonInput expirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateInput == null) {
        break missingId;
      }

      id = R.id.postalCodeInput;
      ProtonInput postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by id, so there is no null check here and id
      // keeps the postalCodeInput value until the next assignment; a root of another type throws
      // ClassCastException.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      // Assigning id again before this lookup keeps the error message correct if this view is
      // missing.
      id = R.id.selectedPlanDetailsLayout;
      PlanShortDetailsView selectedPlanDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlanDetailsLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView and scrollContent receive the same
      // cast root.
      return new FragmentBillingBinding((NestedScrollView) rootView, cardNameInput, cardNumberInput,
          countriesText, cvcInput, expDateCvcLayout, expirationDateInput, postalCodeInput,
          scrollContent, selectedPlanDetailsLayout, titleText);
    }
    // Maps the id left by the early exit to its package:type/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
