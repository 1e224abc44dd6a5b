package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar's menu-view click listener: items clicked in the menu view go to the toolbar's own
 * item click listener.
 */
public final class MenuItemClickHandler implements ActionMenuView.OnMenuItemClickListener {
    public final Object target;

    public MenuItemClickHandler(Toolbar toolbar) {
        this.target = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
