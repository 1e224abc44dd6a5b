// Stand-in for appcompat's menu presenter callback (MenuPresenter.Callback): a menu closed, a submenu opened.
package menu;

public interface PresenterCallback {

    void onMenuStateChanged(OptionsMenu menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(OptionsMenu subMenu);
}
