// Stand-in for the JiaoZiVideoPlayer library: a FrameLayout wrapping an android.widget.VideoView,
// with a poster image over it. There is no full screen mode.
package cn.jzvd;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class Jzvd extends FrameLayout {

    /** A player setting the screen switches off; the stand-in does not read it. */
    public static boolean O = true;
    /** The player last set up, the one resetAllVideos stops. */
    private static Jzvd current;

    /** 封面 */
    public ImageView thumbImageView;
    /** 控制栏 */
    public View n;
    private final VideoView videoView;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        n = new View(context);
        addView(n, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The poster stays until the video is ready to play.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbImageView.setVisibility(View.GONE);
            }
        });
    }

    public void setUp(String url, String title) {
        current = this;
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    public void startVideo() {
        videoView.start();
    }

    /**
     * Returns true only when a player leaves full screen; there is none here.
     */
    public static boolean backPress() {
        return false;
    }

    public static void resetAllVideos() {
        if (current != null) {
            current.videoView.stopPlayback();
            current = null;
        }
    }
}
