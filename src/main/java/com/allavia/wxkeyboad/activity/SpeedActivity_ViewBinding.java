/*
 * Binds eight of a SpeedActivity's view fields by id. Five are buttons (close, video help, clean,
 * save, open-remove-AD), and all of them forward taps to the single onViewClicked(View) handler,
 * which must tell them apart by view id. The edit field, the counter text and the ad-tips layout
 * get no listener. Each button's view is also kept in a private field, so unbind, which may be
 * called once, can detach every listener after nulling the activity's fields.
 */
package com.allavia.wxkeyboad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

public class SpeedActivity_ViewBinding implements Unbinder {
  private SpeedActivity target;

  private View btnCloseView;

  private View btnVideoHelpView;

  private View btnCleanView;

  private View btnSaveView;

  private View btnOpenRemoveADView;

  @UiThread
  public SpeedActivity_ViewBinding(SpeedActivity target) {
    // Defaults the search root to the window's decor view, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedActivity_ViewBinding(final SpeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView fails if the view is not the declared type, so layout ids and field types must stay
    // in step.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // All five buttons follow this pattern. Adding a button means a private view field, a listener
    // here and matching lines in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideoHelp, "field 'btnVideoHelp' and method 'onViewClicked'");
    target.btnVideoHelp = Utils.castView(view, R.id.btnVideoHelp, "field 'btnVideoHelp'", ImageButton.class);
    btnVideoHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input and counter views are only bound; taps on them are not routed to onViewClicked.
    target.etCopyContent = Utils.findRequiredViewAsType(source, R.id.etCopyContent, "field 'etCopyContent'", EditText.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tvSignCount, "field 'tvSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClean, "field 'btnClean' and method 'onViewClicked'");
    target.btnClean = Utils.castView(view, R.id.btnClean, "field 'btnClean'", Button.class);
    btnCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenRemoveAD, "field 'btnOpenRemoveAD' and method 'onViewClicked'");
    target.btnOpenRemoveAD = Utils.castView(view, R.id.btnOpenRemoveAD, "field 'btnOpenRemoveAD'", Button.class);
    btnOpenRemoveADView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAdTips = Utils.findRequiredViewAsType(source, R.id.layoutAdTips, "field 'layoutAdTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnVideoHelp = null;
    target.etCopyContent = null;
    target.tvSignCount = null;
    target.btnClean = null;
    target.btnSave = null;
    target.btnOpenRemoveAD = null;
    target.layoutAdTips = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnVideoHelpView.setOnClickListener(null);
    btnVideoHelpView = null;
    btnCleanView.setOnClickListener(null);
    btnCleanView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnOpenRemoveADView.setOnClickListener(null);
    btnOpenRemoveADView = null;
  }
}
