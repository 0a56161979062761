package quick.statusview;

/**
 * Switches a page between its content and the error, empty and not-logged-in views.
 */
public interface IShowStatesView {
    void showErrorView();

    void showContentView();

    void showEmptyView();

    void showUnloginView();
}
