/*
 * Tests for the print and order flow: print styles, the confirm-order page with coupon and address
 * chosen through startActivityForResult, buying again, order list actions and paging, order detail
 * and tracking. The screens read static OrderParamsBean fields that earlier pages would have set,
 * so tests assign them before starting a screen. api() and orders() talk to the stub server
 * directly over OkHttp to change server state or check the orders that were created. The static
 * helpers at the bottom are shared with AddressCouponVipTest: loaded() waits for a number of data
 * rows, row() forces a layout and returns a row view, and size() counts only rows of view type 0.
 */
package com.peltanix.time.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.bean.OrderListBean;
import com.peltanix.time.bean.OrderParamsBean;
import com.peltanix.time.bean.PrintStyleBean;
import com.peltanix.time.http.Urls;
import com.peltanix.time.ui.coupon.CouponActivity;
import com.peltanix.time.ui.coupon.CouponFragment;
import com.peltanix.time.ui.order.AddressListActivity;
import com.peltanix.time.ui.order.ConfimOrderActivity;
import com.peltanix.time.ui.order.OrderDetailActivity;
import com.peltanix.time.ui.order.OrderListActivity;
import com.peltanix.time.ui.order.PrintingActivity;
import com.peltanix.time.ui.order.PrintingStyleActivity;
import com.peltanix.time.ui.order.StreamDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** 印刷样式，确认订单，再次购买，我的订单，订单详情与物流 */
public class OrderTest extends ServerTestBase {

    @Before
    public void session() {
        loginAsDemo();
    }

