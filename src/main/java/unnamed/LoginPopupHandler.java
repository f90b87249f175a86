/*
 * Reacts to the login view in the user centre's popup. Each action (back, forget password,
 * register or login success) closes the popup, and only a successful login also refreshes the user
 * view.
 */
package unnamed;

import com.peldetra.page.UserCentralInfo;
import com.peldetra.view.LoginView.IHandlerClick;

public final class LoginPopupHandler implements IHandlerClick {
    final UserCentralInfo info;

    public LoginPopupHandler(UserCentralInfo info) {
        this.info = info;
    }

    @Override
    public final void back() {
        info.popupFactory.dismissPopupWindow();
    }

    @Override
    public final void forgetPassword() {
        info.popupFactory.dismissPopupWindow();
    }

    @Override
    public final void loginSuccess() {
        info.popupFactory.dismissPopupWindow();
        UserCentralInfo.refreshUserView(info);
    }

    @Override
    public final void register() {
        info.popupFactory.dismissPopupWindow();
    }
}
