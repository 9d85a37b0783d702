/*
 * Tests for the address list, coupon tabs, VIP center and push alias, all run against the stub
 * server after a login before each test. They reuse OrderTest's static helpers: loaded() to wait
 * for a number of data rows, row() to lay out and fetch a row, size(), text(), settle() and
 * waitPaid(). Address forms are filled in by save(), which writes into the most recently shown
 * dialog and presses its positive button. Payment is checked in two outcomes: the default Alipay
 * reply leaves the VIP type unset, and the PaidPayTask shadow, enabled only on
 * paidAlipayGrantsVip, reports success.
 */
package com.peltanix.time.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.ui.coupon.CouponActivity;
import com.peltanix.time.ui.coupon.CouponExpireActivity;
import com.peltanix.time.ui.coupon.CouponFragment;
import com.peltanix.time.ui.main.MainActivity;
import com.peltanix.time.ui.mine.VipCenterActivity;
import com.peltanix.time.ui.order.AddressListActivity;
import com.peltanix.time.ui.order.ConfimOrderActivity;
import com.peltanix.time.ui.register.AgreementActivity;
import com.peltanix.time.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static com.peltanix.time.order.OrderTest.loaded;
import static com.peltanix.time.order.OrderTest.row;
import static com.peltanix.time.order.OrderTest.settle;
import static com.peltanix.time.order.OrderTest.size;
import static com.peltanix.time.order.OrderTest.text;
import static com.peltanix.time.order.OrderTest.waitPaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 收货地址，优惠券，会员中心，推送别名 */
public class AddressCouponVipTest extends ServerTestBase {

    @Before
    public void session() {
        loginAsDemo();
    }

    @Test
    public void addressesAddEditDefaultDelete() {
        AddressListActivity a = start(AddressListActivity.class);
        // loaded() waits until exactly two data rows exist. Footers and load-more items are left
        // out of that count.
        RecyclerView rv = loaded(a, 2);
        assertEquals("张三 默认地址 李四 设为默认", text(row(rv, 0), R.id.tv_name) + " " + text(row(rv, 0), R.id.tv_default)
                + " " + text(row(rv, 1), R.id.tv_name) + " " + text(row(rv, 1), R.id.tv_default));

        click(a, R.id.tv_add);
        // tv_add opened the form as the latest dialog, which save() fills with name, phone, region
        // and detail in that order.
        save("王五", "13700000000", "江苏省 南京市 鼓楼区", "中山路1号");
        waitFor(() -> size(rv) == 3);
        // The new address is appended as the third row, and the list shows region and detail
        // joined by a space.
        assertEquals("江苏省 南京市 鼓楼区 中山路1号", text(row(rv, 2), R.id.tv_address));

        click(row(rv, 1), R.id.tv_edit);
        save("李思", "13900000000", "浙江省 杭州市 西湖区", "文三路100号");
        waitFor(() -> text(row(rv, 1), R.id.tv_name).equals("李思"));

        // Making Li Si the default moves that address to row 0, and the old default then shows the
        // set-as-default label.
        click(row(rv, 1), R.id.tv_default);
        waitFor(() -> text(row(rv, 0), R.id.tv_name).equals("李思"));
        assertEquals("默认地址 设为默认", text(row(rv, 0), R.id.tv_default) + " " + text(row(rv, 1), R.id.tv_default));

        click(row(rv, 2), R.id.tv_delete);
        // The delete confirmation is clicked through the dialog's decor view, because click()
        // searches for the id inside a given view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_toast_ok);
        waitFor(() -> size(rv) == 2);
        assertEquals("张三", text(row(rv, 1), R.id.tv_name));
    }

