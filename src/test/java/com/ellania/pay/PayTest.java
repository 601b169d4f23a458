/*
 * Drives the top-up screen for reader u1, who starts with 500 flowers. Each test opens PayActivity
 * signed in, optionally picks Alipay, and confirms. It then reads the single order row the Backend
 * store recorded and u1's balance. Without a shadow, billing reports the order unpaid and the
 * balance stays at 500. The PaidPayTask shadow makes Alipay answer as paid, so the order is
 * credited.
 */
package com.ellania.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ellania.R;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J42: top-up as 林间读者 (u1, 500 flowers); billing answers unpaid unless a test shadows it. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * As a JUnit rule, Backend's setup and teardown wrap every test here, and Backend.server()
     * below reads its store.
     */
    @Rule
    public Backend backend = new Backend();

    /** Alipay's answer for a paid order, built from the order string (test-only billing). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * The greedy regexes keep only the value after each key, up to the next '&'. For
         * "a=1&out_trade_no=X7&total_amount=6&b=2" they give "X7" and "6", and the answer then
         * carries total_amount "6.00" with resultStatus 9000. If a key is missing, replaceAll
         * returns the whole order string unchanged.
         */
        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            String orderid = orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
            String amount = orderInfo.replaceAll(".*total_amount=([^&]*).*", "$1");
            return "resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":{\"code\":\"10000\","
                    + "\"out_trade_no\":\"" + orderid + "\",\"total_amount\":\"" + amount + ".00\"}}}";
        }
    }

    /**
     * Waits for the grid's three price options, which arrive asynchronously, before any click.
     */
    private static PayActivity open() {
        Backend.loginAs("13800000001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        GridView grid = pay.findViewById(R.id.recharge_gridView);
        Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        return pay;
    }

    /**
     * Returns row 0, so each test relies on exactly one order being created.
     */
    private static JSONObject order() {
        Idle.until(() -> !Backend.server().store().table("orders").isEmpty());
        return Backend.server().store().table("orders").getJSONObject(0);
    }

    private static int balance() {
        return Backend.server().store().find("users", "userid", "u1").getIntValue("balance");
    }

    /**
     * Without the shadow, Alipay's result code 6001 is stored as clientstatus. The order keeps way
     * 3 (Alipay), 600 flowers and status 1, and the balance is not touched.
     */
    @Test
    public void alipayTopUpIsOrderedButNotCreditedWhenUnpaid() {
        PayActivity pay = open();
        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        JSONObject order = order();
        Idle.until(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6001", order.getString("clientstatus"));
        assertEquals(3, order.getIntValue("way"));
        assertEquals(600, order.getIntValue("flowers"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals(500, balance());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidAlipayResultCreditsTheOrder() {
        PayActivity pay = open();
        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        JSONObject order = order();
        // Polls the same row object returned above, so this relies on the store updating that row
        // in place. The balance becomes 500 + 600 = 1100.
        Idle.until(() -> order.getIntValue("status") == 2);
        assertEquals(1100, balance());
    }

    /**
     * With no payment clicked the screen defaults to WeChat (way 4). The order is still created
     * first, and only then does the missing WeChat client stop the payment.
     */
    @Test
    public void wechatOrderIsCreatedAsWechatAndNeedsTheClient() {
        PayActivity pay = open();
        pay.findViewById(R.id.btn_confirm).performClick();
        JSONObject order = order();
        assertEquals(4, order.getIntValue("way"));
        Idle.until(() -> "没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, balance());
    }
}
