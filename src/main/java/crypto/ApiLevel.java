package crypto;

import android.os.Build;

/**
 * The API level that decides where the stored-value key lives.
 */
public final class ApiLevel {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private ApiLevel() {
    }
}
