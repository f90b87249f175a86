/*
 * Runnable that handles a failed request for the task at task.index.
 */
package unnamed;

import com.tencent.open.TaskGuide;

final class RewardFailureTask
        implements Runnable {
    final Exception error;
    final RewardRequestListener task;

    RewardFailureTask(RewardRequestListener task1, Exception error1) {
        this.task = task1;
        this.error = error1;
    }

    @Override
    public final void run() {
        int istate = TaskState.INIT;
        // Index 0 reads the state through TaskGuide.c, and any other index through TaskGuide.d.
        // Only a CLAIMING task is set back to AVAILABLE and has the exception's class name passed
        // to TaskGuide.a. The calls to c and e below run in every case.
        if ((task.index == 0 ? TaskGuide.c(task.guide) : TaskGuide.d(task.guide)) == TaskState.CLAIMING) {
            TaskGuide.a(task.guide, task.index, TaskState.AVAILABLE);
            TaskGuide.a(task.guide, "领取失败 :" + error.getClass().getName());
        }
        TaskGuide.c(task.guide, task.index);
        TaskGuide.e(task.guide, 2000);
    }
}
