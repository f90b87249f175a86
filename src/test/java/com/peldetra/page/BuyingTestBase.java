package com.peldetra.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldetra.R;
import com.peldetra.TestApp;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.OrderResult;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.manager.AddressManager;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.LoginManager;
import com.peldetra.manager.OrderManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PopupWindowFactory;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;


/**
 * The buying screens against a fresh stand-in server, with the seed's member logged in.
 */
abstract class BuyingTestBase {

    @Before
    public void freshServerAndLogin() {
        TestApp.setUp();
        TestApp.freshServer();
        PayTask.nextResultStatus = "6001";
        // the clock starts again for each test, the app's last-tap time would not
        SystemApplication.mLastClickTime = 0;
        CacheUtil.userInfo = TestApp.<ResultEntity<UserInfo>>call(
                cb -> new LoginManager().userLogin("13800138000", "123456", cb)).value.getData();
    }

    @After
    public void unpaid() {
        PayTask.nextResultStatus = "6001";
    }

    static String token() {
        return CacheUtil.userInfo.getToken();
    }

    /** The order as the server holds it, or null. */
    static OrderInfo serverOrder(long id) {
        ResultEntity<OrderInfo> answer = TestApp.<ResultEntity<OrderInfo>>call(
                cb -> new OrderManager().getOrderDetail(token(), String.valueOf(id), cb)).value;
        return answer == null ? null : answer.getData();
    }

    static List<AddressInfo> serverAddresses() {
        return TestApp.<ResultEntity<PagedPOJO<AddressInfo>>>call(
                cb -> new AddressManager().getDeliveryAddressList(token(), "1", "100", cb)).value.getData().getRows();
    }

    /** An order placed outside the screens: one of goods 32 to the default address. */
    static void buyOne() {
        TestApp.<ResultEntity<OrderResult>>call(cb -> new OrderManager().netSubmitOrder(token(), "32", "1", "28.00", "", "301", cb));
    }

    /**
     * Runs the main looper, where the requests answer, until the condition holds (10 s at most);
     * its clock moves on too, so the list's delayed refresh steps run.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets delayed work (a pull refresh starts 300 ms later) run. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap as a user makes it, past the app's 500 ms double-tap guard. */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a list row. */
    static void itemClick(ListView list, int position) {
        View row = row(list, position);
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The area table the app keeps (the start screens fill it from the server), as the area picker reads it. */
    static void loadAreas() {
        new CityInfoManager().insertNew(TestApp.<ResultEntity<List<CityInfo>>>call(
                cb -> new CityInfoManager().getNetCityDistricts(cb)).value.getData());
    }

    /** Fills the address form; the area is the one the picker shows first (or the one already chosen). */
    static void fillAddress(AddressModifyActivity page, String name, String mobile, String address, String postcode) {
        ((EditText) page.findViewById(R.id.consigneeEdit)).setText(name);
        ((EditText) page.findViewById(R.id.mobileEdit)).setText(mobile);
        tap(page.findViewById(R.id.areaEdit));
        tap(PopupWindowFactory.popupWindow.getContentView().findViewById(R.id.wheel_bt_confirm));
        ((EditText) page.findViewById(R.id.addressEdit)).setText(address);
        EditText postcodeEdit = page.findViewById(R.id.postcodeEdit);
        postcodeEdit.setText(postcode);
        typingIn(postcodeEdit);
    }

    /** The field the user types in has the focus. */
    static void typingIn(View field) {
        field.requestFocus();
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The request the activity made last; it must open the given page. */
    static ShadowActivity.IntentForResult started(Activity from, Class<? extends Activity> page) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(page.getSimpleName() + " started", request);
        assertEquals(page.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /**
     * Hands what the finished page set back to the page that asked for it; as on a device, a
     * negative request code gets no answer.
     */
    static void answer(Activity from, ShadowActivity.IntentForResult request, Activity finished) {
        if (request.requestCode >= 0) {
            shadowOf(from).receiveResult(request.intent, shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the last question or notice on screen (not the loading spinner). */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    /** The confirm button of the dialog on screen. */
    static void confirmDialog() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row of a list at a position, scrolled into view. */
    static View row(ListView list, int position) {
        list.setSelection(position);
        idleFor(50);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
