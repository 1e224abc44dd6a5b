package callbacks;

/**
 * Told when the current index of a list or pager changes.
 */
public interface StateListener {
    void onIndexChanged(int currentIndex);
}
