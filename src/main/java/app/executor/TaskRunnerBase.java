/*
 * Base type that keeps a pool configuration and a task handler, both given at construction.
 */
package app.executor;

public abstract class TaskRunnerBase {
    private PoolConfig executor;
    private TaskHandler handler;

    public TaskRunnerBase(PoolConfig executor, TaskHandler handler) {
        this.executor = executor;
        this.handler = handler;
    }

}
