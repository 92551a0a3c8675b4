/*
 * Edits a custom signature and the divider that goes with it. Both are stored as a JSON string in
 * the "customSign" preference under the keys divide, sign and sign_emoji_check. The texts can be
 * typed, or picked from DivideListActivity (request 777) and SignListActivity (888), whose results
 * arrive in onActivityResult. Saving validates both fields, asks for confirmation below 40
 * characters, merges into the stored JSON and closes after 500 ms. The emoji checkbox writes its
 * state at once, but only into an existing record.
 */
package com.allavia.wxkeyboad.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.dialog.ItemClickListener;
import com.allavia.wxkeyboad.dialog.MessageDialog;
import com.allavia.wxkeyboad.activity.VideoHelpActivity;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.utils.KeyboardUtils;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;

public class AddSuffixActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.btnDivide)
    TextView btnDivide;
    @BindView(R.id.etDivide)
    EditText etDivide;
    @BindView(R.id.btnSign)
    TextView btnSign;
    @BindView(R.id.etSign)
    EditText etSign;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvSignCount)
    TextView tvSignCount;
    @BindView(R.id.checkEmoji)
    CheckBox checkEmoji;
    /**
     * Taken from the "isSet" extra and false when the extra is absent. When true, saveCustomSign
     * also stores user_model 2.
     */
    boolean isSetMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suffix);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        isSetMode = getIntent().getBooleanExtra("isSet", false);
        // "" + makes a missing or non-String preference a String; an empty value skips the restore
        // entirely.
        String customSign = "" + SpUtils.get(getContext(), "customSign", "");
        if (!ObjectUtils.isEmpty(customSign)) {
            JSONObject object = JSON.parseObject(customSign);
            if (!ObjectUtils.isEmpty(object)) {
                etDivide.setText(object.getString("divide"));
                etSign.setText(object.getString("sign"));
                // The character count is shown with one color below 40 and another from 40 up: 39
                // characters gets "#ff3b30", 40 gets "#0bb955".
                tvSignCount.setText("" + etSign.getText().toString().length());
                if (etSign.getText().toString().length() < 40) {
                    tvSignCount.setTextColor(Color.parseColor("#ff3b30"));
                } else {
                    tvSignCount.setTextColor(Color.parseColor("#0bb955"));
                }
                // getBoolean returns a null Boolean when the key is missing, so the check avoids
                // unboxing null in setChecked.
                if (!ObjectUtils.isEmpty(object.getBoolean("sign_emoji_check"))) {
                    checkEmoji.setChecked(object.getBoolean("sign_emoji_check"));
                }
            }
        }
        // The watcher is registered after the restore, so the setText calls above did not trigger
        // it; that is why the count is also set there.
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSignCount.setText("" + etSign.getText().toString().length());
                if (etSign.getText().toString().length() < 40) {
                    tvSignCount.setTextColor(Color.parseColor("#ff3b30"));
                } else {
                    tvSignCount.setTextColor(Color.parseColor("#0bb955"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registered after setChecked, so restoring the saved state neither rewrites the
        // preference nor shows a toast.
        checkEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String customSign = "" + SpUtils.get(getContext(), "customSign", "");
                // Only an existing record is updated. When nothing has been saved yet, the
                // checkbox state is written later by saveCustomSign.
                if (!ObjectUtils.isEmpty(customSign)) {
                    JSONObject jsonObject = new JSONObject();
                    if (!ObjectUtils.isEmpty(customSign)) {
                        jsonObject = JSON.parseObject(customSign);
                    }
                    jsonObject.put("sign_emoji_check", checkEmoji.isChecked());
                    SpUtils.put(getContext(), "customSign", jsonObject.toJSONString());
                }
                if (isChecked) {
                    ToastUtils.showShort(getContext(), "勾选后结尾会有表情");
                } else {
                    ToastUtils.showShort(getContext(), "已取消结尾表情，会折叠请勾选");
                }
            }
        });
    }

    @OnClick({R.id.btnClose, R.id.btnVideoHelp, R.id.btnDivide, R.id.btnSign, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnVideoHelp:
                startActivity(new Intent(getContext(), VideoHelpActivity.class)
                        .putExtra("url", "https://media.example/video/video_sign_help.mp4")
                        .putExtra("title", "视频教程"));
                break;
            case R.id.btnDivide:
                // The request code 777 is matched in onActivityResult to fill etDivide.
                startActivityForResult(new Intent(getContext(), DivideListActivity.class), 777);
                break;
            case R.id.btnSign:
                startActivityForResult(new Intent(getContext(), SignListActivity.class), 888);
                break;
            case R.id.btnSave:
                // Both fields are required; either one being empty shows a toast and stops the
                // save.
                if (ObjectUtils.isEmpty(etDivide.getText().toString())) {
                    ToastUtils.showShort(getContext(), "请选择分割线");
                    return;
                }
                if (ObjectUtils.isEmpty(etSign.getText().toString())) {
                    ToastUtils.showShort(getContext(), "请填写您的自定义签名");
                    return;
                }
                // The keyboard is hidden on both fields before the confirmation dialog or the save
                // and finish.
                KeyboardUtils.closeKeybord(etDivide, getContext());
                KeyboardUtils.closeKeybord(etSign, getContext());
                // Short signatures need confirmation before saving
                if (etSign.getText().toString().length() < 40) {
                    // The dialog's single extra button is at position 0. Cancelling does nothing,
                    // so the user stays on the screen to edit.
                    new MessageDialog("提示", "您添加的自定义签名字数少于40，确定要保存吗？（建议40字以上不折叠效果更明显）"
                            , "取消", null, new String[]{"保存"}, getContext(), MessageDialog.DialogStyle.Alert, new ItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                saveCustomSign();
                            }
                        }
                    }).show();
                    return;
                }
                saveCustomSign();
                break;
        }
    }

    /**
     * Merges the three fields into the stored JSON rather than replacing it, so other keys in the
     * record survive.
     */
    private void saveCustomSign() {
        String customSign = "" + SpUtils.get(getContext(), "customSign", "");
        JSONObject jsonObject = new JSONObject();
        if (!ObjectUtils.isEmpty(customSign)) {
            jsonObject = JSON.parseObject(customSign);
        }
        jsonObject.put("divide", etDivide.getText().toString());
        jsonObject.put("sign", etSign.getText().toString());
        jsonObject.put("sign_emoji_check", checkEmoji.isChecked());
        SpUtils.put(getContext(), "customSign", jsonObject.toJSONString());
        // user_model is set to 2 only when this screen was opened with isSet true; otherwise it is
        // left unchanged.
        if (isSetMode) {
            SpUtils.put(getContext(), "user_model", 2);
        }
        ToastUtils.showShort(getContext(), "保存成功");
        // finish is deferred by 500 ms instead of being called directly after the success toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so backing out of a picker leaves the fields as they
        // were. data is assumed to be non-null in that case.
        if (resultCode == RESULT_OK) {
            // 777: divider picker, 888: signature picker
            switch (requestCode) {
                case 777:
                    etDivide.setText(data.getStringExtra("divide"));
                    break;
                case 888:
                    // The picked signature replaces the whole text, and the text watcher then
                    // updates the count and its color.
                    etSign.setText(data.getStringExtra("sign"));
                    ToastUtils.showShort(getContext(), "系统签名可供参考，建议自己写一段");
                    break;
            }
        }
    }
}
