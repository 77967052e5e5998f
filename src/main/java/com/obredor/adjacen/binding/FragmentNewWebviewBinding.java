/*
 * Inflates the fragment_new_webview layout and exposes its DWebView, from the dsbridge library,
 * over a ConstraintLayout root. inflate either returns the binding or throws NullPointerException
 * naming the id web when that view is absent.
 */
package com.obredor.adjacen.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvetor.crease.R;

import wendu.dsbridge.DWebView;

public final class FragmentNewWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id web, not webView. The layout's view must be a DWebView, or the typed lookup
   * throws ClassCastException before the null check.
   */
  @NonNull
  public final DWebView webView;

  private FragmentNewWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_new_webview, null, false);
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.web;
      DWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentNewWebviewBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
