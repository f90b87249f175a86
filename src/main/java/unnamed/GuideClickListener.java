/*
 * Click handler that leaves the guide screen for the welcome screen.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.peldetra.app.SystemApplication;
import com.peldetra.page.GuideActivity;
import com.peldetra.page.WelcomeActivity;

public final class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    public GuideClickListener(GuideActivity paramGuideActivity) {
        this.activity = paramGuideActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // Clicks within 500 ms of the last one are ignored; the timestamp lives in an app-wide
        // field shared with other listeners.
        if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L)
            return;

        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        this.activity.startActivity(new Intent(this.activity, WelcomeActivity.class));
        // Finishing the guide keeps it off the back stack behind the welcome screen.
        this.activity.finish();
    }
}
