/*
 * Base activity that inflates its layout from getLayoutResId, registers itself in the static
 * ThemeManager.activeActivities list, and applies the theme on create and again on every resume.
 * applyTheme sets the window background and themes the content view, first through ThemeHelper and
 * then through the ThemeManager.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.utils.ThemeAware;
import app.utils.ThemeManager;
import helpers.ThemeHelper;

public abstract class ThemedActivity extends base.BaseActivity implements ThemeAware {
    public ThemeManager themeManager;

    public final void applyTheme() {
        ThemeManager themeManager = this.themeManager;
        // themeManager is created in onCreate after setContentView, so a call made before that
        // point does nothing.
        if (themeManager != null) {
            getWindow().getDecorView().setBackgroundResource(ThemeHelper.getThemeBackground(this));
            View findViewById = findViewById(android.R.id.content);
            if (findViewById != null) {
                ThemeHelper.applyViewTheme(findViewById, this);
            }
            ThemeManager themeManager2 = this.themeManager;
            View findViewById2 = findViewById(android.R.id.content);
            if (findViewById2 != null) {
                themeManager2.applyThemeToView(findViewById2);
            }
            getWindow().getDecorView().setBackgroundResource(ThemeHelper.getThemeBackground(themeManager2.context));
        }
    }

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutResId());
        this.themeManager = new ThemeManager(this);
        ArrayList arrayList = ThemeManager.activeActivities;
        // The contains check keeps duplicates out of the list if onCreate runs twice on one
        // instance, and onDestroy removes the entry.
        if (!arrayList.contains(this)) {
            arrayList.add(this);
        }
        applyTheme();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.activeActivities.remove(this);
    }

    public void onThemeUpdated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }
}
