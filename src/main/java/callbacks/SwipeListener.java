package callbacks;

/**
 * Follows the swipes between the screens of the multi-screen player: scroll progress, the drag
 * state and the screen that became current.
 */
public interface SwipeListener {
    void onPageScrolled(int position, float offset);

    void onSlideStateChanged(int newState);

    void onScreenSelected(int screenIndex);
}
