/*
 * Tests the order detail, review and refund screens using BuyingTestBase. The detail helper opens
 * a screen from a server order and waits for its number. The tests check field placement, which
 * bottom buttons show for an order's state, the payment intent, the review round trip and two
 * refund outcomes. The before method clears both static isRefresh flags, so the refund test's
 * final check of OrderListActivity.isRefresh can only pass if the result screen sets it.
 */
package com.peldetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.peldetra.R;
import com.peldetra.entity.CouponData;
import com.peldetra.TestApp;
import com.peldetra.entity.OrderBasicData;
import com.peldetra.entity.OrderDetailsInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.OrderManager;
import com.peldetra.entity.OrderInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends BuyingTestBase {

    @Before
    public void noScreenAskedForAReload() {
        OrderListActivity.isRefresh = false;
        OrderDetailsActivity.isRefresh = false;
    }

    /** The order as the refund form gets it. */
    private static OrderBasicData basicData(long id) {
        OrderInfo o = serverOrder(id);
        OrderBasicData data = new OrderBasicData();
        data.setId(o.getId());
        data.setOrderNum(o.getOrderNum());
        data.setOrderAmount(o.getOrderAmount());
        data.setOrderDetails(o.getOrderDetails());
        return data;
    }

    private static Intent intent(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    private static OrderDetailsActivity detail(long id) {
        OrderDetailsActivity detail = open(OrderDetailsActivity.class,
                intent(OrderDetailsActivity.class).putExtra("orderInfo", serverOrder(id)));
        // The order number filling in marks the load as done; an empty text means the detail is
        // still loading.
        waitFor("the detail", () -> text(detail, R.id.order_num_view).length() > 0);
        return detail;
    }

    @Test
    public void theDetailShowsEachFieldInItsPlace() {
        OrderDetailsActivity detail = detail(2003);
        assertEquals("16060100002003", text(detail, R.id.order_num_view));
        assertEquals("收货人：张三", text(detail, R.id.receive_name_view));
        assertEquals("13800138000", text(detail, R.id.receive_phone_view));
        assertTrue(text(detail, R.id.address_view).endsWith("科技园科苑路15号A座1201"));
        OrderInfo o = serverOrder(2003);
        assertEquals(o.getGmtCreate(), text(detail, R.id.create_time_view));
        assertEquals(o.getGmtPay(), text(detail, R.id.pay_time_view));
        assertEquals(o.getGmtDelivery(), text(detail, R.id.delivery_time_view));
        assertEquals("岳麓山下茶社", text(detail, R.id.merchant_name_view));
        assertEquals("长沙市岳麓区麓山南路36号", text(detail, R.id.merchant_address_view));
        assertEquals("13800138000", text(detail, R.id.buyer_mobile_view));
        assertEquals("支付宝", text(detail, R.id.pay_type_view));
        assertEquals("138.00元", text(detail, R.id.pay_total_view));
        // For a shipped order such as 2003, the receipt and logistics buttons show and the pay
        // button is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confirm_receipt_view_bottom).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.transport_view_bottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pay_view_bottom).getVisibility());
    }

    @Test
    public void payFromTheDetailOpensThePaymentForThatOrder() {
        // 2001 is unpaid, so its pay button shows. The payment screen gets the type, the order id
        // as a long and the amount as a two-decimal string.
        OrderDetailsActivity detail = detail(2001);
        tap(detail.findViewById(R.id.pay_view_bottom));
        Intent payment = started(detail, ProductBuyPaymentActivity.class).intent;
        assertEquals("orderDetail", payment.getStringExtra("type"));
        assertEquals(2001L, payment.getLongExtra("orderId", 0));
        assertEquals("168.00", payment.getStringExtra("shouldPay"));
    }

    @Test
    public void reviewAFinishedOrderThenSeeTheReview() {
        OrderDetailsActivity detail = detail(2004);
        assertEquals("去评价", text(detail, R.id.review_view_bottom));
        tap(detail.findViewById(R.id.review_view_bottom));
        ShadowActivity.IntentForResult request = started(detail, OrderReviewActivity.class);
        OrderReviewActivity review = open(OrderReviewActivity.class, request.intent);
        // Sending with no rating is refused with a toast.
        tap(review.findViewById(R.id.tv_send));
        assertEquals("请给商品打分", toast());
        ((RatingBar) review.findViewById(R.id.tb_userrating)).setRating(4);
        ((EditText) review.findViewById(R.id.ed_content)).setText("味道很好");
        tap(review.findViewById(R.id.tv_send));
        // A rated review is sent and the screen closes; the server then marks 2004 as commented.
        waitFor("the review", review::isFinishing);
        assertEquals("评价成功", toast());
        assertTrue(serverOrder(2004).isComment());
        // Answering the request reloads the detail, and its review button changes from writing a
        // review to viewing it.
        answer(detail, request, review);
        waitFor("the detail reloaded", () -> "查看评价".equals(text(detail, R.id.review_view_bottom)));

        // Opened with type orderList, the review screen shows the saved review read-only: the text
        // and a rating of 4, with the submit area GONE.
        OrderReviewActivity seen = open(OrderReviewActivity.class,
                intent(OrderReviewActivity.class).putExtra("type", "orderList").putExtra("orderInfo", serverOrder(2004)));
        waitFor("the review shown", () -> text(seen, R.id.tv_commentInfo).length() > 0);
        assertEquals("味道很好", text(seen, R.id.tv_commentInfo));
        assertEquals(4f, ((RatingBar) seen.findViewById(R.id.tb_userrating)).getRating(), 0.01);
        assertEquals(View.GONE, seen.findViewById(R.id.ll_review_submit).getVisibility());
    }

    @Test
    public void refundingEveryCouponClosesTheOrder() {
        // Loads the detail through OrderManager with the test user's token and the order number,
        // blocking on the callback; order 2002 has two coupons.
        OrderDetailsInfo info = TestApp.<ResultEntity<OrderDetailsInfo>>call(
                cb -> new OrderManager().getOrderDetailsInfo(token(), "16060100002002", cb)).value.getData();
        assertEquals(2, info.coupondata.data.size());
        // The refund screen gets the order data, the coupon list and the merchant id, the id
        // passed as a String.
        OrderApplyRefundActivity refund = open(OrderApplyRefundActivity.class, intent(OrderApplyRefundActivity.class)
                .putExtra("OrderBasicData", info.orderdata).putExtra("Couponddata", info.coupondata).putExtra("merchant_id", "104"));
        // One coupon counts at first, giving 89.0. Ticking row 1 adds the second, giving 178.0,
        // two coupons at 89.0 each.
        assertEquals("89.0", text(refund, R.id.amount_view));
        tap(row(refund.findViewById(R.id.refund_list), 1).findViewById(R.id.cb));
        assertEquals("178.0", text(refund, R.id.amount_view));
        tap(refund.findViewById(R.id.submit_view));
        // A refund needs a reason; without one, a toast asks for it.
        assertEquals("请选择一个退款原因!", toast());
        ((RadioButton) ((android.widget.RadioGroup) refund.findViewById(R.id.reason_radio_group)).getChildAt(0)).setChecked(true);
        tap(refund.findViewById(R.id.submit_view));
        waitFor("the refund", refund::isFinishing);
        // With every coupon refunded, the server closes the order.
        assertEquals("closed", serverOrder(2002).getState());

        OrderApplyRefundResultActivity result = open(OrderApplyRefundResultActivity.class,
                started(refund, OrderApplyRefundResultActivity.class).intent);
        tap(result.findViewById(R.id.vBack));
        // Leaving the result screen finishes it and sets the order list's static refresh flag.
        assertTrue(result.isFinishing());
        assertTrue(OrderListActivity.isRefresh);
    }

    @Test
    public void aRefundTheServerRefusesKeepsTheForm() {
        // 2001 is a created order; the form is given one coupon built here instead of one from the
        // server.
        OrderBasicData created = basicData(2001);
        CouponData coupons = new CouponData();
        coupons.data = new ArrayList<>();
        CouponData c = new CouponData();
        c.coupon_no = "C9";
        c.consume_code = "999988887777";
        coupons.data.add(c);
        OrderApplyRefundActivity refund = open(OrderApplyRefundActivity.class, intent(OrderApplyRefundActivity.class)
                .putExtra("OrderBasicData", created).putExtra("Couponddata", coupons).putExtra("merchant_id", "101"));
        ((RadioButton) refund.findViewById(R.id.refund_reason_4_buying)).setChecked(true);
        tap(refund.findViewById(R.id.submit_view));
        // The server's refusal arrives as a toast. The form stays open with submit enabled, and
        // the order still exists.
        waitFor("the refusal", () -> "该订单当前不能退款".equals(toast()));
        assertFalse(refund.isFinishing());
        assertTrue(refund.findViewById(R.id.submit_view).isEnabled());
        assertNotNull(serverOrder(2001));
    }
}
