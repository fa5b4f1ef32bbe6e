/*
 * Binds a storage warning layout that is inflated straight into a caller's container, so the
 * binding's root is that container rather than a view of its own. Unlike the other bindings here,
 * inflate takes a required parent and has no detached variant. It adds the layout's views to the
 * parent and binds against the parent. bind finds an action button, a constraint barrier, a body
 * text, an icon and a title, and throws a NullPointerException naming the first absent id.
 */
package me.proton.core.plan.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.proton.core.plan.presentation.R;

public final class StorageNearlyFullBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind receives; when built through inflate,
   * it is the parent passed there.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A ConstraintLayout Barrier positions other views against the outer edge of a set of referenced
   * views and draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final TextView titleView;

  private StorageNearlyFullBinding(@NonNull View rootView, @NonNull Button actionButton,
      @NonNull Barrier barrier, @NonNull TextView bodyView, @NonNull ImageView cloudIcon,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.bodyView = bodyView;
    this.cloudIcon = cloudIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageNearlyFullBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent is where the views are added; without it there is
    // nowhere to attach them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent immediately.
    inflater.inflate(R.layout.storage_nearly_full, parent);
    // Binds the parent, not the inflated content, so the lookups search the parent's descendants,
    // which now include the added views.
    return bind(parent);
  }

  @NonNull
  public static StorageNearlyFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The action button is checked first, so it is the id named when several views are absent.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.cloudIcon;
      ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // There is no cast: rootView is stored as given, so any View type works as the root.
      return new StorageNearlyFullBinding(rootView, actionButton, barrier, bodyView, cloudIcon,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
