/*
 * Binds AddSuffixActivity's eight view fields from its layout and attaches a debouncing click
 * listener to five clickable views. Each listener forwards the clicked view to onViewClicked,
 * which chooses the action by id. The listener views are kept separately, so unbind can detach
 * them after clearing the activity's fields. unbind may run only once.
 */
package com.allavia.wxkeyboad.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

public class AddSuffixActivity_ViewBinding implements Unbinder {
  private AddSuffixActivity target;

  private View viewBtnClose;

  private View viewBtnDivide;

  private View viewBtnSave;

  private View viewBtnSign;

  private View viewBtnVideoHelp;

  @UiThread
  public AddSuffixActivity_ViewBinding(AddSuffixActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSuffixActivity_ViewBinding(final AddSuffixActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, one required lookup serves both, and
    // castView checks the type.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    viewBtnClose = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does
    // not start a picker or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDivide, "field 'btnDivide' and method 'onViewClicked'");
    target.btnDivide = Utils.castView(view, R.id.btnDivide, "field 'btnDivide'", TextView.class);
    viewBtnDivide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDivide = Utils.findRequiredViewAsType(source, R.id.etDivide, "field 'etDivide'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", TextView.class);
    viewBtnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", EditText.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tvSignCount, "field 'tvSignCount'", TextView.class);
    target.checkEmoji = Utils.findRequiredViewAsType(source, R.id.checkEmoji, "field 'checkEmoji'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnVideoHelp has no field in the activity; it is looked up only so that its listener can be
    // attached and later removed.
    view = Utils.findRequiredView(source, R.id.btnVideoHelp, "method 'onViewClicked'");
    viewBtnVideoHelp = view;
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
    AddSuffixActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnDivide = null;
    target.etDivide = null;
    target.btnSign = null;
    target.etSign = null;
    target.tvSignCount = null;
    target.checkEmoji = null;
    target.btnSave = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // and btnVideoHelp never had one.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnDivide.setOnClickListener(null);
    viewBtnDivide = null;
    viewBtnSign.setOnClickListener(null);
    viewBtnSign = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnVideoHelp.setOnClickListener(null);
    viewBtnVideoHelp = null;
  }
}
