/*
 * A Runnable that carries a Priority, which PriorityThreadPoolExecutor reads to order waiting
 * tasks; subclasses override run() with the actual work.
 */
package app.executor;

/**
 * 传入的优先级的枚举
 */
public class PriorityRunnable  implements Runnable{
    private Priority priority;
    //需要传入优先级
    public PriorityRunnable(Priority priority) {
        this.priority = priority;
    }


    @Override
    public void run() {
        //具体实现由子类重写
    }

    public Priority getPriority() {
        return priority;
    }
}
