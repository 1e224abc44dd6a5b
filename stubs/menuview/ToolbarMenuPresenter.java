// Stand-in for appcompat's action menu presenter (ActionMenuPresenter): its menu, the callback it
// reports to, and whether its overflow menu is showing.
package menuview;

import menu.OptionsMenu;
import menu.PresenterCallback;

public final class ToolbarMenuPresenter {

    public OptionsMenu menu;
    public PresenterCallback callback;
    public boolean overflowShowing;

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
