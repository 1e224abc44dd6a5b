// Stand-in for appcompat's menu callback (MenuBuilder.Callback): an item was picked, the menu mode changed.
package menu;

import android.view.MenuItem;

public interface MenuCallback {

    boolean onMenuItemSelected(OptionsMenu menu, MenuItem item);

    void onMenuDismissed(OptionsMenu menu);
}
