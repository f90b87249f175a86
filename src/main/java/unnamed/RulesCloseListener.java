/*
 * Closes the web view screen's popup, reached through its popup window factory, when the rules
 * view reports close.
 */
package unnamed;

import com.peldetra.page.WebViewActivity;
import com.peldetra.view.QiangBaoRulesView.OnRulesListener;

public final class RulesCloseListener implements OnRulesListener {
    final WebViewActivity activity;

    public RulesCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void close() {
        WebViewActivity.getPopupWindowFactory(activity).dismissPopupWindow();
    }
}
