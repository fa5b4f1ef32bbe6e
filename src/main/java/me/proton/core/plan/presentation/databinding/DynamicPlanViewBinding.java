/*
 * Gives callers typed references to the children of the dynamic plan layout so they need no
 * repeated id lookups. inflate adds the inflated views straight into a caller-supplied parent and
 * then binds against that parent, so the parent becomes the binding's root. bind can also be
 * called directly with any view that already holds those children. Instances come only from bind,
 * which resolves every child before building the object, so each public field is set once and is
 * never null; a missing child aborts binding with an exception that names its id.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.plan.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;

public final class DynamicPlanViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; when the binding is built through inflate this is the caller's parent,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView autoRenewInfo;

  @NonNull
  public final ImageView collapse;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProtonButton contentButton;

  @NonNull
  public final LinearLayout contentEntitlements;

  @NonNull
  public final TextView contentRenewal;

  @NonNull
  public final View contentSeparator;

  @NonNull
  public final TextView description;

  /**
   * Keeps referring to the stub itself; once the stub is inflated it leaves the hierarchy, so keep
   * the view its inflate() returns instead of rereading this field.
   */
  @NonNull
  public final ViewStub paymentButtonStub;

  @NonNull
  public final TextView priceCycle;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView pricePercentage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView promoPercentage;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final ImageView starred;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private DynamicPlanViewBinding(@NonNull View rootView, @NonNull TextView autoRenewInfo,
      @NonNull ImageView collapse, @NonNull LinearLayout content, @NonNull ProtonButton contentButton,
      @NonNull LinearLayout contentEntitlements, @NonNull TextView contentRenewal,
      @NonNull View contentSeparator, @NonNull TextView description,
      @NonNull ViewStub paymentButtonStub, @NonNull TextView priceCycle,
      @NonNull LinearLayout priceLayout, @NonNull TextView pricePercentage,
      @NonNull TextView priceText, @NonNull TextView promoPercentage,
      @NonNull TextView promoTitle, @NonNull ImageView starred, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.autoRenewInfo = autoRenewInfo;
    this.collapse = collapse;
    this.content = content;
    this.contentButton = contentButton;
    this.contentEntitlements = contentEntitlements;
    this.contentRenewal = contentRenewal;
    this.contentSeparator = contentSeparator;
    this.description = description;
    this.paymentButtonStub = paymentButtonStub;
    this.priceCycle = priceCycle;
    this.priceLayout = priceLayout;
    this.pricePercentage = pricePercentage;
    this.priceText = priceText;
    this.promoPercentage = promoPercentage;
    this.promoTitle = promoTitle;
    this.starred = starred;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload: the inflated views must go straight into an existing parent.
   */
  @NonNull
  public static DynamicPlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so that a null parent fails here with the message parent; parent is both the
    // target of inflation and the root that is bound below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent
    // immediately.
    inflater.inflate(R.layout.dynamic_plan_view, parent);
    // Binds against parent rather than the inflated view, so getRoot returns parent and the
    // lookups search all of parent's children.
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any View type works as root as long as its subtree holds
   * the 18 required ids. Each child's class comes from its local variable's type, so a child found
   * with the right id but a different class fails with ClassCastException, not with the missing-id
   * message.
   */
  @NonNull
  public static DynamicPlanViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The labeled block gives every failed lookup one shared exit; id always holds the id last
    // tried, which is the missing one when a break happens.
    missingId: {
      id = R.id.auto_renew_info;
      TextView autoRenewInfo = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewInfo == null) {
        break missingId;
      }

      // Example: if auto_renew_info resolves but this lookup returns null, the break leaves id
      // equal to R.id.collapse, so the message names collapse and nothing after it is checked.
      id = R.id.collapse;
      ImageView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_button;
      ProtonButton contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.content_entitlements;
      LinearLayout contentEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (contentEntitlements == null) {
        break missingId;
      }

      id = R.id.content_renewal;
      TextView contentRenewal = ViewBindings.findChildViewById(rootView, id);
      if (contentRenewal == null) {
        break missingId;
      }

      id = R.id.content_separator;
      View contentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentSeparator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.payment_button_stub;
      ViewStub paymentButtonStub = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonStub == null) {
        break missingId;
      }

      id = R.id.price_cycle;
      TextView priceCycle = ViewBindings.findChildViewById(rootView, id);
      if (priceCycle == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_percentage;
      TextView pricePercentage = ViewBindings.findChildViewById(rootView, id);
      if (pricePercentage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.promo_percentage;
      TextView promoPercentage = ViewBindings.findChildViewById(rootView, id);
      if (promoPercentage == null) {
        break missingId;
      }

      id = R.id.promo_title;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.starred;
      ImageView starred = ViewBindings.findChildViewById(rootView, id);
      if (starred == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; returning here skips the error path.
      return new DynamicPlanViewBinding(rootView, autoRenewInfo, collapse, content, contentButton,
          contentEntitlements, contentRenewal, contentSeparator, description, paymentButtonStub,
          priceCycle, priceLayout, pricePercentage, priceText, promoPercentage, promoTitle, starred,
          title, titleContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name; an id unknown to
    // rootView's resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
