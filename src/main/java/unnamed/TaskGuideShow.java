/*
 * Runnable that prepares and shows the guide. It stores the results of TaskGuide.a(guide, context)
 * and TaskGuide.g and calls h. It then adds TaskGuide.b's view with TaskGuide.i's params to the
 * window manager, but only when TaskGuide.a(guide) is false. It ends with j, c(guide, 2) and k.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import com.tencent.open.TaskGuide;

public final class TaskGuideShow
        implements Runnable {
    final TaskGuide guide;

    public TaskGuideShow(TaskGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void run() {
        TaskGuide.a(this.guide, TaskGuide.a(this.guide, TaskGuide.f(this.guide)));
        TaskGuide target = this.guide;
        TaskGuide.f(this.guide);
        TaskGuide.a(target, TaskGuide.g(this.guide));
        TaskGuide.h(this.guide);
        // "window" is the Context.WINDOW_SERVICE name, and the cast below requires TaskGuide.f to
        // be an Activity, or it throws ClassCastException.
        WindowManager windowManager = (WindowManager) TaskGuide.f(this.guide).getSystemService("window");
        // A finishing Activity ends the run before addView, so j, c and k are not called either.
        if (((Activity) TaskGuide.f(this.guide)).isFinishing())
            return;
        if (!TaskGuide.a(this.guide))
            windowManager.addView(TaskGuide.b(this.guide), TaskGuide.i(this.guide));
        TaskGuide.j(this.guide);
        TaskGuide.c(this.guide, 2);
        TaskGuide.k(this.guide);
    }
}
