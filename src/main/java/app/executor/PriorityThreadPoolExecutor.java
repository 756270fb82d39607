/*
 * A ThreadPoolExecutor backed by a PriorityBlockingQueue: submit() wraps each PriorityRunnable in
 * a comparable PriorityFutureTask, so waiting tasks leave the queue highest priority first. The
 * ordering applies only to queued tasks; while fewer than corePoolSize threads exist, a new task
 * starts at once on a new thread.
 */
package app.executor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    public PriorityThreadPoolExecutor(int corePoolSize,
                                      int maximumPoolSize,
                                      long keepAliveTime,
                                      TimeUnit unit, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                //提交的Runnable 都会被包装成comparable的task来进行比较，
                //执行优先级更高的任务
                new PriorityBlockingQueue(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // The cast requires a PriorityRunnable; any other Runnable throws ClassCastException. The
        // task is built with a null result, so get() returns null once it completes.
        PriorityFutureTask futureTask=new PriorityFutureTask((PriorityRunnable)task);
        //真正执行的是execute() 方法
        execute(futureTask);
        return futureTask;
    }

    //优先级比较器 ，用于适配priorityBlockingqueue()
    private static final class PriorityFutureTask extends FutureTask<PriorityRunnable>
    implements Comparable<PriorityFutureTask>{
        private final PriorityRunnable runnable;

        public PriorityFutureTask(PriorityRunnable runnable) {
            super(runnable,null);
            this.runnable=runnable;
        }

        @Override
        public int compareTo(PriorityFutureTask o) {
            Priority my=runnable.getPriority();
            Priority other=o.runnable.getPriority();
            //优先级高(ordinal 数值更大) 的先被执行
            return  other.ordinal()-  my.ordinal();
        }
    }
}
