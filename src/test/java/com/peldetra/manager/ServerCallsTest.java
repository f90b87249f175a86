/*
 * Calls the managers' network methods against the local test server, each through TestApp.call.
 * That helper passes in a Reply callback and runs the main looper until Success or Exception has
 * fired. A Reply's error is set only by Exception, so assertNull(reply.error, reply.error) both
 * checks success and prints the server's message when a call fails. The server is not restarted
 * between tests, so registration uses a mobile number no other test uses.
 */
package com.peldetra.manager;

import static com.peldetra.TestApp.call;
import static org.junit.Assert.*;

import com.peldetra.TestApp;
import com.peldetra.TestApp.Reply;
import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.OrderInfo;
import com.peldetra.entity.OrderResult;
import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.UserInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The managers against the stand-in server, as the app's screens call them. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    @Before
    public void setUp() {
        TestApp.setUp();
    }

    /**
     * Logs in through LoginManager and returns the token from the user data; the private calls
     * below pass this token.
     */
    private static String login(String mobile, String password) {
        Reply<ResultEntity<UserInfo>> reply = call(cb -> new LoginManager().userLogin(mobile, password, cb));
        assertNull(reply.error, reply.error);
        return reply.value.getData().getToken();
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() {
        String mobile = "13911112222";
        // The code issued for this mobile and purpose is read back from the server rather than
        // from an SMS.
        assertTrue(TestApp.<ResultEntity<Void>>call(cb -> SmsManager.sendSMSVerifyCode(mobile, "register", 1, cb)).done);
        String code = TestApp.server().lastCode(mobile, "register");
        assertNotNull(code);
        // Picks a code that cannot equal the issued one: 1111 when the issued code is 0000, and
        // 0000 otherwise.
        Reply<ResultEntity<Void>> wrong = call(cb -> UserManager.registerUser(mobile, "pw1234", null, "0000".equals(code) ? "1111" : "0000", cb));
        assertNotNull("a wrong code is refused", wrong.error);
        Reply<ResultEntity<Void>> ok = call(cb -> UserManager.registerUser(mobile, "pw1234", null, code, cb));
        assertNull(ok.error, ok.error);
        assertNotNull(login(mobile, "pw1234"));

        // A refused login comes back through Exception with a non-empty message.
        Reply<ResultEntity<UserInfo>> refused = call(cb -> new LoginManager().userLogin(mobile, "nope", cb));
        assertNotNull(refused.error);
        assertFalse(refused.error.isEmpty());
    }

    @Test
    public void anOrderFromANewAddressIsListedAsCreated() {
        // This member logs in without any registration here, so the server must already know it.
        String token = login("13800138000", "123456");
        AddressInfo address = new AddressInfo();
        address.setConsigneeName("王五");
        address.setAreaCode("440305");
        address.setAddress("科技园1号");
        address.setPostcode("518000");
        address.setMobile("13800138000");
        assertNull(TestApp.<ResultEntity<Void>>call(cb -> AddressManager.addDeliveryAddressInfo(token, address, cb)).error);
        Reply<ResultEntity<PagedPOJO<AddressInfo>>> list =
                call(cb -> new AddressManager().getDeliveryAddressList(token, "1", "20", cb));
        AddressInfo created = null;
        // The new address is found by its street text, because the add call returns no data and so
        // no id.
        for (AddressInfo a : list.value.getData().getRows()) {
            if ("科技园1号".equals(a.getAddress())) created = a;
        }
        assertNotNull("the new address is listed", created);

        String addressId = created.getId();
        Reply<ResultEntity<OrderResult>> order =
                call(cb -> new OrderManager().netSubmitOrder(token, "31", "2", "0", "快递", addressId, cb));
        assertNull(order.error, order.error);
        String orderNum = order.value.getData().getOrderNum();
        Reply<ResultEntity<PagedPOJO<OrderInfo>>> orders =
                call(cb -> new OrderManager().getOrderList(token, "0", "50", "created", null, cb));
        boolean listed = false;
        for (OrderInfo o : orders.value.getData().getRows()) {
            listed |= orderNum.equals(o.getOrderNum());
        }
        assertTrue(listed);
    }

    @Test
    public void merchantsPageAndSortByDistance() {
        Reply<ResultEntity<List<Merchant>>> page1 =
                call(cb -> MerchantManager.netGetMerchantList("114.06", "22.54", "", "distance", "1", "", "", "", cb));
        List<Merchant> first = page1.value.getData();
        assertFalse(first.isEmpty());
        for (int i = 1; i < first.size(); i++) {
            assertTrue(first.get(i - 1).getDistance() <= first.get(i).getDistance());
        }
        // Page 2 must share no merchant id with page 1.
        Reply<ResultEntity<List<Merchant>>> page2 =
                call(cb -> MerchantManager.netGetMerchantList("114.06", "22.54", "", "distance", "2", "", "", "", cb));
        for (Merchant m : page2.value.getData()) {
            for (Merchant n : first) assertNotEquals(n.getMerchant_id(), m.getMerchant_id());
        }
    }

    @Test
    public void aPrivateCallWithoutTokenIsRefused() {
        // An empty token has to fail through the Exception callback, not return an empty list.
        Reply<ResultEntity<PagedPOJO<AddressInfo>>> reply =
                call(cb -> new AddressManager().getDeliveryAddressList("", "1", "20", cb));
        assertNotNull(reply.error);
    }

    @Test
    public void modifyPointReachesTheServer() {
        // Only success is checked; the answer body is not inspected.
        Reply<ResultEntity<Object>> reply = call(cb -> MerchantManager.netModifyPoint("10001", "1", cb));
        assertNull(reply.error, reply.error);
    }
}
