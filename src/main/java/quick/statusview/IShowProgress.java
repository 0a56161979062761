package quick.statusview;

/**
 * Shows and hides a loading indicator while a request runs.
 */
public interface IShowProgress {
    void showLoadingView();

    void cancelLoadingView();
}
