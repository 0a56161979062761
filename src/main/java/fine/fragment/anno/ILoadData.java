package fine.fragment.anno;

/**
 * Loads (or reloads) a page's data: retry buttons and pull-to-refresh call it on the Activity,
 * which hands it on to its page.
 */
public interface ILoadData {
    void onLoadData();
}
