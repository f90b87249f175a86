/*
 * Runnable that initializes the app database through a new SystemManager, using the guide activity
 * as context, on whichever thread executes it.
 */
package unnamed;

import com.peldetra.manager.SystemManager;
import com.peldetra.page.GuideActivity;

public final class GuideDatabaseInitializer implements Runnable {
    final GuideActivity activity;

    public GuideDatabaseInitializer(GuideActivity paramGuideActivity) {
        this.activity = paramGuideActivity;
    }

    @Override
    public final void run() {
        new SystemManager().initializeDatabase(this.activity);
    }
}
