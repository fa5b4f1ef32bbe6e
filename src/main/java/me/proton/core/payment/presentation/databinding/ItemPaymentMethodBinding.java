/*
 * Holds typed references to one payment method row: a constraint-layout root with an icon, a radio
 * button and title and subtitle texts. inflate builds the row and passes its root to bind. bind
 * can also wrap a row view that is already inflated. bind resolves the four children in order and
 * returns a binding only when all are present. Otherwise it throws, naming the first missing id.
 */
package me.proton.core.payment.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.payment.presentation.R;

/**
 * Provides the item view binding for PaymentMethod item
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the root to ConstraintLayout, so the row layout's top view
   * must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final RadioButton paymentMethodRadio;

  @NonNull
  public final TextView paymentMethodSubtitleText;

  @NonNull
  public final TextView paymentMethodTitleText;

  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentMethodIcon, @NonNull RadioButton paymentMethodRadio,
      @NonNull TextView paymentMethodSubtitleText, @NonNull TextView paymentMethodTitleText) {
    this.rootView = rootView;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodRadio = paymentMethodRadio;
    this.paymentMethodSubtitleText = paymentMethodSubtitleText;
    this.paymentMethodTitleText = paymentMethodTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false lets the row get layout params from that container while
    // staying detached, so bind receives the row's own root.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each lookup; if the radio button and subtitle are both missing, the block
    // exits at the radio check and the error names paymentMethodRadio.
    missingId: {
      id = R.id.paymentMethodIcon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.paymentMethodRadio;
      RadioButton paymentMethodRadio = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRadio == null) {
        break missingId;
      }

      id = R.id.paymentMethodSubtitleText;
      TextView paymentMethodSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSubtitleText == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitleText;
      TextView paymentMethodTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitleText == null) {
        break missingId;
      }

      // Only reached with all four views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, paymentMethodIcon,
          paymentMethodRadio, paymentMethodSubtitleText, paymentMethodTitleText);
    }
    // Converts the remembered id into its package:type/name resource name so the exception says
    // which row view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
