/*
 * Binds WebViewActivity's close button, web view and title fields to views found by id, and routes
 * close-button clicks to onViewClicked. unbind nulls those fields and removes the listener, and it
 * may run only once per binding.
 */
package com.allavia.wxkeyboad.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View btnCloseView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The close button is both a field and a click target, so it is found untyped, kept for
    // unbinding, and then cast into the field.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes no View argument, unlike the activity handlers that dispatch on the
        // view id.
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Throws on a repeated unbind, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.webView = null;
    target.tvTitle = null;

    // The listener is cleared through the private reference, because the activity's btnClose field
    // was already nulled above.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
