/*
 * A callback that receives the index of the page the pager settled on.
 */
package launcher;

/** Told when the home screen's pager settles on a page. */
public interface PageChangeListener {
    void onPageChanged(int page);
}
