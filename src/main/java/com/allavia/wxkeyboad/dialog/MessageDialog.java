/*
 * Builds a title-less dialog with an optional title and message and a row or column of buttons
 * created in code, then reports the clicked button's index to the listener. Buttons are added
 * destructive first, then others, then cancel, but their indexes follow the scheme in the class
 * comment, not screen order. The ActionSheet style pins the window to the bottom at full width,
 * and setCancelable returns this so it can be chained before show.
 */
package com.allavia.wxkeyboad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavia.wxkeyboad.R;

/**
 * 提示对话框：Alert 居中，ActionSheet 底部弹出。
 * others 的第 i 个按钮回调 i，destructive 的第 i 个回调 others.length + i，取消回调 -1。
 */
public class MessageDialog {

    public enum DialogStyle {ActionSheet, Alert}

    private final Dialog dialog;
    private final ItemClickListener listener;

    public MessageDialog(String title, String msg, String cancel, String[] destructive, String[] others,
                         Context context, DialogStyle style, ItemClickListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        LinearLayout layoutButtons = (LinearLayout) dialog.findViewById(R.id.layoutButtons);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tvMessage.setText(msg);
        tvMessage.setVisibility(msg == null ? View.GONE : View.VISIBLE);

        // A null array counts as zero buttons, and a null cancel adds none.
        int othersCount = others == null ? 0 : others.length;
        int total = othersCount + (destructive == null ? 0 : destructive.length) + (cancel == null ? 0 : 1);
        // Alert lays buttons side by side for up to two and stacks them from three. For example,
        // one other plus cancel stays in a row, while two others plus cancel stack.
        boolean vertical = style == DialogStyle.ActionSheet || total > 2;
        layoutButtons.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (destructive != null) {
            for (int i = 0; i < destructive.length; i++) {
                // Destructive indexes start after the others. With others {A,B} and one
                // destructive button, that button reports 2 even though it is drawn first.
                addButton(layoutButtons, destructive[i], othersCount + i, true, vertical);
            }
        }
        for (int i = 0; i < othersCount; i++) {
            addButton(layoutButtons, others[i], i, false, vertical);
        }
        if (cancel != null) addButton(layoutButtons, cancel, -1, false, vertical);

        if (style == DialogStyle.ActionSheet) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addButton(LinearLayout parent, String text, final int position, boolean destructive, boolean vertical) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        if (destructive) button.setTextColor(0xFFE53935);
        LinearLayout.LayoutParams lp = vertical
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, for every button including cancel.
                dialog.dismiss();
                if (listener != null) listener.onItemClick(MessageDialog.this, position);
            }
        });
        parent.addView(button, lp);
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
