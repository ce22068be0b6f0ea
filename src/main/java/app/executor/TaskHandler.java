package app.executor;

/**
 * The result handler a TaskRunnerBase is given; MainThreadHandler is bound to the main looper.
 */
public interface TaskHandler {
}
