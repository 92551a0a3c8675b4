/*
 * Binds InviteDetailActivity's eight view fields by id and routes clicks on its four buttons to
 * onViewClicked, then reverses all of it on unbind. Each button is found once, cast into the
 * activity's field and also kept here, because unbind nulls the activity's fields before it clears
 * the listeners. Lookups throw when an id is missing, so the binding must be created after the
 * layout is set.
 */
package com.allavia.wxkeyboad.activity.invite;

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
import com.allavia.wxkeyboad.custom.NoScrollGridView;

public class InviteDetailActivity_ViewBinding implements Unbinder {
  private InviteDetailActivity target;

  /**
   * Private copies of the four clickable views, kept so their listeners can still be cleared after
   * the activity's fields are nulled.
   */
  private View btnCloseView;

  private View btnInviteRankView;

  private View btnRewardInviteView;

  private View btnShareView;

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
    this.target = target;

    View view;
    // Buttons are found untyped and then cast, so the untyped view can be stored for unbinding;
    // the description names both the field and the method in any missing-view error.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // All four listeners forward to the same onViewClicked, which dispatches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInviteRank, "field 'btnInviteRank' and method 'onViewClicked'");
    target.btnInviteRank = Utils.castView(view, R.id.btnInviteRank, "field 'btnInviteRank'", Button.class);
    btnInviteRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step, since no separate reference is
    // needed for them.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRewardInvite, "field 'btnRewardInvite' and method 'onViewClicked'");
    target.btnRewardInvite = Utils.castView(view, R.id.btnRewardInvite, "field 'btnRewardInvite'", Button.class);
    btnRewardInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutRewardInviteInput = Utils.findRequiredViewAsType(source, R.id.layoutRewardInviteInput, "field 'layoutRewardInviteInput'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnClose = null;
    target.btnInviteRank = null;
    target.etInviteCode = null;
    target.btnRewardInvite = null;
    target.layoutRewardInviteInput = null;
    target.gridView = null;
    target.tvEmpty = null;
    target.btnShare = null;

    // Listeners are removed through the private copies, because the matching activity fields are
    // already null.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnInviteRankView.setOnClickListener(null);
    btnInviteRankView = null;
    btnRewardInviteView.setOnClickListener(null);
    btnRewardInviteView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
