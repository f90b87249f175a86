/*
 * Runnable that shows a long Toast (duration 1) on TaskGuide.f's context, with a fixed prefix in
 * front of message; like any Toast, it needs a thread with a Looper.
 */
package unnamed;

import android.widget.Toast;

import com.tencent.open.TaskGuide;

public final class TaskGuideToast
        implements Runnable
{
    final TaskGuide guide;
    final String message;

    public TaskGuideToast(TaskGuide guide, String message1)
    {
        this.guide = guide;
        this.message = message1;
    }

    @Override
    public final void run()
    {
        Toast.makeText(TaskGuide.f(this.guide), "失败：" + this.message, 1).show();
    }
}
