package com.allavia.wxkeyboad.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.adapter.DivideListAdapter;
import com.allavia.wxkeyboad.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker that returns one system signature from R.array.sign as the "sign" extra with RESULT_OK.
 */
public class SignListActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;
    private DivideListAdapter signListAdapter;
    private List<String> signList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_list);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        // The divider adapter only shows one string per row, so it serves the signatures as well.
        signListAdapter = new DivideListAdapter(signList, getContext());
        listView.setAdapter(signListAdapter);
        String[] signArray = getResources().getStringArray(R.array.sign);
        for (int i = 0; i < signArray.length; i++) {
            signList.add(signArray[i]);
        }
        signListAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The key "sign" must match the one AddSuffixActivity reads in onActivityResult.
                intent.putExtra("sign", signList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        // Closing without a pick leaves the default RESULT_CANCELED, which the caller ignores.
        finish();
    }
}
