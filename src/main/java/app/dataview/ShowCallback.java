package app.dataview;

/**
 * Called when a dialog that holds it is shown (FinishAlertDialog's show callback).
 */
public interface ShowCallback {
    void onShow();
}
