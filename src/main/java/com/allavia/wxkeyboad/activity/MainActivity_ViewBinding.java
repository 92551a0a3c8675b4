package com.allavia.wxkeyboad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavia.wxkeyboad.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This binds 37 fields of MainActivity. 18 of those views get listeners, and all of them call
 * onViewClicked, so MainActivity has to dispatch by view id. Any id added there needs a matching
 * listener here.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View layoutRewardView;

  private View layoutVIPValidView;

  private View layoutNotifyView;

  private View btnHelpView;

  private View btnSignModel1View;

  private View btnSignSetView;

  private View btnSignModel3View;

  private View btnXCXView;

  private View btnSpeedView;

  private View btnReduceView;

  private View btnVIPUpdateView;

  private View btnADRemoveView;

  private View tvInviteCountView;

  private View btnInviteView;

  private View btnInviteDetailView;

  private View btnKefuView;

  private View btnSetView;

  private View btnAddKeyboardView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The lookup root is the decor view, so every id must be in the activity's window, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The field type is CircleImageView. If the layout declares ivAvatar as another type, binding
    // throws with "field 'ivAvatar'" in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivVIPBg = Utils.findRequiredViewAsType(source, R.id.ivVIPBg, "field 'ivVIPBg'", ImageView.class);
    target.ivVIPTag = Utils.findRequiredViewAsType(source, R.id.ivVIPTag, "field 'ivVIPTag'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tvUseCount, "field 'tvUseCount'", TextView.class);
    // LinearLayouts act as buttons here. Setting a click listener makes the layout clickable, and
    // castView throws if the layout uses a different view type.
    view = Utils.findRequiredView(source, R.id.layoutReward, "field 'layoutReward' and method 'onViewClicked'");
    target.layoutReward = Utils.castView(view, R.id.layoutReward, "field 'layoutReward'", LinearLayout.class);
    layoutRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVIPValidDate = Utils.findRequiredViewAsType(source, R.id.tvVIPValidDate, "field 'tvVIPValidDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutVIPValid, "field 'layoutVIPValid' and method 'onViewClicked'");
    target.layoutVIPValid = Utils.castView(view, R.id.layoutVIPValid, "field 'layoutVIPValid'", LinearLayout.class);
    layoutVIPValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tvNotify, "field 'tvNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutNotify, "field 'layoutNotify' and method 'onViewClicked'");
    target.layoutNotify = Utils.castView(view, R.id.layoutNotify, "field 'layoutNotify'", LinearLayout.class);
    layoutNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelp, "field 'btnHelp' and method 'onViewClicked'");
    target.btnHelp = Utils.castView(view, R.id.btnHelp, "field 'btnHelp'", LinearLayout.class);
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivSignModel1 gets no listener. Only the btnSignModel1 layout receives clicks through this
    // binding.
    target.ivSignModel1 = Utils.findRequiredViewAsType(source, R.id.ivSignModel1, "field 'ivSignModel1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSignModel1, "field 'btnSignModel1' and method 'onViewClicked'");
    target.btnSignModel1 = Utils.castView(view, R.id.btnSignModel1, "field 'btnSignModel1'", LinearLayout.class);
    btnSignModel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivSignModel3 is also bound as a field only, with no listener.
    target.ivSignModel3 = Utils.findRequiredViewAsType(source, R.id.ivSignModel3, "field 'ivSignModel3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSignSet, "field 'btnSignSet' and method 'onViewClicked'");
    target.btnSignSet = Utils.castView(view, R.id.btnSignSet, "field 'btnSignSet'", LinearLayout.class);
    btnSignSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignModel3, "field 'btnSignModel3' and method 'onViewClicked'");
    target.btnSignModel3 = Utils.castView(view, R.id.btnSignModel3, "field 'btnSignModel3'", LinearLayout.class);
    btnSignModel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutModel = Utils.findRequiredViewAsType(source, R.id.layoutModel, "field 'layoutModel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnXCX, "field 'btnXCX' and method 'onViewClicked'");
    target.btnXCX = Utils.castView(view, R.id.btnXCX, "field 'btnXCX'", LinearLayout.class);
    btnXCXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSpeed, "field 'btnSpeed' and method 'onViewClicked'");
    target.btnSpeed = Utils.castView(view, R.id.btnSpeed, "field 'btnSpeed'", LinearLayout.class);
    btnSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReduce, "field 'btnReduce' and method 'onViewClicked'");
    target.btnReduce = Utils.castView(view, R.id.btnReduce, "field 'btnReduce'", LinearLayout.class);
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVIPUpdate, "field 'btnVIPUpdate' and method 'onViewClicked'");
    target.btnVIPUpdate = Utils.castView(view, R.id.btnVIPUpdate, "field 'btnVIPUpdate'", LinearLayout.class);
    btnVIPUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvADRemoveTag = Utils.findRequiredViewAsType(source, R.id.tvADRemoveTag, "field 'tvADRemoveTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnADRemove, "field 'btnADRemove' and method 'onViewClicked'");
    target.btnADRemove = Utils.castView(view, R.id.btnADRemove, "field 'btnADRemove'", LinearLayout.class);
    btnADRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvInviteCount is a TextView, yet it is clickable. It goes through the same onViewClicked as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.tvInviteCount, "field 'tvInviteCount' and method 'onViewClicked'");
    target.tvInviteCount = Utils.castView(view, R.id.tvInviteCount, "field 'tvInviteCount'", TextView.class);
    tvInviteCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvRewardDay and tvMyInviteCode are bound as fields only and get no listener.
    target.tvRewardDay = Utils.findRequiredViewAsType(source, R.id.tvRewardDay, "field 'tvRewardDay'", TextView.class);
    target.tvMyInviteCode = Utils.findRequiredViewAsType(source, R.id.tvMyInviteCode, "field 'tvMyInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btnInvite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInviteDetail, "field 'btnInviteDetail' and method 'onViewClicked'");
    target.btnInviteDetail = Utils.castView(view, R.id.btnInviteDetail, "field 'btnInviteDetail'", Button.class);
    btnInviteDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKefu, "field 'btnKefu' and method 'onViewClicked'");
    target.btnKefu = Utils.castView(view, R.id.btnKefu, "field 'btnKefu'", LinearLayout.class);
    btnKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSet, "field 'btnSet' and method 'onViewClicked'");
    target.btnSet = Utils.castView(view, R.id.btnSet, "field 'btnSet'", LinearLayout.class);
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnAddKeyboard, "field 'btnAddKeyboard' and method 'onViewClicked'");
    target.btnAddKeyboard = Utils.castView(view, R.id.btnAddKeyboard, "field 'btnAddKeyboard'", Button.class);
    btnAddKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // This is the last lookup. If an id is missing, the throw happens after every listener above
    // is already attached, so binding is left half done.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first. Code in MainActivity that runs after unbind will see null views.
    target.ivAvatar = null;
    target.ivVIPBg = null;
    target.ivVIPTag = null;
    target.tvNickname = null;
    target.tvID = null;
    target.tvUseCount = null;
    target.layoutReward = null;
    target.tvVIPValidDate = null;
    target.layoutVIPValid = null;
    target.tvNotify = null;
    target.layoutNotify = null;
    target.btnHelp = null;
    target.ivSignModel1 = null;
    target.tvTitle = null;
    target.btnSignModel1 = null;
    target.ivSignModel3 = null;
    target.btnSignSet = null;
    target.btnSignModel3 = null;
    target.layoutModel = null;
    target.btnXCX = null;
    target.tvTag = null;
    target.btnSpeed = null;
    target.btnReduce = null;
    target.btnVIPUpdate = null;
    target.tvADRemoveTag = null;
    target.btnADRemove = null;
    target.tvInviteCount = null;
    target.tvRewardDay = null;
    target.tvMyInviteCode = null;
    target.btnInvite = null;
    target.btnInviteDetail = null;
    target.btnKefu = null;
    target.btnSet = null;
    target.scrollView = null;
    target.btnAddKeyboard = null;
    target.tvVersion = null;
    target.bannerView = null;

    // Each anonymous listener captures target. Clearing them stops these views from keeping the
    // activity reachable.
    layoutRewardView.setOnClickListener(null);
    layoutRewardView = null;
    layoutVIPValidView.setOnClickListener(null);
    layoutVIPValidView = null;
    layoutNotifyView.setOnClickListener(null);
    layoutNotifyView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    btnSignModel1View.setOnClickListener(null);
    btnSignModel1View = null;
    btnSignSetView.setOnClickListener(null);
    btnSignSetView = null;
    btnSignModel3View.setOnClickListener(null);
    btnSignModel3View = null;
    btnXCXView.setOnClickListener(null);
    btnXCXView = null;
    btnSpeedView.setOnClickListener(null);
    btnSpeedView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnVIPUpdateView.setOnClickListener(null);
    btnVIPUpdateView = null;
    btnADRemoveView.setOnClickListener(null);
    btnADRemoveView = null;
    tvInviteCountView.setOnClickListener(null);
    tvInviteCountView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    btnInviteDetailView.setOnClickListener(null);
    btnInviteDetailView = null;
    btnKefuView.setOnClickListener(null);
    btnKefuView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    btnAddKeyboardView.setOnClickListener(null);
    btnAddKeyboardView = null;
  }
}
