/*
 * Tests the signature suffix editor. open passes the "isSet" extra, and pick clicks a field's
 * button, starts the requested picker from the same Intent, clicks a row and hands the picker's
 * result back to the editor through receiveResult. stored parses the customSign preference as JSON
 * so saves can be checked field by field. Save stores customSign in both modes but sets user_model
 * to 2 only in the run opened with isSet true.
 */
package com.allavia.wxkeyboad.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.TestSupport;
import com.allavia.wxkeyboad.utils.SpUtils;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddSuffixActivityTest {

    private ApiServer server;
    private AddSuffixActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login("device-sign");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AddSuffixActivity open(boolean isSet) {
        return TestSupport.start(AddSuffixActivity.class,
                new Intent(TestSupport.app(), AddSuffixActivity.class).putExtra("isSet", isSet));
    }

    private static JSONObject stored() {
        // The concatenation turns whatever SpUtils returns into a String for the parser.
        return JSON.parseObject("" + SpUtils.get(TestSupport.app(), "customSign", ""));
    }

    private <T extends Activity> void pick(int button, Class<T> picker, int row) {
        TestSupport.click(activity.findViewById(button));
        Intent request = TestSupport.nextStarted();
        assertEquals(picker.getName(), request.getComponent().getClassName());
        // The picker is started from the exact requested Intent, so it gets the extras the editor
        // put in it.
        T list = TestSupport.start(picker, request);
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // Clicking a row must finish the picker with a result, which is checked next.
        listView.performItemClick(listView.getChildAt(row), row, row);
        assertTrue(list.isFinishing());
        // The result is sent back with the original request, so the editor can match it to the
        // field that asked.
        shadowOf(activity).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        TestSupport.settle();
    }

    // Picking a divider and a signature fills the fields; Save stores them, sets user_model 2 and they show again.
    @Test
    public void pickersFillFieldsAndSaveStores() {
        activity = open(true);
        pick(R.id.btnDivide, DivideListActivity.class, 3);
        pick(R.id.btnSign, SignListActivity.class, 0);
        // The expected texts come from the same string arrays the pickers list, rows 3 and 0.
        String divide = activity.getResources().getStringArray(R.array.divide)[3];
        String sign = activity.getResources().getStringArray(R.array.sign)[0];
        assertEquals(divide, activity.etDivide.getText().toString());
        assertEquals(sign, activity.etSign.getText().toString());
        // The counter shows the signature length as plain digits.
        assertEquals("" + sign.length(), activity.tvSignCount.getText().toString());
        assertEquals("系统签名可供参考，建议自己写一段", ShadowToast.getTextOfLatestToast());
        // Unchecked here, so the save must store sign_emoji_check false and a reopened editor must
        // show the box unchecked.
        activity.checkEmoji.setChecked(false);

        TestSupport.click(activity.btnSave);
        JSONObject saved = stored();
        assertEquals(divide, saved.getString("divide"));
        assertEquals(sign, saved.getString("sign"));
        assertFalse(saved.getBoolean("sign_emoji_check"));
        assertEquals(2, SpUtils.get(TestSupport.app(), "user_model", 0));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Opening with isSet false must load the stored fields back into the editor.
        AddSuffixActivity again = open(false);
        assertEquals(divide, again.etDivide.getText().toString());
        assertEquals(sign, again.etSign.getText().toString());
        assertFalse(again.checkEmoji.isChecked());
    }

    // Save needs a divider and a signature, and asks first when the signature is under 40 characters.
    @Test
    public void saveChecksFieldsAndAsksForShortSignature() {
        // Fields are checked in order, divider first, and each empty field gives its own toast.
        activity = open(false);
        TestSupport.click(activity.btnSave);
        assertEquals("请选择分割线", ShadowToast.getTextOfLatestToast());
        activity.etDivide.setText("~~~~");
        TestSupport.click(activity.btnSave);
        assertEquals("请填写您的自定义签名", ShadowToast.getTextOfLatestToast());

        // A three-character signature is under the 40-character limit, so Save must ask first and
        // store nothing until the dialog is confirmed.
        activity.etSign.setText("短签名");
        TestSupport.click(activity.btnSave);
        assertEquals("", SpUtils.get(TestSupport.app(), "customSign", ""));
        TestSupport.click(TestSupport.dialogView(), "保存");
        assertEquals("短签名", stored().getString("sign"));
        // The emoji box was never unchecked in this test, so the stored flag is true.
        assertTrue(stored().getBoolean("sign_emoji_check"));
        // Opened with isSet false, so user_model keeps its default of 0.
        assertEquals(0, SpUtils.get(TestSupport.app(), "user_model", 0));
    }
}
