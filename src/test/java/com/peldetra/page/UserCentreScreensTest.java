/*
 * Drives the user centre, the More page and the pages they open as a member taps through them. It
 * checks views, started intents, toasts and dialogs against what the server returns through the
 * app's managers. login calls LoginManager.userLogin through TestApp.call, caches the member in
 * CacheUtil.userInfo and saves the login. newMember first registers a fresh mobile with an SMS
 * code read back from the server. Every tap goes through click, which waits out the app's
 * double-tap guard, and asynchronous results are awaited with waitUntil.
 */
package com.peldetra.page;

import static com.peldetra.TestApp.call;
import static com.peldetra.TestApp.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldetra.R;
import com.peldetra.TestApp;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.BBYLJData;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.ConfigInfo;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.ReviewData;
import com.peldetra.entity.UserCollect;
import com.peldetra.entity.UserInfo;
import com.peldetra.entity.YLJData;
import com.peldetra.entity.YLJInfo;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.LoginManager;
import com.peldetra.manager.MerchantManager;
import com.peldetra.manager.SmsManager;
import com.peldetra.manager.UserManager;
import com.peldetra.manager.VersionManager;
import com.peldetra.page.fragment.UserMyYLJBBFragment;
import com.peldetra.page.fragment.UserMyYLJListInfoFragment;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.view.WheelView;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre and More tabs and the pages they open, driven as a member taps them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreScreensTest {

    @Before
    public void setUp() {
        TestApp.setUp();
        // These two statics would otherwise carry a logged-in member or a recent tap time over
        // from an earlier test.
        SystemApplication.mLastClickTime = 0;
        CacheUtil.userInfo = null;
    }

    /** The tap guard's time is static: leave none of this test's clock to the next test. */
    @After
    public void tearDown() {
        SystemApplication.mLastClickTime = 0;
        CacheUtil.userInfo = null;
    }

    /** Logs in as LoginResultCallback does: the member is cached and the login saved. */
    private static UserInfo login(String mobile, String password) {
        TestApp.Reply<ResultEntity<UserInfo>> reply = call(cb -> new LoginManager().userLogin(mobile, password, cb));
        // The reply's error is used as the failure message, so a failed login reports the server's
        // error.
        assertNull(reply.error, reply.error);
        CacheUtil.userInfo = reply.value.getData();
        // The login is saved in the "mobile|password" form the app reads back at start.
        new LoginManager().saveUseridAndUserPWD(mobile + "|" + password);
        return CacheUtil.userInfo;
    }

    private static UserInfo seedMember() {
        return login("13800138000", "123456");
    }

    /** A member registered for this test: no name, virtual card, nothing collected or reviewed. */
    private static UserInfo newMember() {
        // The mobile is "137" plus the last eight digits of nanoTime, zero-padded. For example,
        // 1234567890123 % 100000000 = 67890123 gives 13767890123.
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        TestApp.<ResultEntity<Void>>call(cb -> SmsManager.sendSMSVerifyCode(mobile, "register", 0, cb));
        // The code is read from the server's record of the last code sent to this mobile for
        // "register".
        String code = TestApp.server().lastCode(mobile, "register");
        assertNull(TestApp.<ResultEntity<Void>>call(cb -> UserManager.registerUser(mobile, "pw1234", null, code, cb)).error);
        return login(mobile, "pw1234");
    }

    /** A tap after the app's 500 ms guard against double taps. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when the view has no click listener, so the assertion also
        // catches a view that does nothing.
        assertTrue(view.performClick());
        // Idling runs the work the click posted, so the caller sees its toasts, dialogs and
        // started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String startedClass(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a page was opened", intent);
        return intent.getComponent().getClassName();
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null while no dialog has been shown, and the waitUntil conditions below
        // check for null before reading text.
        return dialog == null ? null : dialog.findViewById(id);
    }

    /** The rows a list shows now (headers and footers left out). */
    private static List<View> rows(ListView list, int idInRow) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are scanned, so rows scrolled out of view are not counted,
            // and rows are told from headers by containing the given id.
            if (list.getChildAt(i).findViewById(idInRow) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void loggedOutTheUserCentreOffersLoginAndRowsAskForIt() {
        UserCentralInfo page = Robolectric.buildActivity(UserCentralInfo.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.mine_user_login_ll_root).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_info_ll).getVisibility());
        // Logged out, the balance shows the zero value "0.00".
        assertEquals("0.00", text(page, R.id.tv_user_balance));

        click(page.findViewById(R.id.mine_collect_ll));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Logged out, a row only shows a toast and starts no page.
        assertNull(shadowOf(page).getNextStartedActivity());

        click(page.findViewById(R.id.mine_user_login_bt));
        IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is opened for a result with request code 1.
        assertEquals(1, login.requestCode);
        click(page.findViewById(R.id.mine_sign_login_tv));
        assertEquals(RegisterUserNewActivity.class.getName(), startedClass(page));
    }

    @Test
    public void loggedInTheUserCentreShowsTheMemberAndItsRowsOpenTheirPages() {
        UserInfo member = seedMember();
        Float balance = TestApp.<ResultEntity<Float>>call(cb -> UserManager.netGetPensionTotal(member.getToken(), cb)).value.getData();
        UserCentralInfo page = Robolectric.buildActivity(UserCentralInfo.class).setup().get();
        // The page loads the balance asynchronously, so the test polls until the label equals the
        // manager's value formatted by CommonUtil.decimalFormat.
        waitUntil(() -> CommonUtil.decimalFormat(balance).equals(text(page, R.id.tv_user_balance)));
        assertTrue("the seed ledger holds pension", balance > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_info_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.mine_user_login_ll_root).getVisibility());
        // An empty name is shown as the unauthenticated-member label.
        assertEquals("".equals(member.getmName()) ? "未认证会员" : member.getmName(), text(page, R.id.mine_user_name_textview));
        assertEquals("卡号：" + member.getcId(), text(page, R.id.mine_user_avatar_cardno));

        click(page.findViewById(R.id.mine_user_layout));
        IntentForResult info = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), info.intent.getComponent().getClassName());
        assertEquals(1, info.requestCode);
        // The recorded intents are cleared here, so startedClass in the loop reads only the intent
        // each row starts.
        shadowOf(page).clearNextStartedActivities();
        // rows and pages are parallel arrays: tapping rows[i] must open pages[i].
        int[] rows = {R.id.user_info_order_ll, R.id.user_info_my_yinlianjie_ll, R.id.mine_review_ll, R.id.mine_collect_ll, R.id.mine_sign_image};
        Class<?>[] pages = {OrderListActivity.class, UserMyYLJActivity.class, UserReviewActivity.class, UserCollectActivity.class, UserInfoQRCodesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(page.findViewById(rows[i]));
            assertEquals(pages[i].getName(), startedClass(page));
        }
        click(page.findViewById(R.id.mine_my_prize_ll));
        Intent prize = shadowOf(page).getNextStartedActivity();
        assertEquals(PromotionsWebViewActivity.class.getName(), prize.getComponent().getClassName());
        // The prize URL is the page server base plus the member's mId.
        assertEquals(Environment.SERVER_AND_PORT_PAGE + "/Prize/MyPrize.aspx?m=" + member.getmId(), prize.getStringExtra("url"));
        click(page.findViewById(R.id.mine_menber_ll));
        assertEquals("功能暂未开通!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void personalInfoShowsPhoneAndAuthenticationAndLogoutClearsTheSavedLogin() {
        UserInfo member = newMember();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String mobile = member.getmMobile();
        // The mobile is masked as its first three digits, four stars and the digits from index 7.
        // For example, 13712345678 shows as 137****5678.
        assertEquals("已绑定手机号    " + mobile.substring(0, 3) + "****" + mobile.substring(7), text(page, R.id.text_mobile));
        assertEquals("更改", text(page, R.id.text_mobile_action));
        assertEquals("未认证", text(page, R.id.text_auth_status));
        assertEquals("会员卡 " + CommonUtil.formatCoupon(member.getcId()), text(page, R.id.text_card));
        // The new member's virtual card shows the hint asking for a real card.
        assertEquals("a virtual card asks for a real one", View.VISIBLE, page.findViewById(R.id.text_card_change_hint).getVisibility());

        click(page.findViewById(R.id.layout_auth));
        IntentForResult auth = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UserActivateActivity.class.getName(), auth.intent.getComponent().getClassName());
        // The extra is read with a default of true, so false proves the page set it to false.
        assertFalse(auth.intent.getBooleanExtra("authenticate", true));
        click(page.findViewById(R.id.layout_phone));
        assertEquals(BindPhoneActivity.class.getName(), startedClass(page));
        click(page.findViewById(R.id.layout_card));
        assertEquals(UserChangeMemberCard.class.getName(), startedClass(page));

        click(page.findViewById(R.id.text_logout));
        // Logging out asks for confirmation; the positive button is taken from the latest dialog.
        click(dialogView(R.id.btn_positive));
        assertTrue(page.isFinishing());
        assertNull(CacheUtil.userInfo);
        // The saved login must be gone too, not just the cached member.
        assertTrue("no login is left for the next start", TextUtils.isEmpty(new LoginManager().getUseridAndUserPWD()));
    }

    @Test
    public void favouritesListGoodsAndMerchantsAndDeleteASelectedMerchant() {
        UserInfo member = seedMember();
        // Merchant 105 is collected first, so the merchant tab must list it later.
        TestApp.<ResultEntity<Object>>call(cb -> MerchantManager.netSubmitCollect(member.getToken(), "1", "105", "1", cb));
        UserCollect expected = TestApp.<ResultEntity<UserCollect>>call(cb -> UserManager.netGetCollectList(member.getToken(), cb)).value.getData();
        assertFalse(expected.goodsdata.isEmpty());

        UserCollectActivity page = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        // The test waits until the fragment has a view and shows one product row for each
        // collected good the server returned.
        waitUntil(() -> page.productFragment.getView() != null
                && rows((ListView) page.productFragment.getView().findViewById(R.id.list_collect), R.id.collect_product_name).size() == expected.goodsdata.size());
        List<View> goods = rows((ListView) page.productFragment.getView().findViewById(R.id.list_collect), R.id.collect_product_name);
        assertEquals(expected.goodsdata.get(0).getGoodsName(), text(goods.get(0), R.id.collect_product_name));
        // Tapping a row's body opens product detail carrying the good's id.
        click(goods.get(0).findViewById(R.id.body_layout));
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(expected.goodsdata.get(0).getId(), product.getLongExtra("id", 0));

        click(page.findViewById(R.id.text_delete));
        // Delete with nothing selected only shows a toast and opens no confirmation.
        assertEquals("请先选择要删除的收藏项", ShadowToast.getTextOfLatestToast());

        // Tapping layout_2 switches to the merchant tab, whose fragment view is read next.
        click(page.findViewById(R.id.layout_2));
        ListView merchants = (ListView) page.merchantFragment.getView().findViewById(R.id.list_collect);
        View row = null;
        String collected = null;
        // Merchant rows show names, not ids, so the name of merchant 105 is taken from the server
        // list to find its row.
        for (Merchant m : expected.merchantdata) if (m.getMerchant_id() == 105) collected = m.getMerchant_name();
        for (View r : rows(merchants, R.id.hot_recommend_merchant_name)) {
            if (text(r, R.id.hot_recommend_merchant_name).equals(collected)) row = r;
        }
        assertNotNull("the merchant just collected is listed", row);
        click(row.findViewById(R.id.body_layout));
        Intent merchant = shadowOf(page).getNextStartedActivity();
        assertEquals(MerchantInfoActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals(105L, ((Merchant) merchant.getSerializableExtra("Merchant")).getMerchant_id());

        // The row is selected by its checkbox, and delete then asks for confirmation before
        // removing it.
        click(row.findViewById(R.id.ck_select));
        click(page.findViewById(R.id.text_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // The page's list must shrink by exactly one.
        waitUntil(() -> page.merchantList.size() == expected.merchantdata.size() - 1);
        UserCollect after = TestApp.<ResultEntity<UserCollect>>call(cb -> UserManager.netGetCollectList(member.getToken(), cb)).value.getData();
        for (Merchant m : after.merchantdata) assertNotEquals(105L, m.getMerchant_id());
        assertEquals("goods are kept", expected.goodsdata.size(), after.goodsdata.size());
        // The adapter count minus headers and footers must equal the page's list, so the view
        // shows exactly the kept merchants.
        assertEquals(page.merchantList.size(), merchants.getAdapter().getCount() - merchants.getHeaderViewsCount() - merchants.getFooterViewsCount());
    }

    private static ResultEntity<YLJData> ledger(UserInfo member, String begin, String end) {
        // This asks for page "1" with a page size of "10" between the given dates.
        return TestApp.<ResultEntity<YLJData>>call(cb -> UserManager.netGetPensionDetails(member.getToken(), "1", begin, end, "10", cb)).value;
    }

    @Test
    public void pensionChartDrawsSevenPointsAndTheListPagesWithinADateRange() {
        UserMyYLJActivity loggedOut = Robolectric.buildActivity(UserMyYLJActivity.class).setup().get();
        // Opening the page logged out shows the login toast and finishes the page at once.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(loggedOut.isFinishing());

        UserInfo member = seedMember();
        BBYLJData trend = TestApp.<ResultEntity<BBYLJData>>call(cb -> UserManager.netGetPensionChart(member.getToken(), cb)).value.getData();
        UserMyYLJActivity page = Robolectric.buildActivity(UserMyYLJActivity.class).setup().get();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.list_container) instanceof UserMyYLJBBFragment);
        assertEquals(CommonUtil.decimalFormat(trend.getTotal()) + "元", text(page, R.id.text_bb));
        // x_Show[6] must hold the date of the seventh chart point.
        assertEquals(trend.getData().get(6).getDate(), page.x_Show[6]);

        View chart = ((ViewGroup) page.findViewById(R.id.layout_chart)).getChildAt(0);
        // The chart is laid out and drawn on a 480×400 off-screen bitmap, so the shadow canvas
        // records every circle drawn.
        chart.layout(0, 0, 480, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        assertEquals(7, shadowOf(canvas).getCirclePaintHistoryCount());
        for (int i = 1; i < 7; i++) {
            // Each circle's centre must be to the right of the one before it.
            assertTrue("days from left to right", shadowOf(canvas).getDrawnCircle(i).centerX > shadowOf(canvas).getDrawnCircle(i - 1).centerX);
        }

        click(page.findViewById(R.id.linear_list_info));
        UserMyYLJListInfoFragment list = (UserMyYLJListInfoFragment) page.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // The ledger of the last month, 10 rows a page, each page asked for as the list is scrolled to its end.
        ResultEntity<YLJData> month = ledger(member, list.beginText.getText().toString(), list.endText.getText().toString());
        // The total comes from the server for the same date range the list's fields show.
        int total = month.getData().getTotalcount();
        assertTrue(total > 0);
        for (int shownPage = 1; ; shownPage++) {
            // The rows expected on screen are min(10 × page, total). For example, a total of 23
            // gives 10, then 20, then 23, and the loop stops after the last page.
            int shown = Math.min(10 * shownPage, total);
            waitUntil(() -> list.infoList.size() == shown);
            // Selecting the last row is what asks for the next page, and the 500 ms idle lets that
            // request go out.
            list.listView.setSelection(list.listView.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (shownPage >= month.getTotalpage()) break;
        }
        // Math.max(1, …) expects page 1 even when the server reports zero pages.
        assertEquals("no page asked for past the last", Math.max(1, month.getTotalpage()), list.currentPage);
        assertEquals(month.getData().getData().get(0).getDealtime(), list.infoList.get(0).getDealtime());

        // Begin three days ago, picked on the date wheels.
        click(list.beginText);
        java.util.Calendar begin = java.util.Calendar.getInstance();
        begin.add(java.util.Calendar.DAY_OF_MONTH, -3);
        ((WheelView) dialogView(R.id.year)).setCurrentItem(begin.get(java.util.Calendar.YEAR) - com.peldetra.view.WheelViewTime.getStartYear());
        ((WheelView) dialogView(R.id.month)).setCurrentItem(begin.get(java.util.Calendar.MONTH));
        ((WheelView) dialogView(R.id.day)).setCurrentItem(begin.get(java.util.Calendar.DAY_OF_MONTH) - 1);
        // The wheels are set by index: the year as an offset from the wheel's start year,
        // Calendar's zero-based month, and the day of month minus one (the 15th is index 14).
        click(dialogView(R.id.btn_positive));
        // The expected begin text is formatted with the app's own TimeUtils.dateToSting, so it
        // matches the field's format.
        String from = com.peldetra.utils.TimeUtils.dateToSting(begin.getTime());
        assertEquals(from, list.beginText.getText().toString());
        int recent = ledger(member, from, list.endText.getText().toString()).getData().getTotalcount();
        // A begin date three days ago must give fewer ledger rows than the default range.
        assertTrue("fewer rows in the shorter range", recent < total);
        waitUntil(() -> list.infoList.size() == Math.min(10, recent));
        // Each row's date is compared as a string against the begin text, so no earlier row may
        // appear.
        for (YLJInfo row : list.infoList) assertTrue(row.getDealtime().compareTo(from) >= 0);
        assertEquals(View.GONE, list.emptyText.getVisibility());
    }

    @Test
    public void myReviewsShowTheMembersReviewsOrSayThereAreNone() {
        UserInfo member = seedMember();
        ReviewData expected = TestApp.<ResultEntity<ReviewData>>call(cb -> UserManager.netGetReviewListByMember(member.getToken(), "1", "10", cb)).value.getData();
        UserReviewActivity page = Robolectric.buildActivity(UserReviewActivity.class).setup().get();
        // The rating label is expected to read "评价：" plus the server's total count.
        waitUntil(() -> ("评价：" + expected.getTotalcount()).equals(text(page, R.id.text_rating)));
        // A short idle lets the list lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> shown = rows((ListView) page.findViewById(R.id.review_list), R.id.textView_commentInfo);
        // Only the first page of 10 is expected, and currentPage below confirms no second page was
        // asked for.
        assertEquals(Math.min(10, expected.getTotalcount()), shown.size());
        assertEquals(expected.getReviewdata().get(0).getContent(), text(shown.get(0), R.id.textView_commentInfo));
        assertEquals(View.GONE, page.findViewById(R.id.text_list_empty).getVisibility());
        assertEquals("one page asked for", 1, page.currentPage);

        // newMember replaces the cached member with a fresh one who has written no reviews.
        newMember();
        UserReviewActivity empty = Robolectric.buildActivity(UserReviewActivity.class).setup().get();
        waitUntil(() -> empty.findViewById(R.id.text_list_empty).getVisibility() == View.VISIBLE);
        assertEquals("评价：0", text(empty, R.id.text_rating));
        assertEquals(View.GONE, empty.findViewById(R.id.review_list).getVisibility());
    }

    @Test
    public void myQrCodeDecodesToTheMembersMobile() throws Exception {
        UserInfo member = seedMember();
        UserInfoQRCodesActivity page = Robolectric.buildActivity(UserInfoQRCodesActivity.class).setup().get();
        // The QR bitmap is read from the image view's drawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.text_codes)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The decoded text must be "jfb-userid:" followed by the member's mobile.
        assertEquals("jfb-userid:" + member.getmMobile(), new QRCodeReader().decode(image).getText());
    }

    /** The device's image store: rows added through insert, read back by query. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * rows holds the file paths added through insert, in insertion order.
         */
        final List<String> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // query ignores its selection and returns every path in a single DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : rows) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values.getAsString(MediaStore.Images.Media.DATA));
            return uri;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        /** The media scanner: a file handed to another app (the camera's output) gets a media uri. */
        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            // The new id is one past the stored rows. For example, with two images stored, the
            // returned uri ends in 3.
            out.putParcelable(Intent.EXTRA_STREAM, android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size() + 1));
            return out;
        }
    }

    /** Picks the device's image at this grid position for the avatar: the crop page it opens. */
    private static ImageCropActivity pickForCrop(UserCentralInfo centre, int position) {
        click(centre.findViewById(R.id.user_info_avatar_iv));
        IntentForResult pick = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(ImagesGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("isCrop", false));
        ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class, pick.intent).setup().get();
        GridView cells = (GridView) grid.findViewById(R.id.gridview);
        // The grid has 3 cells: the camera cell and the two images the test adds.
        assertEquals("the camera cell and the device's images", 3, cells.getAdapter().getCount());
        // Position 1 is the first device image, because the camera cell comes first.
        cells.performItemClick(cells.getChildAt(position), position, position);
        IntentForResult crop = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
    }

    // In the graphics mode of the start command
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImagePickedFromTheDeviceIsCroppedIntoARoundAvatar() throws Exception {
        seedMember();
        // The provider is registered under the MediaStore authority before the images are added,
        // so their inserts and the picker's queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        addImage("photo.png");
        addImage("other.png");
        UserCentralInfo centre = Robolectric.buildActivity(UserCentralInfo.class).setup().get();

        ImageCropActivity cropPage = pickForCrop(centre, 1);
        click(cropPage.findViewById(R.id.tv_confirm));
        assertTrue(cropPage.isFinishing());
        Bitmap avatar = ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.user_info_avatar_iv)).getDrawable()).getBitmap();
        assertEquals(120, avatar.getWidth());
        assertEquals(120, avatar.getHeight());
        // Pixel (2,2) lies outside the circle, so its alpha must be 0.
        assertEquals("round: the corners are clear", 0, android.graphics.Color.alpha(avatar.getPixel(2, 2)));
        // The 300×200 picture has a 200-wide green band from x 50 to 249. Cropping its centre
        // square takes exactly that band, so even x 4 of the avatar is green.
        assertEquals("the centre square, not the red sides", android.graphics.Color.GREEN, avatar.getPixel(4, 60));
        assertEquals(android.graphics.Color.GREEN, avatar.getPixel(60, 60));

        ImageCropActivity cancelled = pickForCrop(centre, 2);
        click(cancelled.findViewById(R.id.tv_cancel));
        assertTrue(cancelled.isFinishing());
        // Cancelling must leave the very same bitmap object on the avatar.
        assertSame(avatar, ((BitmapDrawable) ((ImageView) centre.findViewById(R.id.user_info_avatar_iv)).getDrawable()).getBitmap());
    }

    private static String get(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole stream a single token.
            return in.useDelimiter("\\A").next();
        }
    }

    private static int points(String mobile, String password) {
        // Points are read by logging in again, with cFreePoint parsed as an int.
        return Integer.parseInt(TestApp.<ResultEntity<UserInfo>>call(cb -> new LoginManager().userLogin(mobile, password, cb)).value.getData().getcFreePoint());
    }

    @Test
    public void moreShowsTheVersionOpensHelpSharesForPointsAndChecksForUpdates() throws Exception {
        UserInfo member = newMember();
        MoreActivity page = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("V 1.0", text(page, R.id.tv_version));

        click(page.findViewById(R.id.layout_jifenbao_help));
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals(PromotionsWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Environment.SERVICE_API_URL + "/api/open/apphelp/load.htm?type=4", help.getStringExtra("url"));
        assertTrue(get(help.getStringExtra("url")).contains("关于"));
        click(page.findViewById(R.id.layout_pay_help));
        Intent payHelp = shadowOf(page).getNextStartedActivity();
        assertEquals(Environment.SERVER_AND_PORT_PAGE + "/more/PayHelp.aspx", payHelp.getStringExtra("url"));
        assertTrue(get(payHelp.getStringExtra("url")).contains("支付"));

        int before = points(member.getmMobile(), "pw1234");
        click(page.findViewById(R.id.layout_share_to_weixin));
        // The share sheet is reached through PopupWindowFactory's static popupWindow.
        View share = PopupWindowFactory.popupWindow.getContentView();
        click(share.findViewById(R.id.layout_more_share_wxf));
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);
        click(share.findViewById(R.id.layout_more_share_qqzone));
        assertEquals("qzone", Tencent.lastShareTarget);
        // The two shares together must raise the member's points by exactly 2.
        waitUntil(() -> points(member.getmMobile(), "pw1234") == before + 2);

        String latest = TestApp.<ResultEntity<ConfigInfo>>call(cb -> VersionManager.getAppVersion("1.0", cb)).value.getData().getVersion();
        // The server's version must differ from "1.0", so the check offers an update.
        assertNotEquals("1.0", latest);
        click(page.findViewById(R.id.layout_version));
        waitUntil(() -> dialogView(R.id.tv_title) != null && ("升级提示 v" + latest).equals(((TextView) dialogView(R.id.tv_title)).getText().toString()));
        // The first update dialog is dismissed, and the check is run again so the second dialog
        // can be confirmed.
        click(dialogView(R.id.btn_negative));
        click(page.findViewById(R.id.layout_version));
        waitUntil(() -> dialogView(R.id.btn_positive) != null && ShadowDialog.getLatestDialog().isShowing());
        click(dialogView(R.id.btn_positive));
        Intent[] install = new Intent[1];
        // The intent is kept in an array so the lambda can assign it for the assertion that
        // follows.
        waitUntil(() -> (install[0] = shadowOf(page).getNextStartedActivity()) != null && "application/vnd.android.package-archive".equals(install[0].getType()));
        assertTrue("kept in the app's own files", install[0].getData().getPath().startsWith(page.getFilesDir().getPath()));
        // Setting the installed versionName to the server's version makes the next check report
        // that the app is already up to date.
        shadowOf(page.getPackageManager()).getInternalMutablePackageInfo(page.getPackageName()).versionName = latest;
        click(page.findViewById(R.id.layout_version));
        waitUntil(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        click(page.findViewById(R.id.layout_mechant_register));
        assertEquals(RegisterMerchantActivity.class.getName(), startedClass(page));
    }

    private static File addImage(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // red sides around a green centre square
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // Columns below 50 and from 250 up are red, leaving a 200-wide green centre
                // square.
                image.setRGB(x, y, x < 50 || x >= 250 ? 0xff0000 : 0x00ff00);
            }
        }
        ImageIO.write(image, "png", photo);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        // The insert reaches MediaStoreProvider only if it has been registered before addImage is
        // called.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return photo;
    }

    // The picker's multi-select mode, which the app's own avatar pick does not use
    @Test
    public void previewSelectsImagesUpToTheLimit() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        addImage("a.png");
        addImage("b.png");
        AndroidImagePicker picker = AndroidImagePicker.getInstance();
        // The picker is a singleton, so its mode, camera cell, limit and selection are set here
        // and restored in finally.
        picker.setSelectMode(AndroidImagePicker.MODE_MULTI);
        picker.setShouldShowCamera(false);
        picker.setSelectLimit(1);
        picker.clearSelectedImages();
        try {
            ImagesGridActivity grid = Robolectric.buildActivity(ImagesGridActivity.class).setup().get();
            GridView cells = (GridView) grid.findViewById(R.id.gridview);
            for (int position = 0; position < 2; position++) {
                cells.performItemClick(cells.getChildAt(position), position, position);
                ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
                // Checking the second image goes past the limit of 1, so it shows the limit toast
                // and is not selected.
                preview.checkBox.performClick();
            }
            assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
            assertEquals(1, picker.getSelectImageCount());
            // The one selected image must be the first in the current image set.
            assertEquals(picker.getImageItemsOfCurrentImageSet().get(0), picker.getSelectedImages().get(0));
        } finally {
            picker.setSelectMode(AndroidImagePicker.MODE_SINGLE);
            picker.setSelectLimit(9);
            picker.clearSelectedImages();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<com.google.gson.JsonObject> applications() throws Exception {
        // The server's private store is read by reflection to get its stored applications list.
        Field store = stubs.server.Server.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(TestApp.server());
        Field apps = s.getClass().getDeclaredField("applications");
        apps.setAccessible(true);
        return (List<com.google.gson.JsonObject>) apps.get(s);
    }

    @Test
    public void aMerchantApplicationIsStoredAndAShortNameRefused() throws Exception {
        TestApp.Reply<ResultEntity<List<CityInfo>>> areas = call(cb -> new CityInfoManager().getNetCityDistricts(cb));
        // Areas from the server are stored locally, so the address wheels have provinces to choose
        // from.
        new CityInfoManager().insertNew(areas.value.getData());
        int stored = applications().size();
        RegisterMerchantActivity page = Robolectric.buildActivity(RegisterMerchantActivity.class).setup().get();
        TextView name = page.findViewById(R.id.merchantNameEdit);
        name.requestFocus();
        shadowOf(page).setCurrentFocus(name); // Robolectric answers getCurrentFocus from this, not from the view tree
        name.setText("店");
        ((TextView) page.findViewById(R.id.contactNameEdit)).setText("王五");
        ((TextView) page.findViewById(R.id.contactPhoneEdit)).setText("13900001111");
        click(page.findViewById(R.id.submitButton));
        // A one-character name is refused with a toast, and nothing reaches the server.
        assertEquals("请输入不少于2个字的名称", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, applications().size());

        name.setText("南山小馆");
        click(page.findViewById(R.id.addressEdit));
        View wheels = PopupWindowFactory.popupWindow.getContentView();
        choose((WheelView) wheels.findViewById(R.id.id_province), "广东省");
        choose((WheelView) wheels.findViewById(R.id.id_city), "深圳市");
        choose((WheelView) wheels.findViewById(R.id.id_district), "南山区");
        click(wheels.findViewById(R.id.wheel_bt_confirm));
        // The chosen district's area code is kept as the address field's tag.
        assertEquals("440305", String.valueOf(((TextView) page.findViewById(R.id.addressEdit)).getTag()));

        click(page.findViewById(R.id.submitButton));
        // The test waits for the dialog whose content begins with the submitted message.
        waitUntil(() -> dialogView(R.id.tv_content) != null && ((TextView) dialogView(R.id.tv_content)).getText().toString().startsWith("申请已提交"));
        // The newest stored application is the one this submit added.
        com.google.gson.JsonObject application = applications().get(applications().size() - 1);
        assertEquals("南山小馆", application.get("merchantName").getAsString());
        assertEquals("王五", application.get("name").getAsString());
        assertEquals("13900001111", application.get("mobile").getAsString());
        assertEquals("440305", application.get("areaCode").getAsString());
        click(dialogView(R.id.btn_positive));
        assertTrue(page.isFinishing());
    }

    private static void choose(WheelView wheel, String name) {
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            // The first item whose text starts with the name is chosen; the test fails if there is
            // none.
            if (wheel.getAdapter().getItem(i).startsWith(name)) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        fail(name + " is not on the wheel");
    }

    private static boolean shows(View view, String text) {
        // The view tree is searched recursively, so text anywhere under the given view counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theMessagesPageOpensWithItsTitle() {
        UserMsgActivity page = Robolectric.buildActivity(UserMsgActivity.class).setup().get();
        View content = page.findViewById(android.R.id.content);
        assertTrue(shows(content, "消息中心"));
        assertTrue(shows(content, "暂无消息"));
    }
}
