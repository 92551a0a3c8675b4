/*
 * Base activity that gives each page an ApiClient, a status bar colour setter and a loading
 * overlay created on first use. Pages that declare any public @Subscribe method are registered
 * with the default EventBus in onCreate and unregistered in onDestroy.
 */
package com.allavia.wxkeyboad.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bigkoo.svprogresshud.SVProgressHUD;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 页面基类：网络请求、状态栏颜色、加载提示，有 @Subscribe 方法的页面自动注册 EventBus。
 */
public class BaseActivity extends Activity {

    protected ApiClient apiClient;
    private SVProgressHUD loadingHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new ApiClient();
        // getMethods sees only public methods, inherited ones included, so a subscriber method
        // must be public to trigger registration; the isRegistered check prevents a second
        // register.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The overlay is dismissed here so it does not outlive the activity's window.
        if (loadingHud != null) {
            loadingHud.dismiss();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void showLoading() {
        if (loadingHud == null) {
            loadingHud = new SVProgressHUD(this);
        }
        loadingHud.showWithStatus("加载中...");
    }

    public void showContent() {
        if (loadingHud != null) {
            loadingHud.dismiss();
        }
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