    @Test
    public void printStyleAndBookDetails() {
        OrderParamsBean.productionId = "1"; // 如“我的作品”的“印刷”所留
        OrderParamsBean.productionName = "夏日海边";
        PrintingActivity printing = start(PrintingActivity.class);
        // There are three styles, and row 1 is the hardcover one at 69.0.
        View row = row(loaded(printing, 3), 1);
        assertEquals("精装硬壳 ￥69.0 20-40页", text(row, R.id.tv_print_title) + " " + text(row, R.id.tv_price) + " " + text(row, R.id.tv_page_num));
        row.performClick();
        PrintingStyleActivity style = start(PrintingStyleActivity.class, nextStarted(printing));
        // The style form starts with the title taken from OrderParamsBean.productionName.
        assertEquals("夏日海边", text(style, R.id.et_title));
        int[] ids = {R.id.et_title, R.id.et_author, R.id.et_time, R.id.et_preface};
        String[] values = {"海边的夏天", "小满", "2024年7月", "海风与阳光"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) style.findViewById(ids[i])).setText(values[i]);
        }
        click(style, R.id.tv_next);
        ConfimOrderActivity confirm = start(ConfimOrderActivity.class, nextStarted(style));
        assertEquals("精装硬壳 海边的夏天 40页 ￥69.0", text(confirm, R.id.tv_style) + " " + text(confirm, R.id.tv_order_name)
                + " " + text(confirm, R.id.tv_page_num) + " " + text(confirm, R.id.tv_order_price));
        // The style page stores author, date and preface in the static bean, where the confirm
        // page and the order request read them.
        assertEquals("小满 2024年7月 海风与阳光", OrderParamsBean.author + " " + OrderParamsBean.filledTime + " " + OrderParamsBean.preface);
    }

    // 印刷样式满页后接着翻，空的第三页收尾
    @Test
    public void printStylesPageToTheEnd() throws Exception {
        // 3 seeded styles plus 17 copies with ids 4 to 20 make 20, exactly two full pages of 10,
        // so only an empty third page can end the paging.
        serve(db -> copies(db, "styles", 17, (x, i) -> x.put("id", 4 + i)));
        assertEquals(21, scrollToEnd(loaded(start(PrintingActivity.class), 10)));
    }

    @Test
    public void confirmOrderWithCouponAndAddressStaysUnpaid() throws Exception {
        ConfimOrderActivity confirm = openConfirm();
        assertEquals("收货人：张三", text(confirm, R.id.tv_consignee));
        click(confirm, R.id.iv_add);
        // Raising the quantity to 2 doubles the price: 2 × 39.9 = 79.8.
        assertEquals("x2 ￥79.8", text(confirm, R.id.tv_goods_num) + " " + text(confirm, R.id.tv_total));

        // 优惠券：新人立减10元
        click(confirm, R.id.ll_coupon);
        // The coupon page is opened for a result, so the request is read from the shadow and the
        // test starts the page itself.
        ShadowActivity.IntentForResult ask = Shadows.shadowOf(confirm).getNextStartedActivityForResult();
        CouponActivity coupons = start(CouponActivity.class, ask.intent);
        settle();
        row(loaded(fragment(coupons, CouponFragment.class).getView(), 2), 0).performClick();
        giveBack(confirm, ask, coupons);
        // The 10.0 coupon lowers the total from 79.8 to 69.8.
        assertEquals("-￥10.0 ￥69.8", text(confirm, R.id.tv_coupon) + " " + text(confirm, R.id.tv_total));

        // 另选地址：李四
        click(confirm, R.id.ll_selected_address);
        ask = Shadows.shadowOf(confirm).getNextStartedActivityForResult();
        AddressListActivity addresses = start(AddressListActivity.class, ask.intent);
        row(loaded(addresses, 2), 1).performClick();
        giveBack(confirm, ask, addresses);
        assertEquals("李四", text(confirm, R.id.tv_consignee));

        click(confirm, R.id.tv_summit);
        waitPaid();
        // With an unpaid answer no new screen starts, yet the order already exists on the server
        // with payStatus and status 0.
        assertNull(nextStarted(confirm)); // 支付宝答未付：留在本页
        JSONObject order = orders().getJSONObject(0);
        assertEquals("69.8 2 1 2 海边 0 0", order.get("totalMoney") + " " + order.get("addressId") + " " + order.get("couponId")
                + " " + order.get("purchesCount") + " " + order.get("title") + " " + order.get("payStatus") + " " + order.get("status"));

        // 下一单不再带上这张已用掉的券
        ConfimOrderActivity next = openConfirm();
        click(next, R.id.tv_summit);
        // Two msp log entries mean the second payment call has run, so the second order exists
        // before the orders are counted.
        waitFor(() -> ShadowLog.getLogsForTag("msp").size() == 2);
        JSONArray all = orders();
        int withCoupon = 0;
        for (int i = 0; i < all.size(); i++) {
            withCoupon += all.getJSONObject(i).getIntValue("couponId") == 1 ? 1 : 0;
        }
        // 4 seeded orders plus the 2 placed here make 6, and only the first of them used coupon 1.
        assertEquals("6 1", all.size() + " " + withCoupon);
    }

    @Test
    public void confirmRefusalsWeChatMissingAndNoAddress() throws Exception {
        ConfimOrderActivity confirm = openConfirm();
        // At quantity 1 the minus button refuses to go lower and shows a toast.
        click(confirm, R.id.iv_ruduce);
        assertEquals("数量至少为1", lastToast());
        click(confirm, R.id.ll_weChat_pay);
        click(confirm, R.id.tv_summit);
        waitFor(() -> "未安装微信或微信版本过低".equals(lastToast()));
        assertNull(nextStarted(confirm));
        JSONObject order = orders().getJSONObject(0);
        // Paying with WeChat still creates the order, stored with payType 3 and unpaid.
        assertEquals("3 0", order.get("payType") + " " + order.get("payStatus"));

        // 没有收货地址
        api("addressshop/deleteById.do", "id=1");
        api("addressshop/deleteById.do", "id=2");
        ConfimOrderActivity empty = openConfirm();
        waitFor(() -> empty.findViewById(R.id.tv_add_address).getVisibility() == View.VISIBLE);
        click(empty, R.id.tv_summit);
        assertEquals("请选择收货地址", lastToast());
        settle();
        // 4 seeded orders plus the WeChat order make 5. Submitting without an address added none.
        assertEquals(5, orders().size());
    }

    @Test
    public void buyAgainFromListAndDetail() throws Exception {
        OrderListActivity list = start(OrderListActivity.class);
        RecyclerView rv = loaded(list, 4);
        click(row(rv, 3), R.id.tv_again_buy); // 订单3：已完成
        Intent again = nextStarted(list);
        assertEquals(ConfimOrderActivity.class.getName(), again.getComponent().getClassName());
        ConfimOrderActivity confirm = start(ConfimOrderActivity.class, again);
        assertEquals("周末野餐 ￥19.9 ￥19.9", text(confirm, R.id.tv_order_name) + " " + text(confirm, R.id.tv_order_price) + " " + text(confirm, R.id.tv_total));
        click(confirm, R.id.tv_summit);
        waitPaid();
        JSONObject order = orders().getJSONObject(0);
        // The new order copies sample 3, production 2 and the title of order 3, and uses address
        // 2.
        assertEquals("3 2 2 周末野餐", order.get("sampleId") + " " + order.get("productionId") + " " + order.get("addressId") + " " + order.get("title"));

        row(rv, 3).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted(list));
        waitFor(() -> text(detail, R.id.tv_status_hint).equals("已完成"));
        click(detail, R.id.tv_again_buy);
        again = nextStarted(detail);
        assertEquals(ConfimOrderActivity.class.getName(), again.getComponent().getClassName());
        // The detail page passes the whole record as a Serializable extra named order, here order
        // 3.
        assertEquals(3, ((OrderListBean.DataBean.RecordListBean) again.getSerializableExtra("order")).getId());
    }

    @Test
    public void myOrdersRemindConfirmDeleteOpen() throws Exception {
        OrderListActivity list = start(OrderListActivity.class);
        RecyclerView rv = loaded(list, 4);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            s.append(text(row(rv, i), R.id.tv_status)).append(' ');
        }
        assertEquals("待发货 待收货 已取消 已完成 ", s.toString());

        click(row(rv, 0), R.id.tv_remind_send);
        assertEquals("提醒发货成功，请等待", lastToast());
        click(row(rv, 1), R.id.tv_harvest);
        waitFor(() -> text(row(rv, 1), R.id.tv_status).equals("已完成"));
        assertEquals("已经确认收货", lastToast());
        // Deleting row 2 leaves three rows, and completed order 3 moves up to row 2 with its
        // buy-again button shown.
        click(row(rv, 2), R.id.tv_delete_order); // 已取消、无物流的那行，删后由已完成的订单3接上
        waitFor(() -> size(rv) == 3);
        assertEquals("订单删除成功", lastToast());
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.tv_again_buy).getVisibility());

        row(rv, 0).performClick();
        Intent open = nextStarted(list);
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // Opening a row stores the order id in the static bean instead of an intent extra.
        assertEquals("1", OrderParamsBean.orderId);

        // On the server, order 1 is set to status 3 and orders 1 and 3 are deleted. The list still
        // shows order 2 at row 1, and deleting it leaves nothing.
        api("orderinfo/updateStatus.do", "id=1&status=3");
        api("orderinfo/deleteById.do", "id=1");
        api("orderinfo/deleteById.do", "id=3");
        click(row(rv, 1), R.id.tv_delete_order); // 删掉最后一单，列表清空
        waitFor(() -> size(rv) == 0);
    }

    // 满页后接着翻，空的第三页收尾；删后从第一页重新加载
    @Test
    public void orderListPagesToTheEnd() throws Exception {
        // 16 new orders plus the 4 seeded ones make 20, exactly two full pages of 10.
        for (int i = 0; i < 16; i++) {
            api("orderinfo/add.do", "sampleId=1&productionId=1&addressId=1&purchesCount=1&payType=2");
        }
        RecyclerView rv = loaded(start(OrderListActivity.class), 10);
        assertEquals(21, scrollToEnd(rv));
        assertEquals("下单时间:2024-06-16 11:00:00", text(row(rv, 19), R.id.tv_order_time));
        click(row(rv, 19), R.id.tv_delete_order);
        // After the delete the list reloads from page 1, so once it settles it holds only the
        // first 10 rows.
        waitFor(() -> size(rv) != 20);
        settle();
        assertEquals(10, size(rv));
    }

    @Test
    public void orderDetailAndTracking() {
        OrderParamsBean.orderId = "2"; // 如列表点行所留
        OrderDetailActivity detail = start(OrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_consignee).equals("收货人：张三"));
        // Two items with an 8.0 coupon give a total of 130.0.
        assertEquals("等待收货 共2件商品，合计：¥130.0  优惠券：-￥8.0", text(detail, R.id.tv_status_hint) + " "
                + text(detail, R.id.tv_total) + " " + text(detail, R.id.tv_coupon_value));
        click(detail, R.id.tv_stream_detail);
        StreamDetailActivity stream = start(StreamDetailActivity.class, nextStarted(detail));
        assertEquals("快件交给派送员，正在派送途中  上海市", text(row(loaded(stream, 3), 0), R.id.tv_remark));
        assertEquals("运单号：SF1000000001", text(stream, R.id.tv_logistics));
        click(detail, R.id.tv_harvest);
        waitFor(() -> text(detail, R.id.tv_status_hint).equals("已完成"));
        // Confirming receipt hides the waiting-for-receipt block and shows the completed status.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_wait_receive).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_status).getVisibility()); // 交易已完成
        click(detail, R.id.tv_delete_order);
        // Deleting from the detail page finishes the activity.
        waitFor(detail::isFinishing);
        assertEquals("订单删除成功", lastToast());
    }

    /** 印刷样式页与填写页留下的下单信息：经典平装，作品1 */
    private ConfimOrderActivity openConfirm() {
        // The order inputs are set directly: sample 1 at 39.9 with at most 24 photos, work 1,
        // title "海边".
        OrderParamsBean.simpleBean = JSON.parseObject("{\"id\":1,\"sampleName\":\"经典平装\",\"price\":39.9,\"photoMaxnum\":24}", PrintStyleBean.DataBean.class);
        OrderParamsBean.sampleId = "1";
        OrderParamsBean.pageNumMax = 24;
        OrderParamsBean.productionId = "1";
        OrderParamsBean.title = "海边";
        ConfimOrderActivity confirm = start(ConfimOrderActivity.class);
        // Waits until the confirm page shows either an address or the add-address prompt, which
        // means the address load has finished.
        waitFor(() -> text(confirm, R.id.tv_address).startsWith("收货地址：") || confirm.findViewById(R.id.tv_add_address).getVisibility() == View.VISIBLE);
        return confirm;
    }

    private static void giveBack(Activity asker, ShadowActivity.IntentForResult ask, Activity answerer) {
        ShadowActivity sa = Shadows.shadowOf(answerer);
        // The answering page must have finished. Its result code and intent are then passed to the
        // asking page's onActivityResult.
        assertEquals(true, answerer.isFinishing());
        Shadows.shadowOf(asker).receiveResult(ask.intent, sa.getResultCode(), sa.getResultIntent());
        nextStarted(asker); // 已处理的这次跳转
    }

    /** 支付宝替身在子线程里答复后，主线程处理它的结果 */
    static void waitPaid() {
        // The Alipay SDK logs under msp when it answers on its worker thread. The settle that
        // follows lets the main thread handle the result.
        waitFor(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        settle();
    }

    private JSONArray orders() throws Exception {
        // 50 orders per page is enough to get every order in these tests in a single reply.
        return api("orderinfo/getList.do", "numPerPage=50").getJSONObject("data").getJSONArray("recordList");
    }

    static JSONObject api(String path, String form) throws Exception {
        // Sends the same session fields as the app to the app's own base URL, so the requests
        // reach the stub server.
        Request r = new Request.Builder().url(Urls.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "userid=1&token=demo-token&" + form)).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(r).execute()) {
            return JSON.parseObject(res.body().string());
        }
    }

    static void settle() {
        // Longer than MovementTest's 50 ms, so that the order screens' chained callbacks can
        // finish within one settle.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static RecyclerView loaded(View root, int rows) {
        RecyclerView rv = root.findViewById(R.id.recycleview);
        waitFor(() -> size(rv) == rows);
        return rv;
    }

    static RecyclerView loaded(Activity a, int rows) {
        return loaded(a.getWindow().getDecorView(), rows);
    }

    /** 数据行数（不算页脚、空视图、加载更多） */
    static int size(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Only view type 0 counts as a data row. Footer, empty view and load-more items use
            // other types.
            n += rv.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // A fixed 1080×1920 measure and layout places the target row without running the looper.
        // findViewByPosition returns null if the row is still not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
