/*
 * Runs one stage of an AsyncTaskExecutor task. Mode 0 runs on the main thread: it calls onPreRun,
 * then submits a mode-1 copy to the owner's pool. Any other mode runs doInBackground on the pool
 * and posts the result to the main handler in a PostResultRunnable. If doInBackground throws, the
 * error is logged and nothing is posted.
 */
package app.utils;

import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final AsyncTaskExecutor owner;

    public TaskRunnable(AsyncTaskExecutor owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {


        switch (this.mode)
        {
            case 0:
                AsyncTaskExecutor task = this.owner;
                task.onPreRun();


                // Requires the owner to have been built with the no-argument constructor, which
                // stores a ThreadPoolExecutor here.
                ThreadPoolExecutor executor = (ThreadPoolExecutor) task.executor;


                executor.execute(new TaskRunnable(task, 1));
                break;



            default:
                AsyncTaskExecutor taskExecutor = this.owner;


                try {


                    String responseData = taskExecutor.doInBackground();


                    taskExecutor.getMainHandler().post(new PostResultRunnable(taskExecutor, responseData, 7));

                } catch (Exception e) {
                    Log.e("AsyncTaskExecutor", "Error executing task", e);
                }
                break;
        }
    }
}
