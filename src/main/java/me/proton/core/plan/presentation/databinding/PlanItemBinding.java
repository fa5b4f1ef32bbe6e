/*
 * Exposes a plan card's view tree as typed, non-null fields: eighteen children found by id, plus
 * cardView, which is the root ConstraintLayout itself. inflate builds the layout and delegates to
 * bind. bind casts the root first, then looks up the children one by one and throws a
 * NullPointerException naming the first id it cannot find. Because cardView and the private root
 * are the same object, anything set through either, such as padding or a click listener, applies
 * to the whole card.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import me.proton.core.plan.presentation.R;
import me.proton.core.presentation.ui.view.ProtonButton;

public final class PlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. bind fills it with the root view, so cardView and getRoot() return the
   * same object for every binding.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageButton collapse;

  /**
   * A ConstraintLayout Group holds no views of its own; setting its visibility changes the
   * visibility of the views it references.
   */
  @NonNull
  public final Group currentPlanGroup;

  @NonNull
  public final LinearLayout planContents;

  @NonNull
  public final TextView planCycleText;

  @NonNull
  public final TextView planDescriptionText;

  @NonNull
  public final ConstraintLayout planGroup;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView planPercentageText;

  @NonNull
  public final TextView planPriceText;

  @NonNull
  public final TextView planPromoPercentage;

  @NonNull
  public final TextView planPromoTitle;

  @NonNull
  public final TextView planRenewalText;

  @NonNull
  public final LinearLayout priceCycleLayout;

  @NonNull
  public final ProtonButton select;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView starred;

  @NonNull
  public final LinearProgressIndicator storageProgress;

  @NonNull
  public final TextView storageText;

  /**
   * Takes twenty arguments in field order. Kept private so every instance comes from bind with all
   * references checked.
   */
  private PlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardView,
      @NonNull ImageButton collapse, @NonNull Group currentPlanGroup,
      @NonNull LinearLayout planContents, @NonNull TextView planCycleText,
      @NonNull TextView planDescriptionText, @NonNull ConstraintLayout planGroup,
      @NonNull TextView planNameText, @NonNull TextView planPercentageText,
      @NonNull TextView planPriceText, @NonNull TextView planPromoPercentage,
      @NonNull TextView planPromoTitle, @NonNull TextView planRenewalText,
      @NonNull LinearLayout priceCycleLayout, @NonNull ProtonButton select,
      @NonNull View separator, @NonNull ImageView starred,
      @NonNull LinearProgressIndicator storageProgress, @NonNull TextView storageText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.collapse = collapse;
    this.currentPlanGroup = currentPlanGroup;
    this.planContents = planContents;
    this.planCycleText = planCycleText;
    this.planDescriptionText = planDescriptionText;
    this.planGroup = planGroup;
    this.planNameText = planNameText;
    this.planPercentageText = planPercentageText;
    this.planPriceText = planPriceText;
    this.planPromoPercentage = planPromoPercentage;
    this.planPromoTitle = planPromoTitle;
    this.planRenewalText = planRenewalText;
    this.priceCycleLayout = priceCycleLayout;
    this.select = select;
    this.separator = separator;
    this.starred = starred;
    this.storageProgress = storageProgress;
    this.storageText = storageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the view is the next step.
    View root = inflater.inflate(R.layout.plan_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups follow field order and skip cardView. If both collapse and select are absent, the
      // message names collapse because it is checked first.
      id = R.id.collapse;
      ImageButton collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.currentPlanGroup;
      Group currentPlanGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanGroup == null) {
        break missingId;
      }

      id = R.id.planContents;
      LinearLayout planContents = ViewBindings.findChildViewById(rootView, id);
      if (planContents == null) {
        break missingId;
      }

      id = R.id.planCycleText;
      TextView planCycleText = ViewBindings.findChildViewById(rootView, id);
      if (planCycleText == null) {
        break missingId;
      }

      id = R.id.planDescriptionText;
      TextView planDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (planDescriptionText == null) {
        break missingId;
      }

      id = R.id.planGroup;
      // Found by id like the other children, unlike cardView, which is the root itself.
      ConstraintLayout planGroup = ViewBindings.findChildViewById(rootView, id);
      if (planGroup == null) {
        break missingId;
      }

      id = R.id.planNameText;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.planPercentageText;
      TextView planPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (planPercentageText == null) {
        break missingId;
      }

      id = R.id.planPriceText;
      TextView planPriceText = ViewBindings.findChildViewById(rootView, id);
      if (planPriceText == null) {
        break missingId;
      }

      id = R.id.planPromoPercentage;
      TextView planPromoPercentage = ViewBindings.findChildViewById(rootView, id);
      if (planPromoPercentage == null) {
        break missingId;
      }

      id = R.id.planPromoTitle;
      TextView planPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (planPromoTitle == null) {
        break missingId;
      }

      id = R.id.planRenewalText;
      TextView planRenewalText = ViewBindings.findChildViewById(rootView, id);
      if (planRenewalText == null) {
        break missingId;
      }

      id = R.id.priceCycleLayout;
      LinearLayout priceCycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceCycleLayout == null) {
        break missingId;
      }

      id = R.id.select;
      ProtonButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.starred;
      ImageView starred = ViewBindings.findChildViewById(rootView, id);
      if (starred == null) {
        break missingId;
      }

      id = R.id.storageProgress;
      LinearProgressIndicator storageProgress = ViewBindings.findChildViewById(rootView, id);
      if (storageProgress == null) {
        break missingId;
      }

      id = R.id.storageText;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      // root is passed twice, once as the private root and once as cardView, which is how the two
      // fields come to share one object.
      return new PlanItemBinding(root, root, collapse, currentPlanGroup, planContents, planCycleText,
          planDescriptionText, planGroup, planNameText, planPercentageText, planPriceText,
          planPromoPercentage, planPromoTitle, planRenewalText, priceCycleLayout, select, separator,
          starred, storageProgress, storageText);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
