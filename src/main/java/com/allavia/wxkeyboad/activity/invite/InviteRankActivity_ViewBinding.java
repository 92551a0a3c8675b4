/*
 * Binds InviteRankActivity's close button, list, pull-to-refresh layout and empty-state text from
 * a view tree into the activity's fields, and routes close-button clicks to its no-argument
 * onClick. Every lookup is required, so construction fails with ButterKnife's exception if any id
 * is missing from the layout. unbind clears the same fields and detaches the stored click
 * listener, and it may run only once.
 */
package com.allavia.wxkeyboad.activity.invite;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InviteRankActivity_ViewBinding implements Unbinder {
  private InviteRankActivity target;

  private View viewBtnClose;

  @UiThread
  public InviteRankActivity_ViewBinding(InviteRankActivity target) {
    // The window's decor view is the search root, so a view anywhere in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRankActivity_ViewBinding(final InviteRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    // The view is kept so that unbind can detach its listener after the activity's field has been
    // nulled.
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRankActivity target = this.target;
    // A second unbind ends here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.listView = null;
    target.ptrFrameLayout = null;
    target.tvEmpty = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
