// Stand-in for androidx.viewbinding:viewbinding (served only by Google's Maven repository, not here): the interface
// every generated view-binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
