package com.allavia.wxkeyboad.activity.sign;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

/**
 * Binds DivideListActivity's title bar and list, and routes the close button to its no-argument
 * onViewClicked(). unbind() may run only once.
 */
public class DivideListActivity_ViewBinding implements Unbinder {
  private DivideListActivity target;

  private View viewBtnClose;

  @UiThread
  public DivideListActivity_ViewBinding(DivideListActivity target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DivideListActivity_ViewBinding(final DivideListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DivideListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvTitle = null;
    target.listView = null;

    // Drops the listener so the held view no longer references the activity.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
