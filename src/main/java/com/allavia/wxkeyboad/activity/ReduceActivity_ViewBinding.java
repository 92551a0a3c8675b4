/*
 * Connects a ReduceActivity to its layout. Each target field is looked up by id under a root view
 * and cast to its widget type. The close and save buttons also get click listeners that pass the
 * tapped view to target.onViewClicked. unbind reverses this once, nulling the fields and detaching
 * both listeners.
 */
package com.allavia.wxkeyboad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

public class ReduceActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private ReduceActivity target;

  /**
   * Kept here as well as in the activity field, so unbind can still detach its listener after the
   * activity's fields are nulled.
   */
  private View btnCloseView;

  private View btnSaveView;

  @UiThread
  public ReduceActivity_ViewBinding(ReduceActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReduceActivity_ViewBinding(final ReduceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // Debounced listener, so quick repeated taps reach onViewClicked once; the view is passed so
    // one handler can tell close from save by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDivide = Utils.findRequiredViewAsType(source, R.id.etDivide, "field 'etDivide'", EditText.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tvSignCount, "field 'tvSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReduceActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etDivide = null;
    target.tvSignCount = null;
    target.btnSave = null;
    target.bannerView = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
