// Stand-in for appcompat's menu model (MenuBuilder) as the toolbar's callbacks use it: a menu that
// can be closed, and its root when it is a submenu.
package menu;

public class OptionsMenu {

    public boolean open = true;

    public OptionsMenu getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        open = false;
    }
}
