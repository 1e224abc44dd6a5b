// Stand-in for appcompat's submenu (SubMenuBuilder): the menu it opens from and its item there.
package menu;

import android.view.MenuItem;

public final class SubOptionsMenu extends OptionsMenu {

    public final OptionsMenu parentMenu;
    public final MenuItem item;

    public SubOptionsMenu(OptionsMenu parentMenu, MenuItem item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public OptionsMenu getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
