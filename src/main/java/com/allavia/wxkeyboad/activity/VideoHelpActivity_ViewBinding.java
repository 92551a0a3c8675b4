/*
 * Wires VideoHelpActivity's videoView field and its close-button handler to views found by id, and
 * undoes that wiring on unbind. Each lookup throws when its id is absent, so the binding must be
 * created after the layout is set.
 */
package com.allavia.wxkeyboad.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.allavia.wxkeyboad.R;

public class VideoHelpActivity_ViewBinding implements Unbinder {
  private VideoHelpActivity target;

  private View btnCloseView;

  @UiThread
  public VideoHelpActivity_ViewBinding(VideoHelpActivity target) {
    // The one-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHelpActivity_ViewBinding(final VideoHelpActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
    btnCloseView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view to
    // onViewClicked.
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
    VideoHelpActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    // The listener is removed through the private reference, since the activity holds no field for
    // this button.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
