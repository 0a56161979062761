package fine.fragment;

/**
 * A page that sees Back before its Activity does.
 */
public interface BackpressedFragment {

    /**
     * @return true when the page handled Back, so the Activity does nothing more
     */
    boolean onBackPressed();
}
