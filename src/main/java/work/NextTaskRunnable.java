package work;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Kind 1: the delayed step of a cascading menu's hover: the submenu shown after the hovered one is
 * closed, then the hovered item opens its own submenu.
 */
public final class NextTaskRunnable implements Runnable {
    public final Object owner;
    public final n.d_2 next;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int kind;

    public NextTaskRunnable(Object owner, n.d_2 next, MenuItem item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null && next.b != null) {
            next.b.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
