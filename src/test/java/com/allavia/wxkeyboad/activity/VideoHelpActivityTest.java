/*
 * Tests the help video screen, built from an Intent whose "url" extra points at video/help.mp4 on
 * the api_url host, after the server has started and a device has logged in. The first test uses a
 * bare ActivityController so it can check the state after onCreate and then step the lifecycle by
 * hand; the second starts screens through TestSupport.start, which runs the full lifecycle and
 * settles.
 */
package com.allavia.wxkeyboad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.TestSupport;
import com.nostra13.universalimageloader.core.ImageLoader;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoHelpActivityTest {

    private ApiServer server;
    private String url;
    private Intent intent;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login("device-video");
        url = TestSupport.app().getString(R.string.api_url) + "video/help.mp4";
        intent = new Intent(TestSupport.app(), VideoHelpActivity.class).putExtra("url", url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The url is played in the player, the poster is the video's snapshot, and pausing stops playback.
    @Test
    public void playsUrlWithSnapshotPoster() {
        // Only create() runs here, so the player state right after onCreate can be checked before
        // start, resume and pause.
        ActivityController<VideoHelpActivity> controller = Robolectric.buildActivity(VideoHelpActivity.class, intent).create();
        VideoHelpActivity activity = controller.get();
        // videoView is a container whose first child is the VideoView; its shadow records the URI
        // and the last playback state.
        VideoView video = (VideoView) activity.videoView.getChildAt(0);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // Only the prefix up to "m_fast_" is fixed by the test; whatever the screen appends after
        // it is not checked.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(activity.videoView.thumbImageView)
                .startsWith(url + "?x-oss-process=video/snapshot,t_1000,m_fast_"));
        // Pausing after start and resume must move the player from START to STOP.
        controller.start().resume().pause();
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    // Close and the back key finish the screen.
    @Test
    public void closeAndBackFinish() {
        VideoHelpActivity activity = TestSupport.start(VideoHelpActivity.class, intent);
        TestSupport.click(activity.findViewById(R.id.btnClose));
        assertTrue(activity.isFinishing());
        // A second instance is needed because the first one is already finishing.
        VideoHelpActivity other = TestSupport.start(VideoHelpActivity.class, intent);
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
        // Back must finish with RESULT_CANCELED, the result an Activity has when none was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
