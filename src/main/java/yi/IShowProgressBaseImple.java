package yi;

import quick.statusview.IShowProgress;

/**
 * Drives two loading indicators as one, e.g. a page's status view and its pull-to-refresh spinner.
 */
public class IShowProgressBaseImple implements IShowProgress {

    private final IShowProgress first;
    private final IShowProgress second;

    public IShowProgressBaseImple(IShowProgress first, IShowProgress second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void showLoadingView() {
        first.showLoadingView();
        second.showLoadingView();
    }

    @Override
    public void cancelLoadingView() {
        first.cancelLoadingView();
        second.cancelLoadingView();
    }
}
