// Stand-in for androidx.viewbinding:viewbinding (served only by Google's Maven repository, not here): the lookup the
// generated view-binding classes use to find a child view by id below a root view.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {}

  /** The first view with this id among the children of rootView (breadth first, rootView itself not included). */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i).findViewById(id);
      if (child != null) return (T) child;
    }
    return null;
  }
}
