/*
 * Runnable that calls TaskGuide.n on the guide given to either constructor; the byte only
 * separates the public signature.
 */
package unnamed;

import com.tencent.open.TaskGuide;

public final class TaskGuideDismiss
        implements Runnable
{
    final TaskGuide guide;

    private TaskGuideDismiss(TaskGuide taskGuide)
    {
        this.guide = taskGuide;
    }

    public TaskGuideDismiss(TaskGuide taskGuide, byte ignored)
    {
        this(taskGuide);
    }

    @Override
    public final void run()
    {
        TaskGuide.n(this.guide);
    }
}
