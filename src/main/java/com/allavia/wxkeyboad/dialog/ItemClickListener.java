/*
 * Callback for dialog button clicks, given the dialog wrapper and the button's index.
 */
package com.allavia.wxkeyboad.dialog;

/**
 * 对话框按钮点击回调
 */
public interface ItemClickListener {
    void onItemClick(Object o, int position);
}
