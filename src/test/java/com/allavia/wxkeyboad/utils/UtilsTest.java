/*
 * Robolectric unit tests for the utility classes and the WeChat pay helper, each checked against
 * fixed inputs: emptiness checks, typed key-value storage on the test application, calendar-day
 * differences and date parsing, and the signature on a pay request.
 */
package com.allavia.wxkeyboad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.TestSupport;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    // Callers test "" + map.get(key), so the text "null" counts as empty, as do empty containers.
    @Test
    public void objectUtilsIsEmpty() {
        assertTrue(ObjectUtils.isEmpty(null));
        assertTrue(ObjectUtils.isEmpty("" + new HashMap<String, String>().get("prepayId")));
        // A string of only whitespace counts as empty too.
        assertTrue(ObjectUtils.isEmpty(" "));
        assertTrue(ObjectUtils.isEmpty(new ArrayList<String>()));
        assertTrue(ObjectUtils.isEmpty(new HashMap<String, String>()));
        // A zero-length primitive array counts as empty, like the empty collections above.
        assertTrue(ObjectUtils.isEmpty(new int[0]));
        assertFalse(ObjectUtils.isEmpty("wx123"));
        assertFalse(ObjectUtils.isEmpty(Collections.singletonList("a")));
        // The number zero is a real value, so it is not empty.
        assertFalse(ObjectUtils.isEmpty(0));
    }

    // Values come back typed like the default; remove and clear drop them.
    @Test
    public void spUtilsTypedByDefault() {
        SpUtils.put(TestSupport.app(), "useTimes", 3);
        SpUtils.put(TestSupport.app(), "isForeverVIP", true);
        SpUtils.put(TestSupport.app(), "vipValidDate", "2030-01-01");
        assertEquals(3, SpUtils.get(TestSupport.app(), "useTimes", 0));
        assertEquals(true, SpUtils.get(TestSupport.app(), "isForeverVIP", false));
        assertEquals("2030-01-01", SpUtils.get(TestSupport.app(), "vipValidDate", ""));
        // A key that was never stored gives back the default passed in, here 10.
        assertEquals(10, SpUtils.get(TestSupport.app(), "maxFreeTimes", 10));
        SpUtils.remove(TestSupport.app(), "useTimes");
        // After remove, only that key falls back to its default.
        assertEquals(0, SpUtils.get(TestSupport.app(), "useTimes", 0));
        SpUtils.clear(TestSupport.app());
        // clear drops every key, including the boolean stored above.
        assertEquals(false, SpUtils.get(TestSupport.app(), "isForeverVIP", false));
    }

    // Whole calendar days: two seconds across midnight is one day, the same day is zero.
    @Test
    public void diffDaysCountsCalendarDays() {
        assertEquals(1, DateUtils.getDiffDays("2026-12-15 23:59:59", "2026-12-16 00:00:01"));
        assertEquals(0, DateUtils.getDiffDays("2026-12-16 00:00:00", "2026-12-16 23:59:59"));
        // March has 31 days, so 1 March to 1 April gives 31, even though the later time of day is
        // four hours earlier.
        assertEquals(31, DateUtils.getDiffDays("2026-03-01 12:00:00", "2026-04-01 08:00:00"));
        // A string with no date part does not parse with the date-time format, and the call gives
        // null rather than throwing.
        assertEquals(null, DateUtils.getDateFromString(" 23:59:59", DateUtils.FORMAT_DATE_TIME));
    }

    // WeChat's SDK refuses a PayReq without sign: upper-case MD5 of the sorted fields plus &key=wx_api_key.
    @Test
    public void payReqIsSigned() throws Exception {
        PayReq req = new WxPayHelper(TestSupport.app()).buildPayReq("wx201410272009395522657a690389285100");
        // checkArgs is the SDK's own test that the request carries the fields it needs.
        assertTrue(req.checkArgs());
        // Fields are joined in ascending key order, with package fixed to Sign=WXPay, and the API
        // key is appended last, outside the sort.
        String text = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid=" + req.partnerId
                + "&prepayid=wx201410272009395522657a690389285100&timestamp=" + req.timeStamp
                + "&key=" + TestSupport.app().getString(R.string.wx_api_key);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032X pads the digest to 32 upper-case hex digits and keeps the leading zeros that
        // BigInteger drops, while signum 1 keeps a digest whose first bit is set positive.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), req.sign);
    }
}
