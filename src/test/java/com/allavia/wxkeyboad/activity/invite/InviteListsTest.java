/*
 * Tests the invite rank and my-invites screens against the local server. Invitees are created
 * through InviteDetailActivityTest.claim, which logs in as other devices, and the lists are
 * reloaded through refresh, which forces a pull-to-refresh and settles. The expected names end in
 * the same number as the device ids, so the device ids chosen here fix the texts asserted below.
 */
package com.allavia.wxkeyboad.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.base.TestSupport;

import backend.ApiServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteListsTest {

    private ApiServer server;
    private JSONObject member;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        member = TestSupport.login("device-10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void refresh(PtrFrameLayout layout) {
        // Zero close durations let the header close without animation time, and autoRefresh(true,
        // 0) starts the refresh at once; settle then waits for the reload request.
        layout.setDurationToClose(0);
        layout.setDurationToCloseHeader(0);
        layout.autoRefresh(true, 0);
        TestSupport.settle();
    }

    // The rank list shows the server's ranking in order, its empty view, and reloads on pull to refresh;
    // a failed load ends the loading state.
    @Test
    public void rankListFromServer() {
        InviteRankActivity activity = TestSupport.start(InviteRankActivity.class);
        // No member has an invitee yet, so the rank list starts on its empty view.
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        JSONObject other = TestSupport.login("device-10002");
        // This gives the member one invitee and the other account two, so the other account ranks
        // first.
        InviteDetailActivityTest.claim("device-10003", member.getString("inviteCode"));
        InviteDetailActivityTest.claim("device-10004", other.getString("inviteCode"));
        InviteDetailActivityTest.claim("device-10005", other.getString("inviteCode"));

        refresh(activity.ptrFrameLayout);
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());
        // The texts start with the header title and hint, then three per row: rank, name and
        // invitee count.
        assertEquals(Arrays.asList("邀请达人榜", "按累计邀请好友人数排名，下拉可刷新", "1", "用户10002", "2人", "2", "用户10001", "1人"),
                TestSupport.texts(activity.listView));

        // Editing the server's record directly raises the member to 5, so the next refresh must
        // swap the two rows.
        server.findMember(member.getString("id")).put("inviteCount", 5);
        refresh(activity.ptrFrameLayout);
        // subList(2, 8) skips the two header texts and keeps the two rows.
        assertEquals(Arrays.asList("1", "用户10001", "5人", "2", "用户10002", "2人"), TestSupport.texts(activity.listView).subList(2, 8));

        server.stop();
        // A new screen with the server down must close its loading HUD after the failed load.
        TestSupport.start(InviteRankActivity.class);
        assertFalse(TestSupport.showing("加载中..."));
    }

    // My invites lists the member's invitees newest first and reloads on pull to refresh.
    @Test
    public void myInvitesFromServer() {
        MyInviteActivity activity = TestSupport.start(MyInviteActivity.class);
        assertEquals(0, activity.listView.getCount());
        InviteDetailActivityTest.claim("device-10002", member.getString("inviteCode"));
        InviteDetailActivityTest.claim("device-10003", member.getString("inviteCode"));
        // The claims left device-10003 logged in, so logging back in makes the refresh load
        // device-10001's invitees.
        TestSupport.login("device-10001");

        refresh(activity.ptrFrameLayout);
        List<String> texts = TestSupport.texts(activity.listView);
        // Each row gives a name and then a time, so the names sit at 0 and 2; the newer invitee,
        // 10003, comes first.
        assertEquals(Arrays.asList("用户10003", "用户10002"), Arrays.asList(texts.get(0), texts.get(2)));
        // The time must be shown as yyyy-MM-dd HH:mm:ss.
        assertTrue(texts.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
