/*
 * Runnable that, only while TaskGuide.a(guide) is true, updates the item views with ids 1 and 2
 * inside TaskGuide.b's view. A value of 0 updates id 1 with TaskGuide.c, 1 updates id 2 with
 * TaskGuide.d, 2 does both, and any other value does nothing.
 */
package unnamed;

import com.tencent.open.TaskGuide;

public final class TaskGuideRefresh
        implements Runnable
{
    final TaskGuide guide;
    final int state;

    public TaskGuideRefresh(TaskGuide guide, int state1)
    {
        this.guide = guide;
        state = state1;
    }

    @Override
    public final void run()
    {
        if (TaskGuide.a(this.guide))
        {
            if (this.state == 0)
                ((TaskGuideItemView)TaskGuide.b(this.guide).findViewById(1)).setState(TaskGuide.c(this.guide));
            else if (this.state == 1)
                ((TaskGuideItemView)TaskGuide.b(this.guide).findViewById(2)).setState(TaskGuide.d(this.guide));
            else if (this.state == 2)
            {
                ((TaskGuideItemView)TaskGuide.b(this.guide).findViewById(1)).setState(TaskGuide.c(this.guide));
                // Id 2 is looked up only when there is more than one child; otherwise findViewById
                // could return null and the setState call would throw NullPointerException.
                if (TaskGuide.b(this.guide).getChildCount() > 1)
                    ((TaskGuideItemView)TaskGuide.b(this.guide).findViewById(2)).setState(TaskGuide.d(this.guide));
            }
        }
    }
}
