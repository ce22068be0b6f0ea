/*
 * Abstract holder for a background TaskExecutor and a MainPoster, both set in the constructor and
 * exposed through getters for subclasses and callers.
 */
package app.thread;

public abstract class Dispatcher {

    private TaskExecutor backgroundExecutor;
    private MainPoster mainPoster;

    public Dispatcher(TaskExecutor backgroundExecutor, MainPoster mainPoster) {
        this.backgroundExecutor = backgroundExecutor;
        this.mainPoster = mainPoster;
    }

    public TaskExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public MainPoster getMainPoster() {
        return mainPoster;
    }
}
