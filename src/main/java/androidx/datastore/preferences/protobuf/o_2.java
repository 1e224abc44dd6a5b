package androidx.datastore.preferences.protobuf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.WorkInfo;

/**
 * Small shared helpers of the app: ad request extras, row inflation, text joining and the
 * finished test of a work state.
 */
public final class o_2 {

    private o_2() {
    }

    /** A bundle with one string extra (the ads' "npa" = "1" request). */
    public static Bundle g(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Inflates layoutRes with the context of parent. */
    public static View h(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /** The five parts joined in order. */
    public static String n(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Whether the work has reached a final state. */
    public static boolean d(WorkInfo.State state) {
        return state.isFinished();
    }
}
