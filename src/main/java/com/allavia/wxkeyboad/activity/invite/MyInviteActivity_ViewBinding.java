/*
 * Binds MyInviteActivity's list and pull-to-refresh layout into its fields and sends close-button
 * clicks to onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.allavia.wxkeyboad.activity.invite;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyInviteActivity_ViewBinding implements Unbinder {
  private MyInviteActivity target;

  private View viewBtnClose;

  @UiThread
  public MyInviteActivity_ViewBinding(MyInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteActivity_ViewBinding(final MyInviteActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    // The activity has no btnClose field, so this view is looked up only to attach the listener.
    // The clicked view is passed on so that onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteActivity target = this.target;
    // A repeated unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrFrameLayout = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
