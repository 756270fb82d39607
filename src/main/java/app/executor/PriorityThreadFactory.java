/*
 * Creates worker threads that set their own Android thread priority when they start, then run the
 * given task. A failure to set the priority is swallowed, and the task still runs.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * 生成线程，并为其设置指定的优先级
 */
public class PriorityThreadFactory implements ThreadFactory {
    private final int threadPriority;
    public PriorityThreadFactory(int threadPriority) {
        this.threadPriority = threadPriority;
    }
    @Override
    public Thread newThread(final Runnable r) {
        // Process.setThreadPriority acts on the calling thread, so the call must happen inside the
        // new thread's run(), not in newThread().
        Runnable wrapperRunnable=new Runnable() {
            @Override
            public void run() {
                try {
                    //设置线程优先级
                    Process.setThreadPriority(threadPriority);
                }catch (Throwable e){
                }
                r.run();
            }
        };
        return new Thread(wrapperRunnable);
    }
}
