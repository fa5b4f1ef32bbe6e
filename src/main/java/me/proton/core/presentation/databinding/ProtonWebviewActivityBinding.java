/*
 * Binds the web view screen layout, a CoordinatorLayout root with five required descendants: an
 * AppBarLayout, a ProgressBar, a ScrollView, a MaterialToolbar and a ProtonWebView. inflate
 * inflates the layout detached and adds it to the parent only when asked. bind looks the views up
 * in a fixed order and throws on the first absent one, so its message names one view even when
 * several are missing.
 */
package me.proton.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.proton.core.presentation.R;
import me.proton.core.presentation.ui.webview.ProtonWebView;

public final class ProtonWebviewActivityBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final ProgressBar progress;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  public final ProtonWebView webView;

  private ProtonWebviewActivityBinding(CoordinatorLayout rootView,
      AppBarLayout appbar, ProgressBar progress, ScrollView scrollView,
      MaterialToolbar toolbar, ProtonWebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progress = progress;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ProtonWebviewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProtonWebviewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it.
    View root = inflater.inflate(R.layout.proton_webview_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProtonWebviewActivityBinding bind(View rootView) {
    int id;
    // Lookups run in the order appbar, progress, scrollView, toolbar, webView, and id holds the
    // one being tried. If progress and webView are both absent, the break happens at progress, so
    // the message names progress and webView is never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      ProtonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CoordinatorLayout, even when
      // all five children were found.
      return new ProtonWebviewActivityBinding((CoordinatorLayout) rootView, appbar, progress,
          scrollView, toolbar, webView);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
