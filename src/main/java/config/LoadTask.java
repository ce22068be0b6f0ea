/*
 * Marks runnables that ExecutorHub accepts for the pool or the main thread.
 */
package config;

public interface LoadTask extends Runnable {
}
