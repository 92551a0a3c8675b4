/*
 * Shows an invite ranking in a list under a fixed header, loaded from inviteRecord/rankList with
 * pull-to-refresh. onCreate adds the header, attaches the adapter over rankList and sets a refresh
 * handler, then shows the loading state and makes the first request; each pull calls the same
 * loadRankList. Both callbacks end the pull animation and show content, and a success replaces
 * rankList with the returned list.
 */
package com.allavia.wxkeyboad.activity.invite;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.adapter.InviteRankAdapter;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请排行榜
 */
public class InviteRankActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    private InviteRankAdapter rankAdapter;
    private List<JSONObject> rankList = new ArrayList<JSONObject>();
    /**
     * Sent as date_type with every request; nothing here changes it, so every load sends 3.
     */
    private int dateType = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_rank);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        // The header is inflated against listView without attaching, keeping its layout params,
        // and added before setAdapter, which older ListView versions require.
        View view = LayoutInflater.from(this).inflate(R.layout.header_invite_rank, listView, false);
        listView.addHeaderView(view);
        rankAdapter = new InviteRankAdapter(rankList, this);
        listView.setAdapter(rankAdapter);

        // Associates the pull header's stored last-update time with this activity.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRankList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when listView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        // The first load uses the activity's loading state rather than the pull header, and
        // refreshComplete is still called in the callbacks.
        showLoading();
        loadRankList();
    }

    @OnClick(R.id.btnClose)
    public void onClick() {
        finish();
    }

    /**
     * 排行榜
     */
    private void loadRankList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("date_type", dateType + "");
        apiClient.getData(new ApiCallback() {

            @Override
            public void onFailure(String msg) {
                // On failure the previous rankList stays on screen and only a toast reports the
                // error.
                ptrFrameLayout.refreshComplete();
                showContent();
                ToastUtils.showFailure(InviteRankActivity.this, msg);
            }

            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                ptrFrameLayout.refreshComplete();
                // Clearing first means an empty response shows tvEmpty rather than stale rows.
                rankList.clear();
                if (!ObjectUtils.isEmpty(data)) {
                    JSONArray array = (JSONArray) data.get("list");
                    if (!ObjectUtils.isEmpty(array)) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            rankList.add(object);
                        }
                    }
                }
                tvEmpty.setVisibility(rankList.size() == 0 ? View.VISIBLE : View.GONE);
                rankAdapter.notifyDataSetChanged();
                showContent();
            }
        }, InviteRankActivity.this, params, "inviteRecord/rankList");

    }
}
