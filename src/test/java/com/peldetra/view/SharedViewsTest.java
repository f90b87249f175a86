/*
 * Robolectric tests for the shared custom views, each hosted on a bare Activity: the date wheel,
 * the address wheel popup, the load-more list, the slide verify view, the pull-to-refresh list and
 * the countdown. Posted work only runs when idle advances the paused main looper. touch builds
 * single-pointer events, and settle waits out scroll-back animations that run on real time.
 * Several views keep their state in static fields (PopupWindowFactory.popupWindow and
 * IndexActivity's countdown fields), which the tests read or set directly.
 */
package com.peldetra.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.TestApp;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.CityInfo;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.view.refreshext.ImprovedListView;
import com.peldetra.view.refreshext.PullToRefreshBase;
import com.peldetra.view.refreshext.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    /**
     * A fresh activity is built in setUp for every test, so no view state carries over between
     * tests.
     */
    private Activity activity;

    @Before
    public void setUp() {
        TestApp.setUp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due, which is how
        // delayed posts and animation frames fire in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant. The event is recycled once dispatch
        // returns, so the view must not keep it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The pull container scrolls back on the wall clock: let it. */
    private static void settle(View view) {
        // Runs at most 200 rounds of a 5 ms sleep plus 20 ms of looper time, stopping early once
        // scrollY is back to 0. The final 500 ms idle flushes whatever the animation posted last.
        for (int i = 0; i < 200 && view.getScrollY() != 0; i++) {
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            idle(20);
        }
        idle(500);
    }

    private static Adapter<String> rows(Activity activity, List<String> items) {
        // The binder casts the row to TextView because simple_list_item_1 inflates a single
        // TextView. It sets the text by position from the same list the test later extends.
        return new Adapter<String>(activity, items, android.R.layout.simple_list_item_1, (position, row) -> {
            ((TextView) row).setText(items.get(position));
            return row;
        });
    }

    @Test
    public void timeWheelDayCountFollowsYearAndMonth() {
        ShowTimeDialog dialog = new ShowTimeDialog();
        dialog.show(activity, "2023-02-10", null);
        WheelViewTime time = ShowTimeDialog.getWheelView(dialog);
        WheelView days = WheelViewTime.getDayWheel(time);
        // "2023-02-10" gives 28 days for February 2023. The day wheel is zero-based, so day 10 is
        // item 9.
        assertEquals(28, days.getAdapter().getItemsCount());
        assertEquals(9, days.getCurrentItem());
        // Year items are offsets from getStartYear, so this selects 2024 and the day count must
        // follow the year change.
        WheelViewTime.getYearWheel(time).setCurrentItem(2024 - WheelViewTime.getStartYear());
        assertEquals("February of a leap year", 29, days.getAdapter().getItemsCount());
        // Months are zero-based here: item 3 has 30 days, item 0 has 31, and item 1 is February.
        WheelViewTime.getMonthWheel(time).setCurrentItem(3);
        assertEquals(30, days.getAdapter().getItemsCount());
        WheelViewTime.getMonthWheel(time).setCurrentItem(0);
        assertEquals(31, days.getAdapter().getItemsCount());
        WheelViewTime.getMonthWheel(time).setCurrentItem(1);
        // 2100 is divisible by 100 but not by 400, so February stays at 28 days.
        WheelViewTime.getYearWheel(time).setCurrentItem(2100 - WheelViewTime.getStartYear());
        assertEquals("2100 is not a leap year", 28, days.getAdapter().getItemsCount());
    }

    private static CityInfo area(String code, String name, int type, String parent) {
        // The pinyin name is set to the code, and every entry is marked open. In the data below,
        // type 2 entries have parent "1", type 3 entries hang under a type 2 code, and type 4
        // entries hang under a type 3 code.
        CityInfo c = new CityInfo();
        c.setCurrentCode(code);
        c.setCurrentName(name);
        c.setPyName(code);
        c.setType(type);
        c.setParentCode(parent);
        c.setIsOpen("1");
        return c;
    }

    @Test
    public void addressWheelPreselectsAndReloadsOnChange() {
        CityInfoManager cities = new CityInfoManager();
        // Anhui has no cities, which the last check of this test relies on.
        cities.insertNew(Arrays.asList(
                area("340000", "安徽省", 2, "1"), area("320000", "江苏省", 2, "1"), area("330000", "浙江省", 2, "1"),
                area("320100", "南京市", 3, "320000"), area("320200", "无锡市", 3, "320000"),
                area("320211", "滨湖区", 4, "320200"), area("320213", "梁溪区", 4, "320200"),
                area("330100", "杭州市", 3, "330000"), area("330200", "宁波市", 3, "330000"),
                area("330106", "西湖区", 4, "330100"), area("330203", "海曙区", 4, "330200")));
        // A one-element array lets the lambda record which view the confirm callback received.
        final WheelViewAddresChoose[] chosen = new WheelViewAddresChoose[1];
        ShowAddresChoosePopWindow window = new ShowAddresChoosePopWindow();
        window.show(activity, activity.getWindow().getDecorView(), cities, "江苏省", "无锡市", "梁溪区", cv -> chosen[0] = cv);
        WheelViewAddresChoose choose = ShowAddresChoosePopWindow.getWheelView(window);
        // getCityInfo joins the selected province, city and district names with single spaces.
        assertEquals("江苏省 无锡市 梁溪区", choose.getCityInfo());

        View popup = PopupWindowFactory.popupWindow.getContentView();
        ((WheelView) popup.findViewById(R.id.id_province)).setCurrentItem(2);
        assertEquals("浙江省 杭州市 西湖区", choose.getCityInfo());
        ((WheelView) popup.findViewById(R.id.id_city)).setCurrentItem(1);
        assertEquals("浙江省 宁波市 海曙区", choose.getCityInfo());

        // Confirm hands the same wheel view to the callback and dismisses the shared popup.
        popup.findViewById(R.id.wheel_bt_confirm).performClick();
        assertSame(choose, chosen[0]);
        assertEquals("330203", chosen[0].getCityCode());
        assertFalse(PopupWindowFactory.popupWindow.isShowing());

        // Names that are not found fall back to item 0. Anhui has no children, so the city and
        // district are empty, leaving two trailing separators. The callback is null here.
        window.show(activity, activity.getWindow().getDecorView(), cities, "湖南省", "长沙市", "", null);
        assertEquals("an unknown name starts at the first entry, here one without cities", "安徽省  ",
                ShowAddresChoosePopWindow.getWheelView(window).getCityInfo());
    }

    @Test
    public void refreshListAsksForMoreOncePerReachingTheEnd() {
        List<String> items = new ArrayList<>();
        // 40 rows are enough that the list does not reach its end on first layout.
        for (int i = 0; i < 40; i++) items.add("row " + i);
        OSRefreshListView list = new OSRefreshListView(activity);
        Adapter<String> adapter = rows(activity, items);
        list.setAdapter(adapter);
        final int[] asked = {0};
        list.setOnLoadMoreListener(() -> asked[0]++);
        activity.setContentView(list);
        idle(100);
        assertEquals("not at the end yet", 0, asked[0]);

        // Selecting the next-to-last row reaches the end, which triggers one request.
        list.setSelection(list.getCount() - 2);
        idle(100);
        assertEquals(1, asked[0]);
        // Another layout pass while still at the end must not ask again until onLoadMoreComplete
        // re-arms it.
        list.requestLayout();
        idle(100);
        assertEquals("still at the same end", 1, asked[0]);

        // The appended 20 rows move the end, and onLoadMoreComplete allows one more request when
        // the new end is reached.
        for (int i = 40; i < 60; i++) items.add("row " + i);
        adapter.notifyDataSetChanged();
        list.onLoadMoreComplete();
        idle(100);
        list.setSelection(list.getCount() - 2);
        idle(100);
        assertEquals(2, asked[0]);

        list.onLoadMoreComplete();
        // After the listener is removed, reaching the end again must not call it.
        list.removeOnLoadMoreListener();
        list.setSelection(0);
        idle(100);
        list.setSelection(list.getCount() - 2);
        idle(100);
        assertEquals("no more asking after removeOnLoadMoreListener", 2, asked[0]);
    }

    @Test
    public void scrollVerifySucceedsWithinToleranceOnly() {
        ScrollVerifyView verify = new ScrollVerifyView(activity);
        final List<Boolean> results = new ArrayList<>();
        verify.setOnVerifyListener(new ScrollVerifyView.OnVerifyListener() {
            @Override public void success() { results.add(true); }
            @Override public void fail() { results.add(false); }
        });
        // Measured and laid out at 600 by 600 with a 60 by 60 piece bitmap. Drawing once lets the
        // view place the piece and the target before any touch.
        verify.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        verify.layout(0, 0, 600, 600);
        verify.setBitmap(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        verify.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));

        // The piece starts at x 10 on the target's row: find the row by touching down along x 20.
        int y = 0;
        while (!verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0))) y++;
        // Drag it right one pixel at a time, dropping it after each step.
        List<Integer> successAt = new ArrayList<>();
        // Each pass drops the piece after a 1 px drag ending at x + 1. x runs from 20 to 589,
        // which gives 570 drops.
        for (int x = 20; x < 590; x++) {
            verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 1, y, 0));
            verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 1, y, 0));
            // The newest result belongs to the drop just made, so successAt records the start x of
            // every drop that verified.
            if (results.get(results.size() - 1)) successAt.add(x);
        }
        assertEquals("every drop is reported", 570, results.size());
        // 79 successes is 39 positions on each side of the exact spot plus the spot itself.
        assertEquals("success within 39 px either side of the target", 79, successAt.size());
        // The first and 79th success positions differ by 78, so there are no gaps between them.
        assertEquals("one unbroken stretch", 78, successAt.get(78) - successAt.get(0));
    }

    @Test
    public void pullToRefreshListReportsPullDownAndPullUp() {
        PullToRefreshListView refresh = new PullToRefreshListView(activity);
        // Pull loading is off and scroll loading is on. With three rows the list shows everything,
        // so it sits at both its top and its end.
        refresh.setPullLoadEnabled(false);
        refresh.setScrollLoadEnabled(true);
        ListView list = refresh.getRefreshableView();
        list.setAdapter(rows(activity, Arrays.asList("a", "b", "c")));
        final List<String> heard = new ArrayList<>();
        refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ImprovedListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ImprovedListView> view) { heard.add("down"); }
            @Override public void onPullUpToRefresh(PullToRefreshBase<ImprovedListView> view) { heard.add("up"); }
        });
        activity.setContentView(refresh);
        idle(100);

        // A 350 px downward drag starting at the top of the list must report a pull-down once the
        // finger is lifted.
        touch(refresh, MotionEvent.ACTION_DOWN, 100, 50);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 150);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 400);
        touch(refresh, MotionEvent.ACTION_UP, 100, 400);
        idle(500);
        assertEquals(Arrays.asList("down"), heard);
        // The header stays out until the refresh is completed. settle then waits for it to scroll
        // back so the next drag starts from rest.
        refresh.onPullDownRefreshComplete();
        settle(refresh);

        // A 100 px upward drag. The assertion expects an up report even though pull loading was
        // switched off.
        touch(refresh, MotionEvent.ACTION_DOWN, 100, 120);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 70);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 20);
        touch(refresh, MotionEvent.ACTION_UP, 100, 20);
        idle(500);
        assertEquals(Arrays.asList("down", "up"), heard);
    }

    @Test
    public void countdownTicksOnceASecondAcrossTheRestartForTheEndTime() {
        // The countdown reads and writes IndexActivity's static fields: the label view, the flag
        // for the start-then-end sequence, and the two times in milliseconds.
        com.peldetra.page.IndexActivity.tv_activityOneTime = new TextView(activity);
        com.peldetra.page.IndexActivity.startEndCountDown = true;
        com.peldetra.page.IndexActivity.startTime = 0L;
        com.peldetra.page.IndexActivity.endTime = 10000L;
        TimeDownView countdown = new TimeDownView(activity);
        activity.setContentView(countdown);
        TextView secondsView = countdown.findViewById(R.id.tv_second);
        // The last element is seconds. 2 seconds remain before the start countdown ends.
        countdown.setTimes(new int[] {0, 0, 0, 2});
        // run shows the current value at once, then ticks every 1000 ms on the main looper.
        countdown.run();
        assertEquals("02", secondsView.getText().toString());
        idle(1000);
        assertEquals("01", secondsView.getText().toString());
        // At zero, the end countdown starts from endTime - startTime, which is 10000 ms or 10
        // seconds, and the label text changes.
        idle(1000);
        // The start countdown ends: the end countdown restarts from endTime - startTime.
        assertEquals("10", secondsView.getText().toString());
        assertEquals("距离结束", com.peldetra.page.IndexActivity.tv_activityOneTime.getText().toString());
        // The restarted countdown keeps ticking once a second.
        for (String expected : new String[] {"09", "08", "07"}) {
            idle(1000);
            assertEquals(expected, secondsView.getText().toString());
        }
    }
}
