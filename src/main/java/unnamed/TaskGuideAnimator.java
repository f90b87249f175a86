/*
 * Moves the guide's layout params by one frame on each run. Progress grows by 0.1 and is capped at
 * 1. It then goes through the Interpolator from TaskGuide.o, and that value times TaskGuide.p,
 * truncated to an int, is added to TaskGuide.q (expanding) or subtracted from it to give the y of
 * TaskGuide.i. For example, with p = 100 at the third run, the offset is
 * (int)(getInterpolation(0.3) * 100).
 */
package unnamed;

import android.os.SystemClock;

import com.tencent.open.TaskGuide;

public final class TaskGuideAnimator
        implements Runnable
{
    final TaskGuide guide;
    boolean expanding;
    float progress = 0.0F;

    public TaskGuideAnimator(TaskGuide taskGuide, boolean expanding)
    {
        this.guide = taskGuide;
        this.expanding = false;
        this.progress = 0.0F;
        this.expanding = expanding;
    }

    @Override
    public final void run()
    {
        // stops at once when the guide is not showing
        boolean done = true;
        SystemClock.currentThreadTimeMillis();
        this.progress = ((float)(this.progress + 0.1));
        float progress = this.progress;
        if (progress > 1.0F)
            progress = 1.0F;
        boolean isFinished = false;
        if (progress >= 1.0F)
            isFinished = true;
        float f = TaskGuide.o(this.guide).getInterpolation(progress);
        int deltaDistence = (int)(f * TaskGuide.p(this.guide));
        if (this.expanding)
            TaskGuide.i(this.guide).y = (TaskGuide.q(this.guide) + deltaDistence);
        else
            TaskGuide.i(this.guide).y = (TaskGuide.q(this.guide) - deltaDistence);
        com.tencent.open.a.f.b("TAG", "mWinParams.y = " + TaskGuide.i(this.guide).y + "deltaDistence = " + deltaDistence);
        // While the guide is showing, done follows isFinished, so TaskGuide.t is reposted every 5
        // ms until progress reaches 1, about ten runs; TaskGuide.s then ends the run.
        if (TaskGuide.a(this.guide))
        {
            TaskGuide.r(this.guide).updateViewLayout(TaskGuide.b(this.guide), TaskGuide.i(this.guide));
            done = isFinished;
        }
        if (done)
            TaskGuide.s(this.guide);
        else
            TaskGuide.u(this.guide).postDelayed(TaskGuide.t(this.guide), 5L);
    }
}
