package callbacks;

/**
 * Marker of the menu callbacks (the hover callbacks come through MenuItemHoverListener).
 */
public interface MenuListener {
}
