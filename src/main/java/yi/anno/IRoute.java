package yi.anno;

/**
 * Something that knows the page it opens.
 */
public interface IRoute {
    void direct();
}
