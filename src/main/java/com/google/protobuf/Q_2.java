package com.google.protobuf;

import android.app.Dialog;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Objects;

import app.prefs.AppHelper;

/**
 * Small shared helpers of the app (preference tests, dialog backgrounds, string building) that
 * the callers reach under this name.
 */
public final class Q_2 {

    private Q_2() {
    }

    /** TRUE when no date is stored under key (the stored text is empty). */
    public static Boolean b(AppHelper prefs, String key) {
        return Boolean.valueOf(prefs.getPref(key).isEmpty());
    }

    /** Whether the stored boolean (or def when none is stored) equals expected. */
    public static boolean o(SharedPreferences prefs, String key, boolean def, Boolean expected) {
        return expected.equals(Boolean.valueOf(prefs.getBoolean(key, def)));
    }

    /** Gives the dialog's window the background colour colorRes. */
    public static void m(Dialog dialog, int colorRes) {
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(colorRes);
    }

    /** The n-th item counted from the end of list (1 is the last). */
    public static Object c(List list, int n) {
        return list.get(list.size() - n);
    }

    /** prefix followed by the number i, e.g. "keyboard_3". */
    public static String d(int i, String prefix) {
        return prefix + i;
    }

    /** A builder that already holds a, b and c; the caller appends the rest. */
    public static StringBuilder i(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /** The non-null check of an enum parameter held as its ordinal + 1 (0 stands for null). */
    public static void p(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
