package com.allavia.wxkeyboad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

/**
 * All five click listeners call onViewClicked. That method must tell the views apart by id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnCloseView;

  private View btnLoginView;

  private View btnProtocolView;

  private View btnAgreementView;

  private View btnAccountView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start at the decor view. Every id below must exist in the activity's window, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // checkProtocol is bound as a field only and gets no click listener here.
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.checkProtocol, "field 'checkProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnProtocol, "field 'btnProtocol' and method 'onViewClicked'");
    target.btnProtocol = Utils.castView(view, R.id.btnProtocol, "field 'btnProtocol'", Button.class);
    btnProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id is btnAgreement, but the field is btnPrivacy. Renaming either side has to keep
    // this pairing.
    view = Utils.findRequiredView(source, R.id.btnAgreement, "field 'btnPrivacy' and method 'onViewClicked'");
    target.btnPrivacy = Utils.castView(view, R.id.btnAgreement, "field 'btnPrivacy'", Button.class);
    btnAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnAccount gets a listener but no field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.btnAccount, "method 'onViewClicked'");
    btnAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnLogin = null;
    target.checkProtocol = null;
    target.btnProtocol = null;
    target.btnPrivacy = null;

    // Each listener captures target. Detaching them drops the views' path back to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
    btnAgreementView.setOnClickListener(null);
    btnAgreementView = null;
    btnAccountView.setOnClickListener(null);
    btnAccountView = null;
  }
}
