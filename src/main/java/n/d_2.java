package n;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stands in for one shown menu of appcompat's cascading menu popup (not public): its menu.
 */
public class d_2 {
    public MenuBuilder b;
}
