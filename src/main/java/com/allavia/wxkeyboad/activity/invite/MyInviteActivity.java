/*
 * Shows the signed-in user's invite records in a pull-to-refresh list. onCreate binds the views,
 * attaches an adapter over inviteList, installs a refresh handler and starts the first load. Each
 * pull calls loadInviteRecords again. Each success clears and refills inviteList in place, and
 * each outcome ends the refresh indicator. Because the list is changed in place, the adapter built
 * in onCreate keeps seeing the current rows without being rebuilt.
 */
package com.allavia.wxkeyboad.activity.invite;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.adapter.MyInviteListAdapter;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    private MyInviteListAdapter adapter;
    /**
     * Shared with the adapter from onCreate onward, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<JSONObject> inviteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        adapter = new MyInviteListAdapter(inviteList, getContext());
        listView.setAdapter(adapter);
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list itself cannot scroll further up; a
                // pull in the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadInviteRecords();
            }
        });
        loadInviteRecords();
    }

    protected void loadInviteRecords() {
        Map<String, String> params = new HashMap<>();
        // The leading "" turns whatever the preference holds into a String. When no token was
        // stored, an empty token is still sent.
        params.put("loginToken", "" + SpUtils.get(getContext(), "loginToken", ""));
        apiClient.getData(new ApiCallback() {
            @Override
            public void onFailure(String errorMessage) {
                // The refresh is completed on failure as well, so the pull header does not keep
                // spinning after an error.
                if (!ObjectUtils.isEmpty(ptrFrameLayout)) {
                    ptrFrameLayout.refreshComplete();
                }
                ToastUtils.showFailure(getContext(), errorMessage);
            }

            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                if (!ObjectUtils.isEmpty(ptrFrameLayout)) {
                    ptrFrameLayout.refreshComplete();
                }
                // Old rows are dropped before parsing, so a response with no data or no "list"
                // leaves the list empty rather than stale.
                inviteList.clear();
                if (!ObjectUtils.isEmpty(data)) {
                    // Assumes "list" holds a JSONArray; any other type would throw
                    // ClassCastException here.
                    JSONArray array = (JSONArray) data.get("list");
                    if (!ObjectUtils.isEmpty(array)) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject obj = (JSONObject) array.get(i);
                            inviteList.add(obj);
                        }
                    }
                }
                // The adapter is notified even when nothing was added, so an emptied list is
                // redrawn.
                adapter.notifyDataSetChanged();
            }
        }, getContext(), params, "inviteRecord/index");
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        // btnClose is the only bound id; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
        }
    }
}
