package app.executor;

/**
 * The background pool a TaskRunnerBase is given; ThreadPoolConfig holds the thread pool.
 */
public interface PoolConfig {
}
