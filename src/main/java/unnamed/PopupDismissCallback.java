/*
 * Dismiss callback for the web view screen's popups. dimissCallBack is empty, so closing a popup
 * triggers no further work here.
 */
package unnamed;

import com.peldetra.page.WebViewActivity;
import com.peldetra.utils.PopupWindowFactory.IDimissCallBack;

public final class PopupDismissCallback implements IDimissCallBack {
    final WebViewActivity activity;

    public PopupDismissCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dimissCallBack() {
    }
}
