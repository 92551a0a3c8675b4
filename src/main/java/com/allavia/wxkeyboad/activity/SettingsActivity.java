/*
 * Settings screen with a white status bar and the title set in code; its one action, close,
 * finishes the activity.
 */
package com.allavia.wxkeyboad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.BaseActivity;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    ImageButton btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        tvTitle.setText("设置");
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        finish();
    }
}
