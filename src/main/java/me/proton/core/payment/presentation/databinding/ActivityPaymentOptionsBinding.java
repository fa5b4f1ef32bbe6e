/*
 * Holds typed references to the payment options screen: a coordinator root with a list of payment
 * methods, an add-card button, a progress pay button, three text views, a details container, a
 * progress overlay, a plan summary view and a toolbar. inflate builds the layout and passes the
 * root to bind. bind can also wrap a root the caller already has. bind looks up all ten children
 * in a fixed order and stops at the first one absent. It throws a NullPointerException naming that
 * id, so no field of a returned binding is null.
 */
package me.proton.core.payment.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.payment.presentation.R;
import me.proton.core.payment.presentation.view.PlanShortDetailsView;
import me.proton.core.presentation.ui.view.ProtonButton;
import me.proton.core.presentation.ui.view.ProtonProgressButton;

/**
 * Provides the view binding for PaymentOptions screen
 */
public final class ActivityPaymentOptionsBinding implements ViewBinding {
  /**
   * Private, returned by getRoot(); all other fields are public final and set once in the
   * constructor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProtonButton addCreditCardButton;

  @NonNull
  public final ProtonProgressButton payButton;

  @NonNull
  public final RecyclerView paymentMethodsList;

  @NonNull
  public final ConstraintLayout paymentOptionsDetails;

  @NonNull
  public final TextView paymentOptionsIap;

  @NonNull
  public final TextView paymentOptionsIapTerms;

  @NonNull
  public final TextView paymentOptionsTitle;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Resolved by id like the others, so the layout must declare this child as a
   * PlanShortDetailsView or the assignment from findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final PlanShortDetailsView selectedPlanDetailsLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPaymentOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProtonButton addCreditCardButton, @NonNull ProtonProgressButton payButton,
      @NonNull RecyclerView paymentMethodsList,
      @NonNull ConstraintLayout paymentOptionsDetails, @NonNull TextView paymentOptionsIap,
      @NonNull TextView paymentOptionsIapTerms, @NonNull TextView paymentOptionsTitle,
      @NonNull FrameLayout progressLayout, @NonNull PlanShortDetailsView selectedPlanDetailsLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addCreditCardButton = addCreditCardButton;
    this.payButton = payButton;
    this.paymentMethodsList = paymentMethodsList;
    this.paymentOptionsDetails = paymentOptionsDetails;
    this.paymentOptionsIap = paymentOptionsIap;
    this.paymentOptionsIapTerms = paymentOptionsIapTerms;
    this.paymentOptionsTitle = paymentOptionsTitle;
    this.progressLayout = progressLayout;
    this.selectedPlanDetailsLayout = selectedPlanDetailsLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attach, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be resolved; attach is always false here so the
    // inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_payment_options, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentOptionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in declaration order and each assigns id first; if both paymentMethodsList and
    // toolbar are missing, the exception names paymentMethodsList because the block exits at the
    // third check.
    missingId: {
      id = R.id.addCreditCardButton;
      ProtonButton addCreditCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCreditCardButton == null) {
        break missingId;
      }

      // The same payButton id is also bound by the billing screen; ids are resolved only inside
      // this root, so the two screens do not clash.
      id = R.id.payButton;
      ProtonProgressButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentMethodsList;
      RecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      id = R.id.paymentOptionsDetails;
      ConstraintLayout paymentOptionsDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsDetails == null) {
        break missingId;
      }

      id = R.id.paymentOptionsIap;
      TextView paymentOptionsIap = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsIap == null) {
        break missingId;
      }

      id = R.id.paymentOptionsIapTerms;
      TextView paymentOptionsIapTerms = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsIapTerms == null) {
        break missingId;
      }

      id = R.id.paymentOptionsTitle;
      TextView paymentOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsTitle == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.selectedPlanDetailsLayout;
      PlanShortDetailsView selectedPlanDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlanDetailsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached after all ten lookups return non-null; the cast requires a CoordinatorLayout
      // root and throws ClassCastException otherwise.
      return new ActivityPaymentOptionsBinding((CoordinatorLayout) rootView, addCreditCardButton,
          payButton, paymentMethodsList, paymentOptionsDetails, paymentOptionsIap,
          paymentOptionsIapTerms, paymentOptionsTitle, progressLayout, selectedPlanDetailsLayout,
          toolbar);
    }
    // Converts the id left by the break into its resource name, so the message reads "Missing
    // required view with ID: " followed by a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
