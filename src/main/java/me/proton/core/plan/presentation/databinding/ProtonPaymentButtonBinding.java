/*
 * Binds a layout whose root is a ProtonPaymentButton and exposes no child views, so the binding
 * carries only the root, typed as that button. inflate creates the layout, and bind wraps it after
 * a null check and a cast.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.proton.core.payment.presentation.view.ProtonPaymentButton;
import me.proton.core.plan.presentation.R;

public final class ProtonPaymentButtonBinding implements ViewBinding {
  @NonNull
  private final ProtonPaymentButton rootView;

  private ProtonPaymentButtonBinding(@NonNull ProtonPaymentButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProtonPaymentButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtonPaymentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the button receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtonPaymentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.proton_payment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtonPaymentButtonBinding bind(@NonNull View rootView) {
    // This check is needed because no id lookup would otherwise reject a null root. The message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    return new ProtonPaymentButtonBinding((ProtonPaymentButton) rootView);
  }
}
