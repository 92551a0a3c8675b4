/*
 * Title-less dialog that shows an invite poster with the given invite code and two buttons. Each
 * button passes the poster view to its matching listener method and then closes the dialog.
 */
package com.allavia.wxkeyboad.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.allavia.wxkeyboad.R;

/**
 * 邀请海报分享对话框
 */
public class ShareActionDialog extends Dialog {

    public interface OnShareClickListener {
        void friendClick(View poster);

        void galleryClick(View poster);
    }

    public ShareActionDialog(Context context, String inviteCode, final OnShareClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_action);
        final View poster = findViewById(R.id.layoutPoster);
        ((TextView) findViewById(R.id.tvInviteCode)).setText("邀请码：" + (inviteCode == null ? "" : inviteCode));
        findViewById(R.id.btnFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss; with a null listener the button only closes
                // the dialog.
                if (listener != null) listener.friendClick(poster);
                dismiss();
            }
        });
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.galleryClick(poster);
                dismiss();
            }
        });
    }
}
