/*
 * Click handler for the task at index: when TaskGuide.a(guide, index) gives AVAILABLE it calls
 * TaskGuide.b and then c with that index, and in every case it ends with TaskGuide.e.
 */
package unnamed;

import android.view.View;

import com.tencent.open.TaskGuide;

public final class TaskGuideClickListener
        implements View.OnClickListener
{
    final TaskGuide guide;
    int index;

    public TaskGuideClickListener(TaskGuide taskGuide, int index)
    {
        this.guide = taskGuide;
        this.index = index;
    }

    @Override
    public final void onClick(View view)
    {
        if (TaskGuide.a(this.guide, this.index) == TaskState.AVAILABLE)
        {
            TaskGuide.b(this.guide, this.index);
            TaskGuide.c(this.guide, this.index);
        }
        TaskGuide.e(this.guide);
    }
}
