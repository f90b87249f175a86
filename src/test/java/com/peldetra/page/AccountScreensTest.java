/*
 * Drives the account screens through Robolectric as a user would: typing into fields, tapping
 * after the shared click guard, solving the slide captcha with synthetic touches, and opening the
 * next activity with each started intent. The screens talk to the local test server, and
 * verification codes are read from it with lastCode instead of an SMS. newMember sets up new
 * members directly through the managers. Results are checked three ways: by toasts and view state,
 * by CacheUtil.userInfo as the screens leave it, and by a fresh login against the server. Each
 * test uses its own mobile numbers because the server is not restarted between tests.
 */
package com.peldetra.page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peldetra.R;
import com.peldetra.TestApp;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.LoginManager;
import com.peldetra.manager.SmsManager;
import com.peldetra.manager.UserManager;
import com.peldetra.page.fragment.FindPwdOneFragment;
import com.peldetra.page.fragment.FindPwdThreeFragment;
import com.peldetra.page.fragment.FindPwdTwoFragment;
import com.peldetra.page.fragment.VerifyDialogFragment;
import com.peldetra.page.fragment.VerifyPassWordFragment;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.view.ScrollVerifyView;
import com.peldetra.view.WheelView;
import com.peldetra.zxing.activity.CaptureActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account screens driven as a user does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The server knows this member without any registration; it also serves as a number that is
     * already registered and already in use.
     */
    private static final String MEMBER = "13800138000", MEMBER_PWD = "123456";

    @Before
    public void setUp() {
        TestApp.setUp();
        // userInfo is static, so clearing it starts each test logged out unless newMember logs
        // someone in.
        CacheUtil.userInfo = null;
        // the screens' 500 ms tap guard keeps its time across tests, the clock restarts with each
        SystemApplication.mLastClickTime = 0;
    }

    /**
     * setup() takes the activity from create through resume and makes it visible, so its views
     * exist and are laid out.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps after the screens' shared 500 ms guard has passed. */
    private static void tap(View v) {
        // Moving the looper clock on by 600 ms puts every tap past the 500 ms guard, even when
        // taps follow each other at once; idling after the click lets posted work run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Robolectric keeps only the latest toast, so tests that wait for a server reply poll until
     * the expected text appears.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Fragment step(FragmentActivity activity, int container, Class<?> type) {
        // A fragment swap may wait on a server reply, so this polls until the container holds the
        // wanted class.
        TestApp.waitUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(container)));
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Drags the captcha piece from where it starts onto the white target. */
    private static void solveCaptcha(FragmentActivity activity) {
        // The captcha dialog is looked up by the tag "dialog" in the activity's fragment manager.
        VerifyDialogFragment dialog = (VerifyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ScrollVerifyView verify = (ScrollVerifyView) dialog.getView().findViewById(R.id.verify);
        // The view is drawn once onto an offscreen bitmap before its private startPoint and
        // targetPoint are read.
        verify.draw(new Canvas(Bitmap.createBitmap(verify.getWidth(), verify.getHeight(), Bitmap.Config.ARGB_8888)));
        Point start = ReflectionHelpers.getField(verify, "startPoint");
        Point target = ReflectionHelpers.getField(verify, "targetPoint");
        // The touches are a down on the piece, a move onto the target and an up there, each offset
        // by 5 px in x and y.
        verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, start.x + 5, start.y + 5, 0));
        verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, target.x + 5, target.y + 5, 0));
        verify.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, target.x + 5, target.y + 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String code(String mobile, String type) {
        return TestApp.server().lastCode(mobile, type);
    }

    /** What the server answers a login with these credentials: the member, or null. */
    private static UserInfo login(String id, String pwd) {
        // A failed login leaves the Reply's value null, which becomes null here.
        ResultEntity<UserInfo> r = TestApp.<ResultEntity<UserInfo>>call(cb -> new LoginManager().userLogin(id, pwd, cb)).value;
        return r == null ? null : r.getData();
    }

    /** A new member registered through the app's managers, logged in as the screens find it. */
    private static void newMember(String mobile, String pwd) {
        // The send's reply is not checked; if no code was issued, the registration below fails the
        // test.
        TestApp.<ResultEntity<Void>>call(cb -> SmsManager.sendSMSVerifyCode(mobile, "register", 0, cb));
        String vcode = code(mobile, "register");
        assertNull(TestApp.<ResultEntity<Void>>call(cb -> UserManager.registerUser(mobile, pwd, "", vcode, cb)).error);
        // The logged-in member is put into CacheUtil.userInfo, which the later assertions read as
        // the current user.
        CacheUtil.userInfo = login(mobile, pwd);
    }

    @Test
    public void loginRefusesAnEmptyIdAndAWrongPasswordThenLogsIn() {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        View root = activity.getWindow().getDecorView();
        // The empty-id toast is checked right after the tap, without waiting for any server reply.
        type(root, R.id.et_userid, "");
        type(root, R.id.et_password, MEMBER_PWD);
        tap(root.findViewById(R.id.btn_login));
        assertEquals("用户名/手机号码/身份证/ID不能为空.", toast());

        type(root, R.id.et_userid, MEMBER);
        type(root, R.id.et_password, "wrong1");
        tap(root.findViewById(R.id.btn_login));
        // A wrong password is refused only by the server's answer, so the test waits for the
        // toast, and the screen stays open.
        TestApp.waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(activity.isFinishing());

        type(root, R.id.et_password, MEMBER_PWD);
        tap(root.findViewById(R.id.btn_login));
        TestApp.waitUntil(activity::isFinishing);
        assertEquals(MEMBER, CacheUtil.userInfo.getmMobile());
        // A successful login saves the id and password joined by a bar.
        assertEquals(MEMBER + "|" + MEMBER_PWD, new LoginManager().getUseridAndUserPWD());
    }

    @Test
    public void registerANewNumberThroughCaptchaSmsCodeAndResultPage() {
        String mobile = "13700060001";
        RegisterUserNewActivity activity = open(RegisterUserNewActivity.class, new Intent());
        View root = activity.getWindow().getDecorView();
        type(root, R.id.mobileEdit, mobile);
        // Asking for an SMS code first opens the captcha dialog, and the code is requested only
        // after the captcha is solved.
        tap(root.findViewById(R.id.smsResendButton));
        solveCaptcha(activity);
        // Once the code is sent, the countdown shows, the SMS button is gone and the voice button
        // is disabled.
        TestApp.waitUntil(() -> root.findViewById(R.id.smsCountdownText).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.smsResendButton).getVisibility());
        assertFalse("the voice button waits too", root.findViewById(R.id.voiceResendButton).isEnabled());

        type(root, R.id.smsCodeEdit, code(mobile, "register"));
        type(root, R.id.passwordEdit, "abc12345");
        type(root, R.id.confirmPasswordEdit, "abc12345");
        // Register stays disabled until the agreement box is ticked, even with every field filled.
        assertFalse(root.findViewById(R.id.registerButton).isEnabled());
        tap(root.findViewById(R.id.agreementCheckBox));
        tap(root.findViewById(R.id.registerButton));
        TestApp.waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterUserResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(mobile, CacheUtil.userInfo.getmMobile());
        // A new member gets a card id starting with 0000.
        assertTrue("a virtual card until a physical one is bound", CacheUtil.userInfo.getcId().startsWith("0000"));

        // The result intent is opened as the next screen; its two buttons lead to activation and
        // to the card change.
        RegisterUserResultActivity done = open(RegisterUserResultActivity.class, result);
        tap(done.findViewById(R.id.activateButton));
        assertEquals(UserActivateActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        tap(done.findViewById(R.id.changeCardButton));
        assertEquals(UserChangeMemberCard.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRegisteredNumberIsRefusedAtRegistration() {
        RegisterUserNewActivity activity = open(RegisterUserNewActivity.class, new Intent());
        View root = activity.getWindow().getDecorView();
        type(root, R.id.mobileEdit, MEMBER);
        // The voice button also goes through the captcha; for a registered number the server
        // refuses, both buttons are enabled again, and no register code is issued.
        tap(root.findViewById(R.id.voiceResendButton));
        solveCaptcha(activity);
        TestApp.waitUntil(() -> "手机号已被注册".equals(toast()));
        assertTrue(root.findViewById(R.id.smsResendButton).isEnabled());
        assertTrue(root.findViewById(R.id.voiceResendButton).isEnabled());
        assertNull(code(MEMBER, "register"));
    }

    @Test
    public void threeStepRegistration() {
        String mobile = "13700060002";
        RegisterUserActivity activity = open(RegisterUserActivity.class, new Intent());
        // Registration reuses the find-password fragments in order: phone and uid, then code, then
        // the password twice.
        View one = step(activity, R.id.container, FindPwdOneFragment.class).getView();
        type(one, R.id.et_user_phone, mobile);
        type(one, R.id.et_uid, "1001");
        tap(one.findViewById(R.id.btn_get_checkcode));
        View two = step(activity, R.id.container, FindPwdTwoFragment.class).getView();
        type(two, R.id.et_code, code(mobile, "register"));
        tap(two.findViewById(R.id.btn_verify_checkcode));
        View three = step(activity, R.id.container, FindPwdThreeFragment.class).getView();
        type(three, R.id.et_user_pwd, "abc12345");
        type(three, R.id.et_user_pwd_s, "abc12345");
        tap(three.findViewById(R.id.btn_verify_pwd));
        TestApp.waitUntil(activity::isFinishing);
        // The finished screen returns the mobile as loginID, and the new password logs in.
        assertEquals(mobile, shadowOf(activity).getResultIntent().getStringExtra("loginID"));
        assertEquals(mobile, login(mobile, "abc12345").getmMobile());
    }

    @Test
    public void findPasswordInThreeStepsThenLogInWithTheNewOne() {
        String mobile = "13700060003";
        newMember(mobile, "old123456");
        CacheUtil.userInfo = null;
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_forgetpassword));
        // The forgot-password link starts FindPasswordActivity, and its intent is kept so the
        // result can be delivered back to the login screen.
        Intent forgot = shadowOf(login).getNextStartedActivity();

        FindPasswordActivity activity = open(FindPasswordActivity.class, forgot);
        View one = step(activity, R.id.findPasswordContainer, FindPwdOneFragment.class).getView();
        // An unregistered number is refused at step one.
        type(one, R.id.et_user_phone, "13700069999");
        tap(one.findViewById(R.id.btn_get_checkcode));
        TestApp.waitUntil(() -> "该手机号未注册".equals(toast()));
        type(one, R.id.et_user_phone, mobile);
        tap(one.findViewById(R.id.btn_get_checkcode));
        View two = step(activity, R.id.findPasswordContainer, FindPwdTwoFragment.class).getView();
        // Codes are issued per purpose: findPwd here, register and bindMobile in the other tests.
        type(two, R.id.et_code, code(mobile, "findPwd"));
        tap(two.findViewById(R.id.btn_verify_checkcode));
        View three = step(activity, R.id.findPasswordContainer, FindPwdThreeFragment.class).getView();
        type(three, R.id.et_user_pwd, "new123456");
        type(three, R.id.et_user_pwd_s, "new123456");
        tap(three.findViewById(R.id.btn_verify_pwd));
        TestApp.waitUntil(activity::isFinishing);

        // Delivering the result back fills the login screen's id field with the mobile.
        shadowOf(login).receiveResult(forgot, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("the id field is filled on return", mobile,
                ((TextView) login.findViewById(R.id.et_userid)).getText().toString());
        type(login.getWindow().getDecorView(), R.id.et_password, "new123456");
        tap(login.findViewById(R.id.btn_login));
        TestApp.waitUntil(login::isFinishing);
        assertEquals(mobile, CacheUtil.userInfo.getmMobile());
    }

    @Test
    public void bindANewPhone() {
        String mobile = "13700060004", newMobile = "13700060005";
        newMember(mobile, "abc12345");
        BindPhoneActivity activity = open(BindPhoneActivity.class, new Intent());
        // Binding first asks for the current password, then reuses steps one and two of the
        // find-password flow.
        View pwd = step(activity, R.id.fragmentContent, VerifyPassWordFragment.class).getView();
        type(pwd, R.id.et_user_pwd, "abc12345");
        tap(pwd.findViewById(R.id.btn_verify_pwd));
        View one = step(activity, R.id.fragmentContent, FindPwdOneFragment.class).getView();
        // A number another member already uses is refused.
        type(one, R.id.et_user_phone, MEMBER);
        tap(one.findViewById(R.id.btn_get_checkcode));
        TestApp.waitUntil(() -> "该手机号已被使用".equals(toast()));
        type(one, R.id.et_user_phone, newMobile);
        tap(one.findViewById(R.id.btn_get_checkcode));
        View two = step(activity, R.id.fragmentContent, FindPwdTwoFragment.class).getView();
        type(two, R.id.et_code, code(newMobile, "bindMobile"));
        tap(two.findViewById(R.id.btn_verify_checkcode));
        TestApp.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After binding, both the cached user and a fresh login use the new number.
        assertEquals(newMobile, CacheUtil.userInfo.getmMobile());
        assertEquals(newMobile, login(newMobile, "abc12345").getmMobile());
    }

    @Test
    public void changePasswordRefusesTheSameOneThenChanges() {
        String mobile = "13700060006";
        newMember(mobile, "abc12345");
        UpdatePasswordActivity activity = open(UpdatePasswordActivity.class, new Intent());
        View root = activity.getWindow().getDecorView();
        Button submit = (Button) root.findViewById(R.id.btn_update_pwd);
        type(root, R.id.edit_oldpwd, "abc12345");
        type(root, R.id.edit_register_pwd, "abc12345");
        type(root, R.id.edit_register_repwd, "abc1");
        // Submit stays disabled while any field has fewer than 6 characters; abc1 has 4.
        assertFalse("each field needs 6 characters", submit.isEnabled());
        type(root, R.id.edit_register_repwd, "abc12345");
        tap(submit);
        // This toast is checked right after the tap because an unchanged password is refused
        // without a server reply.
        assertEquals("新密码不能和原密码一样", toast());

        type(root, R.id.edit_register_pwd, "xyz98765");
        type(root, R.id.edit_register_repwd, "xyz98765");
        tap(submit);
        TestApp.waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", toast());
        // Afterwards the old password fails at the server, the new one works, and the saved login
        // pair holds the new one.
        assertNull(login(mobile, "abc12345"));
        assertNotNull(login(mobile, "xyz98765"));
        assertEquals(mobile + "|xyz98765", new LoginManager().getUseridAndUserPWD());
    }

    @Test
    public void authenticateWithNameIdCardAndArea() {
        newMember("13700060007", "abc12345");
        CityInfoManager cities = new CityInfoManager();
        // The area table is filled from the server's district list so that the area picker has
        // rows.
        cities.insertNew(TestApp.<ResultEntity<List<CityInfo>>>call(cities::getNetCityDistricts).value.getData());
        UserActivateActivity activity = open(UserActivateActivity.class, new Intent());
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_user_name, "张三");
        // A 17-character id number, refused with the format toast once the other fields are
        // filled.
        type(root, R.id.et_identifier, "44030519900101123");
        tap(root.findViewById(R.id.edt_address));
        // The area picker is the popup held in PopupWindowFactory.popupWindow; its confirm button
        // is clicked directly, outside the tap guard, and writes the area text into the field.
        View popup = PopupWindowFactory.popupWindow.getContentView();
        ((WheelView) popup.findViewById(R.id.id_city)).setCurrentItem(0);
        popup.findViewById(R.id.wheel_bt_confirm).performClick();
        String area = ((TextView) root.findViewById(R.id.edt_address)).getText().toString();
        assertTrue(area, area.startsWith("广东省 "));
        tap(root.findViewById(R.id.cb_read));
        tap(root.findViewById(R.id.bt_success));
        assertEquals("请输入有效的身份证格式", toast());

        // The 18-character number passes.
        type(root, R.id.et_identifier, "440305199001011234");
        tap(root.findViewById(R.id.bt_success));
        TestApp.waitUntil(activity::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals("张三", CacheUtil.userInfo.getmName());
        // The cached user counts as authenticated without a new login, and the server stores the
        // id number and the area text as shown.
        assertTrue("shown as authenticated at once", CacheUtil.userInfo.isAuthenticate());
        UserInfo server = login("13700060007", "abc12345");
        assertEquals("440305199001011234", server.getmIdentityId());
        assertEquals(area, server.getLocation());
    }

    @Test
    public void bindAPhysicalCard() {
        newMember("13700060008", "abc12345");
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        // With only a virtual card, the card row is clickable and starts the change-card screen.
        tap(info.findViewById(R.id.layout_card));
        Intent request = shadowOf(info).getNextStartedActivity();
        UserChangeMemberCard activity = open(UserChangeMemberCard.class, request);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_card_num, "8800000002");
        type(root, R.id.et_card_pw, "000000");
        tap(root.findViewById(R.id.b_acquire));
        // A wrong card password leaves the button enabled for another try.
        TestApp.waitUntil(() -> "卡密码错误".equals(toast()));
        assertTrue(root.findViewById(R.id.b_acquire).isEnabled());
        type(root, R.id.et_card_pw, "123456");
        tap(root.findViewById(R.id.b_acquire));
        TestApp.waitUntil(activity::isFinishing);
        assertEquals("8800000002", CacheUtil.userInfo.getcId());
        assertEquals("8800000002", login("13700060008", "abc12345").getcId());
        // Delivering RESULT_OK back refreshes the info screen: the change hint is hidden and the
        // card row is no longer clickable.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("a bound card asks for no change", View.GONE, info.findViewById(R.id.text_card_change_hint).getVisibility());
        assertFalse(info.findViewById(R.id.layout_card).isClickable());
    }

    @Test
    public void theAgreementLinkOpensTheWebPageWithItsSharePopup() {
        RegisterUserNewActivity register = open(RegisterUserNewActivity.class, new Intent());
        TextView agreement = (TextView) register.findViewById(R.id.agreementText);
        Spanned text = (Spanned) agreement.getText();
        // The span is clicked directly rather than through tap, so the clock is moved past the tap
        // guard by hand.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent page = shadowOf(register).getNextStartedActivity();
        String url = Environment.SERVICE_API_URL + "/api/open/apphelp/load.htm?type=3";
        assertEquals(url, page.getStringExtra("url"));

        PromotionsWebViewActivity activity = open(PromotionsWebViewActivity.class, page);
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
        // rightImage opens the share popup; its third entry shares to a WeChat chat and closes the
        // popup.
        tap(activity.rightImage);
        assertTrue(PopupWindowFactory.popupWindow.isShowing());
        // lastReq is static and is cleared so that the check sees only this share.
        WXAPIFactory.lastReq = null;
        tap(PopupWindowFactory.popupWindow.getContentView().findViewById(R.id.linear_3));
        assertFalse(PopupWindowFactory.popupWindow.isShowing());
        assertEquals("shared to a WeChat chat", SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);
    }

    @Test
    public void theScannerReturnsTheTextOfAQrFrameToTheReferralField() throws Exception {
        RegisterUserNewActivity register = open(RegisterUserNewActivity.class, new Intent());
        tap(register.findViewById(R.id.scanImage));
        Intent scan = shadowOf(register).getNextStartedActivity();
        CaptureActivity capture = open(CaptureActivity.class, scan);
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // The frame has the size of an NV21 preview frame: one luminance byte per pixel plus half
        // as many colour bytes; filled with 200 it is plain grey with no code.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 200);
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse("a frame without a code keeps scanning", capture.isFinishing());

        BitMatrix qr = new QRCodeWriter().encode("http://shop.example/reg?uid=1001", BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // The 300×300 code goes into the luminance plane at column 170 and row 90, black
                // as 0 and white as 255, so the preview must be at least 470 pixels wide and 390
                // high.
                frame[(y + 90) * size.width + x + 170] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // A decoded frame finishes the scanner with RESULT_OK and the decoded text in the result
        // extra.
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("http://shop.example/reg?uid=1001", result.getStringExtra("result"));

        shadowOf(register).receiveResult(scan, Activity.RESULT_OK, result);
        // The register screen keeps only the uid value, 1001, from the scanned URL.
        assertEquals("1001", ((TextView) register.findViewById(R.id.referralCodeEdit)).getText().toString());
    }
}
