package com.allavia.wxkeyboad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

public class AppletVIPActivity_ViewBinding implements Unbinder {
  private AppletVIPActivity target;

  private View btnVIPView;

  private View btnCleanView;

  @UiThread
  public AppletVIPActivity_ViewBinding(AppletVIPActivity target) {
    // The lookup root is the decor view, so etID, btnVIP and btnClean must be in the activity's
    // window. findRequiredView throws if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppletVIPActivity_ViewBinding(final AppletVIPActivity target, View source) {
    this.target = target;

    View view;
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP', method 'onClick', and method 'onClick'");
    target.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", Button.class);
    btnVIPView = view;
    // Both btnVIP handlers run on every click, the no-argument one first. The debouncing listener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClean, "field 'btnClean' and method 'onClick'");
    target.btnClean = Utils.castView(view, R.id.btnClean, "field 'btnClean'", Button.class);
    btnCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppletVIPActivity target = this.target;
    // Only the first call works. target is cleared right after this check, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etID = null;
    target.btnVIP = null;
    target.btnClean = null;

    // The anonymous listeners capture target. Clearing them stops the buttons from holding a
    // reference to the activity.
    btnVIPView.setOnClickListener(null);
    btnVIPView = null;
    btnCleanView.setOnClickListener(null);
    btnCleanView = null;
  }
}
