/*
 * Holds one lazily created, process-wide PriorityThreadPoolExecutor whose threads run at
 * background priority; callers reach it through getInstance().getExecutor(). Core and maximum
 * sizes are both 2×CPU_COUNT, so with 4 cores the pool keeps 8 threads.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool {
    private final PriorityThreadPoolExecutor executor;
    /**
     * volatile so the double-checked getInstance() hands other threads a fully constructed pool.
     */
    private static volatile PriorityThreadPool instance;
    public static final int CPU_COUNT =Runtime.getRuntime().availableProcessors();

    private PriorityThreadPool(){
        PriorityThreadFactory factory=new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        executor=new PriorityThreadPoolExecutor(2*CPU_COUNT,//核心线程数
                2*CPU_COUNT,//最大线程数
                60,//thread timeout 当线程空闲后，等多久需要杀死线程
                TimeUnit.SECONDS,
                factory);
    }

    public static PriorityThreadPool getInstance(){
        if(instance==null){
            synchronized (PriorityThreadPool.class){
                // The second null check inside the lock stops two racing callers from each
                // building a pool.
                if(instance==null){
                    instance=new PriorityThreadPool();
                }
            }
        }
        return instance;
    }
    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
