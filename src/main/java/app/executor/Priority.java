/*
 * Task priorities read by PriorityThreadPoolExecutor; declaration order sets the rank, so
 * IMMEDIATE, declared last, runs first.
 */
package app.executor;

public enum Priority {
    LOW,MEDIUM,HIGH,IMMEDIATE
}
