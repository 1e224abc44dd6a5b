package base;

import androidx.appcompat.app.AppCompatDelegate;

/** The app's chosen UI locales, kept by AppCompatDelegate. */
public final class AppLocaleStore {

    /** Applies the stored app locales again to the running screens. */
    public static void applyLocale() {
        AppCompatDelegate.setApplicationLocales(AppCompatDelegate.getApplicationLocales());
    }

    public static void apply() {
        applyLocale();
    }
}
