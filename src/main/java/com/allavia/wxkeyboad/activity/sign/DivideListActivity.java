/*
 * Lists the divider strings from the "divide" string-array resource. Tapping a row returns that
 * string to the caller as the "divide" extra with RESULT_OK and closes the screen. The close
 * button finishes without setting a result, so the caller receives RESULT_CANCELED and keeps its
 * current divider.
 */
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

public class DivideListActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;
    private DivideListAdapter divideListAdapter;
    private List<String> divideList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_list);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        divideListAdapter = new DivideListAdapter(divideList, getContext());
        listView.setAdapter(divideListAdapter);
        String[] divideArray = getResources().getStringArray(R.array.divide);
        // The list is filled after the adapter has been attached, which is why the adapter is
        // notified afterwards.
        for (int i = 0; i < divideArray.length; i++) {
            divideList.add(divideArray[i]);
        }
        divideListAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes divideList directly, which is valid because the adapter
                // displays this same list object.
                intent.putExtra("divide", divideList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        finish();
    }
}
