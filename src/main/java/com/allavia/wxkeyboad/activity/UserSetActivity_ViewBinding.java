/*
 * Wires a UserSetActivity to its layout. Eight views, all clickable, are looked up by id under a
 * root view, cast to the declared widget type and stored in the activity's fields. Each gets a
 * debounced listener that passes the tapped view to onViewClicked, where a switch on the id picks
 * the action. Each view is also kept in a private field here so unbind can remove its listener
 * after the activity's fields are nulled; unbind may be called only once.
 */
package com.allavia.wxkeyboad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on this.
   */
  private UserSetActivity target;

  private View btnCloseView;

  private View btnFeedbackView;

  private View btnMarketView;

  private View btnShareView;

  private View btnAccountDeleteView;

  private View btnAgreementView;

  private View btnProtocolView;

  private View btnExitView;

  @UiThread
  public UserSetActivity_ViewBinding(UserSetActivity target) {
    // Searches the window's decor view, so the activity must call setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // If any id is missing from activity_user_set, or its view is of another type, binding fails
    // here with the quoted field name.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // The listener captures target, so it must be detached in unbind or the view keeps the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "field 'btnFeedback' and method 'onViewClicked'");
    // Typed as LinearLayout to match the activity field; the whole row is the tap target.
    target.btnFeedback = Utils.castView(view, R.id.btnFeedback, "field 'btnFeedback'", LinearLayout.class);
    btnFeedbackView = view;
    // Same handler as close. onViewClicked tells the eight sources apart by id, so a new entry
    // needs a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMarket, "field 'btnMarket' and method 'onViewClicked'");
    target.btnMarket = Utils.castView(view, R.id.btnMarket, "field 'btnMarket'", LinearLayout.class);
    btnMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccountDelete, "field 'btnAccountDelete' and method 'onViewClicked'");
    target.btnAccountDelete = Utils.castView(view, R.id.btnAccountDelete, "field 'btnAccountDelete'", LinearLayout.class);
    btnAccountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = Utils.castView(view, R.id.btnAgreement, "field 'btnAgreement'", LinearLayout.class);
    btnAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProtocol, "field 'btnProtocol' and method 'onViewClicked'");
    target.btnProtocol = Utils.castView(view, R.id.btnProtocol, "field 'btnProtocol'", LinearLayout.class);
    btnProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    // The only plain Button among the eight; the others are one ImageButton and six LinearLayouts.
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
    btnExitView = view;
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
    UserSetActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; the private view copies below keep the listeners
    // reachable for removal.
    target.btnClose = null;
    target.btnFeedback = null;
    target.btnMarket = null;
    target.btnShare = null;
    target.btnAccountDelete = null;
    target.btnAgreement = null;
    target.btnProtocol = null;
    target.btnExit = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnMarketView.setOnClickListener(null);
    btnMarketView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnAccountDeleteView.setOnClickListener(null);
    btnAccountDeleteView = null;
    btnAgreementView.setOnClickListener(null);
    btnAgreementView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