    @Test
    public void couponTabsAndExpired() {
        CouponActivity c = start(CouponActivity.class);
        settle();
        RecyclerView usable = list(c, 0, 2);
        View today = row(usable, 1);
        assertEquals("限时立减5元 5.0 今天过期", text(today, R.id.tv_title) + " " + text(today, R.id.tv_coupon_num) + " " + text(today, R.id.tv_effective_hint));
        // Row 0 has no expiry hint, so binding its holder to position 1 checks that the adapter
        // turns the hint back to visible on a reused holder.
        RecyclerView.ViewHolder reused = usable.findViewHolderForAdapterPosition(0); // 没有提示的行，复用来显示今天过期的券
        assertEquals(View.INVISIBLE, reused.itemView.findViewById(R.id.tv_effective_hint).getVisibility());
        usable.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_effective_hint).getVisibility());

        ((ViewPager) c.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView used = list(c, 1, 1);
        assertEquals("印刷券8元 2024-05-03 12:00:00使用", text(row(used, 0), R.id.tv_title) + " " + text(row(used, 0), R.id.tv_used_time));

        // The usable tab has two coupon rows, so position 2 is the trailing item that holds the
        // expired-coupons link.
        click(row(usable, 2), R.id.tv_look_expire);
        CouponExpireActivity e = start(CouponExpireActivity.class, nextStarted(c));
        View expired = row(loaded(fragment(e, CouponFragment.class).getView(), 1), 0);
        assertEquals("春季券15元", text(expired, R.id.tv_title));
        // This coupon expired three days ago, so the today-only hint stays invisible.
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.tv_effective_hint).getVisibility()); // 三天前过期，不是今天
    }

    @Test
    public void noPickOutsideCheckoutAndAddressRefused() {
        // With this static flag false, the coupon and address lists do not return a choice, so
        // tapping a row leaves them open.
        ConfimOrderActivity.isBack = false; // 不是从确认订单进来
        CouponActivity c = start(CouponActivity.class);
        settle();
        row(list(c, 0, 2), 0).performClick();
        assertFalse(c.isFinishing());

        AddressListActivity a = start(AddressListActivity.class);
        RecyclerView rv = loaded(a, 2);
        row(rv, 0).performClick();
        assertFalse(a.isFinishing());
        click(a, R.id.tv_add);
        // "12345" fails the phone check, so the server refuses it and the list keeps its two rows.
        save("王五", "12345", "江苏省 南京市 鼓楼区", "中山路1号");
        waitFor(() -> "手机号格式不正确".equals(lastToast()));
        assertEquals(2, size(rv));
    }

    @Test
    public void vipPlansAgreementAndBuyStaysUnpaid() {
        VipCenterActivity v = start(VipCenterActivity.class);
        RecyclerView rv = loaded(v, 3);
        assertEquals("演示用户 您还未开通会员", text(v, R.id.tv_name) + " " + text(v, R.id.tv_is_vip));
        assertEquals("季度会员 ¥40.0", text(row(rv, 1), R.id.tv_time) + " " + text(row(rv, 1), R.id.tv_price));

        click(v, R.id.tv_agreement);
        AgreementActivity agreement = start(AgreementActivity.class, nextStarted(v));
        assertEquals("会员协议", text(agreement, R.id.tv_title));

        // The checks run in order: without a plan the first toast appears, and with a plan but no
        // agreement the second one does.
        click(v, R.id.tv_next);
        assertEquals("请选择开通会员类型", lastToast());
        row(rv, 1).performClick();
        click(v, R.id.tv_next);
        assertEquals("请同意会员协议", lastToast());
        assertTrue(row(rv, 1).findViewById(R.id.iv_vip_type).isSelected());
        assertEquals("¥40.0", text(v, R.id.tv_pay_num));
        click(v, R.id.cb_agree);
        click(v, R.id.tv_next);
        // In this environment the Alipay reply is unpaid, so vipType stays 0 after the payment
        // result is handled.
        waitPaid(); // 支付宝替身答未付
        assertEquals(0, SPUtils.getValue(v, "vipType", -1));

        click(v, R.id.ll_weChat_pay);
        click(v, R.id.tv_next);
        // Choosing WeChat with no WeChat installed ends in a toast, and the VIP page stays open
        // with no VIP granted.
        waitFor(() -> "未安装微信或微信版本过低".equals(lastToast()));
        assertEquals(0, SPUtils.getValue(v, "vipType", -1));
        assertFalse(v.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidAlipayGrantsVip() {
        VipCenterActivity v = start(VipCenterActivity.class);
        row(loaded(v, 3), 2).performClick();
        click(v, R.id.cb_agree);
        click(v, R.id.tv_next);
        // The plan at row 2 is expected to store vipType 3 once the paid result is handled.
        waitFor(() -> SPUtils.getValue(v, "vipType", 0) == 3);
    }

    @Test
    public void pushAliasIsTheUserId() {
        start(MainActivity.class);
        // Every JPush log entry is checked, and the test passes if any one of them reports setting
        // the alias to the user id 1.
        boolean set = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            set |= item.msg.equals("setAlias 1 1");
        }
        assertTrue(set);
    }

    /** 测试里把支付宝替身改为“已付”（9000） */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Returns only resultStatus "9000" and ignores the order info and the loading flag.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> r = new HashMap<>();
            r.put("resultStatus", "9000");
            return r;
        }
    }

    /** 第 n 个标签页的列表（ViewPager 的页按位置标记） */
    private static RecyclerView list(FragmentActivity a, int n, int rows) {
        // FragmentPagerAdapter tags its pages "android:switcher:<viewId>:<position>", which is why
        // tab n can be found by its tag.
        return loaded(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + n).getView(), rows);
    }

    /** 在地址框里填写并保存 */
    private static void save(String... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The values map to name, phone, region and detail by position. Passing fewer than four
        // throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.et_name, R.id.et_phone, R.id.et_region, R.id.et_detail};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) d.findViewById(ids[i])).setText(values[i]);
        }
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so that the save request and the list reload that follows can run.
        settle();
    }
}
