/*
 * Plays a help video whose address comes from the launching intent's "url" extra, and uses a
 * snapshot of that address as the cover image. Back presses go to the player first and finish the
 * activity only when the player doesn't consume them. Pausing resets every player, and the close
 * button finishes the activity.
 */
package com.allavia.wxkeyboad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import app.debug.log.DebugLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.BaseActivity;

/**
 * 视频教程播放
 */
public class VideoHelpActivity extends BaseActivity {

    @BindView(R.id.videoView)
    JzvdStd videoView;

    @Override
    public void onBackPressed() {
        // backPress returning true means the player consumed the press, so the default back
        // handling is skipped.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_help);
        ButterKnife.bind(this);
        setStatusBarColor(Color.BLACK);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        DebugLog.d("url:" + url);

        // 用视频第一秒的截图作为封面
        ImageLoader.getInstance().displayImage(url + "?x-oss-process=video/snapshot,t_1000,m_fast", videoView.thumbImageView);
        // setUp gives the player its source and an empty title, and has to come before startVideo.
        videoView.setUp(url, "");
        videoView.startVideo();
        Jzvd.O = false;
        videoView.n.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player gets the back key first, so a back key it handles (leaving full screen) never
        // finishes the activity. Other keys don't reach it.
        if (keyCode == KeyEvent.KEYCODE_BACK && Jzvd.backPress()) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first, non-repeated back event finishes the activity.
            Intent intent = new Intent();
            // Reports RESULT_CANCELED with an empty intent to any caller that started this
            // activity for a result.
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting all players on pause stops playback once the activity is no longer in the
        // foreground.
        Jzvd.resetAllVideos();
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnClose) {
            finish();
        }
    }
}
