/*
 * Shows a web page whose title and address come from the launching intent's "title" and "url"
 * extras, as LoginActivity passes for its agreement and privacy pages. JavaScript is enabled, and
 * a plain WebViewClient keeps navigation inside this view rather than opening another app. Close
 * only finishes the activity.
 */
package com.allavia.wxkeyboad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.BaseActivity;

/**
 * 网页（协议、隐私政策），extra：title 标题，url 地址
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        finish();
    }
}
