package app.utils;

/** A screen that ThemeManager tells when the colour theme changes. */
public interface ThemeAware {
    void onThemeUpdated();
}
