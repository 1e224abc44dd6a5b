package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

/**
 * Reads the menu callbacks that ActionMenuView and Toolbar keep without getters, for the app's
 * copy of the action menu's callback (MultiCallback).
 */
public final class MenuViewFields {

    private MenuViewFields() {
    }

    public static ActionMenuView.OnMenuItemClickListener itemClickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static Toolbar.OnMenuItemClickListener itemClickListener(Toolbar toolbar) {
        return toolbar.mOnMenuItemClickListener;
    }
}
