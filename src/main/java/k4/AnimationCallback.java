package k4;

/** Told when the home screen's pager settles on a page. */
public interface AnimationCallback {
    void onPageChanged(int page);
}
