/*
 * Applies the app's theme colors to views and keeps a shared list of registered activities to
 * refresh. A ThemeManager reads the saved theme index once when it is created.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.ThemedActivity;
import app.prefs.AppHelper;

import java.util.ArrayList;

import theming.ThemeColors;

public final class ThemeManager {
    /**
     * Static and shared by all instances; refreshAllActivities casts each entry to ThemeAware and
     * then ThemedActivity.
     */
    public static final ArrayList activeActivities = new ArrayList();

    public final Context context;
    public final AppHelper preferenceStore;
    public int themeIndex;

    public ThemeManager(Context context) {
        this.context = context;
        this.preferenceStore = new AppHelper(context, 15);
        // "theme_page" defaults to 0 when nothing has been saved.
        this.themeIndex = ((SharedPreferences) this.preferenceStore.prefs).getInt("theme_page", 0);
    }

    public static void refreshAllActivities() {
        ArrayList activities = activeActivities;
        // The size is read once before the loop; each activity gets a QueueCleaner posted to its
        // UI thread.
        int size = activities.size();
        int index = 0;
        while (index < size) {
            ThemeAware activity = (ThemeAware) activities.get(index);
            index++;
            ThemedActivity themedActivity = (ThemedActivity) activity;
            themedActivity.runOnUiThread(new tasks.QueueCleaner(themedActivity, 15));
        }
    }


    /**
     * Walks the view tree depth-first, applying the theme to each view. A null view is ignored.
     */
    public final void applyThemeToView(View view) {
        if (view == null) return;

        Drawable background = view.getBackground();
        if (background == null) {
            // Views without a background get an explicit transparent one, so later color changes
            // start from a known state.
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        // --- TextView Styling ---
        if (view instanceof TextView && !(view instanceof Button)) {
            TextView textView = (TextView) view;
            textView.setTextColor(ThemeColors.textColor(context));

            // A simple shadow
            textView.setShadowLayer(
                    1f,  // Shadow size (radius)
                    0f,  // Horizontal offset
                    1f,  // Vertical offset
                    Color.argb(50, 0, 0, 0)
            );
        }

        // --- Button Styling ---
        if (view instanceof Button) {
            Button button = (Button) view;
            int primaryColor = ThemeColors.primaryColor(context);

            // Text color derived from the primary color
            button.setTextColor(ThemeColors.textColorOn(primaryColor));

            // Apply new theme color as the background tint
            button.setBackgroundTintList(ColorStateList.valueOf(primaryColor));

            // Add a subtle shadow
            button.setElevation(4f);

            // Without a state list animator the elevation stays at 4 when the button is pressed.
            button.setStateListAnimator(null); // Disable auto shadow animation
        }

        // --- Recursively apply theme to child views if it's a ViewGroup ---
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyThemeToView(viewGroup.getChildAt(i));
            }
        }
    }


}
