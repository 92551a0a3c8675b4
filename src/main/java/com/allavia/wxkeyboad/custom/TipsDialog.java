/*
 * Title-less tips dialog whose single button saves isKnowSpeedTip as true through SpUtils and then
 * closes it; closing the dialog any other way leaves that flag unset.
 */
package com.allavia.wxkeyboad.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.utils.SpUtils;

/**
 * 朋友圈不折叠使用说明
 */
public class TipsDialog extends Dialog {

    public TipsDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tips);
        findViewById(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.put(context, "isKnowSpeedTip", true);
                dismiss();
            }
        });
    }
}
