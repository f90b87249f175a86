/*
 * Tests the order list screen using BuyingTestBase's helpers. Each test starts on the All tab with
 * the six seeded orders. It then switches state tabs, pages down, or acts on a row or from the
 * detail screen, and checks both the rows and the server's copy of the order. The static isRefresh
 * flags on the list and detail screens are cleared before opening, so each test starts with both
 * false. Paging is driven by scrolling the inner ListView and reporting an idle scroll state.
 * After a confirm or delete, the list must fall back to one page of 10 with no order listed twice.
 */
package com.peldetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.OrderInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends BuyingTestBase {

    private OrderListActivity orders;
    private ListView list;

    @Before
    public void openOrders() {
        OrderListActivity.isRefresh = false;
        OrderDetailsActivity.isRefresh = false;
        orders = open(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        // The pull-to-refresh view wraps a plain ListView; rows and scrolling go through that
        // inner list.
        list = OrderListActivity.getRefreshListView(orders).getRefreshableView();
        showTab(R.id.radioOrderAll, 6, null);
    }

    /** Shows a tab and waits for its orders: the given number, all in the given state (null: any). */
    private void showTab(int tab, int rows, String state) {
        ((RadioGroup) orders.findViewById(R.id.orderStatusGroup)).check(tab);
        // A fixed idle period lets the tab change run before polling starts.
        idleFor(400);
        // Passes only when every shown order has the wanted state and the count matches, so a list
        // still showing another tab's rows fails even at the right size.
        waitFor(rows + " orders", () -> {
            List<OrderInfo> shown = OrderListActivity.getOrders(orders);
            for (OrderInfo o : shown) {
                if (state != null && !state.equals(o.getState())) {
                    return false;
                }
            }
            return shown.size() == rows;
        });
    }

    /** A pull on the list's top: the first page again. */
    private void pullDown(int rows) {
        // Triggers the refresh as a pull on the top would; the count expected afterwards is the
        // first page's size.
        OrderListActivity.getRefreshListView(orders).doPullRefreshing(true, 0);
        waitFor(rows + " orders", () -> OrderListActivity.getOrders(orders).size() == rows);
    }

    /**
     * Gives the order's index in the shown list, or -1 when it is not there; the delete tests take
     * a negative result as proof of removal.
     */
    private int position(long orderId) {
        List<OrderInfo> shown = OrderListActivity.getOrders(orders);
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    private View rowOf(long orderId) {
        return row(list, position(orderId));
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A fling to the end of the list; it stops there. */
    private void scrollToEnd() {
        // 100 steps of 200 pixels, 20000 in all, is taken to reach the end of any list these tests
        // build.
        for (int i = 0; i < 100; i++) {
            list.scrollListBy(200);
        }
        // The idle state is then passed straight to the refresh view's own scroll listener, as the
        // end of a fling would be.
        OrderListActivity.getRefreshListView(orders).onScrollStateChanged(list,
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void eachStateTabListsItsOrders() {
        // Order 2003 is shipped; on such a row the button with the cancel id is the one that
        // confirms receipt, as the second-page test uses it.
        View row = rowOf(2003);
        assertEquals("已发货", label(row, R.id.listview_item_order_status_view));
        assertEquals(View.VISIBLE, row.findViewById(R.id.listview_item_order_list_action_cancel).getVisibility());
        showTab(R.id.radioOrderPaymentPending, 1, "created");
        assertEquals(2001, OrderListActivity.getOrders(orders).get(0).getId());
        showTab(R.id.radioOrderPaid, 1, "payed");
        assertEquals(2002, OrderListActivity.getOrders(orders).get(0).getId());
        showTab(R.id.radioOrderShipped, 1, "deliveryed");
        assertEquals(2003, OrderListActivity.getOrders(orders).get(0).getId());
        showTab(R.id.radioOrderFinished, 1, "finished");
        // The Finished tab shows only 2004, its single finished order.
        assertEquals("reviewed orders are not listed", 2004, OrderListActivity.getOrders(orders).get(0).getId());
    }

    /** 18 orders, both pages of them shown: the seed's six are on the second. */
    private void twoPages() {
        // Twelve new orders plus the six seeded ones make 18: 10 on the first page and 8 on the
        // second.
        for (int i = 0; i < 12; i++) {
            buyOne();
        }
        pullDown(10);
        scrollToEnd();
        waitFor("the second page", () -> OrderListActivity.getOrders(orders).size() == 18);
    }

    /** Each order shown is listed once; there are this many. */
    private void listedOnce(int rows) {
        Set<Long> ids = new HashSet<>();
        for (OrderInfo o : OrderListActivity.getOrders(orders)) {
            // Set.add returns false for an id already seen, so a duplicate fails here with its id
            // in the message.
            assertTrue("listed once: " + o.getId(), ids.add(o.getId()));
        }
        assertEquals(rows, ids.size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        twoPages();
        listedOnce(18);
    }

    @Test
    public void confirmReceiptOnTheSecondPageReloadsTheFirst() {
        twoPages();
        // After twoPages, 2003 sits on the second page, so this acts on a row that was loaded by
        // paging.
        tap(rowOf(2003).findViewById(R.id.listview_item_order_list_action_cancel));
        confirmDialog();
        waitFor("the confirmation", () -> "确认收货成功!".equals(toast()));
        // After the confirmation the list drops back to one page of 10 instead of keeping all 18.
        waitFor("the reload", () -> OrderListActivity.getOrders(orders).size() == 10);
        // Extra idle time before the duplicate check lets any late page load land first, so a
        // repeated row would be caught.
        idleFor(400);
        listedOnce(10);
        assertEquals("finished", serverOrder(2003).getState());
    }

    @Test
    public void deleteOnTheSecondPageReloadsTheFirst() {
        twoPages();
        // On a created order the button with the complain id deletes it.
        tap(rowOf(2001).findViewById(R.id.listview_item_order_list_action_complain));
        confirmDialog();
        waitFor("the deletion", () -> "删除成功".equals(toast()));
        waitFor("the reload", () -> OrderListActivity.getOrders(orders).size() == 10);
        idleFor(400);
        listedOnce(10);
        assertTrue(position(2001) < 0);
        assertNull(serverOrder(2001));
    }

    @Test
    public void confirmReceiptFromTheDetailShowsOnReturn() {
        tap(rowOf(2003).findViewById(R.id.listview_item_order_goods_details_layout));
        // The tap starts the detail for a result. started returns that request, so that answer can
        // later deliver the detail's result back to the list.
        ShadowActivity.IntentForResult request = started(orders, OrderDetailsActivity.class);
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, request.intent);
        waitFor("the detail", () -> "16060100002003".equals(text(detail, R.id.order_num_view)));
        tap(detail.findViewById(R.id.confirm_receipt_view_bottom));
        confirmDialog();
        waitFor("the confirmed detail", () -> detail.findViewById(R.id.review_view_bottom).getVisibility() == View.VISIBLE);
        detail.finish();
        // Finishing the detail and answering the request lets the list see the change; the row's
        // status then turns to finished.
        answer(orders, request, detail);
        waitFor("the list again", () -> "已完成".equals(label(rowOf(2003), R.id.listview_item_order_status_view)));
    }

    @Test
    public void deleteFromTheDetailAfterPagingDownIsGoneOnReturnAndNothingIsListedTwice() {
        twoPages();
        // After paging, the first row is the newest order, one of the twelve bought in twoPages.
        long newest = OrderListActivity.getOrders(orders).get(0).getId();

        tap(row(list, 0).findViewById(R.id.listview_item_order_goods_details_layout));
        ShadowActivity.IntentForResult request = started(orders, OrderDetailsActivity.class);
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, request.intent);
        waitFor("the detail", () -> detail.findViewById(R.id.delete_view_bottom).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.delete_view_bottom));
        confirmDialog();
        // The detail closes itself after a delete, so its finishing state is the signal that the
        // delete is done.
        waitFor("the deletion", detail::isFinishing);
        answer(orders, request, detail);

        // The deleted order leaving the list, with exactly 10 rows left, shows a reload of the
        // first page rather than a removal from the 18.
        waitFor("the first page again", () -> position(newest) < 0);
        listedOnce(10);
        assertNull(serverOrder(newest));
    }

    @Test
    public void logisticsOpenFromTheRow() {
        tap(rowOf(2003).findViewById(R.id.listview_item_order_list_action_receive));
        Intent intent = started(orders, OrderTransportActivity.class).intent;
        OrderTransportActivity transport = open(OrderTransportActivity.class, intent);
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) transport.findViewById(R.id.my_web_wethod))
                .getLastLoadedUrl();
        // The web view's URL must start with the tracking page for the order's carrier type and
        // waybill number, passed as query parameters.
        assertTrue(url, url.startsWith("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1000000001"));
    }
}
