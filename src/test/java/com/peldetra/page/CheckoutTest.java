/*
 * Walks the buying flow for goods 31. It covers ProductBuyActivity's checkout, its address and
 * red-packet pickers, and submitting the order into ProductBuyPaymentActivity, with the payment
 * outcome set by PayTask.nextResultStatus. For a paid order it goes on to the result page, the
 * order list, the order detail's coupons, the coupon QR view and the refund. Each test taps a
 * screen, takes the intent that screen started through started, opens the next screen itself, and
 * hands results back with answer. It then checks the server's copy of the order through
 * serverOrder. BuyingTestBase logs in and resets the pay status to the unpaid "6001"; the @Before
 * here also clears two static reload flags.
 */
package com.peldetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldetra.entity.CouponData;
import com.peldetra.utils.CommonUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.alipay.sdk.app.PayTask;
import com.peldetra.R;
import com.peldetra.TestApp;
import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AddressManager;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends BuyingTestBase {

    @Before
    public void noScreenAskedForAReload() {
        // These flags are static, so a value set by an earlier test would otherwise carry into the
        // next one.
        OrderListActivity.isRefresh = false;
        OrderDetailsActivity.isRefresh = false;
    }

    /** Goods 31 of the seed: 168.00 each, 50 in stock, 3.36 pension each. */
    private static Intent buyIntent(Object memberPension) {
        Product product = new Product();
        product.setId(31);
        product.setGoodsName("海鲜双人套餐");
        product.setBuyPrice(168f);
        product.setStockNumber(50);
        product.setConsumeMode("online");
        Merchant merchant = new Merchant();
        merchant.setMerchant_name("海港渔家");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductBuyActivity.class);
        intent.putExtra("Product", product);
        intent.putExtra("Merchant", merchant);
        // The cast makes the extra Serializable. Tests pass a boxed double (3.36) or a float
        // (3.36f).
        intent.putExtra("memberPension", (java.io.Serializable) memberPension);
        return intent;
    }

    private static ProductBuyActivity checkout(Object memberPension) {
        ProductBuyActivity page = open(ProductBuyActivity.class, buyIntent(memberPension));
        // The edit-address row becomes visible once the default address has loaded; receive_name
        // is only filled after that.
        waitFor("the default address", () -> page.findViewById(R.id.ll_editAddress).getVisibility() == View.VISIBLE);
        return page;
    }

    private static ShadowActivity.IntentForResult submit(ProductBuyActivity page) {
        tap(page.findViewById(R.id.button_submitOrder));
        // Peeking leaves the started request in place, so started can then take it and check that
        // it opens the payment page.
        waitFor("the order", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        return started(page, ProductBuyPaymentActivity.class);
    }

    @Test
    public void buyTwoWithTheDefaultAddressAndARemark() {
        ProductBuyActivity page = checkout(3.36);
        assertEquals("张三", text(page, R.id.receive_name));
        // The plus button takes the quantity from 1 to 2, so the total is 2 × 168 = 336.00 and the
        // pension is 2 × 3.36 = 6.72.
        tap(page.findViewById(R.id.bt_plus));
        assertEquals("2", text(page, R.id.editText_num));
        assertEquals("¥336.00", text(page, R.id.tv_total));
        assertEquals("¥6.72", text(page, R.id.pension));
        ((EditText) page.findViewById(R.id.et_comment)).setText("请尽快发货");

        Intent payment = submit(page).intent;
        // shouldPay carries the total without the ¥ sign.
        assertEquals("336.00", payment.getStringExtra("shouldPay"));
        OrderInfo order = serverOrder(payment.getLongExtra("orderId", 0));
        assertEquals(payment.getStringExtra("orderNum"), order.getOrderNum());
        assertEquals(336f, order.getOrderAmount(), 0.001);
        assertEquals(2, order.getOrderDetails().get(0).getBuyNumber());
        assertEquals("请尽快发货", order.getBuyerRemark());
        assertEquals("张三", order.getToRealname());
        // The server's copy matches the checkout: amount 336, 2 pieces, the remark, the default
        // consignee and state "created".
        assertEquals("created", order.getState());
    }

    @Test
    public void quantityStaysWithinOneAndTheStock() {
        ProductBuyActivity page = checkout(3.36);
        // Minus at 1 leaves the quantity at 1.
        tap(page.findViewById(R.id.bt_minus));
        assertEquals("1", text(page, R.id.editText_num));
        ((EditText) page.findViewById(R.id.editText_num)).setText("80");
        assertEquals("50", text(page, R.id.editText_num));
        assertEquals("¥8400.00", text(page, R.id.tv_total));
    }

    @Test
    public void chooseAnotherAddressAtCheckout() {
        ProductBuyActivity page = checkout(3.36);
        tap(page.findViewById(R.id.ll_editAddress));
        ShadowActivity.IntentForResult request = started(page, OrderAddressActivity.class);
        OrderAddressActivity picker = open(OrderAddressActivity.class, request.intent);
        ListView list = picker.findViewById(R.id.address_order_choose_lv);
        waitFor("the addresses", () -> list.getAdapter().getCount() == 2);
        // The picker finishes by itself on a row click, so no save step comes before answer.
        itemClick(list, 1);
        assertTrue(picker.isFinishing());
        answer(page, request, picker);
        assertEquals("李四", text(page, R.id.receive_name));

        OrderInfo order = serverOrder(submit(page).intent.getLongExtra("orderId", 0));
        assertEquals("李四", order.getToRealname());
        // The order goes to the chosen address, not the default one.
        assertEquals("福中一路2014号", order.getToAddress());
    }

    @Test
    public void anAddressAddedAtCheckoutIsReloadedSinceItCarriesNoId() {
        // Deleting both seeded addresses (301, 302) leaves the member with none.
        for (int id : new int[] {301, 302}) {
            TestApp.<ResultEntity<Void>>call(cb -> AddressManager.deleteDeliveryAddressInfo(token(), id, cb));
        }
        ProductBuyActivity page = open(ProductBuyActivity.class, buyIntent(3.36));
        waitFor("the add-address row", () -> page.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        // With no address, submitting stops with a toast and starts no payment.
        tap(page.findViewById(R.id.button_submitOrder));
        assertEquals("请添加收货地址", toast());

        tap(page.findViewById(R.id.ll_no_address));
        ShadowActivity.IntentForResult request = started(page, AddressModifyActivity.class);
        // This class does not load areas in its @Before, so the table is filled here, before the
        // form opens.
        loadAreas();
        AddressModifyActivity form = open(AddressModifyActivity.class, request.intent);
        fillAddress(form, "王五", "13700137000", "海德三道8号", "518054");
        tap(form.findViewById(R.id.saveButton));
        waitFor("the saved address", form::isFinishing);
        answer(page, request, form);
        // The new name arrives asynchronously after answer, so this waits instead of checking at
        // once. Once it shows, the add-address row is gone.
        waitFor("the new address", () -> "王五".equals(text(page, R.id.receive_name)));
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_address).getVisibility());
    }

    @Test
    public void aRedPacketIsChosenFromTheList() {
        ProductBuyActivity page = checkout(3.36);
        tap(page.findViewById(R.id.ll_lucky_money));
        ShadowActivity.IntentForResult request = started(page, GiftmnysListActivity.class);
        assertTrue(request.intent.getBooleanExtra("canClick", false));
        // The packet list may be clicked and gets dealMny 168.0, the one-piece total.
        assertEquals(168.0, request.intent.getDoubleExtra("dealMny", 0), 0.001);
        GiftmnysListActivity packets = open(GiftmnysListActivity.class, request.intent);
        ListView list = packets.findViewById(R.id.listView);
        // Position 1 is both read and clicked, so the packet whose texts are checked is the one
        // chosen.
        View first = row(list, 1);
        assertEquals("大转盘红包  ¥30", ((android.widget.TextView) first.findViewById(R.id.tv_giftmny_name)).getText().toString());
        assertEquals("满30.00元可用", ((android.widget.TextView) first.findViewById(R.id.tv_giftmny_lmt_mny)).getText().toString());
        itemClick(list, 1);
        answer(page, request, packets);
        // The checkout line shows one space between name and amount, while the list row shows two.
        assertEquals("大转盘红包 ¥30", text(page, R.id.tv_lucky_money));
    }

    @Test
    public void unpaidLeavesTheOrderUnpaidAndSaysSo() {
        // The pay status is still the "6001" set in the base, so paying fails.
        ProductBuyPaymentActivity payment = open(ProductBuyPaymentActivity.class, submit(checkout(3.36)).intent);
        long orderId = payment.getIntent().getLongExtra("orderId", 0);
        tap(payment.findViewById(R.id.button_pay));
        waitFor("the unpaid answer", () -> dialogMessage() != null && dialogMessage().startsWith("订单未支付"));
        assertFalse(payment.isFinishing());
        // The failed payment leaves the page open and the order "created".
        assertEquals("created", serverOrder(orderId).getState());
    }

    /** The coupon rows of the order's detail: code and state. */
    private static String coupons(OrderDetailsActivity detail) {
        ListView list = detail.findViewById(R.id.lv_voucher);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            rows.append(((TextView) row.findViewById(R.id.txt_numCode)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.txt_state)).getText()).append(';');
        }
        return rows.toString();
    }

    // Paid, the codes on the result page, in the order's detail, one refunded
    @Test
    public void twoPaidPiecesGiveTwoCouponsToShowAndRefund() {
        ProductBuyActivity page = checkout(3.36);
        tap(page.findViewById(R.id.bt_plus));
        ShadowActivity.IntentForResult paying = submit(page);
        ProductBuyPaymentActivity payment = open(ProductBuyPaymentActivity.class, paying.intent);
        String orderNum = payment.orderNum;
        // "9000" makes the next payment succeed, so the payment page finishes.
        PayTask.nextResultStatus = "9000";
        tap(payment.findViewById(R.id.button_pay));
        waitFor("the payment", payment::isFinishing);
        answer(page, paying, payment);
        // Answering the checkout with the payment's result closes the checkout too.
        assertTrue("checkout closes when payment returns", page.isFinishing());
        // The test marks the order paid on the server itself; the later pages read that state.
        assertTrue("the provider tells the server", TestApp.server().markPaid(orderNum));

        ProductBuyResultActivity result = open(ProductBuyResultActivity.class,
                started(payment, ProductBuyResultActivity.class).intent);
        assertEquals(orderNum, text(result, R.id.textView_orderNo));
        assertEquals("¥336.00", text(result, R.id.tv_realpay));
        ListView codes = result.findViewById(R.id.noScrollListView_jfq);
        // The adapter is null until the codes load, so it is checked first.
        waitFor("the order's codes", () -> codes.getAdapter() != null && codes.getAdapter().getCount() == 2);
        String code = ((CouponData) codes.getAdapter().getItem(0)).consume_code;
        assertEquals(12, code.length());
        // The result row shows the 12-character code through numberFormat; the detail and QR pages
        // use formatCoupon instead.
        assertEquals(CommonUtil.numberFormat(code), ((TextView) row(codes, 0).findViewById(R.id.totalPrice)).getText().toString());

        tap(result.findViewById(R.id.button_review));
        OrderListActivity orders = open(OrderListActivity.class, started(result, OrderListActivity.class).intent);
        waitFor("my orders", () -> OrderListActivity.getOrders(orders).size() > 0);
        assertEquals(orderNum, OrderListActivity.getOrders(orders).get(0).getOrderNum());
        tap(row(OrderListActivity.getRefreshListView(orders).getRefreshableView(), 0)
                .findViewById(R.id.listview_item_order_goods_details_layout));
        ActivityController<OrderDetailsActivity> opened = Robolectric.buildActivity(OrderDetailsActivity.class,
                started(orders, OrderDetailsActivity.class).intent).setup();
        OrderDetailsActivity detail = opened.get();
        waitFor("the coupons", () -> ((ListView) detail.findViewById(R.id.lv_voucher)).getAdapter().getCount() == 2);
        String other = ((CouponData) ((ListView) detail.findViewById(R.id.lv_voucher)).getAdapter().getItem(1)).consume_code;
        // Two pieces give two coupons, both "未消费".
        assertEquals(CommonUtil.formatCoupon(code) + " 未消费;" + CommonUtil.formatCoupon(other) + " 未消费;", coupons(detail));

        itemClick(detail.findViewById(R.id.lv_voucher), 0);
        OrderCouponViewActivity qr = open(OrderCouponViewActivity.class, started(detail, OrderCouponViewActivity.class).intent);
        assertEquals(CommonUtil.formatCoupon(code), text(qr, R.id.coupon_num_view));
        // Tapping coupon 0 opens its QR view, which shows the formatted code and a bitmap image.
        assertTrue(((ImageView) qr.findViewById(R.id.qr_code_view)).getDrawable() instanceof BitmapDrawable);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_apply_refund).getVisibility());
        tap(detail.findViewById(R.id.tv_apply_refund));
        OrderApplyRefundActivity refund = open(OrderApplyRefundActivity.class, started(detail, OrderApplyRefundActivity.class).intent);
        // The refund amount is one piece's price, 168, shown as "168.0".
        assertEquals("168.0", text(refund, R.id.amount_view));
        ((RadioButton) refund.findViewById(R.id.refund_reason_4_buying)).setChecked(true);
        tap(refund.findViewById(R.id.submit_view));
        waitFor("the refund", refund::isFinishing);
        OrderApplyRefundResultActivity done = open(OrderApplyRefundResultActivity.class,
                started(refund, OrderApplyRefundResultActivity.class).intent);
        tap(done.findViewById(R.id.vBack));

        // Pausing and resuming the detail's controller returns it to the front, as after leaving
        // the refund pages. The wait below then sees the refreshed states.
        opened.pause().resume();
        waitFor("the new states", () -> coupons(detail).contains("退款成功"));
        assertEquals(CommonUtil.formatCoupon(code) + " 退款成功;" + CommonUtil.formatCoupon(other) + " 未消费;", coupons(detail));
        // Only one of the two coupons was refunded, and the order stays "payed".
        assertEquals("payed", serverOrder(payment.getIntent().getLongExtra("orderId", 0)).getState());
    }

    @Test
    public void anOrderNoLongerWaitingForPaymentIsNotPaid() {
        // Order 2002 is opened straight from the order list with a successful pay status. The
        // server refuses it with a toast, and the page stays open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductBuyPaymentActivity.class)
                .putExtra("type", "orderList").putExtra("orderNum", "16060100002002")
                .putExtra("shouldPay", "178.00").putExtra("orderId", 2002L);
        ProductBuyPaymentActivity payment = open(ProductBuyPaymentActivity.class, intent);
        PayTask.nextResultStatus = "9000";
        tap(payment.findViewById(R.id.button_pay));
        waitFor("the refusal", () -> "该订单已支付或已关闭".equals(toast()));
        assertFalse(payment.isFinishing());
    }

    @Test
    public void leavingThePaymentAsksFirst() {
        ProductBuyPaymentActivity payment = open(ProductBuyPaymentActivity.class, submit(checkout(3.36)).intent);
        payment.onBackPressed();
        // Back does not leave at once; it asks first, and only confirming finishes the page.
        assertEquals("订单还未支付，确定要离开吗？", dialogMessage());
        assertFalse(payment.isFinishing());
        confirmDialog();
        assertTrue(payment.isFinishing());
    }

    @Test
    public void theWebPageGetsItsAnswerWhenPaymentReturns() {
        // With type "webPage" and no Merchant extra, the pension still shows 3.36 for one piece.
        Intent intent = buyIntent(3.36f).putExtra("type", "webPage");
        intent.removeExtra("Merchant");
        ProductBuyActivity page = open(ProductBuyActivity.class, intent);
        waitFor("the default address", () -> page.findViewById(R.id.ll_editAddress).getVisibility() == View.VISIBLE);
        assertEquals("¥3.36", text(page, R.id.pension));
        ShadowActivity.IntentForResult paying = submit(page);
        assertEquals("webPage", paying.intent.getStringExtra("type"));
        // In this mode the payment page is started with request code 4.
        assertEquals(4, paying.requestCode);
        // The test supplies RESULT_OK directly. The checkout then finishes and passes RESULT_OK on
        // to its own caller.
        shadowOf(page).receiveResult(paying.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
